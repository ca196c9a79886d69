/*
 * Performs sign-in, registration, SMS-code, password and mobile-binding requests through
 * HttpUtils, and ends a session locally. Successful logins converge on updateUserDao. It stores
 * the token and a numeric login type in preferences (1 wxlogin, 2 qqlogin, 3 login, 4 smsLogin, 5
 * fastLogin), then opens MainActivity and finishes the calling Activity. fastLogin, wxlogin,
 * qqlogin and register first copy seniorUserId and taskDisid from PhoneApplication into the
 * request when those are non-empty. signOut reverses the local state: it deletes the stored user
 * entities, blanks the token and uid, calls destroyActivity and restarts at LoginMethodActivity.
 * Some methods report through an HttpCallBack; others act on the Activity directly.
 */
package com.example.administrator.picturetransliteration.http;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;

import com.example.administrator.picturetransliteration.PhoneApplication;
import com.example.administrator.picturetransliteration.common.frame.common.StringUtils;
import com.example.administrator.picturetransliteration.common.frame.common.UIUtils;
import com.example.administrator.picturetransliteration.common.frame.common.ValueUtils;
import com.example.administrator.picturetransliteration.common.frame.retrofit.HttpUtils;
import com.example.administrator.picturetransliteration.common.frame.retrofit.entity.HttpResult;
import com.example.administrator.picturetransliteration.common.frame.retrofit.inface.RetrofitListener;
import com.example.administrator.picturetransliteration.common.listener.HttpCallBack;
import com.example.administrator.picturetransliteration.ui.login.LoginMethodActivity;
import com.example.administrator.picturetransliteration.ui.main.MainActivity;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.Map;

public class LoginHttp {
    /**
     * Created lazily by get() and reused; the class holds no other state.
     */
    private static LoginHttp http;

    public static LoginHttp get() {
        if (http == null) {
            http = new LoginHttp();
        }
        return http;
    }

    /**
     * 获取短信登录验证码
     */
    public void sendSms(Activity activity, String mobile, final HttpCallBack httpCallBack) {
        Map<String, Object> httpdata = new HashMap<>();
        httpdata.put("mobile", mobile);
        HttpUtils.get().toSubscribe("/sms_code/sendLoginSmsCode", httpdata, activity,
                new TypeToken<HttpResult>() {
                }.getType(),
                new RetrofitListener<HttpResult>() {
                    @Override
                    public void onSuccess(HttpResult data) {
                        // Unlike most methods here, the caller receives the server's message text
                        // from getMsg(), not the data part.
                        httpCallBack.onSuccess(data.getMsg());
                    }

                    @Override
                    public void onFailure(String msg) {
                        httpCallBack.onFailure(msg);
                    }
                });
    }

    /**
     * 短信登录
     */
    public void smsLogin(final Activity activity, String mobile, String code, final HttpCallBack httpCallBack) {
        Map<String, Object> httpdata = new HashMap<>();
        httpdata.put("mobile", mobile);
        httpdata.put("code", code);
        HttpUtils.get().toSubscribe("/user/smscodelogin", httpdata, activity,
                new TypeToken<HttpResult<Map<String, String>>>() {
                }.getType(),
                new RetrofitListener<HttpResult<Map<String, String>>>() {
                    @Override
                    public void onSuccess(HttpResult<Map<String, String>> data) {
                        // The token is read from the "token" entry of the data map; if that entry
                        // is absent, null is what gets stored.
                        String token = data.getData().get("token");
                        // updateUserDao has already started MainActivity and requested finish() by
                        // the time the caller's onSuccess runs.
                        updateUserDao(activity, token, 4);
                        // The caller gets an empty string; the token is not handed back.
                        httpCallBack.onSuccess("");
                    }

                    @Override
                    public void onFailure(String msg) {
                        httpCallBack.onFailure(msg);
                    }
                });
    }

    /**
     * 一键登录
     */
    public void fastLogin(final Activity activity, String logintoken, final HttpCallBack httpCallBack) {
        Map<String, Object> httpdata = new HashMap<>();
        httpdata.put("logintoken", logintoken);
        // Both optional values are read from the PhoneApplication instance and added to the
        // request only when non-empty, so otherwise those keys are absent.
        String seniorUserId = PhoneApplication.getInstance().seniorUserId;
        String taskDisid = PhoneApplication.getInstance().taskDisid;

        if (StringUtils.isNotEmpty(seniorUserId)) {
            httpdata.put("seniorUserId", seniorUserId);
        }
        if (StringUtils.isNotEmpty(taskDisid)) {
            httpdata.put("taskDisid", taskDisid);
        }
        HttpUtils.get().toSubscribe("/user/onekeyLogin", httpdata, activity,
                new TypeToken<HttpResult<Map<String, String>>>() {
                }.getType(),
                new RetrofitListener<HttpResult<Map<String, String>>>() {
                    @Override
                    public void onSuccess(HttpResult<Map<String, String>> data) {
                        String token = data.getData().get("token");
                        updateUserDao(activity, token, 5);
                        // The success toast follows the callback, so it appears after the caller
                        // has handled the result.
                        httpCallBack.onSuccess("");
                        UIUtils.toastByText("登录成功");
                    }

                    @Override
                    public void onFailure(String msg) {
                        httpCallBack.onFailure(msg);
                    }
                });
    }


    /**
     * 退出登录
     */
    public void signOut() {
        // The toast is queued first; then local state is cleared in order: stored user rows, token
        // set to "", uid set to 0L.
        UIUtils.toastByText("账户已退出");
        PhoneApplication.getInstance().getDaoSession().getUserEntityDao().deleteAll();
        ValueUtils.setPrefsString("token", "");
        ValueUtils.setPrefsLong("uid", 0L);
        // destroyActivity runs before the login screen is started.
        PhoneApplication.getInstance().destroyActivity();
        Intent intent = new Intent(PhoneApplication.getInstance(), LoginMethodActivity.class);

        // FLAG_ACTIVITY_NEW_TASK is required because the intent is started from the Application
        // context rather than from an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // FLAG_ACTIVITY_CLEAR_TASK exists only from API 11, hence the check; combined with
        // NEW_TASK it clears the existing task so LoginMethodActivity becomes its root.
        if (Build.VERSION.SDK_INT >= 11)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PhoneApplication.getInstance().startActivity(intent);
    }

    /**
     * 微信登录
     */
    public void wxlogin(final Map<String, Object> httpdata, final Activity activity
    ) {
        // seniorUserId and taskDisid are written into the caller's own map, so the map passed in
        // is changed by this call.
        String seniorUserId = PhoneApplication.getInstance().seniorUserId;
        String taskDisid = PhoneApplication.getInstance().taskDisid;
        if (StringUtils.isNotEmpty(seniorUserId)) {
            httpdata.put("seniorUserId", seniorUserId);
        }
        if (StringUtils.isNotEmpty(taskDisid)) {
            httpdata.put("taskDisid", taskDisid);
        }

        // On success the token is stored with login type 1 and the app moves to MainActivity; no
        // callback is taken, so nothing is reported back.
        HttpUtils.get().toSubscribe("user/wxlogin", httpdata, activity,
                new TypeToken<HttpResult<Map<String, String>>>() {
                }.getType(),
                new RetrofitListener<HttpResult<Map<String, String>>>() {
                    @Override
                    public void onSuccess(HttpResult<Map<String, String>> data) {
                        String token = data.getData().get("token");
                        updateUserDao(activity, token, 1);
                        UIUtils.toastByText("登录成功");
                    }

                    @Override
                    public void onFailure(String msg) {

                    }
                });
    }

    /**
     * QQ登录
     */
    public void qqlogin(final Map<String, Object> httpdata, final Activity activity) {
        // Same flow as wxlogin, but with the "user/qqlogin" endpoint and login type 2.
        String seniorUserId = PhoneApplication.getInstance().seniorUserId;
        String taskDisid = PhoneApplication.getInstance().taskDisid;
        if (StringUtils.isNotEmpty(seniorUserId)) {
            httpdata.put("seniorUserId", seniorUserId);
        }
        if (StringUtils.isNotEmpty(taskDisid)) {
            httpdata.put("taskDisid", taskDisid);
        }

        HttpUtils.get().toSubscribe("user/qqlogin", httpdata, activity,
                new TypeToken<HttpResult<Map<String, String>>>() {
                }.getType(),
                new RetrofitListener<HttpResult<Map<String, String>>>() {
                    @Override
                    public void onSuccess(HttpResult<Map<String, String>> data) {
                        String token = data.getData().get("token");
                        updateUserDao(activity, token, 2);
                        UIUtils.toastByText("登录成功");
                    }

                    @Override
                    public void onFailure(String msg) {

                    }
                });
    }


    /**
     * 登录
     */
    public void login(Map<String, Object> httpdata, final Activity activity) {
        // Sends the caller's map without the seniorUserId and taskDisid values the other sign-in
        // paths add; success stores login type 3.
        HttpUtils.get().toSubscribe("user/login", httpdata, activity,
                new TypeToken<HttpResult<Map<String, String>>>() {
                }.getType(),
                new RetrofitListener<HttpResult<Map<String, String>>>() {
                    @Override
                    public void onSuccess(HttpResult<Map<String, String>> data) {
                        String token = data.getData().get("token");
                        updateUserDao(activity, token, 3);
                        UIUtils.toastByText("登录成功");
                    }

                    @Override
                    public void onFailure(String msg) {
                    }
                });
    }

    /**
     * 获取注册验证码
     */
    public void sendRegisterSmsCode(Map<String, Object> httpdata, final Activity activity, final HttpCallBack httpCallBack) {
        // On success the caller's onSuccess receives "", whatever the response contains.
        HttpUtils.get().toSubscribe("sms_code/sendRegisterSmsCode", httpdata, activity,
                new TypeToken<HttpResult>() {
                }.getType(),
                new RetrofitListener<HttpResult>() {
                    @Override
                    public void onSuccess(HttpResult data) {
                        httpCallBack.onSuccess("");
                    }

                    @Override
                    public void onFailure(String msg) {
                        httpCallBack.onFailure(msg);
                    }
                });
    }

    /**
     * 注册
     */
    public void register(final Map<String, Object> httpdata, final Activity activity) {
        // As in wxlogin, the optional values are added to the caller's map before sending.
        String seniorUserId = PhoneApplication.getInstance().seniorUserId;
        String taskDisid = PhoneApplication.getInstance().taskDisid;
        if (StringUtils.isNotEmpty(seniorUserId)) {
            httpdata.put("seniorUserId", seniorUserId);
        }
        if (StringUtils.isNotEmpty(taskDisid)) {
            httpdata.put("taskDisid", taskDisid);
        }
        HttpUtils.get().toSubscribe("user/register", httpdata, activity,
                new TypeToken<HttpResult<Map<String, String>>>() {
                }.getType(),
                new RetrofitListener<HttpResult<Map<String, String>>>() {
                    @Override
                    public void onSuccess(HttpResult<Map<String, String>> data) {
                        // Registration does not log the user in: on success it only shows a toast
                        // and finishes the activity.
                        UIUtils.toastByText("注册成功,请登录");
                        activity.finish();
                    }

                    @Override
                    public void onFailure(String msg) {

                    }
                });
    }


    /**
     * 修改密码
     */
    public void resetPassword(Map<String, Object> httpdata, final Activity activity, final HttpCallBack httpCallBack) {

        // Success is reported as ""; response data is not passed on.
        HttpUtils.get().toSubscribe("user/resetPassword", httpdata, activity,
                new TypeToken<HttpResult>() {
                }.getType(),
                new RetrofitListener<HttpResult>() {
                    @Override
                    public void onSuccess(HttpResult data) {
                        httpCallBack.onSuccess("");

                    }

                    @Override
                    public void onFailure(String msg) {
                        httpCallBack.onFailure(msg);
                    }
                });
    }

    /**
     * 绑定手机
     */
    public void bindMobile(Map<String, Object> httpdata, final Activity activity) {

        HttpUtils.get().toSubscribe("user/bindMobile", httpdata, activity,
                new TypeToken<HttpResult>() {
                }.getType(),
                new RetrofitListener<HttpResult>() {
                    @Override
                    public void onSuccess(HttpResult data) {
                        // The untyped data is cast to a String map to read a new token; only the
                        // token preference changes, while the stored loginType keeps its earlier
                        // value.
                        Map<String, String> resultMap = (Map<String, String>) data.getData();
                        String token = resultMap.get("token");
                        ValueUtils.setPrefsString("token", token);
                        // The activity's own launch intent is returned with RESULT_OK before the
                        // activity finishes, so a screen that started it for a result receives
                        // that result.
                        Intent intent = activity.getIntent();
                        activity.setResult(Activity.RESULT_OK, intent);
                        activity.finish();
                    }

                    @Override
                    public void onFailure(String msg) {
                    }
                });
    }

    /**
     * 获取重置密码或绑定手机的短信验证码
     */
    public void sendResetSmsCode(Map<String, Object> httpdata, boolean isReset, Activity activity, final HttpCallBack httpCallBack) {
        String urlParent;
        // isReset selects the endpoint: true requests a reset-password code and false a
        // bind-mobile code; the same httpdata is sent either way.
        if (isReset) {
            urlParent = "sms_code/sendResetSmsCode";
        } else {
            urlParent = "sms_code/sendBindMobileSmsCode";
        }
        HttpUtils.get().toSubscribe(urlParent, httpdata, activity,
                new TypeToken<HttpResult>() {
                }.getType(),
                new RetrofitListener<HttpResult>() {
                    @Override
                    public void onSuccess(HttpResult data) {
                        httpCallBack.onSuccess(data.getData());
                    }

                    @Override
                    public void onFailure(String msg) {
                        httpCallBack.onFailure(msg);
                    }
                });
    }

    public void updateUserDao(Activity activity, String token, int loginType) {
        // loginType and token are written to preferences before MainActivity is launched; the
        // calling activity is then finished, so back does not return to it.
        ValueUtils.setPrefsInt("loginType", loginType);
        ValueUtils.setPrefsString("token", token);
        activity.startActivity(new Intent(activity, MainActivity.class));
        activity.finish();
    }
}
