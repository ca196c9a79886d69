/*
 * Runs one-tap phone-number login through PhoneNumberAuthHelper for a LoginMethodActivity. The
 * constructor fixes the order: sdkInit creates the listener and the helper, FullPortConfig is
 * built around that helper, and oneKeyLogin then checks the environment, configures the auth page
 * and asks for a token with a 5000 timeout while a loading dialog shows. On a token, the listener
 * sends it to LoginHttp.fastLogin, and a server success closes the auth page. On most failures it
 * toasts the error and falls back to PhoneLoginActivity with request code 1002. The loading dialog
 * is the one piece of state that both the request and the callbacks use.
 */
package com.example.administrator.picturetransliteration.ui.login;

import android.app.AlertDialog;
import android.content.Intent;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import com.example.administrator.picturetransliteration.common.aliauth.BaseUIConfig;
import com.example.administrator.picturetransliteration.common.aliauth.FullPortConfig;
import com.example.administrator.picturetransliteration.common.frame.common.UIUtils;
import com.example.administrator.picturetransliteration.common.listener.HttpCallBack;
import com.example.administrator.picturetransliteration.http.LoginHttp;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.model.TokenRet;

public class OneKeyLoginUtils {
    public LoginMethodActivity activity;
    private static final String TAG = "OneKeyLoginUtils";
    private PhoneNumberAuthHelper mPhoneNumberAuthHelper;
    public BaseUIConfig mUIConfig;
    private TextView mTvResult;
    private TokenResultListener mTokenResultListener;
    private AlertDialog alertDialog;

    public OneKeyLoginUtils(LoginMethodActivity activity){
        this.activity=activity;
        // Must run before FullPortConfig is built, because that config receives
        // mPhoneNumberAuthHelper, which would otherwise still be null.
        sdkInit("YOUR_AUTH_SDK_INFO");
        mUIConfig = new FullPortConfig(activity, mPhoneNumberAuthHelper);
        oneKeyLogin();
    }

    public void sdkInit(String authSdkInfo) {
        mTokenResultListener = new TokenResultListener() {
            @Override
            public void onTokenSuccess(String s) {
                // Every success callback closes the loading dialog opened in getLoginToken,
                // whatever its code.
                hideLoadingDialog();
                TokenRet tokenRet = null;
                try {
                    tokenRet = TokenRet.fromJson(s);
                    // Only two codes are handled. Any other success code just closes the dialog.
                    if ("600001".equals(tokenRet.getCode())) {
                        Log.i("TAG", "唤起授权页成功：" + s);
                    }
                    if ("600000".equals(tokenRet.getCode())) {
                        Log.i("TAG", "获取token成功：" + s);
                        getResultWithToken(tokenRet.getToken());
                        // The listener is detached only after the token has been handed off, so
                        // later SDK callbacks no longer reach it.
                        mPhoneNumberAuthHelper.setAuthListener(null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onTokenFailed(String s) {
                Log.e(TAG, "获取token失败：" + s);
                hideLoadingDialog();
                mPhoneNumberAuthHelper.hideLoginLoading();
                try {
                    TokenRet tokenRet = TokenRet.fromJson(s);
                    // Every failure code except 700000 opens the SMS login fallback. On 700000 the
                    // dialog and the page spinner are hidden and nothing else happens.
                    if (!"700000".equals(tokenRet.getCode())) {
                        Toast.makeText(activity,tokenRet.getMsg()+tokenRet.getCode(),Toast.LENGTH_SHORT).show();
                        Intent intent=new  Intent(activity,PhoneLoginActivity.class);
                        // The fallback's result returns to the host activity's onActivityResult
                        // under request code 1002.
                        activity.startActivityForResult(intent,1002);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Runs after the try block, so the listener is detached even if the failure JSON
                // cannot be parsed.
                mPhoneNumberAuthHelper.setAuthListener(null);
            }
        };
        mPhoneNumberAuthHelper=PhoneNumberAuthHelper.getInstance( activity,mTokenResultListener);
        mPhoneNumberAuthHelper.getReporter().setLoggerEnable(true);
        mPhoneNumberAuthHelper.setAuthSDKInfo(authSdkInfo);
    }

    private void oneKeyLogin() {
        mPhoneNumberAuthHelper= mPhoneNumberAuthHelper.getInstance(activity,mTokenResultListener);
        mPhoneNumberAuthHelper.checkEnvAvailable();
        //设置SDK基本配置
        mUIConfig.configAuthPage();
        //设置为日间模式
        mPhoneNumberAuthHelper.setAuthPageUseDayLight(true);
        //唤起授权页
        getLoginToken(5000);
    }


    /**
     * Starts the token request first and shows the loading dialog after it. The SDK callbacks then
     * close the dialog through hideLoadingDialog.
     */
    public void getLoginToken(int timeOut) {

        mPhoneNumberAuthHelper.getLoginToken(activity, timeOut);
        showLoadingDialog("正在唤起授权页");

    }

    public void getResultWithToken(String TokenResult){
        LoginHttp.get().fastLogin(activity, TokenResult, new HttpCallBack() {
            @Override
            public void onSuccess(Object data) {
                // Only a server-side login success closes the auth page.
                mPhoneNumberAuthHelper.quitLoginPage();
            }

            @Override
            public void onFailure(String failure) {
                // On a server failure the page stays open with its spinner hidden, so the user can
                // try again.
                mPhoneNumberAuthHelper.hideLoginLoading();
            }
        });
    }
    /**
     * Only the latest dialog is kept in alertDialog, so hideLoadingDialog only reaches that one.
     */
    public void showLoadingDialog(String msg) {
        alertDialog = UIUtils.createProgressDialogByText(activity, msg);
    }

    public  void hideLoadingDialog() {
        // The null check covers a callback that arrives before any dialog was created.
        if (alertDialog != null) {
            if (alertDialog.isShowing()) {
                alertDialog.dismiss();
            }
        }
    }

    /**
     * Passes the host activity's resume on to the auth page config.
     */
    public void onResume() {
        mUIConfig.onResume();
    }
}
