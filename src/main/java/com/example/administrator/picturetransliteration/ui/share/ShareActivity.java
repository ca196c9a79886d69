/*
 * Exports a result passed in the intent, either text or a source file path, as a document or image
 * file, then saves or shares it. Setup waits for file permission, and from Android 11 for
 * all-files access as well. Then init reads the intent's type, which decides the export formats
 * offered, and initView sizes a grid to that list. Every save or share button first calls
 * createFile. It writes the file for the format selected in the adapter and sets fileurl, the path
 * the share call then reads. An ad query runs alongside and fills one of two banner areas.
 */
package com.example.administrator.picturetransliteration.ui.share;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.example.administrator.picturetransliteration.R;
import com.example.administrator.picturetransliteration.advert.EasyADController;
import com.example.administrator.picturetransliteration.common.frame.common.BitmapUtils;
import com.example.administrator.picturetransliteration.common.frame.common.ContentValue;
import com.example.administrator.picturetransliteration.common.frame.common.DateUtil;
import com.example.administrator.picturetransliteration.common.frame.common.FileUtils;
import com.example.administrator.picturetransliteration.common.frame.common.ScreenData;
import com.example.administrator.picturetransliteration.common.frame.common.StringUtils;
import com.example.administrator.picturetransliteration.common.frame.common.UIUtils;
import com.example.administrator.picturetransliteration.common.frame.common.WordFileUtils;
import com.example.administrator.picturetransliteration.common.frame.dialog.ShareMoreDialog;
import com.example.administrator.picturetransliteration.common.frame.dialog.UpdateTitleDialog;
import com.example.administrator.picturetransliteration.common.frame.permission.PermissionConstants;
import com.example.administrator.picturetransliteration.common.frame.permission.PermissionHelper;
import com.example.administrator.picturetransliteration.common.frame.permission.inface.PermissionInface;
import com.example.administrator.picturetransliteration.common.frame.view.RoundAngleRelativeLayout;
import com.example.administrator.picturetransliteration.common.listener.HttpCallBack;
import com.example.administrator.picturetransliteration.common.listener.OnClickListener;
import com.example.administrator.picturetransliteration.db.bean.SelectPorstBean;
import com.example.administrator.picturetransliteration.http.CommonHttp;
import com.example.administrator.picturetransliteration.ui.BaseActivity;
import com.example.administrator.picturetransliteration.ui.share.adapter.ShareFileTypeAdapter;
import com.example.administrator.picturetransliteration.ui.share.utils.ShareFileUtil;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import java.util.ArrayList;
import java.util.List;

public class ShareActivity extends BaseActivity {

    @BindView(R.id.rv_file_type)
    RecyclerView rv_file_type;
    @BindView(R.id.iv_edit)
    ImageView iv_edit;
    @BindView(R.id.tv_file_name)
    TextView tv_file_name;
    @BindView(R.id.tv_share_save)
    TextView tv_share_save;
    @BindView(R.id.tv_share_wx)
    TextView tv_share_wx;
    @BindView(R.id.tv_share_qq)
    TextView tv_share_qq;
    @BindView(R.id.tv_share_more)
    TextView tv_share_more;
    @BindView(R.id.rarl_round)
    RoundAngleRelativeLayout rarl_round;
    @BindView(R.id.cb_pic)
    ConvenientBanner cb_pic;
    @BindView(R.id.banner_layout)
    RelativeLayout banner_layout;

    String title;
    /**
     * Holds either text (for the .doc, text-based .pdf and .txt outputs) or a source file path
     * (for copies, the image .pdf and the image outputs), depending on type and the chosen format.
     */
    String result;
    /**
     * Overwritten in init by the intent extra "type", which defaults to 0 there; it selects the
     * offered formats and how createFile reads result.
     */
    int type = 1;
    /**
     * Format codes shown in the grid; createFile maps 1 to .doc, 2 to .pdf, 3 to .txt, 4 and 5 to
     * a copy with the source extension, 11 to .jpg and 12 to .png.
     */
    List<Integer> fileTypeList = new ArrayList<>();
    ShareFileTypeAdapter shareFileTypeAdapter;
    /**
     * fileurl is assigned only in createFile, and each save or share action reads it right after
     * calling createFile.
     */
    String fileurl,url;//文件路径


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        // The rest of setup runs inside this callback, so no view or ad is initialised until file
        // permission is granted; denial closes the screen.
        PermissionHelper.getInstance().hasPermission(PermissionConstants.getFileInfo(), activity, new PermissionInface() {
            @Override
            public void granted() {
                // From Android 11 the app also needs all-files access; without it the user is
                // sent to the system settings page and setup resumes in onActivityResult with
                // request code 100.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
                    if (Environment.isExternalStorageManager()) {
                        // Prepares ContentValue.SDPATH, the folder every exported file is written
                        // into, before setup and the ad query run.
                        FileUtils.createDirFile(ContentValue.SDPATH);
                        initial();
                        initPorst();
                    } else {
                        Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                        intent.setData(Uri.parse("package:" + getPackageName()));
                        // Request code 100 is matched in onActivityResult, which resumes the same
                        // setup once the user returns from the settings page.
                        startActivityForResult(intent, 100);
                    }
                } else {
                    FileUtils.createDirFile(ContentValue.SDPATH);
                    initial();
                    initPorst();
                }
            }

            @Override
            public void denied() {
                finish();
            }
        });
    }

    @Override
    public void init() {
        setTitle("导出");
        ll_head_top.setBackgroundDrawable(null);
        type = getIntent().getIntExtra("type", 0);
        title = getIntent().getStringExtra("title");
        result = getIntent().getStringExtra("result");

        // A missing type extra yields 0 here.
        if (type == 0) {
            UIUtils.toastByText("文件类型出错");
            finish();
        }
        // A supplied title is stripped of whitespace and punctuation by format; without one, the
        // name is the current time in the yyyyMMddHHmmss pattern.
        if (StringUtils.isNotEmpty(title)) {
            title = format(title);
        } else {
            title = DateUtil.longToString("yyyyMMddHHmmss", System.currentTimeMillis());
        }

        // export formats offered for each result type
        if (type == 1) {
            // Type 1 offers the text as Word, PDF and txt; type 2 offers an image as jpg, png and
            // PDF; types 3 to 7 offer one or two formats, and any other type leaves the list
            // empty.
            fileTypeList.add(1);
            fileTypeList.add(2);
            fileTypeList.add(3);

        } else if (type == 2) {
            fileTypeList.add(11);
            fileTypeList.add(12);
            fileTypeList.add(2);
        } else if (type == 3) {
            fileTypeList.add(1);
        } else if (type == 4) {
            fileTypeList.add(4);
        } else if (type == 5) {
            fileTypeList.add(5);
        } else if (type == 6) {
            fileTypeList.add(2);
        } else if (type == 7) {
            fileTypeList.add(11);
            fileTypeList.add(12);
        }






    }

    /**
     * Removes line breaks, spaces, ASCII punctuation and full-width punctuation while keeping
     * letters and digits, so the title can be joined into a file path; for example "My Doc
     * (1).txt" becomes "MyDoc1txt".
     */
    public static String format(String s) {
        return s.replaceAll("[\r\n`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……& *（）——+|{}【】‘；：”“’。，、？|-]", "");
    }

    @Override
    public void initView() {
        // One grid column per offered format puts every choice in a single row, so init must fill
        // fileTypeList before this runs.
        rv_file_type.setLayoutManager(new GridLayoutManager(activity, fileTypeList.size(), GridLayoutManager.VERTICAL, false));
        shareFileTypeAdapter = new ShareFileTypeAdapter(fileTypeList, activity);
        rv_file_type.setAdapter(shareFileTypeAdapter);

    }

    @Override
    public void initData() {

        tv_file_name.setText(title);

    }

    @Override
    public void initListener() {

        iv_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new UpdateTitleDialog(title, activity, new OnClickListener() {
                    @Override
                    public void click(int type, Object response) {
                        // Dialog result type 1 carries the edited title, which passes through
                        // format again before it is shown and used for the next file name.
                        if (type == 1) {
                            title = format((String) response);
                            tv_file_name.setText(title);

                        }
                    }
                }).show();
            }
        });

        tv_share_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // createFile runs first, so fileurl names the freshly written file by the time the
                // toast shows it.
                createFile();
                UIUtils.toastByText("文件保存地址：" + fileurl);
            }
        });

        tv_share_wx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createFile();
                int selectId = shareFileTypeAdapter.getSelectId();
                // Image formats are decoded into a Bitmap by Glide asynchronously and sent to a
                // chat session once ready; other formats are shared by their path.
                if (selectId == 11 || selectId == 12) {
                    Glide.with(activity).asBitmap().load(fileurl).into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            ShareFileUtil.shareImgToWeChat(activity, resource, SendMessageToWX.Req.WXSceneSession);
                        }
                    });

                } else
                    ShareFileUtil.shareImageToWeChat(activity, fileurl);
            }
        });

        tv_share_qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createFile();
                ShareFileUtil.shareImageToQQ(activity, fileurl);

            }
        });

        tv_share_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createFile();
                int selectId = shareFileTypeAdapter.getSelectId();
                // The selected format and the written path go to the dialog, whose click callback
                // does nothing here.
                ShareMoreDialog moreDialog = new ShareMoreDialog(selectId, fileurl, ShareActivity.this, R.style.DialogStyle, new OnClickListener() {
                    @Override
                    public void click(int type, Object response) {

                    }
                });
                moreDialog.show();

            }
        });


        shareFileTypeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // This local type is the clicked format code, not the activity's type field;
                // storing it as the selection changes what createFile writes next.
                int type = ((int) adapter.getItem(position));
                shareFileTypeAdapter.setSelectId(type);
                // Rebinds every item so that the change of selection is shown.
                shareFileTypeAdapter.notifyDataSetChanged();
            }
        });
    }


    //创建文件
    public void createFile() {
        // The selected format code decides the output extension and how result is read. Each
        // branch builds fileurl as SDPATH plus title plus extension; for example, title "Note1"
        // with format 3 gives SDPATH + "Note1.txt".
        int fileType = shareFileTypeAdapter.getSelectId();
        if (fileType == 1) {
            // For type 3 the result is a file path, so it is copied with its own extension instead
            // of being written to Word.
            if (type == 3) {
                fileurl = ContentValue.SDPATH + title + "." + StringUtils.getFileType(result);
                FileUtils.copyFile(result, fileurl);
            } else {
                fileurl = ContentValue.SDPATH + title + ".doc";
                WordFileUtils fileUtils = new WordFileUtils();
                fileUtils.writeTxtToWord(result, ContentValue.SDPATH, title + ".doc");
            }
        } else if (fileType == 2) {
            // PDF output is built from text for type 1, from an image path for type 2, and as a
            // plain copy of the source file for type 6.
            if (type == 1) {
                fileurl = ContentValue.SDPATH + title + ".pdf";
                FileUtils.pdfInterviewContent(result, ContentValue.SDPATH, title + ".pdf");
            } else if (type == 2) {
                fileurl = ContentValue.SDPATH + title + ".pdf";
                FileUtils.writeImageToPdf(result, ContentValue.SDPATH, title + ".pdf");
            } else if (type == 6) {
                fileurl = ContentValue.SDPATH + title + "." + StringUtils.getFileType(result);
                FileUtils.copyFile(result, fileurl);
            }
        } else if (fileType == 3) {
            fileurl = ContentValue.SDPATH + title + ".txt";
            FileUtils.writeTxtToFile(result, ContentValue.SDPATH, title + ".txt");
        } else if (fileType == 4 || fileType == 5) {
            fileurl = ContentValue.SDPATH + title + "." + StringUtils.getFileType(result);
            FileUtils.copyFile(result, fileurl);
        } else if (fileType == 11) {
            fileurl = ContentValue.SDPATH + title + ".jpg";
            FileUtils.copyFile(result, fileurl);
            StringUtils.saveImage(fileurl, activity);
        } else if (fileType == 12) {
            fileurl = ContentValue.SDPATH + title + ".png";
            // Decodes the source image and writes it out again at the .png path.
            BitmapUtils.saveBitmap(BitmapFactory.decodeFile(result, null),fileurl);
            StringUtils.saveImage(fileurl, activity);
        }

    }

    //查询广告位配置
    public void initPorst() {
        // Ad slot query: when both flags are 1 the third-party flag wins, when neither is set both
        // ad areas stay hidden, and a failed request is ignored.
        CommonHttp.get().selectPorst(6, new HttpCallBack<SelectPorstBean>() {
            @Override
            public void onSuccess(SelectPorstBean response) {
                if (response.isOpenTripartite == 1) {//第三方
                    initSplash();
                } else if (response.isOpenPlatform == 1) {//平台
                    rarl_round.setVisibility(View.VISIBLE);
                    // The platform banner is filled with the returned porstList inside the rounded
                    // container, which is made visible first.
                    new ScreenData().initBannerView(cb_pic, response.porstList, activity);

                }

            }

            @Override
            public void onFailure(String error) {

            }
        });
    }

    //第三方广告
    public void initSplash() {
        banner_layout.setVisibility(View.VISIBLE);
        EasyADController controller = new EasyADController(activity);
        // Loads a third-party banner into banner_layout using the settings in banner_config.json.
        controller.loadBanner("banner_config.json", banner_layout);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles the return from the all-files access screen opened in onCreate; if access was
        // granted it repeats the same setup, otherwise it closes the screen.
        if (requestCode == 100) {
            if (Build.VERSION.SDK_INT >= 30) {
                if (Environment.isExternalStorageManager()) {
                    FileUtils.createDirFile(ContentValue.SDPATH);
                    initial();
                    initPorst();
                } else {
                    finish();
                }
            }

        }
    }
}
