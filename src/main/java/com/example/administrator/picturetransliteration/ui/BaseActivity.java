/*
 * Base screen that, once a subclass calls setContentView, binds the shared title bar, loading
 * panel and status-bar view from the inflated layout, records screen metrics and registers itself
 * with PhoneApplication. Taps on the top-left and top-right bar areas go through onClick to
 * leftClick and rightClick, and the hardware back key also goes to leftClick. Subclasses call
 * initial to run init, initView, initData and initListener in that order. They register RxJava
 * subscriptions with addHttp so that onDestroy can dispose them. requestLoading, requestFail and
 * requestSuccess swap what the loading panel shows, and the failure view's retry calls
 * initRequest.
 */
package com.example.administrator.picturetransliteration.ui;

import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;

import com.example.administrator.picturetransliteration.PhoneApplication;
import com.example.administrator.picturetransliteration.R;
import com.example.administrator.picturetransliteration.common.frame.common.RecyclerUtils;
import com.example.administrator.picturetransliteration.common.frame.common.StatusBarUtils;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class BaseActivity extends AppCompatActivity implements View.OnClickListener {

    private static final String TAG = "BaseActivity";

    /**
     * Subscriptions added by addHttp; clearHttpList disposes each one and empties the list, and
     * onDestroy calls clearHttpList.
     */
    protected List<Disposable> httpList = new ArrayList<>();


    public FragmentActivity activity;
    public float density;
    public int widthPixels;
    public int heightPixels;

    public boolean BACK_STATE = false;
    public boolean isStatusBar = true;

    protected RelativeLayout rl_top;
    protected LinearLayout top_leftLy;
    protected ImageView top_leftButton;
    protected TextView top_leftText;
    protected TextView top_rightText_tip;


    protected RelativeLayout top_rightLy;
    protected TextView top_content;
    protected ImageView top_rightButton;
    protected TextView top_rightText;

    protected LinearLayout ll_load;
    protected LinearLayout ll_head_top;
    protected View statusBarView;

    public int current = 1;
    public int rowCount = 20;

    /**
     * The header views, metrics and activity reference exist only after this call, so a subclass
     * must call setContentView before initial, setTitle or the request methods. Any header view
     * missing from a layout stays null, which is why the click listeners and the loading panel are
     * null-checked.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);

        activity = this;
        // ButterKnife binds against the views just inflated by super.setContentView, so it has to
        // come after it.
        ButterKnife.bind(this);

        statusBarView = findViewById(R.id.statusBarView);

        rl_top = (RelativeLayout) findViewById(R.id.rl_top);
        top_leftLy = (LinearLayout) findViewById(R.id.top_leftLy);
        top_rightLy = (RelativeLayout) findViewById(R.id.top_rightLy);
        top_leftButton = (ImageView) findViewById(R.id.top_leftButton);
        top_leftText = (TextView) findViewById(R.id.top_leftText);
        top_rightButton = (ImageView) findViewById(R.id.top_rightButton);
        top_rightText = (TextView) findViewById(R.id.top_rightText);
        top_content = (TextView) findViewById(R.id.top_content);
        ll_head_top = (LinearLayout) findViewById(R.id.ll_head_top);
        top_rightText_tip = (TextView) findViewById(R.id.top_rightText_tip);

        ll_load = (LinearLayout) findViewById(R.id.ll_load);

        if (top_leftLy != null) top_leftLy.setOnClickListener(this);
        if (top_rightLy != null) top_rightLy.setOnClickListener(this);

        // Metrics come from the default display; density converts dp to pixels, for example 100dp
        // at density 3.0 gives 300px.
        DisplayMetrics dm = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(dm);
        density = dm.density;
        widthPixels = dm.widthPixels;
        heightPixels = dm.heightPixels;

        //加载框
        if (ll_load!=null)
            ll_load.setVisibility(View.VISIBLE);

        PhoneApplication.getInstance().addActivity(activity);
    }

    /**
     * Runs the four hooks in a fixed order, so views found in initView are ready for initData and
     * initListener; the base class never calls this itself.
     */
    public void initial() {
        init();
        initView();
        initData();
        initListener();
    }

    /**
     * 设置状态栏
     */
    protected void setStatusBar(){
        // A subclass can set isStatusBar to false before onResume to skip this; otherwise
        // StatusBarUtils.setStatus is applied to statusBarView on every resume.
        if(isStatusBar)
            StatusBarUtils.setStatus(activity, true, statusBarView);
    }


    @Override
    public void onClick(View view) {
        // Ids other than the two header containers are ignored.
        switch (view.getId()) {

            //左侧点击事件
            case R.id.top_leftLy:
                leftClick();
                break;

            //右侧点击事件
            case R.id.top_rightLy:
                rightClick();
                break;
        }
    }

    /**
     * 左侧点击事件
     */
    public void leftClick() {
        // The default left action closes the screen, and because onBackPressed delegates here,
        // overriding leftClick also changes what the back key does.
        finish();
    }

    /**
     * 右侧点击事件
     */
    protected void rightClick() {

    }


    /**
     * 设置标题
     *
     * @param title
     */
    public void setTitle(String title) {
        top_content.setText(title);
    }

    /**
     * 设置标题
     *
     * @param title
     */
    @Override
    public void setTitle(int title) {
        // This overrides Activity.setTitle, so a title given as a string resource id goes to the
        // custom header text instead of the window title.
        top_content.setText(title);
    }

    /**
     * 初始化
     */
    public void init() {

    }

    /**
     * 添加请求队列
     * @param dis
     */
    public void addHttp(Disposable dis){
        httpList.add(dis);
    }

    /**
     * 清除请求队列
     */
    public  void clearHttpList() {
        // Disposing each subscription keeps its callbacks from reaching views after destroy;
        // clearing afterwards stops the same entries from being disposed again and lets the list
        // be reused.
        for (Disposable dis : httpList) {
            dis.dispose();//取消订阅
        }

        httpList.clear();
    }


    public void requestSuccess(){
        // Hides the whole panel, whichever loading or failure view it currently holds.
        ll_load.setVisibility(View.GONE);
    }
    public void requestLoading(){
        // Clearing first keeps a single indicator in the panel across repeated calls. Visibility
        // is not changed here, so the panel shows only if setContentView or an earlier requestFail
        // left it visible.
        ll_load.removeAllViews();
        ll_load.addView(RecyclerUtils.getLoading_view(activity));
    }
    public void requestFail(String msg){
        ll_load.removeAllViews();
        // The retry callback re-runs initRequest, so a subclass that issues its requests there
        // gets retry behaviour. The panel is made visible again in case requestSuccess hid it.
        ll_load.addView(RecyclerUtils.getFailload_view(msg, activity, new RecyclerUtils.RecyclerCallbackInterFace() {
            @Override
            public void retry() {
                initRequest();
            }
        }));
        ll_load.setVisibility(View.VISIBLE);
    }



    /**
     * 输出日志
     *
     * @param msg
     */
    public void Log(String msg) {
        // Logs at error level, tagged with the runtime subclass's simple name, so lifecycle
        // entries identify the concrete screen.
        Log.e(this.getClass().getSimpleName().toString(), msg);
    }


    /**
     * 获取控件
     */
    public void initView() {

    }

    /**
     * 获取数据
     */
    public void initData() {

    }

    /**
     * 初始化监听事件
     */
    public void initListener() {

    }

    /**
     * 网络请求
     */
    public void initRequest(){


    }


    @Override
    protected void onResume() {
        super.onResume();
        Log("onResume");
        setStatusBar();
        // Stores the resumed activity in PhoneApplication's activity field, so the application
        // object holds the screen most recently brought to the foreground.
        PhoneApplication.getInstance().activity = activity;
        //友盟统计
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        // The Umeng analytics calls in onResume and onPause are paired per activity to mark when a
        // page starts and stops being shown.
        Log("onPause");
        super.onPause();
        //友盟统计
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        Log("onDestroy");
        // Subscriptions are disposed before super.onDestroy, so none deliver results into a screen
        // that is being torn down.
        clearHttpList();
        System.runFinalization();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the default back behaviour happens only through leftClick's
        // finish.
        leftClick(); //物理返回
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

}
