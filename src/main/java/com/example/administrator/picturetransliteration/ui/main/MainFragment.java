/*
 * Builds the home screen by filling three grids of ability entries from a cached JSON response
 * stored in preferences under "selectAbilityList". The grids show once from that cache and are
 * rebuilt after a network request succeeds. Two more requests and a cached popularize response
 * decide whether the report button, the more button, an image banner or a native ad container is
 * shown. updateFloating adds a draggable icon whose touch listener tells drags from taps. Every
 * callback and initView go through activity, which onAttach sets before onCreateView runs.
 */
package com.example.administrator.picturetransliteration.ui.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.example.administrator.picturetransliteration.PhoneApplication;
import com.example.administrator.picturetransliteration.R;
import com.example.administrator.picturetransliteration.advert.EasyADController;
import com.example.administrator.picturetransliteration.common.frame.common.DensityUtil;
import com.example.administrator.picturetransliteration.common.frame.common.StringUtils;
import com.example.administrator.picturetransliteration.common.frame.common.SubPage;
import com.example.administrator.picturetransliteration.common.frame.common.ValueUtils;
import com.example.administrator.picturetransliteration.common.frame.retrofit.entity.HttpResult;
import com.example.administrator.picturetransliteration.common.frame.view.RoundAngleRelativeLayout;
import com.example.administrator.picturetransliteration.common.frame.view.decoration.GridSpacingItemDecoration;
import com.example.administrator.picturetransliteration.common.listener.HttpCallBack;
import com.example.administrator.picturetransliteration.common.view.banner.views.BannerViewPager;
import com.example.administrator.picturetransliteration.db.bean.AbilityBean;
import com.example.administrator.picturetransliteration.db.bean.AdvertBean;
import com.example.administrator.picturetransliteration.db.bean.AppChannelBean;
import com.example.administrator.picturetransliteration.db.bean.MianBean;
import com.example.administrator.picturetransliteration.db.bean.PopularizeBean;
import com.example.administrator.picturetransliteration.db.bean.SelectPorstBean;
import com.example.administrator.picturetransliteration.db.entity.UserEntity;
import com.example.administrator.picturetransliteration.http.CommonHttp;
import com.example.administrator.picturetransliteration.http.FunctionHttp;
import com.example.administrator.picturetransliteration.http.MainHttp;
import com.example.administrator.picturetransliteration.ui.BaseFragment;
import com.example.administrator.picturetransliteration.ui.main.adapter.Function1Adapter;
import com.example.administrator.picturetransliteration.ui.main.adapter.Function2Adapter;
import com.example.administrator.picturetransliteration.ui.main.adapter.Function3Adapter;
import com.example.administrator.picturetransliteration.ui.popularize.PopularizeActivity;
import com.example.administrator.picturetransliteration.ui.report.ReportActivity;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import timber.log.Timber;

public class MainFragment extends BaseFragment {
    /**
     * Set by casting the attached context in onAttach, so hosting this fragment in anything but
     * MainActivity throws ClassCastException.
     */
    MainActivity activity;
    @BindView(R.id.statusBarView)
    View statusBarView;
    @BindView(R.id.rv_function_1)
    RecyclerView rv_function_1;
    @BindView(R.id.rv_function_2)
    RecyclerView rv_function_2;
    @BindView(R.id.rv_function_3)
    RecyclerView rv_function_3;
    @BindView(R.id.iv_main_more)
    ImageView iv_main_more;
    @BindView(R.id.iv_main_report)
    ImageView iv_main_report;
    @BindView(R.id.rarl_round)
    RoundAngleRelativeLayout rarl_round;
    @BindView(R.id.banner_layout_top)
    RelativeLayout banner_layout_top;
    @BindView(R.id.m_banner)
    BannerViewPager m_banner;
    @BindView(R.id.rl_floating)
    RelativeLayout rl_floating;
    @BindView(R.id.iv_floating)
    ImageView iv_floating;
    @BindView(R.id.tv_floating_title)
    TextView tv_floating_title;
    @BindView(R.id.iv_floating_close)
    ImageView iv_floating_close;

    /**
     * Each adapter keeps the list object passed in initView, so updateData refills these lists in
     * place and never reassigns them.
     */
    Function1Adapter function1Adapter;
    Function2Adapter function2Adapter;
    Function3Adapter function3Adapter;

    /**
     * Backing lists for the 2-, 5- and 4-column grids, filled by id from the cached response in
     * updateData.
     */
    List<AbilityBean> abilityList1 = new ArrayList<>();
    List<AbilityBean> abilityList2 = new ArrayList<>();
    List<AbilityBean> abilityList3 = new ArrayList<>();

    private int current = 0;
    private int rowCount = 10;
    /**
     * Stays 1 until a cached response is read; updateData then takes the server value, or 0 for
     * VIP types 1 and 3, and passes it to all three adapters.
     */
    private int status = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main, container, false);
        ButterKnife.bind(this, view);
        // Sizes the spacer view to the status bar height so content starts below the status bar.
        this.statusBarView.getLayoutParams().height = ImmersionBar.getStatusBarHeight(this);
        init();
        // initView must run before initRequest, because updateData skips the adapter refresh while
        // function1Adapter is still null.
        initView();
        initData();
        initListener();
        initRequest();
        initPorst();
        updateMainMore();
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (MainActivity) context;
    }

    public void init() {

    }

    public void initView() {
        // Two columns with 10dp gaps, converted to pixels for the current screen density.
        rv_function_1.setLayoutManager(new GridLayoutManager(getActivity(), 2, GridLayoutManager.VERTICAL, false));
        rv_function_1.addItemDecoration(new GridSpacingItemDecoration(2, DensityUtil.dip2px(activity,10), false));
        function1Adapter = new Function1Adapter(abilityList1, activity);
        rv_function_1.setAdapter(function1Adapter);

        // Five columns with no spacing decoration.
        rv_function_2.setLayoutManager(new GridLayoutManager(getActivity(), 5, GridLayoutManager.VERTICAL, false));
        function2Adapter = new Function2Adapter(abilityList2, activity);
        rv_function_2.setAdapter(function2Adapter);

        // Four columns with no spacing decoration.
        rv_function_3.setLayoutManager(new GridLayoutManager(getActivity(), 4, GridLayoutManager.VERTICAL, false));
        function3Adapter = new Function3Adapter(abilityList3, activity);
        rv_function_3.setAdapter(function3Adapter);
    }

    @Override
    public void initData() {

    }

    public void initListener() {
        iv_main_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, PopularizeActivity.class);
                startActivity(intent);
            }
        });
        iv_main_report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, ReportActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public void initRequest() {
        // Shows cached data at once, so the grids are filled before the request returns.
        updateData();
        MainHttp.get().selectAbilityList(new HttpCallBack<MianBean>() {
            @Override
            public void onSuccess(MianBean responseInfo) {
                // On success the grids are rebuilt from the preference, not from responseInfo, so
                // they only change if that cached JSON has changed.
                activity.updateRecordData();
                updateData();
            }
            @Override
            public void onFailure(String msg) {

            }
        });
        FunctionHttp.get().app_channelGet(new HttpCallBack<AppChannelBean>() {
            @Override
            public void onSuccess(AppChannelBean responseInfo) {
                // Report status 0 hides the button and 1 shows it; any other value, or a failed
                // request, leaves the layout's visibility.
                if (responseInfo.getReportStatus() == 0) {
                    iv_main_report.setVisibility(View.GONE);
                } else if (responseInfo.getReportStatus() == 1) {
                    iv_main_report.setVisibility(View.VISIBLE);
                }
            }
            @Override
            public void onFailure(String msg) {

            }
        });
    }

    public void updateData() {
        // An absent or empty preference returns without touching the lists, so the grids keep
        // their earlier contents.
        String json = ValueUtils.getPrefsString("selectAbilityList");
        if (StringUtils.isNotEmpty(json)) {
            HttpResult<MianBean> responseDataInfoHttpResult = StringUtils.fromJsonToJava(json, new TypeToken<HttpResult<MianBean>>() {
            }.getType());
            status = responseDataInfoHttpResult.getData().status;
            UserEntity userEntity = PhoneApplication.getInstance().getUserEntity();
            // VIP types 1 and 3 force status to 0; with no user entity the server value stands.
            if(userEntity != null && (userEntity.getVipType() == 1 || userEntity.getVipType() == 3)){
                status = 0;
            }
            List<AbilityBean> list = responseDataInfoHttpResult.getData().abilityList;
            // Indexes entries by id; if an id repeats, the later entry wins.
            Map<Integer, AbilityBean> listMap = new HashMap<>();
            for (AbilityBean bean : list) {
                listMap.put(bean.id, bean);
            }
            // All three lists are cleared, but lists 2 and 3 are only refilled inside the adapter
            // check below, so they stay empty while function1Adapter is null.
            abilityList1.clear();
            abilityList2.clear();
            abilityList3.clear();
            // The array order is the display order, and ids absent from the response are skipped:
            // without id 6 the first grid shows 2, 5, 1, 7, 4.
            int[] ids1 = {2, 5, 6, 1, 7, 4};
            for (int i = 0; i < ids1.length; i++) {
                int id = ids1[i];
                if (listMap.containsKey(id)) {
                    abilityList1.add(listMap.get(id));
                }
            }
            // The three adapters are created together in initView, so checking the first one
            // covers all three.
            if (function1Adapter != null) {
                function1Adapter.setStatus(status);
                function1Adapter.notifyDataSetChanged();
                int[] ids2 = {8, 9, 10, 11, 3};
                for (int i = 0; i < ids2.length; i++) {
                    int id = ids2[i];
                    if (listMap.containsKey(id)) {
                        abilityList2.add(listMap.get(id));
                    }
                }
                function2Adapter.setStatus(status);
                function2Adapter.notifyDataSetChanged();
                int[] ids3 = {12, 13, 14, 15};
                for (int i = 0; i < ids3.length; i++) {
                    int id = ids3[i];
                    if (listMap.containsKey(id)) {
                        abilityList3.add(listMap.get(id));
                    }
                }
                function3Adapter.setStatus(status);
                function3Adapter.notifyDataSetChanged();
            }
        }
    }

    public void updateMainMore() {
        // homeState 1 shows the more button and any other value hides it; with no cached value the
        // layout default stays.
        String json = ValueUtils.getPrefsString("selectPopularize");
        if (StringUtils.isNotEmpty(json)) {
            HttpResult<PopularizeBean> responseDataInfoHttpResult = StringUtils.fromJsonToJava(json, new TypeToken<HttpResult<PopularizeBean>>() {
            }.getType());
            // Skips the update when the view field is null, which happens once the bindings have
            // been cleared.
            if(iv_main_more != null){
                if(responseDataInfoHttpResult.getData().homeState == 1){
                    iv_main_more.setVisibility(View.VISIBLE);
                }else{
                    iv_main_more.setVisibility(View.GONE);
                }
            }
        }
    }

    public void initPorst() {
        CommonHttp.get().selectPorst(7, new HttpCallBack<SelectPorstBean>() {
            @Override
            public void onSuccess(SelectPorstBean responseInfo) {
                // A third-party flag of 1 hides the own banner and loads a native ad. Otherwise a
                // platform flag of 1 builds the image banner, and any other value changes nothing.
                if (responseInfo.isOpenTripartite == 1) {
                    rarl_round.setVisibility(View.GONE);
                    initSplashTop();
                } else {
                    if (responseInfo.isOpenPlatform == 1) {
                        rarl_round.setVisibility(View.VISIBLE);
                        List<String> list = new ArrayList<>();
                        // Only the last advert's duration is kept, and non-positive values fall
                        // back to 3000: durations 2000 then 0 give 0, which becomes 3000.
                        int timeDuration = 0;
                        for (AdvertBean advertBean : responseInfo.porstList) {
                            list.add(advertBean.imageUrl);
                            timeDuration = advertBean.timeDuration;
                        }
                        if (timeDuration <= 0) {
                            timeDuration = 3000;
                        }
                        // With an empty post list the container stays visible but no banner is set
                        // up.
                        if (list.size() > 0) {
                            m_banner.initBanner(list, false)
                                    .addPageMargin(0, 0)
                                    .addPoint(10)
                                    .addStartTimer(timeDuration)
                                    .finishConfig()
                                    .addBannerListener(new BannerViewPager.OnClickBannerListener() {
                                        @Override
                                        public void onBannerClick(int position) {
                                            // Banner positions match porstList indexes because the
                                            // loop adds exactly one image per advert, in list
                                            // order.
                                            AdvertBean advertBean = responseInfo.porstList.get(position);
                                            SubPage.jumpAppPage(activity, advertBean.isSkip, advertBean.linkMode, advertBean.linkUrl);
                                        }
                                    });
                            // A single image needs no rotation, so the auto-advance timer started
                            // above is stopped.
                            if (list.size() == 1) {
                                m_banner.stopTimer();
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(String msg) {
                // A failed request hides the banner container.
                rarl_round.setVisibility(View.GONE);
            }
        });
    }

    public void initSplashTop(){
        banner_layout_top.setVisibility(View.VISIBLE);
        // Shows the top container, then loads a native express ad into it using the config file
        // named here.
        new EasyADController(activity).loadNativeExpress("native_config.json", banner_layout_top);
    }

    /**
     * Shows the floating container with a circle-cropped image. The title is set but kept hidden.
     * Each call replaces the click, close and touch listeners.
     */
    public void updateFloating(AdvertBean bean){
        rl_floating.setVisibility(View.VISIBLE);
        Glide.with(activity).load(bean.imageUrl).circleCrop().into(iv_floating);
        tv_floating_title.setText(bean.title);
        tv_floating_title.setVisibility(View.GONE);
        iv_floating.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SubPage.jumpAppPage(activity, bean.isSkip, bean.linkMode, bean.linkUrl);
            }
        });
        iv_floating_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rl_floating.setVisibility(View.GONE);
            }
        });

        // drag the floating view; a release with little movement counts as a click
        iv_floating.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // The coordinates are relative to iv_floating, which moves with rl_floating. After
                // each translation the finger reads near the down point again, so measuring from
                // lastX2 without updating it gives only the new movement. For example, down at
                // x=20 and a move to 26 shift the view 6px, after which the same finger position
                // reads 20 again.
                final float x = event.getX();
                final float y = event.getY();
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        lastX2 = x;
                        lastY2 = y;
                        // Offsets are accumulated per gesture. They are floats, so a slow drag's
                        // fractions of a pixel add up.
                        absOffsetX = 0;
                        absOffsetY = 0;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        float offsetX = x - lastX2;
                        float offsetY = y - lastY2;
                        absOffsetX += offsetX;
                        absOffsetY += offsetY;
                        rl_floating.setTranslationX(rl_floating.getTranslationX() + offsetX);
                        rl_floating.setTranslationY(rl_floating.getTranslationY() + offsetY);
                        break;
                    case MotionEvent.ACTION_UP:
                        // A gesture whose total drag stays under 5dp on both axes counts as a tap,
                        // and performClick fires the click listener set above.
                        int dipValue = DensityUtil.dip2px(activity, 5);
                        Timber.e("ACTION_UP" + absOffsetX + "   " + absOffsetY + "   " + dipValue);
                        if(Math.abs(absOffsetX)<dipValue && Math.abs(absOffsetY)<dipValue){
                            view.performClick();
                        }
                        break;
                    default:
                        break;
                }
                // Consuming every event stops the view's own click detection, so performClick
                // above is the only way a tap reaches the click listener.
                return true;
            }
        });
    }
    /**
     * Shared across the touch events of one gesture and reset on each ACTION_DOWN; lastX2 and
     * lastY2 hold the down point in view coordinates.
     */
    public float lastX2 = 0;
    public float lastY2 = 0;
    public float absOffsetX = 0;
    public float absOffsetY = 0;


    @Override
    public void onResume() {
        super.onResume();
    }
}
