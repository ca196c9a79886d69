/*
 * Sends two document requests. uploadUrl posts a file address under fileUrl to /file/uploadUrl,
 * and duhuitech queries /q with a token through HttpUtils.toSubscribePptx. Both pass null where
 * other requests pass an Activity. Both hand the reply or the failure message to the caller's
 * HttpCallBack and return the Disposable for cancelling.
 */
package com.example.administrator.picturetransliteration.http;

import com.example.administrator.picturetransliteration.common.frame.retrofit.HttpUtils;
import com.example.administrator.picturetransliteration.common.frame.retrofit.entity.HttpResult;
import com.example.administrator.picturetransliteration.common.frame.retrofit.inface.RetrofitListener;
import com.example.administrator.picturetransliteration.common.listener.HttpCallBack;
import com.example.administrator.picturetransliteration.db.bean.DocmindResult;
import com.google.gson.reflect.TypeToken;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class PdfHttp {

    private static PdfHttp http;

    /**
     * Creates the shared instance on the first call and returns the same object afterwards.
     */
    public static PdfHttp get() {
        if (http == null) {
            http = new PdfHttp();
        }
        return http;
    }

    /**
     * 获取文件解析进度
     */
    public Disposable duhuitech(String token, final HttpCallBack httpCallBack) {
        Map<String, Object> map = new HashMap<>();
        map.put("token", token);

        // Unlike the other requests, this one goes through toSubscribePptx. It forwards the
        // reply's result field, typed as DocmindResult, rather than its data field.
        return HttpUtils.get().toSubscribePptx("/q", map,null, new TypeToken<HttpResult<DocmindResult>>() {
        }.getType(), new RetrofitListener<HttpResult<DocmindResult>>() {
            @Override
            public void onSuccess(HttpResult<DocmindResult> result) {
                httpCallBack.onSuccess(result.getResult());
            }

            @Override
            public void onFailure(String msg) {
                httpCallBack.onFailure(msg);
            }
        });
    }

    /**
     * 注册token
     */
    public Disposable uploadUrl(String fileUrl, final HttpCallBack httpCallBack) {
        Map<String, Object> map = new HashMap<>();
        map.put("fileUrl", fileUrl);

        // The null argument takes the place of the Activity that other calls pass to toSubscribe.
        return HttpUtils.get().toSubscribe("/file/uploadUrl", map,null, new TypeToken<HttpResult<String>>() {
        }.getType(), new RetrofitListener<HttpResult<String>>() {
            @Override
            public void onSuccess(HttpResult<String> result) {
                // Hands on the data string of the reply: the addresses of the server's own copies,
                // comma-separated like fileUrl.
                httpCallBack.onSuccess(result.getData());
            }

            @Override
            public void onFailure(String msg) {
                httpCallBack.onFailure(msg);
            }
        });
    }

}
