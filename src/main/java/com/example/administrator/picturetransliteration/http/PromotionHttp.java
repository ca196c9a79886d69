/*
 * Sends the earnings and withdrawal requests. Each method puts its arguments into a parameter map
 * and calls HttpUtils.toSubscribe with a TypeToken for the expected reply. It then forwards the
 * reply's data or the failure message to the given HttpCallBack and returns the Disposable so the
 * caller can cancel. The withdrawal and account-lookup calls also pass the caller's Activity to
 * toSubscribe; the earnings query passes none.
 */
package com.example.administrator.picturetransliteration.http;

import android.app.Activity;

import com.example.administrator.picturetransliteration.common.frame.retrofit.HttpUtils;
import com.example.administrator.picturetransliteration.common.frame.retrofit.entity.HttpResult;
import com.example.administrator.picturetransliteration.common.frame.retrofit.inface.RetrofitListener;
import com.example.administrator.picturetransliteration.common.listener.HttpCallBack;
import com.example.administrator.picturetransliteration.db.bean.IncomeDetailsBean;
import com.google.gson.reflect.TypeToken;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class PromotionHttp {

    private static PromotionHttp http;

    /**
     * Creates the shared instance on the first call and returns the same object afterwards.
     */
    public static PromotionHttp get() {
        if (http == null) {
            http = new PromotionHttp();
        }
        return http;
    }

    //获取推广收益信息
    public Disposable selectIncomeDetailsById(final HttpCallBack httpCallBack) {

        Map<String, Object> map = new HashMap<>();

        // Sends an empty map; the reply's data is parsed as IncomeDetailsBean before it reaches
        // the callback.
        return HttpUtils.get().toSubscribe("/selectIncomeDetailsById", map, new TypeToken<HttpResult<IncomeDetailsBean>>() {
        }.getType(), new RetrofitListener<HttpResult<IncomeDetailsBean>>() {
            @Override
            public void onSuccess(HttpResult<IncomeDetailsBean> result) {
                httpCallBack.onSuccess(result.getData());
            }

            @Override
            public void onFailure(String msg) {
                httpCallBack.onFailure(msg);
            }
        });
    }

    //提现接口
    public Disposable withdrawalApplication(int payType, String money, String accountNumber, Activity activity, final HttpCallBack httpCallBack) {
        // money is sent as the String the caller gave, payType as an int, and accountNumber
        // unchanged.
        Map<String, Object> map = new HashMap<>();
        map.put("money", money);
        map.put("payType", payType);
        map.put("accountNumber", accountNumber);

        // The reply is parsed with the same IncomeDetailsBean type as the earnings query, and its
        // data goes to the callback.
        return HttpUtils.get().toSubscribe("/withdrawalApplication", map, activity, new TypeToken<HttpResult<IncomeDetailsBean>>() {
        }.getType(), new RetrofitListener<HttpResult<IncomeDetailsBean>>() {
            @Override
            public void onSuccess(HttpResult<IncomeDetailsBean> result) {
                httpCallBack.onSuccess(result.getData());
            }

            @Override
            public void onFailure(String msg) {
                httpCallBack.onFailure(msg);
            }
        });
    }

    //获取支付宝用户信息
    public Disposable selectAiliPayUserInfo(String code, Activity activity, final HttpCallBack httpCallBack) {
        Map<String, Object> map = new HashMap<>();
        map.put("code", code);

        // The data is read as a string-to-string map and handed to the callback as is; the keys it
        // holds come from the server.
        return HttpUtils.get().toSubscribe("/selectAiliPayUserInfo", map, activity, new TypeToken<HttpResult<Map<String, String>>>() {
        }.getType(), new RetrofitListener<HttpResult<Map<String, String>>>() {
            @Override
            public void onSuccess(HttpResult<Map<String, String>> result) {
                httpCallBack.onSuccess(result.getData());
            }

            @Override
            public void onFailure(String msg) {
                httpCallBack.onFailure(msg);
            }
        });
    }

}
