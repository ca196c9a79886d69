/*
 * Wraps three server calls behind one lazily created shared instance. Each method builds a
 * parameter map, captures the expected result type with a Gson TypeToken, and hands both to
 * HttpUtils.toSubscribe with a listener. For getAppData and selectPorst, that listener unwraps
 * HttpResult.getData() and passes it, or the failure message, to the caller's HttpCallBack.
 * protocolGet instead uses the result itself by opening AgreementActivity.
 */
package com.example.administrator.picturetransliteration.http;

import android.app.Activity;

import com.example.administrator.picturetransliteration.common.frame.retrofit.HttpUtils;
import com.example.administrator.picturetransliteration.common.frame.retrofit.entity.HttpResult;
import com.example.administrator.picturetransliteration.common.frame.retrofit.inface.RetrofitListener;
import com.example.administrator.picturetransliteration.common.listener.HttpCallBack;
import com.example.administrator.picturetransliteration.db.bean.AppDataBean;
import com.example.administrator.picturetransliteration.db.bean.SelectPorstBean;
import com.example.administrator.picturetransliteration.ui.web.AgreementActivity;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class CommonHttp {
    /**
     * Created on the first get() and reused after that; the class keeps no other state.
     */
    private static CommonHttp http;

    public static CommonHttp get() {
        if (http == null) {
            http = new CommonHttp();
        }
        return http;
    }

    public void getAppData(HttpCallBack httpCallBack) {
        HashMap<String, Object> map = new HashMap<>();
        // The anonymous TypeToken subclass keeps the generic argument, so the parser can build an
        // HttpResult with an AppDataBean inside rather than raw maps.
        Type type = new TypeToken<HttpResult<AppDataBean>>() {
        }.getType();
        // The map is empty, so this request carries no parameters.
        HttpUtils.get().toSubscribe("/sys_aboutus/get", map, type, new RetrofitListener<HttpResult<AppDataBean>>() {
            @Override
            public void onSuccess(HttpResult<AppDataBean> result) {
                httpCallBack.onSuccess(result.getData());
            }

            @Override
            public void onFailure(String msg) {
                httpCallBack.onFailure(msg);
            }
        });
    }

    /**
     * placement, the place in the app that asks for its adverts, is sent to the server under the
     * key "type".
     */
    public void selectPorst(int placement, HttpCallBack httpCallBack) {
        Map<String, Object> map = new HashMap<>();
        map.put("type", placement);
        Type type = new TypeToken<HttpResult<SelectPorstBean>>() {
        }.getType();
        HttpUtils.get().toSubscribe("/porst/selectPorst", map, type, new RetrofitListener<HttpResult<SelectPorstBean>>() {
            @Override
            public void onSuccess(HttpResult<SelectPorstBean> result) {
                httpCallBack.onSuccess(result.getData());
            }

            @Override
            public void onFailure(String msg) {
                httpCallBack.onFailure(msg);
            }

        });
    }

    public void protocolGet(String id, Activity activity) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        Type type = new TypeToken<HttpResult>() {
        }.getType();
        HttpUtils.get().toSubscribe("sys_protocol/get", map, activity, type, new RetrofitListener<HttpResult>() {
            @Override
            public void onSuccess(HttpResult result) {
                Map map = (Map) result.getData();
                // The data arrives as a raw Map because this TypeToken has no type argument. The
                // content field becomes the page body, and an id of "1" selects the first title
                // while any other id selects the second.
                AgreementActivity.startAgreementActivity(activity, "1".equals(id) ? "用户协议" : "隐私政策", "" + (String) map.get("content"));
            }

            @Override
            public void onFailure(String msg) {
            }
        });
    }
}
