/*
 * Wraps the app's function endpoints (text translation, PDF conversion, currency recognition, file
 * editing, channel info, report types and submission, examples and language lists) in one shared
 * instance. Most methods build a parameter map and pass it with a Gson TypeToken to the shared
 * HttpUtils instance, then unwrap the HttpResult so the caller's HttpCallBack gets only the data
 * part or the failure message. Methods that return a Disposable let the caller cancel the
 * subscription. downloadFile takes a different path: it goes through DownloadHttp while a progress
 * dialog shows, then opens ShareActivity with the local copy once that file is confirmed
 * non-empty. app_channelGet also saves the raw response JSON in preferences before calling back.
 */
package com.example.administrator.picturetransliteration.http;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;

import com.example.administrator.picturetransliteration.R;
import com.example.administrator.picturetransliteration.common.frame.common.ContentValue;
import com.example.administrator.picturetransliteration.common.frame.common.MD5;
import com.example.administrator.picturetransliteration.common.frame.common.StringUtils;
import com.example.administrator.picturetransliteration.common.frame.common.UIUtils;
import com.example.administrator.picturetransliteration.common.frame.common.ValueUtils;
import com.example.administrator.picturetransliteration.common.frame.retrofit.HttpUtils;
import com.example.administrator.picturetransliteration.common.frame.retrofit.entity.HttpResult;
import com.example.administrator.picturetransliteration.common.frame.retrofit.inface.RetrofitListener;
import com.example.administrator.picturetransliteration.common.listener.FileDownloadListener;
import com.example.administrator.picturetransliteration.common.listener.HttpCallBack;
import com.example.administrator.picturetransliteration.db.bean.AppChannelBean;
import com.example.administrator.picturetransliteration.db.bean.ExampleBean;
import com.example.administrator.picturetransliteration.db.bean.ReportBean;
import com.example.administrator.picturetransliteration.db.bean.bean.LanguageBean;
import com.example.administrator.picturetransliteration.ui.share.ShareActivity;
import com.google.gson.reflect.TypeToken;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FunctionHttp {
    /**
     * Created lazily by get() on first call and reused afterwards; the class has no other state,
     * so every method works only on its arguments.
     */
    private static FunctionHttp http;

    public static FunctionHttp get() {
        if (http == null) {
            http = new FunctionHttp();
        }
        return http;
    }

    /**
     * 文本翻译
     */
    public void textTranslation(String sourceLanguage, String targetLanguage,
                                String text, Activity activity,
                                final HttpCallBack httpCallBack) {
        // The text goes into both maps: params holds all three request fields and httpdata only
        // the text; both go to toSubscribeJson, which, unlike toSubscribe in the other methods,
        // takes this second map.
        Map<String, Object> params = new HashMap<>();
        params.put("sourceLanguage", sourceLanguage);
        params.put("targetLanguage", targetLanguage);
        params.put("text", text);
        Map<String, Object> httpdata = new HashMap<>();
        httpdata.put("text", text);
        // The TypeToken fixes the shape Gson parses: the data is a String-to-String map, and that
        // map is what the caller's onSuccess receives.
        HttpUtils.get().toSubscribeJson("/translate/textTranslation", params, httpdata, activity, new TypeToken<HttpResult<Map<String, String>>>() {
                }.getType(),
                new RetrofitListener<HttpResult<Map<String, String>>>() {
                    @Override
                    public void onSuccess(HttpResult<Map<String, String>> data) {
                        httpCallBack.onSuccess(data.getData());
                    }

                    @Override
                    public void onFailure(String msg) {
                        httpCallBack.onFailure(msg);
                    }
                });
    }

    /**
     * PDF转换
     */
    public void pdfChange(String filePath, int type, String password, Activity activity, final HttpCallBack httpCallBack) {
        Map<String, Object> params = new HashMap<>();
        // The key is sent exactly as spelled here, "filrUrl"; changing the spelling changes the
        // request the server sees.
        params.put("filrUrl", filePath);
        params.put("type", type);
        // The password is added only when StringUtils.isNotEmpty accepts it, so a file without one
        // sends no password key at all.
        if (StringUtils.isNotEmpty(password))
            params.put("password", password);
        HttpUtils.get().toSubscribe("/pdf/change", params, activity,
                new TypeToken<HttpResult<String>>() {
                }.getType(),
                new RetrofitListener<HttpResult<String>>() {
                    @Override
                    public void onSuccess(HttpResult<String> data) {
                        // The converted result arrives as the String data of the response and is
                        // passed on unchanged.
                        httpCallBack.onSuccess(data.getData());
                    }

                    @Override
                    public void onFailure(String msg) {
                        httpCallBack.onFailure(msg);
                    }
                });
    }

    /**
     * 货币图片识别
     */
    public Disposable currencyDistinguishUrl(String url, final HttpCallBack callBack) {
        // This overload passes no Activity to HttpUtils. Otherwise it matches the three-argument
        // version: same endpoint and the same single "urls" parameter holding the one URL given.
        Map<String, Object> params = new HashMap<>();
        params.put("urls", url);

        return HttpUtils.get().toSubscribe("/ali/currencyDistinguishUrl", params,
                new TypeToken<HttpResult<Map<String, Object>>>() {
                }.getType(),
                new RetrofitListener<HttpResult<Map<String, Object>>>() {
                    @Override
                    public void onSuccess(HttpResult<Map<String, Object>> data) {
                        callBack.onSuccess(data.getData());
                    }

                    @Override
                    public void onFailure(String msg) {
                        callBack.onFailure(msg);
                    }
                });
    }

    /**
     * 货币图片识别
     */
    public Disposable currencyDistinguishUrl(String url, Activity activity, final HttpCallBack callBack) {
        // Same request as the two-argument overload, except that the Activity is also handed to
        // HttpUtils.
        Map<String, Object> params = new HashMap<>();
        params.put("urls", url);

        return HttpUtils.get().toSubscribe("/ali/currencyDistinguishUrl", params, activity,
                new TypeToken<HttpResult<Map<String, Object>>>() {
                }.getType(),
                new RetrofitListener<HttpResult<Map<String, Object>>>() {
                    @Override
                    public void onSuccess(HttpResult<Map<String, Object>> data) {
                        callBack.onSuccess(data.getData());
                    }

                    @Override
                    public void onFailure(String msg) {
                        callBack.onFailure(msg);
                    }
                });
    }

    public void downloadFile(final int type, String filePath, Activity activity) {
        // The expected local path is DOWNLOAD_PATH + MD5 of the remote path + "." + the type
        // StringUtils.getFileType reports, so one remote path always maps to one local name.
        final String target = ContentValue.DOWNLOAD_PATH + MD5.GetMD5Code(filePath) + "." + StringUtils.getFileType(filePath);
        // The listener captures the dialog reference so that both the success and the failure
        // branch can dismiss it.
        final AlertDialog alertDialog = UIUtils.createProgressDialogById(activity, R.string.requesting);
        DownloadHttp.get().downloadFile(filePath, new FileDownloadListener() {
            @Override
            public void onLoading(long current, long total) {

            }

            @Override
            public void onSuccess(String path) {
                // The file check and the ShareActivity launch sit inside this test, so they run
                // only while the dialog is still showing; if it was already dismissed, a
                // successful download ends here without navigation.
                if (alertDialog != null && alertDialog.isShowing()) {
                    alertDialog.dismiss();
                    try {
                        // The path given to onSuccess is not consulted; success is judged by the
                        // precomputed target, and a missing or zero-length file is reported as a
                        // failed download.
                        File file = new File(target);
                        if (file.exists() && file.length() > 0) {
                            // ShareActivity receives the caller's type and the local file path as
                            // the "type" and "result" extras.
                            Intent intent = new Intent(activity, ShareActivity.class);
                            intent.putExtra("type", type);
                            intent.putExtra("result", target);
                            activity.startActivity(intent);
                        } else {
                            UIUtils.toastByText("文件下载失败");
                        }
                    } catch (Exception e) {
                        UIUtils.toastByText("文件下载失败");
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(String msg) {
                // The failure message is always shown; only the dismiss depends on the dialog
                // still being up.
                UIUtils.toastByText(msg);
                if (alertDialog != null && alertDialog.isShowing()) {
                    alertDialog.dismiss();
                }
            }
        });
    }

    /**
     * 文件编辑
     */
    public Disposable fileEdit(String fileUrl, Activity activity, final HttpCallBack httpCallBack) {
        Map<String, Object> params = new HashMap<>();
        // The file's URL is sent under "fileUrl", and the result is delivered to the caller as a
        // String.
        params.put("fileUrl", fileUrl);

        return HttpUtils.get().toSubscribe("/fileEdit/edit", params, activity,
                new TypeToken<HttpResult<String>>() {
                }.getType(),
                new RetrofitListener<HttpResult<String>>() {
                    @Override
                    public void onSuccess(HttpResult<String> data) {
                        httpCallBack.onSuccess(data.getData());
                    }

                    @Override
                    public void onFailure(String msg) {
                        httpCallBack.onFailure(msg);
                    }
                }

        );
    }


    /**
     * 应用渠道信息，结果会缓存到本地
     */
    public Disposable app_channelGet(final HttpCallBack httpCallBack) {
        // The map stays empty, so the request carries no parameters.
        HashMap<String, Object> map = new HashMap<String, Object>();
        return HttpUtils.get().toSubscribe("/app_channel/get", map,
                new TypeToken<HttpResult<AppChannelBean>>() {
                }.getType(),
                new RetrofitListener<HttpResult<AppChannelBean>>() {
                    @Override
                    public void onSuccess(HttpResult<AppChannelBean> data) {
                        // The whole response JSON, not only the data part, is stored under
                        // "app_channelGet" before the caller is notified.
                        ValueUtils.setPrefsString("app_channelGet", data.getJson());
                        httpCallBack.onSuccess(data.getData());
                    }

                    @Override
                    public void onFailure(String msg) {
                        httpCallBack.onFailure(msg);
                    }
                }

        );
    }

    /**
     * 意见反馈
     */
    public Disposable selectType(final HttpCallBack httpCallBack) {
        HashMap<String, Object> map = new HashMap<String, Object>();
        // Sends no parameters and parses the data as a list of ReportBean items.
        return HttpUtils.get().toSubscribe("/report/selectType", map,
                new TypeToken<HttpResult<List<ReportBean>>>() {
                }.getType(),
                new RetrofitListener<HttpResult<List<ReportBean>>>() {
                    @Override
                    public void onSuccess(HttpResult<List<ReportBean>> data) {
                        httpCallBack.onSuccess(data.getData());
                    }

                    @Override
                    public void onFailure(String msg) {
                        httpCallBack.onFailure(msg);
                    }
                }

        );
    }

    /**
     * 提交举报
     */
    public Disposable reportAdd(long reportTypeId, String content, Activity activity, final HttpCallBack httpCallBack) {
        Map<String, Object> params = new HashMap<>();
        // The response is typed as a raw HttpResult, so getData() reaches the caller as an untyped
        // Object.
        params.put("reportTypeId", reportTypeId);
        params.put("content", content);
        return HttpUtils.get().toSubscribe("/report/add", params, activity,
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
                }

        );
    }

    /**
     * 示例
     */
    public Disposable examplesSelectType(int type, Activity activity, final HttpCallBack httpCallBack) {
        // Only the type goes into the request, and the data is parsed as a single ExampleBean.
        Map<String, Object> params = new HashMap<>();
        params.put("type", type);
        return HttpUtils.get().toSubscribe("/example/selectType", params,
                new TypeToken<HttpResult<ExampleBean>>() {
                }.getType(),
                new RetrofitListener<HttpResult<ExampleBean>>() {
                    @Override
                    public void onSuccess(HttpResult<ExampleBean> data) {
                        httpCallBack.onSuccess(data.getData());
                    }

                    @Override
                    public void onFailure(String msg) {
                        httpCallBack.onFailure(msg);
                    }
                }

        );
    }
    /**
     * 翻译语言列表
     */
    public Disposable TranslationLanguageList(Activity activity, final HttpCallBack httpCallBack) {
        HashMap<String, Object> map = new HashMap<String, Object>();
        // Sends no parameters and parses the language list as LanguageBean items.
        return HttpUtils.get().toSubscribe("/example/TranslationLanguageList", map, activity,
                new TypeToken<HttpResult<List<LanguageBean>>>() {
                }.getType(),
                new RetrofitListener<HttpResult<List<LanguageBean>>>() {
                    @Override
                    public void onSuccess(HttpResult<List<LanguageBean>> data) {
                        httpCallBack.onSuccess(data.getData());
                    }

                    @Override
                    public void onFailure(String msg) {
                        httpCallBack.onFailure(msg);
                    }
                }

        );
    }
}
