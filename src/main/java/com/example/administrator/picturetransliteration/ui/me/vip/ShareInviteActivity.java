/*
 * Builds an invite share. initRequest fetches the share content for type and turns it into
 * linkBean with an invite URL. It fills both the link card and the picture card, including a
 * 400×400 QR code of that URL. The two tab buttons set shareType and swap which card is visible.
 * Each platform button calls share, which either renders the picture card into a bitmap or passes
 * linkBean's fields to ShareFileUtil. share does nothing but toast until linkBean exists, and
 * isShare carries a started share over to onResume, which shows the success toast.
 */
package com.example.administrator.picturetransliteration.ui.me.vip;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.example.administrator.picturetransliteration.PhoneApplication;
import com.example.administrator.picturetransliteration.R;
import com.example.administrator.picturetransliteration.common.frame.common.FileUtils;
import com.example.administrator.picturetransliteration.common.frame.common.UIUtils;
import com.example.administrator.picturetransliteration.common.frame.common.ZXingUtils;
import com.example.administrator.picturetransliteration.common.frame.dialog.DialogUtils;
import com.example.administrator.picturetransliteration.common.listener.HttpCallBack;
import com.example.administrator.picturetransliteration.common.listener.OnClickListener;
import com.example.administrator.picturetransliteration.databinding.ActivityShareInviteBinding;
import com.example.administrator.picturetransliteration.db.entity.UserEntity;
import com.example.administrator.picturetransliteration.db.model.ShareBean;
import com.example.administrator.picturetransliteration.db.model.TuWenShareBean;
import com.example.administrator.picturetransliteration.http.VipHttp;
import com.example.administrator.picturetransliteration.ui.BaseActivity;
import com.example.administrator.picturetransliteration.ui.share.utils.ShareFileUtil;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Invite others ("type" 1: for a free-VIP task "taskDisid", 3: promotion). The shared link and the
 * QR code carry this user's id as seniorUserId (and the task as taskDisid), which the invitee's
 * app reads at start and sends with its login. Shares either the picture card or the link card.
 */
public class ShareInviteActivity extends BaseActivity {

    ActivityShareInviteBinding binding;
    /**
     * Read from the intent, 1 when absent; it selects the share content and decides whether
     * taskDisid is added to the URL.
     */
    int type;
    /**
     * Read from the intent, 0 when absent; 0 or below keeps it out of the URL.
     */
    long taskDisid;
    /**
     * 0 shares the picture card, 1 the link.
     */
    int shareType = 0;
    /**
     * Null until selectShare succeeds with a non-null bean; share and the edit button check it
     * first.
     */
    ShareBean linkBean;
    /**
     * Set just before a share is handed to another app and cleared in onResume, so the toast
     * appears on the first return after starting any share, whatever that app reported.
     */
    public boolean isShare = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_share_invite);
        initial();
        initRequest();
    }

    @Override
    public void init() {
        type = getIntent().getIntExtra("type", 1);
        taskDisid = getIntent().getLongExtra("taskDisid", 0);
    }

    @Override
    public void initView() {
        setTitle("邀请好友");
        binding.rlImage.setVisibility(View.VISIBLE);
        binding.llLink.setVisibility(View.GONE);
    }

    /**
     * The link of the share with the invite parameters appended.
     */
    public String inviteUrl(String linkUrl) {
        if (linkUrl == null) linkUrl = "";
        StringBuilder url = new StringBuilder(linkUrl);
        // Uses & when the link already has a query and ? otherwise. For user 42, type 1 and
        // taskDisid 7, "share?id=5" becomes "share?id=5&seniorUserId=42&taskDisid=7", and a null
        // link gives "?seniorUserId=42&taskDisid=7".
        url.append(linkUrl.contains("?") ? "&" : "?");
        // The user's id as the Me tab shows it.
        UserEntity user = PhoneApplication.getInstance().getUserEntity();
        // Without a logged-in user the parameter is still written, with an empty value.
        url.append("seniorUserId=").append(user == null ? "" : user.getUserId());
        if (type == 1 && taskDisid > 0) {
            url.append("&taskDisid=").append(taskDisid);
        }
        return url.toString();
    }

    @Override
    public void initRequest() {
        VipHttp.get().selectShare(type, activity, new HttpCallBack<TuWenShareBean>() {
            @Override
            public void onSuccess(TuWenShareBean bean) {
                // A null bean leaves linkBean null, so every share button keeps toasting that the
                // content is loading.
                if (bean == null) return;
                linkBean = new ShareBean();
                linkBean.title = bean.linkTitle;
                linkBean.content = bean.linkContent;
                linkBean.logo = bean.linkPic;
                // The URL is built once here; the QR code below and every link share use this same
                // string.
                linkBean.url = inviteUrl(bean.linkUrl);
                showLink();
                Glide.with(activity).load(bean.linkPic).into(binding.ivLinkPic);
                Glide.with(activity).load(bean.copywritingCopyPicture).into(binding.ivPic);
                binding.tvQrcodeTitle.setText(bean.name);
                binding.tvQrcodeDescription.setText(bean.copywritingDescription);
                // If the QR bitmap cannot be made, the QR view keeps whatever it showed before.
                Bitmap qrcode = ZXingUtils.createQRImage1(linkBean.url, 400, 400);
                if (qrcode != null) {
                    binding.ivQrcode.setImageBitmap(qrcode);
                }
            }

            @Override
            public void onFailure(String msg) {
                UIUtils.toastByText(msg);
            }
        });
    }

    private void showLink() {
        binding.tvTitle.setText(linkBean.title);
        binding.tvDescription.setText(linkBean.content);
    }

    @Override
    public void initListener() {
        binding.tvTuwen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareType = 0;
                binding.rlImage.setVisibility(View.VISIBLE);
                binding.llLink.setVisibility(View.GONE);
            }
        });
        binding.tvLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareType = 1;
                binding.rlImage.setVisibility(View.GONE);
                binding.llLink.setVisibility(View.VISIBLE);
            }
        });
        binding.ivEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (linkBean == null) return;
                // The callback only re-runs showLink, which shows linkBean's title and content
                // again; the URL and the QR code are not rebuilt.
                DialogUtils.updateShateDialog(linkBean, activity, new OnClickListener() {
                    @Override
                    public void click(int type, Object item) {
                        showLink();
                    }
                });
            }
        });
        binding.llWx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share(0);
            }
        });
        binding.llWxzone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share(1);
            }
        });
        binding.llQq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share(2);
            }
        });
        binding.llQqzone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share(3);
            }
        });
        binding.llDouyin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share(4);
            }
        });
    }

    private Bitmap cardBitmap() {
        View card = binding.llImage;
        // An unmeasured card has no size to draw into, and createBitmap rejects a zero width or
        // height, so the caller gets null and toasts instead.
        if (card.getMeasuredWidth() <= 0 || card.getMeasuredHeight() <= 0) {
            return null;
        }
        // RGB_565 has no alpha channel and uses two bytes per pixel; the card is drawn at its
        // current laid-out size.
        Bitmap bitmap = Bitmap.createBitmap(card.getMeasuredWidth(), card.getMeasuredHeight(), Bitmap.Config.RGB_565);
        card.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * platform: 0 WeChat, 1 WeChat Moments, 2 QQ, 3 QQ Zone, 4 Douyin (picture only).
     */
    public void share(int platform) {
        if (linkBean == null) {
            UIUtils.toastByText("分享内容加载中");
            return;
        }
        // Douyin takes only pictures, so platform 4 uses the card image even when the link tab is
        // selected.
        if (shareType == 0 || platform == 4) {
            Bitmap bitmap = cardBitmap();
            if (bitmap == null) {
                UIUtils.toastByText("分享图片生成失败");
                return;
            }
            isShare = true;
            // WeChat targets get the bitmap itself; the other picture targets need a file saved
            // first.
            if (platform == 0 || platform == 1) {
                ShareFileUtil.shareImgToWeChat(activity, bitmap, platform);
                return;
            }
            File file = FileUtils.saveBitmap(bitmap, "shareInviteImage.jpg", false);
            if (platform == 2) {
                ShareFileUtil.shareImageToQQ(activity, file.getPath());
            } else if (platform == 3) {
                // In picture mode, QQ Zone still gets the link title, content, URL and logo along
                // with the saved image path.
                ShareFileUtil.shareToQQZone(activity, linkBean.title, linkBean.content, linkBean.url, linkBean.logo, file.getPath(), iUiListener);
            } else {
                List<String> paths = new ArrayList<>();
                paths.add(file.getPath());
                ShareFileUtil.shareImageDouYin(activity, paths);
            }
        } else {
            isShare = true;
            if (platform == 0) {
                // The number passed differs from the platform code: chat passes 2 and Moments
                // passes 1.
                ShareFileUtil.WXWebpageShare(linkBean.url, linkBean.title, linkBean.content, activity, 2, linkBean.logo);
            } else if (platform == 1) {
                ShareFileUtil.WXWebpageShare(linkBean.url, linkBean.title, linkBean.content, activity, 1, linkBean.logo);
            } else if (platform == 2) {
                // In link mode the image path argument is an empty string, so only the link fields
                // and logo are given.
                ShareFileUtil.shareToQQ(activity, linkBean.title, linkBean.content, linkBean.url, linkBean.logo, "", iUiListener);
            } else {
                ShareFileUtil.shareToQQZone(activity, linkBean.title, linkBean.content, linkBean.url, linkBean.logo, "", iUiListener);
            }
        }
    }

    /**
     * Receives the QQ and QQ Zone results. It only logs success or error and ignores cancel and
     * warning, so the toast after sharing comes from onResume instead.
     */
    IUiListener iUiListener = new IUiListener() {
        @Override
        public void onComplete(Object o) {
            Log.e("onComplete", "分享成功");
        }

        @Override
        public void onError(UiError uiError) {
            Log.e("onComplete", "分享失败");
        }

        @Override
        public void onCancel() {

        }

        @Override
        public void onWarning(int i) {

        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Cleared before toasting, so coming back to this screen again without a new share shows
        // nothing.
        if (isShare) {
            isShare = false;
            UIUtils.toastByText("分享成功");
        }
    }
}
