/*
 * Sets status bar and navigation bar appearance for an activity or dialog through the ImmersionBar
 * builder. Each setStatus overload skips all work when the activity is null, chains options such
 * as the status-bar placeholder view, icon darkness and keyboard handling, and applies them with
 * init(). The dialog variant is paired with destroy, which releases the bar state set up for that
 * activity and dialog.
 */
package com.example.administrator.picturetransliteration.common.frame.common;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.example.administrator.picturetransliteration.R;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;

public class StatusBarUtils {

    /**
     * android 更新当前页面状态栏颜色
     * @param pageActivity : 当前页面的Activity 对象
     * @param statusBar : 状态栏图标是否显示为深色字体
     * @param navigationBar : 底部导航栏是否显示为深色字体
     * @param view : 状态栏占位的view
     */
    public static void setStatus(Activity pageActivity, boolean statusBar, boolean navigationBar, View view) {
        if (pageActivity != null) {
            // Only when dark navigation icons are requested is the navigation bar first given a
            // white color, so the dark icons stay readable; otherwise its color is left as is.
            if (navigationBar) {
                //先设置为白色，然后再把状态栏设置为深色
                ImmersionBar.with(pageActivity).statusBarView(view).navigationBarColor(R.color.white)
                        .navigationBarDarkIcon(navigationBar).statusBarDarkFont(statusBar)
                        .keyboardEnable(true).fullScreen(false) .init();
            } else {
                ImmersionBar.with(pageActivity).statusBarView(view)
                        .navigationBarDarkIcon(navigationBar).statusBarDarkFont(statusBar)
                        .keyboardEnable(true).fullScreen(false) .init();
            }
        }
    }

    /**
     * android 更新当前页面状态栏颜色, 状态栏和底部导航栏图标深浅一致
     * @param pageActivity : 当前页面的Activity 对象
     * @param statusBar : 状态栏图标是否显示为深色字体
     * @param view : 状态栏占位的view
     */
    public static void setStatus(Activity pageActivity, boolean statusBar, View view) {
        // Uses the same flag for both bars, e.g. true gives dark status text and dark navigation
        // icons.
        setStatus(pageActivity, statusBar, statusBar, view);
    }

    /**
     * Same as the four-argument form but with a caller-chosen navigation bar color and without the
     * fullScreen(false) call.
     */
    public static void setStatus(Activity pageActivity, boolean statusBar, boolean navigationBar, int barColor, View view) {
        if (pageActivity != null) {
            //参数一为状态栏是否为深色字体，参数二为底部按钮是否为深色字体
            ImmersionBar.with(pageActivity).navigationBarColor(barColor).statusBarView(view)
                    .navigationBarDarkIcon(navigationBar).statusBarDarkFont(statusBar)
                    .keyboardEnable(true) .init();
        }
    }

    /**
     * Targets a dialog shown in the activity, always with a white navigation bar and one flag
     * driving both the status text and the navigation icon darkness.
     */
    public static void setStatus(Activity pageActivity, Dialog dialog, boolean statusBar, View view) {
        if (pageActivity != null) {
            ImmersionBar.with(pageActivity, dialog).statusBarView(view)
                    .navigationBarColor(R.color.white)
                    .navigationBarDarkIcon(statusBar).statusBarDarkFont(statusBar)
                    .init();
        }
    }

    /**
     * Call after the dialog variant of setStatus, passing the same activity and dialog, so the bar
     * state set for them is released.
     */
    public static void destroy(Activity pageActivity, Dialog dialog) {
        if (pageActivity != null) {
            ImmersionBar.destroy(pageActivity, dialog);
        }
    }


    /**
     * Forces dark navigation icons on a white bar regardless of statusBar, and hides bars as given
     * by barHide.
     */
    public static void setStatus(Activity pageActivity, boolean statusBar, View view, BarHide barHide) {
        if (pageActivity != null) {
            //先设置为白色，然后再把状态栏设置为深色
            ImmersionBar.with(pageActivity).statusBarView(view).navigationBarColor(R.color.white)
                    .navigationBarDarkIcon(true).statusBarDarkFont(statusBar)
                    .keyboardEnable(true).hideBar(barHide).init();

        }
    }
}
