/*
 * Hosts a three-page ViewPager of main, record and me fragments under a bottom tab bar, and drives
 * those pages from network results and EventBus messages. onCreate sets the layout, registers for
 * events, requests user info, then runs setup and two rounds of requests. The fragments list must
 * already hold its three entries, in order, before any callback casts fragments.get(0..2) to a
 * concrete type. Style is the single place that switches tabs, used by tab clicks, the start
 * intent and type-4 events. Advert setup chooses between a third-party interstitial and an in-app
 * dialog, and hands floating adverts to the pages they name.
 */
package com.example.administrator.picturetransliteration.ui.main;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.easyads.core.inter.EAInterstitialListener;
import com.easyads.core.inter.EasyAdInterstitial;
import com.easyads.model.EasyAdError;
import com.example.administrator.picturetransliteration.R;
import com.example.administrator.picturetransliteration.advert.EasyADController;
import com.example.administrator.picturetransliteration.common.frame.common.StatusBarUtils;
import com.example.administrator.picturetransliteration.common.frame.dialog.InterstitialDialog;
import com.example.administrator.picturetransliteration.common.listener.HttpCallBack;
import com.example.administrator.picturetransliteration.db.bean.AdvertBean;
import com.example.administrator.picturetransliteration.db.bean.SelectPorstBean;
import com.example.administrator.picturetransliteration.db.eventbus.MainEvent;
import com.example.administrator.picturetransliteration.http.CommonHttp;
import com.example.administrator.picturetransliteration.http.MainHttp;
import com.example.administrator.picturetransliteration.http.MeHttp;
import com.example.administrator.picturetransliteration.ui.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

public class MainActivity extends BaseActivity {

    @BindView(R.id.MeViewPage)
    ViewPager MeViewPage;

    /**
     * Indexes 0, 1 and 2 match the pages in fragments, which Style relies on when it highlights
     * one entry.
     */
    @BindViews({ R.id.DistinguishImg, R.id.FileImg, R.id.MeImg})
    ImageView[] imgs;

    @BindViews({ R.id.DistinguishText, R.id.FileText, R.id.MeText })
    TextView[] texts;

    private ArrayList<String> resultList = new ArrayList<>();
    private static final String[] PERMISSIONS = new String[]{//权限请求
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
    };
    private List<Fragment> fragments = new ArrayList<>();
    public EasyAdInterstitial interstitialAD;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Registers for MainEvent delivery; the matching unregister is in onDestroy, so events
        // stop once the activity is destroyed.
        EventBus.getDefault().register(activity);

        MeHttp.get().getUserInfo();
        initial();
        initRequest();
        initPorst();
    }


    @Override
    public void initView() {
            // The order fixed here is the index every cast below depends on: 0 is MainFragment, 1
            // is RecordFragment and 2 is MeFragment.
            fragments.add(new MainFragment());
            fragments.add(new RecordFragment());
            fragments.add(new MeFragment());
            // A limit of 3 with only three pages keeps every fragment alive off screen, so update
            // calls made on hidden pages reach fragments that stay created.
            MeViewPage.setOffscreenPageLimit(3);//设置缓存数
            MeViewPage.setAdapter(new meAdapter(getSupportFragmentManager()));
            // The caller may pick the first tab with a page extra, which defaults to 0; a value
            // outside 0 to 2 would fail at texts[position] in Style.
            int page = getIntent().getIntExtra("page",0);
        Style(page);
    }





    /**
     * getItem serves the prebuilt fragments rather than creating new ones, so the list and the
     * pager share the same instances.
     */
    private class meAdapter extends FragmentPagerAdapter {
        public meAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {//getItem是返回一个Fragment
            return fragments.get(position);

        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }



    @Override
    public void initData() {

    }

    @Override
    public void initRequest() {
        // On success MainFragment and MeFragment both refresh their popularize content; the
        // response body is not read, and a failure changes nothing.
        MainHttp.get().selectPopularize(new HttpCallBack() {
            @Override
            public void onSuccess(Object bean) {
                ((MainFragment) fragments.get(0)).updateMainMore();
                ((MeFragment)fragments.get(2)).updateMainMore();
            }

            @Override
            public void onFailure(String msg) {

            }
        });
    }

    @Override
    public void initListener() {

    }


    @Override
    protected void onResume() {

        super.onResume();

    }

    @OnClick({R.id.DistinguishView,R.id.FileView, R.id.MeView})
    public void StyleClick(View View) {
        // Each tab view maps to its page index; the binding passes the clicked view so its id can
        // be compared here.
        switch (View.getId()) {
            case R.id.DistinguishView:
                Style(0);
                break;
            case R.id.FileView:
                Style(1);
                break;
            case R.id.MeView:
                Style(2);
                break;
        }
    }

    /**
     * Resets all three icons and labels to the inactive look, then marks only the chosen one.
     * Example: Style(1) calls setStatus with true, asks RecordFragment to refresh with false,
     * swaps in home_wendang2, colours texts[1] blue, tells that fragment it is not hidden and
     * moves the pager to page 1.
     */
    private void Style(int position) {
        imgs[0].setImageResource(R.drawable.home_shibie);
        imgs[1].setImageResource(R.drawable.home_wendang);
        imgs[2].setImageResource(R.drawable.home_wode);
        texts[0].setTextColor(this.getResources().getColor(R.color.HomeActivityAppText2));
        texts[1].setTextColor(this.getResources().getColor(R.color.HomeActivityAppText2));
        texts[2].setTextColor(this.getResources().getColor(R.color.HomeActivityAppText2));
        switch (position) {
            case 0:
                StatusBarUtils.setStatus(activity, true, statusBarView);
                imgs[position].setImageResource(R.drawable.home_shibie2);
                break;
            case 1:
                StatusBarUtils.setStatus(activity, true, statusBarView);
                ((RecordFragment)fragments.get(1)).updateData(false);
                imgs[position].setImageResource(R.drawable.home_wendang2);
                break;
            case 2:
                StatusBarUtils.setStatus(activity, false, statusBarView);
                imgs[position].setImageResource(R.drawable.home_wode2);
                break;
        }
        texts[position].setTextColor(this.getResources().getColor(R.color.text_blue_color));
        // The pager does not hide or show fragments, so the page is told directly that it is
        // visible, as a shown fragment would be.
        fragments.get(position).onHiddenChanged(false);
        MeViewPage.setCurrentItem(position);
    }


    private void initPorst() {
        CommonHttp.get().selectPorst(2, new HttpCallBack<SelectPorstBean>() {
            @Override
            public void onSuccess(SelectPorstBean bean) {
                // The third-party interstitial takes precedence: the in-app dialog shows only when
                // isOpenTripartite is not 1, isOpenPlatform is 1 and the list holds at least one
                // advert.
                if (bean.isOpenTripartite == 1)
                    initSplash();
                else if (bean.isOpenPlatform == 1 && bean.porstList.size()>0)
                    new InterstitialDialog(bean.porstList,activity).show();
            }

            @Override
            public void onFailure(String msg) {

            }
        });

        CommonHttp.get().selectPorst(3, new HttpCallBack<SelectPorstBean>() {
            @Override
            public void onSuccess(SelectPorstBean bean) {
                // One advert can go to several pages because showPage is tested by substring: a
                // showPage of "1,3" reaches MainFragment and MeFragment but not RecordFragment.
                for (AdvertBean advertBean : bean.porstList){
                    if (advertBean.showPage.contains("1"))
                        ((MainFragment)fragments.get(0)).updateFloating(advertBean);
                    if (advertBean.showPage.contains("2"))
                        ((RecordFragment)fragments.get(1)).updateFloating(advertBean);
                    if (advertBean.showPage.contains("3"))
                        ((MeFragment)fragments.get(2)).updateFloating(advertBean);
                }
            }

            @Override
            public void onFailure(String msg) {

            }
        });
    }

    private void initSplash() {

        // Loading and showing are split: loadOnly starts the fetch and onAdSucceed shows the ad
        // once it is ready. The null check covers a success callback that arrives before
        // initInterstitial has returned and the field is set.
        interstitialAD = new EasyADController(activity).initInterstitial("interstitial_config.json", new EAInterstitialListener() {
            @Override
            public void onAdSucceed() {
                if(interstitialAD != null) {
                    interstitialAD.show();
                }
            }

            @Override
            public void onAdClicked() {

            }

            @Override
            public void onAdClose() {

            }

            @Override
            public void onAdExposure() {

            }

            @Override
            public void onAdFailed(EasyAdError error) {

            }
        });
        interstitialAD.loadOnly();
    }


    @Override
    @SuppressWarnings("unchecked")
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(MainEvent event) {
        // Types 1 to 4 choose which fragments reload, and any other type is ignored. Type 1
        // refreshes both the me page and the main page; type 2 refreshes only the main page.
        if (event.type==1){
            Timber.e("更新用户信息");
            ((MeFragment)fragments.get(2)).initData();
            ((MainFragment)fragments.get(0)).updateData();
        }else if (event.type==2){

            ((MainFragment)fragments.get(0)).updateData();

        }else if (event.type==3){

            ((RecordFragment)fragments.get(1)).initRequest(1);
            Timber.e("更新历史记录");

        }else if (event.type==4){

            // Switches to the record tab before applying the filter; event.content must be an
            // Integer here, or the cast throws.
            Style(1);
            ((RecordFragment)fragments.get(1)).updateType((Integer) event.content);
            Timber.e("切换界面");

        }
    }



    /**
     * Gives other classes the same record refresh that selecting tab 1 performs.
     */
    public void updateRecordData(){
        ((RecordFragment)fragments.get(1)).updateData(false);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(activity);
    }



}
