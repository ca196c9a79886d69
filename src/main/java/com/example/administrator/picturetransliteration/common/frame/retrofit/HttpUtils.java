/*
 * Sends app requests through Retrofit and RxJava and turns each reply into an HttpResult that is
 * handed to a RetrofitListener. The toSubscribe, toSubscribeJson and uploadFile overloads only
 * decide whether a progress dialog is created, then pass on to a Base method. That method adds the
 * stored token (and, in the form and list-upload paths, the channel code), runs the call on an io
 * thread and handles the reply on the main thread. Each handler parses the reply text with the
 * caller's Type, dismisses the dialog and branches on the result code. Dismissing the dialog
 * disposes the subscription, so a user cancel stops any later callback.
 */
package com.example.administrator.picturetransliteration.common.frame.retrofit;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;

import com.example.administrator.picturetransliteration.PhoneApplication;
import com.example.administrator.picturetransliteration.R;
import com.example.administrator.picturetransliteration.common.frame.common.StringUtils;
import com.example.administrator.picturetransliteration.common.frame.common.UIUtils;
import com.example.administrator.picturetransliteration.common.frame.common.ValueUtils;
import com.example.administrator.picturetransliteration.common.frame.retrofit.entity.HttpResult;
import com.example.administrator.picturetransliteration.common.frame.retrofit.inface.RetrofitListener;
import com.example.administrator.picturetransliteration.common.frame.retrofit.util.ToStringConverterFactory;
import com.example.administrator.picturetransliteration.http.LoginHttp;
import com.example.administrator.picturetransliteration.ui.me.vip.UpVipActivity;
import com.readystatesoftware.chuck.ChuckInterceptor;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import timber.log.Timber;

/**
 * Singleton whose fields are built when the instance is constructed, so
 * PhoneApplication.getInstance() must already return the application object at the first get()
 * call.
 */
public class HttpUtils {

    /**
     * Lazily filled by get(); every caller shares this instance and its client.
     */
    private static HttpUtils httpUtils;

    /**
     * Constructs the instance on the first call, which also builds both service proxies; later
     * calls return the same object.
     */
    public static HttpUtils get() {
        if (httpUtils == null) {
            httpUtils = new HttpUtils();
        }
        return httpUtils;
    }

    HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
        @Override
        public void log(String s) {
            Timber.e("retrofitBack = " + s);
        }
    }).setLevel(HttpLoggingInterceptor.Level.BODY);

    /**
     * One client with 240-second connect, read and write limits, so slow uploads and long server
     * work are not cut off early. ChuckInterceptor records every exchange for in-app inspection.
     */
    OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(240, TimeUnit.SECONDS)
            .readTimeout(240, TimeUnit.SECONDS)
            .writeTimeout(240, TimeUnit.SECONDS)
            .addInterceptor(new ChuckInterceptor(PhoneApplication.getInstance()))     //显示所有内容
            .build();

    /**
     * ToStringConverterFactory lets replies arrive as String, and the RxJava2 adapter lets methods
     * return Observable. The base URL is read once, when the proxy is built.
     */
    public AntuanService serviceApi = new Retrofit.Builder()
            .baseUrl(PhoneApplication.getInstance().baseUrl)
            .client(client)
            .addConverterFactory(ToStringConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build().create(AntuanService.class);

    /**
     * Second service, used only by toSubscribePptx; the system property app.docmindUrl overrides
     * its host.
     */
    public AntuanService serviceApi2 = new Retrofit.Builder()
            .baseUrl(System.getProperty("app.docmindUrl", "https://api.service.example"))
            .client(client)
            .addConverterFactory(ToStringConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build().create(AntuanService.class);

    /**
     * Always creates a progress dialog that shows requestText; activity must be usable for that.
     */
    public <T> Disposable toSubscribe(String cmd, Map<String, Object> map, String requestText, Activity activity, Type type, RetrofitListener retrofitListener) {
        return toSubscribeBase(false, cmd, map, null, UIUtils.createProgressDialogByText(activity, requestText), type, retrofitListener);
    }

    /**
     * The show flag decides whether a dialog with the given text is created; without one, errors
     * from the server are not toasted in the general case.
     */
    public <T> Disposable toSubscribe(String cmd, Map<String, Object> map, boolean show, String requestText, Activity activity, Type type, RetrofitListener retrofitListener) {
        if (show) {
            return toSubscribeBase(false, cmd, map, null, UIUtils.createProgressDialogByText(activity, requestText), type, retrofitListener);
        } else {
            return toSubscribeBase(false, cmd, map, null, null, type, retrofitListener);
        }
    }

    /**
     * Same as above, but the dialog text is the requesting string resource.
     */
    public <T> Disposable toSubscribe(String cmd, Map<String, Object> map, boolean show, Activity activity, Type type, RetrofitListener retrofitListener) {
        if (show) {
            return toSubscribeBase(false, cmd, map, null, UIUtils.createProgressDialogById(activity, R.string.requesting), type, retrofitListener);
        } else {
            return toSubscribeBase(false, cmd, map, null, null, type, retrofitListener);
        }
    }

    /**
     * Sends the parameters as a JSON body; show picks the dialog as in the form variant.
     */
    public <T> Disposable toSubscribeJson(String cmd, Map<String, Object> map, Map<String, Object> map2, boolean show, Activity activity, Type type, RetrofitListener retrofitListener) {
        if (show) {
            return toSubscribeBase(true, cmd, map, map2, UIUtils.createProgressDialogById(activity, R.string.requesting), type, retrofitListener);
        } else {
            return toSubscribeBase(true, cmd, map, map2, null, type, retrofitListener);
        }
    }

    /**
     * A null activity means no dialog, so this overload can be called where no screen is
     * available.
     */
    public <T> Disposable toSubscribe(String cmd, Map<String, Object> map, Activity activity, Type type, RetrofitListener retrofitListener) {
        if (activity == null) {
            return toSubscribeBase(false, cmd, map, null, null, type, retrofitListener);
        }
        return toSubscribeBase(false, cmd, map, null, UIUtils.createProgressDialogById(activity, R.string.requesting), type, retrofitListener);
    }

    /**
     * JSON variant of the null-activity rule above.
     */
    public <T> Disposable toSubscribeJson(String cmd, Map<String, Object> map, Map<String, Object> map2, Activity activity, Type type, RetrofitListener retrofitListener) {
        if (activity == null) {
            return toSubscribeBase(true, cmd, map, map2, null, type, retrofitListener);
        }
        return toSubscribeBase(true, cmd, map, map2, UIUtils.createProgressDialogById(activity, R.string.requesting), type, retrofitListener);
    }

    /**
     * Never creates a dialog.
     */
    public <T> Disposable toSubscribe(String cmd, Map<String, Object> map, Type type, RetrofitListener retrofitListener) {
        return toSubscribeBase(false, cmd, map, null, null, type, retrofitListener);
    }

    /**
     * JSON body, never a dialog.
     */
    public <T> Disposable toSubscribeJson(String cmd, Map<String, Object> map, Map<String, Object> map2, Type type, RetrofitListener retrofitListener) {
        return toSubscribeBase(true, cmd, map, map2, null, type, retrofitListener);
    }


    /**
     * Shared path for every toSubscribe and toSubscribeJson overload. map must not be null, and it
     * is changed in place, so the caller's map afterwards also holds channelCode and token. dialog
     * may be null; the reply branches below treat that as a silent background request.
     */
    public <T> Disposable toSubscribeBase(boolean json, final String cmd, final Map<String, Object> map, Map<String, Object> map2, final AlertDialog dialog, final Type type, final RetrofitListener retrofitListener) {
        // Builds a one-line trace of the command and caller parameters, for example cmd "/login"
        // with {a=1} logs "请求中:/login&a=1".
        StringBuffer buffer = new StringBuffer();
        buffer.append("请求中:" + cmd);
        //获取map的方法
        Iterator iter = map.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry entry = (Map.Entry) iter.next();
            Object key = entry.getKey();
            Object val = entry.getValue();
            buffer.append("&" + key + "=" + val);
        }
        Timber.e(buffer.toString());

        // Added after the trace was logged, so the logged line never shows channelCode or token.
        if(StringUtils.isNotEmpty(PhoneApplication.getInstance().originate)){
            map.put("channelCode", PhoneApplication.getInstance().originate);
        }
        // The token comes from stored preferences and is sent only when present; an empty value
        // leaves the request without one.
        String token = ValueUtils.getPrefsString("token");
        if(StringUtils.isNotEmpty(token)){
            map.put("token", token);
        }


        //创建被监听的 Observable
        Observable<String> observable;


        //json 参数处理
        if (json) {
            // In JSON mode the whole map, including the token just added, is serialised into the
            // body, while the same map is also sent as query parameters through the @QueryMap
            // argument.
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), StringUtils.buildGson().toJson(map));
            observable = serviceApi.api(cmd, map, body);
        } else {
            // Form mode sends the map entries as URL-encoded fields.
            observable = serviceApi.api(cmd, map);
        }
        // The network call runs on an io thread and is also disposed there, while both consumers
        // run on the main thread, which is why they can touch dialogs and toasts directly.
        Disposable disposable = observable.subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                Timber.e("请求成功:" + cmd + ":" + o.toString());
                // The raw text is parsed with the caller's Type, so the listener receives the
                // subclass it asked for; the code below reads only the code and message fields.
                HttpResult t = StringUtils.fromJsonToJava(o.toString(), type);

                // With a dialog the server message is toasted here for any nonzero code, so
                // branches below toast only when there is no dialog.
                if (dialog != null) {
                    dialog.dismiss();
                    if (t.getCode() != 0)
                        UIUtils.toastByText(t.getMsg());
                }
                //请求完成
                if (t.getCode() == 0) {
                    // Keeps the unparsed reply on the result so the listener can read fields the
                    // Type does not map.
                    t.setJson(o.toString());
                    //直接回调
                    retrofitListener.onSuccess(t);
                } else if (t.getCode() == 2002||t.getCode() == 2002||t.getCode() == 1001) {
                    // Toasts only in the no-dialog case; with a dialog the message was already
                    // shown above, so either way it appears once.
                    if (dialog == null)
                        UIUtils.toastByText(t.getMsg());
                    // The listener gets both failure callbacks, message-only first and then code
                    // plus message.
                    retrofitListener.onFailure(t.getMsg());
                    retrofitListener.onFailure(t.getCode(), t.getMsg());
                    // Signing out happens after the listener has been told, so its handlers still
                    // run before the session is cleared.
                    LoginHttp.get().signOut();
                }else if (t.getCode() == 1005) {
                    // This fixed toast is shown in both cases; with a dialog it follows the server
                    // message toasted above. The listener gets no callback in this branch.
                    UIUtils.toastByText("请先购买VIP");
                    // Without a dialog there is no activity at hand, so the screen is started from
                    // the application context.
                    if (dialog == null) {
                        // A start from a non-activity context needs FLAG_ACTIVITY_NEW_TASK, or
                        // Android refuses it.
                        Intent intent = new Intent(PhoneApplication.getInstance(), UpVipActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);                //必须加的属性
                        // API 11 is where FLAG_ACTIVITY_CLEAR_TASK was introduced; with it the
                        // existing task is cleared so only UpVipActivity remains.
                        if (Build.VERSION.SDK_INT >= 11) {
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        }
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        // With no dialog, nothing from the current screen is finished explicitly;
                        // the task flags above handle the back stack.
                        PhoneApplication.getInstance().startActivity(intent);
                    } else {
                        // The dialog's context is a theme wrapper around the activity that made it.
                        dialog.getContext().startActivity(new Intent(dialog.getContext(), UpVipActivity.class));
                        ((Activity) ((ContextWrapper) dialog.getContext()).getBaseContext()).finish();
                    }
                } else {
                    //普遍错误,直接返回
                    retrofitListener.onFailure(t.getMsg());
                    retrofitListener.onFailure(t.getCode(), t.getMsg());
                }


            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) throws Exception {
                // Network, HTTP and parsing errors thrown before the success handler all end here.
                Timber.e("请求失败:" + cmd + ":" + e.getMessage());
                Timber.e(e);
                if (dialog != null) {
                    dialog.dismiss();
                    UIUtils.toastById(R.string.netexc);
                }
                // Both failure callbacks get the same network-error string, whatever the real
                // cause was.
                retrofitListener.onFailure(PhoneApplication.getInstance().getResources().getString(R.string.netexc));
                // 404 is reported for every error here, not the real HTTP status.
                retrofitListener.onFailure(404, PhoneApplication.getInstance().getResources().getString(R.string.netexc));
            }
        });

        //关闭对话框时取消请求
        if (dialog != null) {
            // Dismissal also happens in both handlers above; after a reply has been delivered,
            // disposing changes nothing that the user sees.
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // A user cancel disposes the subscription so neither consumer runs afterward
                    // and the listener hears nothing.
                    if (!disposable.isDisposed())
                        disposable.dispose();
                }
            });
        }
        // Callers can keep this to cancel the request themselves, for example when their screen
        // closes.
        return disposable;
    }

    /**
     * A null activity gives an upload with no dialog, as in the request overloads.
     */
    public <T> Disposable uploadFile(String cmd, String filePath, Activity activity, Type type, RetrofitListener retrofitListener) {
        if (activity == null) {
            return uploadFileBase(cmd, filePath, null, type, retrofitListener);
        }
        return uploadFileBase(cmd, filePath, UIUtils.createProgressDialogById(activity, R.string.requesting), type, retrofitListener);
    }

    /**
     * Uploads the file at filePath as one form part named "file" under its own file name. Only the
     * token is added as a text part; no channel code is sent here. Result code 401, not 2002 or
     * 1001, triggers the sign-out branch.
     */
    public <T> Disposable uploadFileBase(final String cmd, String filePath, final AlertDialog dialog, final Type type, final RetrofitListener retrofitListener) {
        File file = new File(filePath);
        // The file is read when the body is written, not here, so a missing file surfaces later as
        // a request failure.
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
        final HashMap<String, RequestBody> map = new HashMap<>();

        String token = ValueUtils.getPrefsString("token");
        if(StringUtils.isNotEmpty(token)){
            RequestBody tokenBody = RequestBody.create(MediaType.parse("text/plain"),
                    token);
            map.put("token", tokenBody);
        }

        // The part map goes as its own named text parts next to the file part.
        Observable<String> observable = serviceApi.upload(cmd, body, map);
        Disposable disposable = observable.subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                Timber.e("请求成功:" + cmd + ":" + o.toString());
                // Parsing and dialog handling match toSubscribeBase.
                HttpResult t = StringUtils.fromJsonToJava(o.toString(), type);

                if (dialog != null) {
                    dialog.dismiss();
                    if (t.getCode() != 0)
                        UIUtils.toastByText(t.getMsg());
                }
                //请求完成
                if (t.getCode() == 0) {
                    // Code 0 is success, as in the form requests.
                    t.setJson(o.toString());
                    retrofitListener.onSuccess(t);
                } else if (t.getCode() == 401) {
                    if (dialog == null)
                        UIUtils.toastByText(t.getMsg());
                    retrofitListener.onFailure(t.getMsg());
                    retrofitListener.onFailure(t.getCode(), t.getMsg());
                    // The listener is notified before the session is cleared, as in
                    // toSubscribeBase.
                    LoginHttp.get().signOut();
                } else {
                    //普遍错误,直接返回
                    retrofitListener.onFailure(t.getMsg());
                    retrofitListener.onFailure(t.getCode(), t.getMsg());
                }

            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) throws Exception {
                Timber.e("请求失败:" + cmd + ":" + e.getMessage());
                Timber.e(e);
                if (dialog != null) {
                    dialog.dismiss();
                    UIUtils.toastById(R.string.netexc);
                }
                // Network errors produce the same two callbacks and the fixed 404 code as the
                // request path.
                retrofitListener.onFailure(PhoneApplication.getInstance().getResources().getString(R.string.netexc));
                retrofitListener.onFailure(404, PhoneApplication.getInstance().getResources().getString(R.string.netexc));
            }
        });
        //关闭对话框时取消请求
        if (dialog != null) {
            // Same cancel-on-dismiss wiring as toSubscribeBase.
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (!disposable.isDisposed())
                        disposable.dispose();
                }
            });
        }
        return disposable;
    }

    /**
     * The caller builds the parts; the Base method adds channelCode and token to partMap.
     */
    public <T> Disposable uploadFile(String cmd, List<MultipartBody.Part> partBodyList, HashMap<String, RequestBody> partMap, Activity activity, Type type, RetrofitListener retrofitListener) {
        if (activity == null) {
            return uploadFileBase(cmd, partBodyList, partMap, null, type, retrofitListener);
        }
        return uploadFileBase(cmd, partBodyList, partMap, UIUtils.createProgressDialogById(activity, R.string.requesting), type, retrofitListener);
    }

    /**
     * partMap is changed in place; when a channel code or token is present it must not be null,
     * since put is called on it. Both values are wrapped as text/plain parts.
     */
    public <T> Disposable uploadFileBase(final String cmd, List<MultipartBody.Part> partBodyList, HashMap<String, RequestBody> partMap, final AlertDialog dialog, final Type type, final RetrofitListener retrofitListener) {
        if(StringUtils.isNotEmpty(PhoneApplication.getInstance().originate)){
            partMap.put("channelCode",
                    RequestBody.create(MediaType.parse("text/plain"),
                    PhoneApplication.getInstance().originate));
        }

        String token = ValueUtils.getPrefsString("token");
        if(StringUtils.isNotEmpty(token)){
            partMap.put("token",
                    RequestBody.create(MediaType.parse("text/plain"),
                            token));
        }

        // The list parts go first in the request, then the named map parts.
        Observable<String> observable = serviceApi.upload(cmd, partBodyList, partMap);
        Disposable disposable = observable.subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                Timber.e("请求成功:" + cmd + ":" + o.toString());
                HttpResult t = StringUtils.fromJsonToJava(o.toString(), type);

                if (dialog != null) {
                    dialog.dismiss();
                    if (t.getCode() != 0)
                        UIUtils.toastByText(t.getMsg());
                }
                //请求完成
                if (t.getCode() == 0) {
                    t.setJson(o.toString());
                    retrofitListener.onSuccess(t);
                } else if (t.getCode() == 401) {
                    if (dialog == null)
                        UIUtils.toastByText(t.getMsg());
                    retrofitListener.onFailure(t.getMsg());
                    retrofitListener.onFailure(t.getCode(), t.getMsg());
                    LoginHttp.get().signOut();
                } else {
                    //普遍错误,直接返回
                    retrofitListener.onFailure(t.getMsg());
                    retrofitListener.onFailure(t.getCode(), t.getMsg());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) throws Exception {
                Timber.e("请求失败:" + cmd + ":" + e.getMessage());
                Timber.e(e);
                if (dialog != null) {
                    dialog.dismiss();
                    UIUtils.toastById(R.string.netexc);
                }
                // Same network-error reporting as the other paths.
                retrofitListener.onFailure(PhoneApplication.getInstance().getResources().getString(R.string.netexc));
                retrofitListener.onFailure(404, PhoneApplication.getInstance().getResources().getString(R.string.netexc));
            }
        });
        //关闭对话框时取消请求
        if (dialog != null) {
            // Same cancel-on-dismiss wiring as the other Base methods.
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (!disposable.isDisposed())
                        disposable.dispose();
                }
            });
        }
        return disposable;
    }

    /**
     * GET request through serviceApi2 with map as query parameters. The caller passes the dialog
     * directly, and nothing is added to map, so no token or channel code is sent. Success is code
     * 10000 here, and there is no sign-out or VIP branch.
     */
    public <T> Disposable toSubscribePptx(String cmd, Map<String, Object> map, final AlertDialog dialog, final Type type, final RetrofitListener retrofitListener) {
        StringBuffer buffer = new StringBuffer();
        buffer.append("请求中:" + cmd);
        //获取map的方法
        Iterator iter = map.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry entry = (Map.Entry) iter.next();
            Object key = entry.getKey();
            Object val = entry.getValue();
            buffer.append("&" + key + "=" + val);
        }
        Timber.e(buffer.toString());

        //创建被监听的 Observable
        Observable<String> observable;
        // The trace above therefore shows the exact parameters sent.
        observable = serviceApi2.apiGet(cmd, map);
        Disposable disposable = observable.subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                Timber.e("请求成功:" + cmd + ":" + o.toString());
                HttpResult t = StringUtils.fromJsonToJava(o.toString(), type);

                if (dialog != null) {
                    dialog.dismiss();
                    // Any code other than 10000 is toasted when a dialog is present.
                    if (t.getCode() != 10000)
                        UIUtils.toastByText(t.getMsg());
                }
                //请求完成
                if (t.getCode() == 10000) {
                    t.setJson(o.toString());
                    retrofitListener.onSuccess(t);
                } else {
                    //普遍错误,直接返回
                    retrofitListener.onFailure(t.getMsg());
                    retrofitListener.onFailure(t.getCode(), t.getMsg());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) throws Exception {
                Timber.e("请求失败:" + cmd + ":" + e.getMessage());
                Timber.e(e);
                if (dialog != null) {
                    dialog.dismiss();
                    UIUtils.toastById(R.string.netexc);
                }
                // Errors are reported just as in the other request paths.
                retrofitListener.onFailure(PhoneApplication.getInstance().getResources().getString(R.string.netexc));
                retrofitListener.onFailure(404, PhoneApplication.getInstance().getResources().getString(R.string.netexc));
            }
        });

        //关闭对话框时取消请求
        if (dialog != null) {
            // Dismissal cancels the call as elsewhere.
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (!disposable.isDisposed())
                        disposable.dispose();
                }
            });
        }
        return disposable;
    }
}
