/*
 * Wraps a Retrofit service for the feedback backend and runs each request as an RxJava
 * subscription. The response is parsed into HttpResult and delivered to a RetrofitListener.
 * Query-style requests go through toSubscribeBase, JSON bodies through toSubscribeJson, and
 * single-file uploads through uploadFileBase. The overloads in front of them only choose GET or
 * non-GET and decide whether to create a progress dialog. Network work runs on the io scheduler
 * and results arrive on the Android main thread. A code of 200 calls onSuccess; any other code, a
 * parse error or a network error calls both onFailure overloads. A dialog, when present, is
 * dismissed on the result, and dismissing it first cancels the request.
 */
package com.example.administrator.picturetransliteration.ui.me.problem.retrofit;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.example.administrator.picturetransliteration.PhoneApplication;
import com.example.administrator.picturetransliteration.R;
import com.example.administrator.picturetransliteration.common.frame.common.StringUtils;
import com.example.administrator.picturetransliteration.common.frame.common.UIUtils;
import com.example.administrator.picturetransliteration.common.frame.retrofit.AntuanService;
import com.example.administrator.picturetransliteration.common.frame.retrofit.SSLSocketClient;
import com.example.administrator.picturetransliteration.common.frame.retrofit.entity.HttpResult;
import com.example.administrator.picturetransliteration.common.frame.retrofit.inface.RetrofitListener;
import com.example.administrator.picturetransliteration.common.frame.retrofit.util.ToStringConverterFactory;
import com.readystatesoftware.chuck.ChuckInterceptor;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.lang.reflect.Type;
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
 * The class builds one OkHttpClient with 10-second connect, read and write timeouts and a
 * ChuckInterceptor on PhoneApplication's instance. Its socket factory, trust manager and hostname
 * verifier all come from SSLSocketClient. That client backs a Retrofit whose base URL comes from
 * the feedback.baseUrl system property, falling back to a fixed default. ToStringConverterFactory
 * hands responses back as strings, which is why every call takes a Type and parses the JSON
 * itself.
 */
public class HttpFeckBackUtils {
    HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
        @Override
        public void log(String message) {
            Timber.e("retrofitBack = " + message);

        }
    }).setLevel(HttpLoggingInterceptor.Level.BODY);
    /**
     * 定制OkHttp
     */
    OkHttpClient client = new OkHttpClient.Builder()
            //设置请求超时时间
            .connectTimeout(10, TimeUnit.SECONDS)//设置连接超时
            .readTimeout(10, TimeUnit.SECONDS)//设置读取超时
            .writeTimeout(10, TimeUnit.SECONDS)//设置写入超时
            .addInterceptor(new ChuckInterceptor(PhoneApplication.getInstance()))
            .sslSocketFactory(SSLSocketClient.getSSLSocketFactory(), SSLSocketClient.geX509tTrustManager())
            .hostnameVerifier(SSLSocketClient.getHostnameVerifier())
            .build();


    /**
     * 定制Retrofit
     */
    Retrofit retrofit = new Retrofit.Builder()
            .baseUrl(System.getProperty("feedback.baseUrl", "http://203.0.113.10:8081"))
            .client(client)
            .addConverterFactory(ToStringConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build();


    /**
     * Field initialisers run in declaration order. client and retrofit therefore already exist
     * when this line creates the service from them.
     */
    public AntuanService serviceApi = retrofit.create(AntuanService.class);

    private static HttpFeckBackUtils httpUtils;

    /**
     * The first call builds the instance, and with it the client, Retrofit and service.
     * PhoneApplication.getInstance() is called at that point for the ChuckInterceptor. Later calls
     * reuse the same instance.
     */
    public static HttpFeckBackUtils get() {
        httpUtils = httpUtils == null ? new HttpFeckBackUtils() : httpUtils;
        return httpUtils;
    }

    /**
     * @param cmd        接口地址
     * @param subscriber 请求参数
     * @param msg        加载框提示文字
     */
    public <T> Disposable toSubscribe(String cmd, Map<String, Object> subscriber, String msg, Activity activity, Type type, RetrofitListener retrofitListener) {
        // Always creates a dialog showing the caller's text and always sends as non-GET.
        return toSubscribeBase(false, cmd, subscriber, UIUtils.createProgressDialogByText(activity, msg), type, retrofitListener);
    }

    /**
     * When isShowDialog is false, the request goes out with no dialog even if an activity and a
     * message are given.
     */
    public <T> Disposable toSubscribe(String cmd, Map<String, Object> subscriber, boolean isShowDialog, String msg, Activity activity, Type type, RetrofitListener retrofitListener) {
        if (isShowDialog) {
            return toSubscribeBase(false, cmd, subscriber, UIUtils.createProgressDialogByText(activity, msg), type, retrofitListener);
        } else {
            return toSubscribeBase(false, cmd, subscriber, null, type, retrofitListener);
        }
    }

    /**
     * The dialog text is the R.string.requesting resource rather than caller text.
     */
    public <T> Disposable toSubscribe(String cmd, Map<String, Object> subscriber, boolean isShowDialog, Activity activity, Type type, RetrofitListener retrofitListener) {
        if (isShowDialog) {
            return toSubscribeBase(false, cmd, subscriber, UIUtils.createProgressDialogById(activity, R.string.requesting), type, retrofitListener);
        } else {
            return toSubscribeBase(false, cmd, subscriber, null, type, retrofitListener);
        }
    }

    /**
     * This is the same choice as the overload above, but the request is sent through apiGet.
     */
    public <T> Disposable toSubscribeGet(String cmd, Map<String, Object> subscriber, boolean isShowDialog, Activity activity, Type type, RetrofitListener retrofitListener) {
        if (isShowDialog) {
            return toSubscribeBase(true, cmd, subscriber, UIUtils.createProgressDialogById(activity, R.string.requesting), type, retrofitListener);
        } else {
            return toSubscribeBase(true, cmd, subscriber, null, type, retrofitListener);
        }
    }

    /**
     * Whether a dialog appears depends only on activity being non-null. With no dialog, a server
     * error produces no toast.
     */
    public <T> Disposable toSubscribe(String cmd, Map<String, Object> subscriber, Activity activity, Type type, RetrofitListener retrofitListener) {
        if (activity == null) {
            return toSubscribeBase(false, cmd, subscriber, null, type, retrofitListener);
        } else {
            return toSubscribeBase(false, cmd, subscriber, UIUtils.createProgressDialogById(activity, R.string.requesting), type, retrofitListener);

        }
    }

    public <T> Disposable toSubscribeGet(String cmd, Map<String, Object> subscriber, Activity activity, Type type, RetrofitListener retrofitListener) {
        if (activity == null) {
            return toSubscribeBase(true, cmd, subscriber, null, type, retrofitListener);
        } else {
            return toSubscribeBase(true, cmd, subscriber, UIUtils.createProgressDialogById(activity, R.string.requesting), type, retrofitListener);

        }
    }

    /**
     * Never creates a dialog, so failures reach only the listener, with no toast.
     */
    public <T> Disposable toSubscribe(String cmd, Map<String, Object> subscriber, Type type, RetrofitListener retrofitListener) {

        return toSubscribeBase(false, cmd, subscriber, null, type, retrofitListener);

    }

    public <T> Disposable toSubscribeGet(String cmd, Map<String, Object> subscriber, Type type, RetrofitListener retrofitListener) {

        return toSubscribeBase(true, cmd, subscriber, null, type, retrofitListener);

    }

    /**
     * isGet selects serviceApi.apiGet; otherwise serviceApi.api is used. In both cases the map
     * goes out as the request parameters. The dialog arrives already created by the calling
     * overload, or as null.
     */
    public <T> Disposable toSubscribeBase(boolean isGet, final String cmd, Map<String, Object> subscriber, final AlertDialog dialog, final Type type, final RetrofitListener retrofitListener) {
        // appId is written into the caller's own map, overwriting any appId already there. The
        // caller's map still holds it after the call returns.
        subscriber.put("appId", "138");

        // Builds one log line: the path, then "&key=value" for each entry in HashMap iteration
        // order. For example, a map holding userId 7 adds "&userId=7" next to the appId pair.
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("请求中:" + cmd);
        for (String key : subscriber.keySet()) {
            Object o = subscriber.get(key);
            stringBuffer.append("&" + key + "=" + o);
        }
        Timber.e(stringBuffer.toString());
        // The network call runs on io, and callbacks run on the main thread so they can touch the
        // dialog and show toasts. Disposal also runs on io.
        final Disposable disposable = (isGet ? serviceApi.apiGet(cmd, subscriber) : serviceApi.api(cmd, subscriber))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object s) throws Exception {

                        Timber.e("请求成功:" + cmd + ":" + s.toString());
                        // Parsing uses the caller's Type. If it throws, RxJava passes the
                        // exception to the error Consumer below, so the listener sees the
                        // network-error text.
                        HttpResult httpResult = StringUtils.fromJsonToJava(s.toString(), type);
                        // Dismissing here also fires the dismiss listener set further down. The
                        // server message is shown as a toast only when a dialog was used.
                        if (dialog != null) {
                            dialog.dismiss();
                            if (httpResult.getCode() != 200) {
                                UIUtils.toastByText(httpResult.getMsg());
                            }
                        }
                        // setJson stores the raw response text on the result before onSuccess
                        // receives it.
                        if (httpResult.getCode() == 200) {
                            httpResult.setJson(s.toString());
                            retrofitListener.onSuccess(httpResult);
                        } else if (httpResult.getCode() == 10002 || httpResult.getCode() == 100010 || httpResult.getCode() == 110105) {
                            // Both overloads are called in order: first the message alone, then
                            // the code with the message.
                            retrofitListener.onFailure(httpResult.getMsg());
                            retrofitListener.onFailure(httpResult.getCode(), httpResult.getMsg());

                        } else {
                            retrofitListener.onFailure(httpResult.getMsg());
                            retrofitListener.onFailure(httpResult.getCode(), httpResult.getMsg());

                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Timber.e("请求失败:" + cmd + ":" + throwable.getMessage());
                        Timber.e(throwable);
                        if (dialog != null) {
                            dialog.dismiss();
                            // The toast appears only when a dialog existed. Without a dialog the
                            // error is silent apart from the listener.
                            UIUtils.toastById(R.string.netexc);
                        }
                        // The listener always receives the netexc string, and the two-argument
                        // overload always receives code 404, whatever the actual cause was.
                        retrofitListener.onFailure(PhoneApplication.getInstance().getResources().getString(R.string.netexc));
                        retrofitListener.onFailure(404, PhoneApplication.getInstance().getResources().getString(R.string.netexc));

                    }
                });

        if (dialog != null) {
            //关闭加载框时取消请求
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                // A dismissal, whether by the user or by the result handlers above, disposes the
                // subscription. The isDisposed check avoids a second dispose.
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (!disposable.isDisposed()) {
                        disposable.dispose();
                    }
                }
            });
        }
        // Without a dialog, this Disposable is the caller's only way to cancel the request.
        return disposable;

    }

    /**
     * The flow matches toSubscribeBase, except the map is serialised into a JSON request body and
     * sent through serviceApi.apiJson. There is no GET option.
     */
    public <T> Disposable toSubscribeJson(final String cmd, Map<String, Object> subscriber, final AlertDialog dialog, final Type type, final RetrofitListener retrofitListener) {
        // appId has to be added before the map is serialised below; otherwise it would be missing
        // from the body.
        subscriber.put("appId", "138");
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("请求中:" + cmd);
        for (String key : subscriber.keySet()) {
            Object o = subscriber.get(key);
            stringBuffer.append("&" + key + "=" + o);
        }
        Timber.e(stringBuffer.toString());

        // StringUtils.buildGson turns the whole map into the UTF-8 JSON body. For example,
        // feedbackId 5 and content "hi" become an object with those two keys plus appId.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), StringUtils.buildGson().toJson(subscriber));
        // Thread setup, parsing, callbacks and dialog handling below repeat those of
        // toSubscribeBase, one for one.
        final Disposable disposable = serviceApi.apiJson(cmd, body)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object s) throws Exception {
                        Timber.e("请求成功:" + cmd + ":" + s.toString());
                        HttpResult httpResult = StringUtils.fromJsonToJava(s.toString(), type);
                        if (dialog != null) {
                            dialog.dismiss();
                            if (httpResult.getCode() != 200) {
                                UIUtils.toastByText(httpResult.getMsg());
                            }

                        }
                        if (httpResult.getCode() == 200) {
                            httpResult.setJson(s.toString());
                            retrofitListener.onSuccess(httpResult);
                        } else if (httpResult.getCode() == 10002 || httpResult.getCode() == 100010 || httpResult.getCode() == 110105) {
                            retrofitListener.onFailure(httpResult.getMsg());
                            retrofitListener.onFailure(httpResult.getCode(), httpResult.getMsg());
                        } else {
                            retrofitListener.onFailure(httpResult.getMsg());
                            retrofitListener.onFailure(httpResult.getCode(), httpResult.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Timber.e("请求失败:" + cmd + ":" + throwable.getMessage());
                        Timber.e(throwable);
                        if (dialog != null) {
                            dialog.dismiss();
                            UIUtils.toastById(R.string.netexc);
                        }
                        retrofitListener.onFailure(PhoneApplication.getInstance().getResources().getString(R.string.netexc));
                        retrofitListener.onFailure(404, PhoneApplication.getInstance().getResources().getString(R.string.netexc));

                    }
                });

        if (dialog != null) {
            //关闭加载框时取消请求
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (!disposable.isDisposed()) {
                        disposable.dispose();
                    }
                }
            });
        }
        return disposable;

    }

    /**
     * A dialog showing R.string.requesting is created only when activity is non-null.
     */
    public <T> Disposable uploadFile(final String cmd, String fileName, Activity activity, final Type type, final RetrofitListener retrofitListener) {
        if (activity == null) {
            return uploadFileBase(cmd, fileName, null, type, retrofitListener);
        } else {
            return uploadFileBase(cmd, fileName, UIUtils.createProgressDialogById(activity, R.string.requesting), type, retrofitListener);

        }
    }


    /**
     * Unlike the other two senders, this one adds no appId and writes no request log before
     * sending.
     */
    public <T> Disposable uploadFileBase(final String cmd, String fileName, final AlertDialog dialog, final Type type, final RetrofitListener retrofitListener) {
        //创建 RequestBody，用于封装构建RequestBody
        File file = new File(fileName);
        // Builds the body from the File itself. The file contents are read only when OkHttp writes
        // the request, not at this point.
        RequestBody requestFile =
                RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // The part is named "file" and carries only the last path segment as its filename, e.g.
        // "/sdcard/Pictures/a.jpg" is sent as "a.jpg".
        MultipartBody.Part body =
                MultipartBody.Part.createFormData("file", file.getName(), requestFile);

        // Scheduling and result handling are the same as in toSubscribeBase, including the two
        // onFailure calls and the code 404 on network errors.
        final Disposable disposable = serviceApi.upload(cmd, body)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object s) throws Exception {
                        Timber.e("请求成功:" + cmd + ":" + s.toString());
                        HttpResult httpResult = StringUtils.fromJsonToJava(s.toString(), type);
                        if (dialog != null) {
                            dialog.dismiss();
                            if (httpResult.getCode() != 200) {
                                UIUtils.toastByText(httpResult.getMsg());
                            }

                        }
                        if (httpResult.getCode() == 200) {
                            httpResult.setJson(s.toString());
                            retrofitListener.onSuccess(httpResult);
                        } else if (httpResult.getCode() == 10002 || httpResult.getCode() == 100010 || httpResult.getCode() == 110105) {
                            retrofitListener.onFailure(httpResult.getMsg());
                            retrofitListener.onFailure(httpResult.getCode(), httpResult.getMsg());
                        } else {
                            retrofitListener.onFailure(httpResult.getMsg());
                            retrofitListener.onFailure(httpResult.getCode(), httpResult.getMsg());

                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Timber.e("请求失败:" + cmd + ":" + throwable.getMessage());
                        Timber.e(throwable);
                        if (dialog != null) {
                            dialog.dismiss();
                            UIUtils.toastById(R.string.netexc);
                        }
                        retrofitListener.onFailure(PhoneApplication.getInstance().getResources().getString(R.string.netexc));
                        retrofitListener.onFailure(404, PhoneApplication.getInstance().getResources().getString(R.string.netexc));

                    }
                });

        // As in the other senders, dismissing the dialog cancels an upload that is still running.
        if (dialog != null) {
            //关闭加载框时取消请求
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (!disposable.isDisposed()) {
                        disposable.dispose();
                    }
                }
            });
        }
        return disposable;

    }
}
