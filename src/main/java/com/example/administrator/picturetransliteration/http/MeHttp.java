/*
 * Sends the account and advertisement requests. Each method builds a parameter map and hands it to
 * HttpUtils.toSubscribe, together with a Gson TypeToken for the expected reply. The user-info call
 * is the one with side effects: it writes the returned user into the local database through the
 * DaoSession, keeps it on PhoneApplication and posts a MainEvent on the default EventBus. The
 * advertisement calls return the Disposable from toSubscribe so the caller can cancel them. The
 * two counting calls ignore both success and failure.
 */
package com.example.administrator.picturetransliteration.http;

import com.example.administrator.picturetransliteration.PhoneApplication;
import com.example.administrator.picturetransliteration.common.frame.common.ValueUtils;
import com.example.administrator.picturetransliteration.common.frame.retrofit.HttpUtils;
import com.example.administrator.picturetransliteration.common.frame.retrofit.entity.HttpResult;
import com.example.administrator.picturetransliteration.common.frame.retrofit.inface.RetrofitListener;
import com.example.administrator.picturetransliteration.common.listener.HttpCallBack;
import com.example.administrator.picturetransliteration.db.bean.ParadiseBean;
import com.example.administrator.picturetransliteration.db.entity.UserEntity;
import com.example.administrator.picturetransliteration.db.eventbus.MainEvent;
import com.google.gson.reflect.TypeToken;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class MeHttp {

    private static MeHttp http;

    /**
     * Creates the shared instance on the first call and returns that same object on every later
     * call.
     */
    public static MeHttp get() {
        if (http == null) {
            http = new MeHttp();
        }
        return http;
    }

    //获取用户信息
    public void getUserInfo() {

        // The request sends no parameters; the map is passed empty.
        Map<String, Object> map = new HashMap<>();

        HttpUtils.get().toSubscribe("user/info", map, new TypeToken<HttpResult<UserEntity>>() {
        }.getType(), new RetrofitListener<HttpResult<UserEntity>>() {
            @Override
            public void onSuccess(HttpResult<UserEntity> result) {

                // The server id is stored under "uid"; this line throws if the result carries no data.
                ValueUtils.setPrefsLong("uid", result.getData().getId());

                UserEntity entity = result.getData();

                // With no user held by PhoneApplication, the reply is inserted as a new row, with
                // userId set to the id the server returned.
                if (PhoneApplication.getInstance().getUserEntity() == null) {
                    entity.setUserId(entity.getId());
                    PhoneApplication.getInstance().getDaoSession().insert(entity);
                } else {

                    UserEntity old = PhoneApplication.getInstance().getUserEntity();
                    // This must run before setId below replaces the id with the stored row key.
                    // For example, server id 42 and stored id 1 give userId 42 and id 1, so the
                    // update targets the existing row.
                    entity.setUserId(result.getData().getId());
                    entity.setId(old.getId());
                    // The account type and both payout accounts are copied from the stored entity,
                    // so the update keeps them instead of taking whatever the reply carried.
                    entity.setAccountType(old.getAccountType());
                    entity.setWxAccount(old.getWxAccount());
                    entity.setZfbAccount(old.getZfbAccount());

                    PhoneApplication.getInstance().getDaoSession().update(entity);
                }

                // The merged entity is cached only after the database write, so later calls see a
                // non-null user and take the update branch.
                PhoneApplication.getInstance().setUserEntity(entity);

                // Listeners get MainEvent code 1 only after the user has been saved and cached.
                EventBus.getDefault().post(new MainEvent(1, ""));

            }

            // A failure is ignored: nothing is stored, cached or posted.
            @Override
            public void onFailure(String msg) {

            }
        });
    }

    //获取留言信息
    public Disposable selectParadiseList(final HttpCallBack httpCallBack) {

        Map<String, Object> map = new HashMap<>();

        // Passes the reply's data, parsed as ParadiseBean, or the failure message straight to the
        // caller's callback.
        return HttpUtils.get().toSubscribe("/porst/selectParadiseList", map, new TypeToken<HttpResult<ParadiseBean>>() {
        }.getType(), new RetrofitListener<HttpResult<ParadiseBean>>() {
            @Override
            public void onSuccess(HttpResult<ParadiseBean> result) {
                httpCallBack.onSuccess(result.getData());
            }

            @Override
            public void onFailure(String msg) {
                httpCallBack.onFailure(msg);
            }
        });
    }

    /**
     * 添加用户点击广告次数
     *
     * @param paradiseId 广告id
     */
    public Disposable addParadiseCensus(String paradiseId) {
        // Both callbacks are empty, so the request is fire-and-forget; the returned Disposable
        // serves only to cancel it.
        Map<String,Object> map=new HashMap<>();
        map.put("paradiseId",paradiseId);
        return HttpUtils.get().toSubscribe("/porst/addParadiseCensus", map, new TypeToken<HttpResult>() {
        }.getType(), new RetrofitListener<HttpResult>() {

            @Override
            public void onFailure(String msg) {

            }

            @Override
            public void onSuccess(HttpResult result) {

            }
        });
    }

    /**
     * 添加广告曝光次数
     *
     * @param paradiseIds 用户查看广告id
     */
    public Disposable addParadiseExposure(String paradiseIds) {
        Map<String,Object> map=new HashMap<>();
        map.put("paradiseIds",paradiseIds);
        // Follows the same pattern as the click count, sending the ids as a single string under
        // paradiseIds.
        return HttpUtils.get().toSubscribe("/porst/addParadiseExposure", map, new TypeToken<HttpResult>() {
        }.getType(), new RetrofitListener<HttpResult>() {

            @Override
            public void onFailure(String msg) {

            }

            @Override
            public void onSuccess(HttpResult result) {

            }
        });
    }
}
