/*
 * Shows the signed-in user's profile and membership state, sends taps on the menu rows to other
 * activities, and shows or hides promotion rows, banners and an item grid according to server
 * responses and cached preferences. onCreateView binds the views and then runs initView, initData,
 * initListener, initRequest and updateMainMore in that order. The network callbacks change view
 * visibility later, once their responses arrive. While the fragment is visible, a Handler reports
 * the loaded grid ids every three seconds. becoming visible or onResume starts that loop, and
 * onPause or becoming hidden clears it. updateFloating places a draggable floating advert over the
 * page.
 */
package com.example.administrator.picturetransliteration.ui.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bumptech.glide.Glide;
import com.example.administrator.picturetransliteration.PhoneApplication;
import com.example.administrator.picturetransliteration.R;
import com.example.administrator.picturetransliteration.advert.EasyADController;
import com.example.administrator.picturetransliteration.common.frame.common.DensityUtil;
import com.example.administrator.picturetransliteration.common.frame.common.ScreenData;
import com.example.administrator.picturetransliteration.common.frame.common.StringUtils;
import com.example.administrator.picturetransliteration.common.frame.common.SubPage;
import com.example.administrator.picturetransliteration.common.frame.common.ValueUtils;
import com.example.administrator.picturetransliteration.common.frame.glide.GlideApp;
import com.example.administrator.picturetransliteration.common.frame.retrofit.entity.HttpResult;
import com.example.administrator.picturetransliteration.common.frame.view.RoundAngleRelativeLayout;
import com.example.administrator.picturetransliteration.common.listener.HttpCallBack;
import com.example.administrator.picturetransliteration.db.bean.AdvertBean;
import com.example.administrator.picturetransliteration.db.bean.AppChannelBean;
import com.example.administrator.picturetransliteration.db.bean.ParadiseBean;
import com.example.administrator.picturetransliteration.db.bean.ParadiseDetailsBean;
import com.example.administrator.picturetransliteration.db.bean.PopularizeBean;
import com.example.administrator.picturetransliteration.db.bean.SelectPorstBean;
import com.example.administrator.picturetransliteration.db.entity.UserEntity;
import com.example.administrator.picturetransliteration.db.model.VipModel;
import com.example.administrator.picturetransliteration.http.CommonHttp;
import com.example.administrator.picturetransliteration.http.FunctionHttp;
import com.example.administrator.picturetransliteration.http.MeHttp;
import com.example.administrator.picturetransliteration.http.VipHttp;
import com.example.administrator.picturetransliteration.ui.BaseFragment;
import com.example.administrator.picturetransliteration.ui.me.AboutActivity;
import com.example.administrator.picturetransliteration.ui.me.RecordDraftActivity;
import com.example.administrator.picturetransliteration.ui.me.adapter.ParadiseAdapter;
import com.example.administrator.picturetransliteration.ui.me.problem.FeckBackActivity;
import com.example.administrator.picturetransliteration.ui.me.problem.http.FeedbackHttp;
import com.example.administrator.picturetransliteration.ui.me.setting.SetUserNameActivity;
import com.example.administrator.picturetransliteration.ui.me.setting.SettingActivity;
import com.example.administrator.picturetransliteration.ui.me.vip.UpVipActivity;
import com.example.administrator.picturetransliteration.ui.me.vip.VipFreeActivity;
import com.example.administrator.picturetransliteration.ui.popularize.PopularizeActivity;
import com.example.administrator.picturetransliteration.ui.promotion.PromotionAppActivity;
import com.example.administrator.picturetransliteration.ui.share.ShareAppActivity;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * Every view field is bound by ButterKnife in onCreateView, so any method that touches those
 * fields must run after that bind.
 */
public class MeFragment extends BaseFragment {

    @BindView(R.id.statusBarView)
    View statusBarView;
    @BindView(R.id.ll_me_draft)
    LinearLayout ll_me_draft;
    @BindView(R.id.iv_head_pic)
    ImageView iv_head_pic;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_userid)
    TextView tv_userid;
    @BindView(R.id.ll_me_seting)
    LinearLayout ll_me_seting;
    @BindView(R.id.ll_me_feckback)
    LinearLayout ll_me_feckback;
    @BindView(R.id.ll_me_share)
    LinearLayout ll_me_share;
    @BindView(R.id.ll_me_tuiguang)
    LinearLayout ll_me_tuiguang;
    @BindView(R.id.ll_me_about)
    LinearLayout ll_me_about;
    @BindView(R.id.iv_vip)
    ImageView iv_vip;
    @BindView(R.id.rl_vip)
    RelativeLayout rl_vip;
    @BindView(R.id.banner_layout)
    RelativeLayout banner_layout;


    @BindView(R.id.tv_toVip)
    TextView tv_toVip;
    @BindView(R.id.tv_vip)
    TextView tv_vip;

    @BindView(R.id.ll_me_share2)
    LinearLayout ll_me_share2;
    @BindView(R.id.rarl_round2)
    RoundAngleRelativeLayout rarl_round2;
    @BindView(R.id.ll_zhanwei)
    LinearLayout ll_zhanwei;

    @BindView(R.id.ll_promotion)
    LinearLayout ll_promotion;
    @BindView(R.id.ll_zhanwei2)
    LinearLayout ll_zhanwei2;
    @BindView(R.id.ll_head_top)
    LinearLayout ll_head_top;
    @BindView(R.id.ll_me_free_vip)
    LinearLayout ll_me_free_vip;
    @BindView(R.id.tv_vip_end_time)
    TextView tv_vip_end_time;
    @BindView(R.id.tv_phone_rigth)
    TextView tv_phone_rigth;
    @BindView(R.id.ll_vip_true)
    LinearLayout ll_vip_true;
    @BindView(R.id.ll_vip_false)
    LinearLayout ll_vip_false;
    @BindView(R.id.tv_feedback_red_tip)
    TextView tv_feedback_red_tip;


    @BindView(R.id.rl_floating)
    RelativeLayout rl_floating;
    @BindView(R.id.iv_floating)
    ImageView iv_floating;
    @BindView(R.id.tv_floating_title)
    TextView tv_floating_title;
    @BindView(R.id.iv_floating_close)
    ImageView iv_floating_close;

    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    @BindView(R.id.cb_pic)
    ConvenientBanner cb_pic;
    @BindView(R.id.ll_paradise)
    LinearLayout ll_paradise;
    /**
     * Set in onAttach by casting the host context, so a host that is not a MainActivity throws
     * ClassCastException there. It is the context for every Intent, request and image load below.
     */
    MainActivity activity;
    /**
     * Created only when the item-list response has isShow equal to 1, so it stays null if that
     * response never arrives or is hidden.
     */
    ParadiseAdapter adapter ;
    /**
     * Starts empty and is handed to the adapter's constructor. The real items arrive afterwards
     * through adapter.setList.
     */
    List<ParadiseDetailsBean> list = new ArrayList<>();
    /**
     * Comma-joined ids of the loaded grid items. It stays null until initRequest fills it, and
     * while it is empty the exposure loop in handler does nothing.
     */
    public String ids = null ;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (MainActivity) context;
    }

    public void init() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_me, container, false);
        // Must come before the next line and every init call, because they all dereference the
        // bound view fields.
        ButterKnife.bind(this, view);
        // Sizes the placeholder view to the system status bar height, so the content below starts
        // under the status bar rather than behind it.
        statusBarView.getLayoutParams().height = ImmersionBar.getStatusBarHeight(this);
        init();
        initView();
        initData();
        initListener();
        initRequest();
        updateMainMore();
        return view;
    }

    public void initView(){
        ll_head_top.setBackground(null);

        // The grid section stays hidden by default and is shown only by the initRequest callback
        // when the server sets isShow to 1.
        ll_paradise.setVisibility(View.GONE);
    }

    @Override
    public void initData() {

        UserEntity user = PhoneApplication.getInstance().getUserEntity();
        // The whole block is skipped when there is no user or the views are not bound yet. In
        // either case the previous texts and visibilities are kept.
        if (user != null && iv_head_pic != null) {
            // The avatar is loaded only when a URL is present, so an empty one leaves whatever
            // image the layout already holds.
            if (StringUtils.isNotEmpty(user.getHeadPic())) {
                GlideApp.loadCircleImage(user.getHeadPic(), iv_head_pic);
            }
            tv_name.setText(user.getNickname());
            tv_userid.setText("ID:" + user.getUserId());

            // The stored login type picks the label: 1 gives the WeChat text, 2 gives the QQ text,
            // and any other value, including the default 0 when nothing is stored, gives the
            // phone-number text.
            int loginType = ValueUtils.getPrefsInt("loginType", 0) ;
            if (loginType == 1) {
                tv_phone_rigth.setText("(微信登陆)");
            }else if(loginType == 2) {
                tv_phone_rigth.setText("(QQ登陆)");
            }else{
                tv_phone_rigth.setText("(手机号登陆)");
            }
            // VIP types 1 and 3 both count as members. They get the member panel, a disabled
            // status label and a visible renew button. Every other type, such as 0 or 2, falls to
            // the else branch with the non-member panel.
            if (user.getVipType() == 1 || user.getVipType() == 3){
                ll_vip_false.setVisibility(View.GONE);
                ll_vip_true.setVisibility(View.VISIBLE);
                tv_toVip.setText("已开通");
                tv_vip.setText("续费");
                tv_vip.setVisibility(View.VISIBLE);
                tv_toVip.setEnabled(false);
                // Type 3 shows a permanent expiry text instead of getVipTime. For example, vipType
                // 1 with a vipTime of "2025-01-01" would show that string after the label.
                if (user.getVipType() == 3){
                    tv_vip_end_time.setText("会员到期时间：永久");
                }else{
                    tv_vip_end_time.setText("会员到期时间：" + user.getVipTime());
                }
            }else{
                ll_vip_false.setVisibility(View.VISIBLE);
                ll_vip_true.setVisibility(View.GONE);
                tv_vip.setVisibility(View.GONE);
                tv_toVip.setText("开通会员");
                tv_vip.setText("开通");
                tv_toVip.setEnabled(true);
                // Clears any expiry text left over from an earlier call in which the user was
                // still a member.
                tv_vip_end_time.setText("");
            }
        }
    }

    public void updateMainMore() {
        // Reads a JSON response cached in preferences under "selectPopularize". When nothing is
        // cached, the rows keep their layout visibility.
        String selectPopularize = ValueUtils.getPrefsString("selectPopularize");
        if (StringUtils.isNotEmpty(selectPopularize)) {
            HttpResult<PopularizeBean> models = StringUtils.fromJsonToJava(selectPopularize, new TypeToken<HttpResult<PopularizeBean>>() {
            }.getType());
            // Guards against the views not being bound, because this public method does not depend
            // on onCreateView having run first.
            if (ll_me_tuiguang != null) {
                PopularizeBean popularizeBean = models.getData();
                // homeState 1 shows the promotion row and hides its placeholder, and any other
                // value swaps the two. The placeholder keeps the row layout balanced when the
                // entry is hidden.
                if (popularizeBean.homeState == 1) {
                    ll_me_tuiguang.setVisibility(View.VISIBLE);
                    ll_zhanwei.setVisibility(View.GONE);
                } else {
                    ll_me_tuiguang.setVisibility(View.GONE);
                    ll_zhanwei.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    public void initListener() {
        ll_me_draft.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                Intent mIntent = new Intent(activity, RecordDraftActivity.class);
                startActivity(mIntent);
            }
        });
        ll_me_seting.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                Intent mIntent = new Intent(activity, SettingActivity.class);
                startActivity(mIntent);
            }
        });
        tv_name.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // Passes the key "nickname" and the currently displayed name, so the editing
                // screen can start from the text shown here.
                startActivity(new Intent(activity, SetUserNameActivity.class).putExtra("key", "nickname").putExtra("value", tv_name.getText().toString()));
            }
        });

        ll_me_feckback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mIntent = new Intent(activity, FeckBackActivity.class);
                startActivity(mIntent);
            }
        });
        ll_me_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mIntent = new Intent(activity, ShareAppActivity.class);
                startActivity(mIntent);
            }
        });
        // Offers the same destination as ll_me_share. initRequest shows only one of the two rows,
        // depending on the promotion status.
        ll_me_share2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mIntent = new Intent(activity, ShareAppActivity.class);
                startActivity(mIntent);
            }
        });
        ll_me_tuiguang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mIntent = new Intent(activity, PopularizeActivity.class);
                startActivity(mIntent);
            }
        });
        ll_me_about.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mIntent = new Intent(activity, AboutActivity.class);
                startActivity(mIntent);
            }
        });

        rl_vip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent mIntent = new Intent(activity, UpVipActivity.class);
                startActivity(mIntent);
            }
        });
        ll_promotion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent mIntent = new Intent(activity, PromotionAppActivity.class);
                startActivity(mIntent);
            }
        });



        ll_me_free_vip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Fetches the product list on each tap rather than caching it. A failed request is
                // silently ignored, so the tap does nothing.
                VipHttp.get().selectProductListNew(activity, new HttpCallBack<List<VipModel>>() {
                    @Override
                    public void onSuccess(List<VipModel> result) {
                        // Starts VipFreeActivity once for every product whose type is 4, passing
                        // the product and isOpen=true. If no product has type 4, nothing opens.
                        for (VipModel vipModel : result) {
                            if (vipModel.type == 4) {
                                Intent mIntent = new Intent(activity, VipFreeActivity.class);
                                mIntent.putExtra("VipModel",vipModel);
                                mIntent.putExtra("isOpen",true);
                                activity.startActivity(mIntent);
                            }
                        }
                    }
                    @Override
                    public void onFailure(String errorMsg) {
                    }
                });
            }
        });
    }

    public void feedbackRecordSize() {
        FeedbackHttp.get().feedbackRecordSize(new HttpCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                // Hides the badge first so that a response of "0" or an empty string clears a
                // count shown earlier. For example, "3" shows a badge reading 3, and "0" leaves it
                // hidden. A failed request leaves the badge as it was.
                tv_feedback_red_tip.setVisibility(View.GONE);
                if (StringUtils.isNotEmpty(result) && !result.equals("0")) {
                    tv_feedback_red_tip.setVisibility(View.VISIBLE);
                    tv_feedback_red_tip.setText(result);
                }
            }

            @Override
            public void onFailure(String errorMsg) {
            }
        });
    }



    public void initPorst() {
        // isOpenTripartite takes priority. When it is 1, the third-party banner is loaded and the
        // platform list is ignored. Otherwise the built-in banner appears only if isOpenPlatform
        // is 1 and porstList holds at least one entry. With neither, both banners stay hidden.
        CommonHttp.get().selectPorst(4,new HttpCallBack<SelectPorstBean>() {
            @Override
            public void onSuccess(SelectPorstBean result) {
                if (result.isOpenTripartite == 1){
                    initSplash();
                }else{
                    if (result.isOpenPlatform == 1){
                        if (result.porstList.size() > 0){
                            rarl_round2.setVisibility(View.VISIBLE);
                            ScreenData screenData = new ScreenData();
                            screenData.initBannerView(cb_pic, result.porstList, activity);
                        }
                    }
                }
            }

            @Override
            public void onFailure(String errorMsg) {
            }
        });
    }


    public void initSplash() {
        // The container is made visible before the controller loads the banner configuration into
        // it.
        banner_layout.setVisibility(View.VISIBLE);
        EasyADController adController = new EasyADController(activity);
        adController.loadBanner("banner_config.json", banner_layout);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Logs each visibility change and leaves the state unchanged.
        Timber.e(""+isVisibleToUser);
        // Becoming visible refreshes the feedback badge and schedules the first exposure message
        // after three seconds. Becoming hidden removes every pending message, which ends the
        // repeating loop.
        if (isVisibleToUser){
            feedbackRecordSize();
            handler.sendEmptyMessageDelayed(1, 3000);
        }else{
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Repeats the visibility start-up when the fragment resumes while already visible.
        // Resuming while hidden starts nothing.
        if (isVisibleToUser){
            feedbackRecordSize();
            handler.sendEmptyMessageDelayed(1, 3000);
        }
        Timber.e("onResume111");
    }

    @Override
    public void onPause() {
        super.onPause();
        Timber.e("onPause111");
        // Clears every queued message so the exposure loop stops while the fragment is paused.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void initRequest() {
        // The banner request and the two requests below run independently, so their callbacks may
        // arrive in any order.
        initPorst();
        MeHttp.get().selectParadiseList(new HttpCallBack<ParadiseBean>() {
            @Override
            public void onSuccess(ParadiseBean result) {
                if (result.isShow==1){
                    // Joins the item ids with commas. For example, ids 3, 7 and 9 become "3,7,9".
                    // An empty list gives an empty string, which keeps the exposure loop idle.
                    StringBuffer stringBuffer = new StringBuffer();
                    for (ParadiseDetailsBean paradiseDetailsBean : result.paradiseList) {
                        if (stringBuffer.length() > 0){
                            stringBuffer.append(",");
                        }
                        stringBuffer.append(paradiseDetailsBean.id);
                    }
                    ids = stringBuffer.toString();


                    // lineNumber from the response sets the number of grid columns. For example, 4
                    // lays the items out four per row vertically.
                    rv_list.setLayoutManager(new GridLayoutManager(getActivity(),result.lineNumber,RecyclerView.VERTICAL,false));
                    adapter = new ParadiseAdapter(list,activity);
                    rv_list.setAdapter(adapter);

                    ll_paradise.setVisibility(View.VISIBLE);
                    // Loads the server items into the adapter after it has been created over the
                    // empty field list, and the following notify redraws the grid.
                    adapter.setList(result.paradiseList);
                    adapter.notifyDataSetChanged();

                }
            }
            @Override
            public void onFailure(String errorMsg) {
            }
        });



        FunctionHttp.get().app_channelGet(new HttpCallBack<AppChannelBean>() {
            @Override
            public void onSuccess(AppChannelBean result) {
                // Status 0 uses INVISIBLE rather than GONE, so the free-VIP row keeps its space in
                // the layout. Values other than 0 and 1 leave its visibility unchanged.
                if (result.getFreeMyStatus()==0){
                    ll_me_free_vip.setVisibility(View.INVISIBLE);
                }else if (result.getFreeMyStatus()==1){
                    ll_me_free_vip.setVisibility(View.VISIBLE);
                }

                // Status 0 hides the promotion row and the first share row and shows the second
                // share row with its placeholder. Status 1 does the opposite. Either way exactly
                // one share row is visible, and any other value changes nothing.
                if (result.getPromotionMoneyMtatus()==0){
                    //关闭
                    ll_promotion.setVisibility(View.GONE);
                    ll_me_share.setVisibility(View.GONE);
                    ll_me_share2.setVisibility(View.VISIBLE);
                    ll_zhanwei2.setVisibility(View.VISIBLE);

                }else if (result.getPromotionMoneyMtatus()==1){
                    //开启
                    ll_promotion.setVisibility(View.VISIBLE);
                    ll_me_share.setVisibility(View.VISIBLE);
                    ll_me_share2.setVisibility(View.GONE);
                    ll_zhanwei2.setVisibility(View.GONE);

                }
            }

            @Override
            public void onFailure(String errorMsg) {

            }
        });
    }


    
    public void updateFloating(AdvertBean advertBean) {
        // Each call reshows the panel and replaces its listeners, so the latest advert decides
        // where a tap leads.
        rl_floating.setVisibility(View.VISIBLE);
        Glide.with(activity).load(advertBean.imageUrl).circleCrop().into(iv_floating);
        tv_floating_title.setText(advertBean.title);

        iv_floating.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The advert's isSkip, linkMode and linkUrl are passed straight through, so
                // SubPage.jumpAppPage decides the target page.
                SubPage.jumpAppPage(activity, advertBean.isSkip, advertBean.linkMode, advertBean.linkUrl);
            }
        });
        iv_floating_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only hides the panel. A later call to updateFloating shows it again.
                rl_floating.setVisibility(View.GONE);
            }
        });
        iv_floating.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // These coordinates are relative to the touched image. Because the whole panel is
                // translated under the finger, the finger stays near the same local point, so
                // measuring against the down position gives the step of each move without updating
                // lastX2.
                float x = event.getX();
                float y = event.getY();
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        lastX2 = x;
                        lastY2 = y;
                        // Resets the accumulated drag so each gesture is judged on its own.
                        absOffsetX = 0;
                        absOffsetY = 0;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        float offsetX = x - lastX2;
                        float offsetY = y - lastY2;
                        absOffsetX += offsetX;
                        absOffsetY += offsetY;
                        // Moves the whole floating panel, not just the image, by adding this step
                        // to its current translation.
                        rl_floating.setTranslationX(rl_floating.getTranslationX() + offsetX);
                        rl_floating.setTranslationY(rl_floating.getTranslationY() + offsetY);
                        break;
                    case MotionEvent.ACTION_UP:
                        // a drag shorter than 5dp on both axes counts as a click
                        int dipValue = DensityUtil.dip2px(activity, 5);
                        Timber.e("ACTION_UP" + absOffsetX + "   " + absOffsetY + "   " + dipValue);
                        // Both accumulated offsets must be smaller than the threshold to count as
                        // a tap. For example, with a threshold of 15 px, a drag of 10 px across
                        // and -4 px down calls performClick, while 20 px across is treated as a
                        // move only.
                        if (Math.abs(absOffsetX) < dipValue && Math.abs(absOffsetY) < dipValue) {
                            view.performClick();
                        }
                        break;
                }
                // Consuming every event lets this listener receive the whole gesture, which is why
                // the tap has to be triggered here through performClick.
                return true;
            }
        });
    }


    /**
     * Finger position at ACTION_DOWN, used as the reference for each move step in the touch
     * listener.
     */
    public float lastX2 = 0;
    public float lastY2 = 0;
    /**
     * Running totals of the drag steps during one gesture, read on ACTION_UP to tell a tap from a
     * drag.
     */
    public float absOffsetX, absOffsetY;
    /**
     * Drives the repeating exposure report. It ignores msg.what, sends ids when they are present,
     * then schedules itself again in three seconds, so it runs until its messages are removed.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // If ids has not been loaded yet or is empty, the loop does not reschedule itself and
            // stops until the next visibility change or resume.
            if (StringUtils.isNotEmpty(ids)){
                MeHttp.get().addParadiseExposure(ids);
                sendEmptyMessageDelayed(1, 3000);
            }
        }
    };

}
