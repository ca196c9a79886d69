package com.example.administrator.picturetransliteration.common.aliauth;

import android.app.Activity;

import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;

/**
 * The look of the one-key login authorization page.
 */
public abstract class BaseUIConfig {
    /**
     * Both are set once in the constructor and used by the subclasses.
     */
    protected final Activity mActivity;
    protected final PhoneNumberAuthHelper mAuthHelper;

    public BaseUIConfig(Activity activity, PhoneNumberAuthHelper authHelper) {
        mActivity = activity;
        mAuthHelper = authHelper;
    }

    /** Applies this page look to the helper before the page is opened. */
    public abstract void configAuthPage();

    /** Called from the hosting activity's onResume. */
    public void onResume() {
    }
}
