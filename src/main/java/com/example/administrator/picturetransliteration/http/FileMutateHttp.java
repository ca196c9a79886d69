/*
 * Sends a single file or a docmind value to the server for processing. submitPDFToOther wraps the
 * file at filePath as one multipart part, delegates to FileHttp.uploadFile with no extra form
 * fields, and passes on the resulting map. getDocument sends the docmind value and passes on a
 * list of strings. Both return the request's Disposable so callers can cancel it.
 */
package com.example.administrator.picturetransliteration.http;

import android.app.Activity;

import com.example.administrator.picturetransliteration.common.frame.retrofit.HttpUtils;
import com.example.administrator.picturetransliteration.common.frame.retrofit.entity.HttpResult;
import com.example.administrator.picturetransliteration.common.frame.retrofit.inface.RetrofitListener;
import com.example.administrator.picturetransliteration.common.listener.HttpCallBack;
import com.google.gson.reflect.TypeToken;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 变换
 */
public class FileMutateHttp {
    private static FileMutateHttp http;

    public static FileMutateHttp get() {
        if (http == null) {
            http = new FileMutateHttp();
        }
        return http;
    }

    public Disposable submitPDFToOther(String api, String filePath, Activity activity, final HttpCallBack httpCallBack) {
        List<MultipartBody.Part> parts = new ArrayList<>();
        File file = new File(filePath);
        //创建 RequestBody，用于封装 请求RequestBody
        RequestBody requestFile = RequestBody.create(
                MediaType.parse("multipart/form-data"), file);

        // The part is sent under the form field "file", with the file's own name as its filename.
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        parts.add(body);

        // An empty map, so the request carries no form fields besides the file.
        HashMap<String, RequestBody> hashMap = new HashMap<>();
        return FileHttp.get().uploadFile(api, parts, hashMap, activity, new HttpCallBack<Map<String, Object>>() {
            @Override
            public void onSuccess(Map<String, Object> stringObjectMap) {
                httpCallBack.onSuccess(stringObjectMap);
            }

            @Override
            public void onFailure(String msg) {
                httpCallBack.onFailure(msg);
            }
        });
    }

    /**
     * 智能拆分
     */
    public Disposable getDocument(String docmind, final Activity activity, final RetrofitListener httpCallBack) {
        Map<String, Object> map = new HashMap<>();
        map.put("docmind", docmind);
        // The TypeToken keeps List<String>, so the data arrives as strings.
        Type type = new TypeToken<HttpResult<List<String>>>() {
        }.getType();

        return HttpUtils.get().toSubscribe("FileMutate/getDocument", map, type, new RetrofitListener<HttpResult<List<String>>>() {
            @Override
            public void onSuccess(HttpResult<List<String>> result) {
                httpCallBack.onSuccess(result.getData());
            }

            @Override
            public void onFailure(String msg) {

            }

            @Override
            public void onFailure(int code, String msg) {
                httpCallBack.onFailure(code, msg);
            }
        });
    }
}
