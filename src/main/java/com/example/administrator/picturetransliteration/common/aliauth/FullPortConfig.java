/*
 * Sets up the one-key login page as a full-screen portrait page with fixed titles, on the helper
 * shared through BaseUIConfig.
 */
package com.example.administrator.picturetransliteration.common.aliauth;

import android.app.Activity;
import android.content.pm.ActivityInfo;

import com.mobile.auth.gatewayauth.AuthUIConfig;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;

/**
 * Full-screen portrait authorization page.
 */
public class FullPortConfig extends BaseUIConfig {

    public FullPortConfig(Activity activity, PhoneNumberAuthHelper authHelper) {
        super(activity, authHelper);
    }

    @Override
    public void configAuthPage() {
        // Clears custom views registered earlier on the shared helper, so none of them carry over
        // onto this page.
        mAuthHelper.removeAuthRegisterViewConfig();
        // Sets the navigation title and login button text, and locks the page to portrait.
        mAuthHelper.setAuthUIConfig(new AuthUIConfig.Builder()
                .setNavText("一键登录")
                .setLogBtnText("本机号码一键登录")
                .setScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .create());
    }
}
