/*
 * Loads the main screen's ability list and promotion list and records taps on abilities. Both list
 * loaders compare the raw response JSON with the copy saved in preferences under their own key.
 * When the two differ, they store the new copy first and then call back; an unchanged list
 * produces no callback. addAbilityCount sends the tap and then reloads the ability list, posting
 * MainEvent type 2 on the EventBus when that reload reports a change.
 */
package com.example.administrator.picturetransliteration.http;

import com.example.administrator.picturetransliteration.common.frame.common.ValueUtils;
import com.example.administrator.picturetransliteration.common.frame.retrofit.HttpUtils;
import com.example.administrator.picturetransliteration.common.frame.retrofit.entity.HttpResult;
import com.example.administrator.picturetransliteration.common.frame.retrofit.inface.RetrofitListener;
import com.example.administrator.picturetransliteration.common.listener.HttpCallBack;
import com.example.administrator.picturetransliteration.db.bean.MianBean;
import com.example.administrator.picturetransliteration.db.eventbus.MainEvent;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class MainHttp {
    /**
     * Created lazily by get() and reused.
     */
    private static MainHttp http;
    public static MainHttp get() {
        if (http == null) {
            http = new MainHttp();
        }
        return http;
    }
    /**
     * 能力分类列表，仅在数据变化时回调
     */
    public void selectAbilityList(final HttpCallBack httpCallBack) {
        HashMap<String, Object> map = new HashMap<String, Object>();
        HttpUtils.get().toSubscribe("/porst/selectAbilityList", map,
                new TypeToken<HttpResult<MianBean>>() {
                }.getType(),
                new RetrofitListener<HttpResult<MianBean>>() {
                    @Override
                    public void onSuccess(HttpResult<MianBean> data) {
                        // A response with the same JSON as the saved copy skips both the save and
                        // the callback; failures are always forwarded to the caller.
                        if (!ValueUtils.getPrefsString("selectAbilityList").equals(data.getJson())) {
                            ValueUtils.setPrefsString("selectAbilityList", data.getJson());
                            httpCallBack.onSuccess(data.getData());
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        httpCallBack.onFailure(msg);
                    }
                }

        );
    }

    /**
     * 自定义分类 点击加一
     */
    public void addAbilityCount(int id) {
        Map<String, Object> httpdata = new HashMap<String, Object>();
        httpdata.put("abilityId", id);
        // The count request's outcome is not acted on, and the reload below is started right after
        // this call rather than from its onSuccess.
        HttpUtils.get().toSubscribe("/porst/addAbilityCount", httpdata,
                new TypeToken<HttpResult>() {
                }.getType(),
                new RetrofitListener<HttpResult>() {
                    @Override
                    public void onSuccess(HttpResult data) {
                    }

                    @Override
                    public void onFailure(String msg) {

                    }
                }

        );
        get().selectAbilityList(new HttpCallBack<MianBean>() {
            @Override
            public void onSuccess(MianBean mianBean) {
                // selectAbilityList calls back only on changed data, so this event is posted only
                // when the list differs from the saved copy.
                EventBus.getDefault().post(new MainEvent<>(2, ""));
            }

            @Override
            public void onFailure(String msg) {

            }
        });
    }


    /**
     * 推广列表，仅在数据变化时回调
     */
    public void selectPopularize(final HttpCallBack httpCallBack) {
        HashMap<String, Object> map = new HashMap<String, Object>();
        HttpUtils.get().toSubscribe("/porst/selectPopularize", map,
                new TypeToken<HttpResult>() {
                }.getType(),
                new RetrofitListener<HttpResult>() {
                    @Override
                    public void onSuccess(HttpResult data) {
                        // Uses the same change check as selectAbilityList, under the
                        // "selectPopularize" key; the data is passed on untyped.
                        if (!ValueUtils.getPrefsString("selectPopularize").equals(data.getJson())) {
                            ValueUtils.setPrefsString("selectPopularize", data.getJson());
                            httpCallBack.onSuccess(data.getData());
                        }
                    }

                    @Override
                    public void onFailure(String msg) {

                    }
                }

        );
    }
}
