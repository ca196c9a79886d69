/*
 * Uploads files to the server through HttpUtils.uploadFile in three forms: one local path to
 * "/file/upload", a FileEntity list, or prebuilt multipart parts with extra form fields to any
 * api. The list form chains the single-path call and writes each returned network path into its
 * entity before it starts the next, so uploads run strictly in order. The multipart variants
 * differ in what they hand back: parsed data as a map, or raw json text.
 */
package com.example.administrator.picturetransliteration.http;

import android.app.Activity;

import com.example.administrator.picturetransliteration.common.frame.retrofit.HttpUtils;
import com.example.administrator.picturetransliteration.common.frame.retrofit.entity.HttpResult;
import com.example.administrator.picturetransliteration.common.frame.retrofit.inface.RetrofitListener;
import com.example.administrator.picturetransliteration.common.listener.HttpCallBack;
import com.example.administrator.picturetransliteration.db.model.FileEntity;
import com.google.gson.reflect.TypeToken;

import io.reactivex.disposables.Disposable;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 上传
 */
public class FileHttp {
    /**
     * Lazily created shared instance with no fields of its own.
     */
    private static FileHttp http;

    public static FileHttp get() {
        if (http == null) {
            http = new FileHttp();
        }
        return http;
    }
    /**
     * Passes HttpResult.getData() through unchanged; the list upload expects it to be the file's
     * network path string.
     */
    public void uploadFile(String filePath, final Activity activity, final HttpCallBack httpCallBack) {
        Type type = new TypeToken<HttpResult>() {
        }.getType();
        HttpUtils.get().uploadFile("/file/upload", filePath, activity, type, new RetrofitListener<HttpResult>() {

            @Override
            public void onSuccess(HttpResult result) {
                httpCallBack.onSuccess(result.getData());
            }

            @Override
            public void onFailure(String msg) {
                httpCallBack.onFailure(msg);
            }
        });
    }

    /**
     * 依次上传列表中的文件，并写回网络路径
     */
    public void uploadFile(List<FileEntity> files, int singlePosition, Activity activity, final HttpCallBack httpCallBack) {
        if (singlePosition < files.size()) {
            FileEntity entity = files.get(singlePosition);
            String localPath = entity.getLocalpath();
            // Each upload passes a null activity; the given activity is only handed on to the next
            // step.
            uploadFile(localPath, null, new HttpCallBack<String>() {
                @Override
                public void onSuccess(String netpath) {
                    entity.setNetpath(netpath);
                    uploadFile(files, singlePosition + 1, activity, httpCallBack);
                }

                @Override
                public void onFailure(String msg) {
                    httpCallBack.onFailure(msg);
                }
            });
        } else {
            httpCallBack.onSuccess("");
        }

    }

    /**
     * Returns the Disposable so the caller can cancel the upload; the result data is parsed as a
     * map.
     */
    public Disposable uploadFile(String api, List<MultipartBody.Part> parts, final HashMap<String, RequestBody> hashMap, final Activity activity, final HttpCallBack httpCallBack) {
        Type type = new TypeToken<HttpResult<Map<String, Object>>>() {
        }.getType();
        return HttpUtils.get().uploadFile(api, parts, hashMap, activity, type, new RetrofitListener<HttpResult<Map<String, Object>>>() {

            @Override
            public void onSuccess(HttpResult<Map<String, Object>> result) {
                httpCallBack.onSuccess(result.getData());
            }

            @Override
            public void onFailure(String msg) {
                httpCallBack.onFailure(msg);
            }
        });
    }

    public void uploadFile2(String api, List<MultipartBody.Part> parts, final HashMap<String, RequestBody> hashMap, final Activity activity, final HttpCallBack httpCallBack) {
        Type type = new TypeToken<HttpResult>() {
        }.getType();
        HttpUtils.get().uploadFile(api, parts, hashMap, activity, type, new RetrofitListener<HttpResult>() {

            @Override
            public void onSuccess(HttpResult result) {
                // Hands back getJson() rather than getData(), and returns nothing that could be
                // used to cancel.
                httpCallBack.onSuccess(result.getJson());
            }

            @Override
            public void onFailure(String msg) {
                httpCallBack.onFailure(msg);
            }
        });
    }
}
