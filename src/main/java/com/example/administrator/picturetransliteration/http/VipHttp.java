/*
 * Wraps the app's server calls for membership products, profile updates, account removal and
 * logout, version checks, order history, payment and share/promotion content. Each method builds a
 * parameter map, hands it with a Gson TypeToken to HttpUtils.get().toSubscribe (or
 * toSubscribeJson), and forwards either the unwrapped data or the error message to the caller's
 * HttpCallBack. createOrder and toPay chain a server request into a payment SDK launch. Before
 * that launch they park a PayCallbackInterFace in the static
 * PhoneApplication.payCallbackInterFace, and its success or fail relays the result and clears the
 * slot. logout makes no request and only wipes local session state.
 */
package com.example.administrator.picturetransliteration.http;

import android.app.Activity;
import android.content.Intent;

import com.example.administrator.picturetransliteration.PhoneApplication;
import com.example.administrator.picturetransliteration.common.frame.alipay.AliPay;
import com.example.administrator.picturetransliteration.common.frame.alipay.InterFace.PayCallbackInterFace;
import com.example.administrator.picturetransliteration.common.frame.common.UIUtils;
import com.example.administrator.picturetransliteration.common.frame.common.ValueUtils;
import com.example.administrator.picturetransliteration.common.frame.retrofit.HttpUtils;
import com.example.administrator.picturetransliteration.common.frame.retrofit.entity.HttpResult;
import com.example.administrator.picturetransliteration.common.frame.retrofit.entity.PageEntity;
import com.example.administrator.picturetransliteration.common.frame.retrofit.inface.RetrofitListener;
import com.example.administrator.picturetransliteration.common.listener.HttpCallBack;
import com.example.administrator.picturetransliteration.db.bean.PopularizeList;
import com.example.administrator.picturetransliteration.db.bean.selectAllAboutusBean;
import com.example.administrator.picturetransliteration.db.eventbus.MainEvent;
import com.example.administrator.picturetransliteration.db.model.CreateOrderModel;
import com.example.administrator.picturetransliteration.db.model.FeedBackUserInfoModel;
import com.example.administrator.picturetransliteration.db.model.OrderModel;
import com.example.administrator.picturetransliteration.db.model.PayTypeModel;
import com.example.administrator.picturetransliteration.db.model.TuWenShareBean;
import com.example.administrator.picturetransliteration.db.model.VersionModel;
import com.example.administrator.picturetransliteration.db.model.VipModel;
import com.example.administrator.picturetransliteration.db.model.WxPayEntity;
import com.example.administrator.picturetransliteration.ui.login.LoginMethodActivity;
import com.example.administrator.picturetransliteration.wxapi.PayApi;
import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class VipHttp {
    /**
     * The class keeps no per-call state, so every caller can share this one instance.
     */
    private static VipHttp http;
    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static VipHttp get(){
        if (http==null){
            http=new VipHttp();
        }

        return http;
    }

    /**
     * 查询所有会员
     * @param activity
     * @param httpCallBack
     */
    public void selectProductListNew(Activity activity, HttpCallBack httpCallBack){
        // The endpoint takes no parameters, so an empty map is sent.
        Map<String,Object> map=new HashMap<>();
        // The anonymous TypeToken subclass keeps the full generic type HttpResult<List<VipModel>>
        // at runtime, so Gson can build the nested list; a plain class literal would lose the type
        // arguments.
        HttpUtils.get().toSubscribe("/selectProductListNew", map, activity, new TypeToken<HttpResult<List<VipModel>>>() {
        }.getType(), new RetrofitListener<HttpResult<List<VipModel>>>() {
            @Override
            public void onSuccess(HttpResult<List<VipModel>> o) {
                // The caller receives only the payload list, not the HttpResult wrapper, and must
                // treat the value as List<VipModel>.
                httpCallBack.onSuccess(o.getData());
            }

            @Override
            public void onFailure(String msg) {
                httpCallBack.onFailure(msg);
            }
        });
    }

    /**
     * 修改用户信息
     * @param key
     * @param value
     * @param activity
     * @param httpCallBack
     */
    public void updateUser(String key,String value,Activity activity,HttpCallBack httpCallBack){
        Map<String,Object> map=new HashMap<>();
        // Exactly one field is sent, with its name chosen by the caller; for example
        // updateUser("a", "b") sends {"a":"b"}.
        map.put(key,value);
        // The same map is passed in both map positions of toSubscribeJson.
        HttpUtils.get().toSubscribeJson("/chatApi/appUser/updateUser", map,map, activity, new TypeToken<HttpResult<PageEntity<VipModel>>>() {
        }.getType(), new RetrofitListener<HttpResult<PageEntity<VipModel>>>() {
            @Override
            public void onSuccess(HttpResult<PageEntity<VipModel>> o) {
                // Only the rows of the returned page reach the caller; the page's total is not
                // passed on.
                httpCallBack.onSuccess(o.getData().getRows());
                // After the caller has been notified, a MainEvent(1, "") is posted on the default
                // EventBus so subscribers elsewhere can react to the profile change.
                EventBus.getDefault().post(new MainEvent(1,""));

            }

            @Override
            public void onFailure(String msg) {
                httpCallBack.onFailure(msg);
            }
        });
    }

    /**
     * 删除用户账户
     * @param activity
     * @param httpCallBack
     */
    public void delUser( Activity activity, HttpCallBack httpCallBack){
        Map<String,Object> map=new HashMap<>();
        // A raw HttpResult token is enough because the response payload is never read.
        HttpUtils.get().toSubscribe("/user/remove",map, activity, new TypeToken<HttpResult>() {
        }.getType(), new RetrofitListener<HttpResult>() {
            @Override
            public void onSuccess(HttpResult o) {
                // Success carries an empty string; only the fact of success matters to the caller.
                httpCallBack.onSuccess("");

            }

            @Override
            public void onFailure(String msg) {
                httpCallBack.onFailure(msg);
            }
        });
    }

    public void logout(Activity activity, HttpCallBack httpCallBack){

        // The callback runs first, before the local session is torn down and the screen is
        // replaced.
        httpCallBack.onSuccess("");
        UIUtils.toastByText("账户已退出");
        // Deleting every stored user row, blanking the token and zeroing the uid together leave no
        // logged-in user behind in local storage.
        PhoneApplication.getInstance().getDaoSession().getUserEntityDao().deleteAll();
        ValueUtils.setPrefsString("token","");
        ValueUtils.setPrefsLong("uid",0L);
        // Other activities are cleared before the login screen starts. The current activity is
        // finished last, so it is still alive when used as the Intent's context.
        PhoneApplication.getInstance().destroyActivity();
        activity.startActivity(new Intent(activity, LoginMethodActivity.class));
        activity.finish();
    }

    /**
     * 查询关于我们列表
     * @param httpCallBack
     */
    public void getAboutUsList(HttpCallBack httpCallBack){
        Map<String,Object> map=new HashMap<>();
        // Uses the toSubscribe overload without an Activity, since this method has none to pass.
        HttpUtils.get().toSubscribe("/porst/selectAllAboutus", map, new TypeToken<HttpResult<selectAllAboutusBean>>() {
        }.getType(), new RetrofitListener<HttpResult<selectAllAboutusBean>>() {
            @Override
            public void onSuccess(HttpResult<selectAllAboutusBean> o) {
                // Only the contact field of the response is forwarded.
                httpCallBack.onSuccess(o.getData().contact);
            }

            @Override
            public void onFailure(String msg) {
                httpCallBack.onFailure(msg);
            }
        });
    }

    /**
     * 获取最新的版本信息
     * @param httpCallBack
     */
    public void getVersion(HttpCallBack httpCallBack){
        Map<String,Object> map=new HashMap<>();

        // Sends the installed version name so the server can decide whether a newer version
        // exists.
        map.put("app_version",PhoneApplication.getInstance().getVersionName());
        HttpUtils.get().toSubscribe("/app_version/checkNew", map,new TypeToken<HttpResult<VersionModel>>() {
        }.getType(), new RetrofitListener<HttpResult<VersionModel>>() {
            @Override
            public void onSuccess(HttpResult<VersionModel> o) {
                httpCallBack.onSuccess(o.getData());
            }

            @Override
            public void onFailure(String msg) {
                httpCallBack.onFailure(msg);
            }
        });
    }

    /**
     * 购买历史
     * @param page
     * @param limit
     * @param httpCallBack
     */
    public void history(int page, int limit, HttpCallBack httpCallBack){
        Map<String,Object> map=new HashMap<>();
        // page and limit are sent as integers.
        map.put("page",page);
        map.put("limit",limit);
        HttpUtils.get().toSubscribe("/user_order/list",map,new TypeToken<HttpResult<List<OrderModel>>>() {
        }.getType(), new RetrofitListener<HttpResult<List<OrderModel>>>() {
            @Override
            public void onSuccess(HttpResult<List<OrderModel>> o) {
                // This endpoint returns the rows and the total count side by side in HttpResult,
                // so they are repackaged into a PageEntity to give callers one paged object. For
                // example, a count of 25 with 10 rows yields a PageEntity with 10 rows and total
                // 25.
                PageEntity<OrderModel> orderModelPageEntity = new PageEntity();
                orderModelPageEntity.setRows(o.getData());
                orderModelPageEntity.setTotal(o.getCount());
                httpCallBack.onSuccess(orderModelPageEntity);
            }

            @Override
            public void onFailure(String msg) {
                httpCallBack.onFailure(msg);
            }
        });
    }

    /**
     * 查询支付状态
     * @param httpCallBack
     */
    public void selectPayState( HttpCallBack httpCallBack){
        Map<String,Object> map=new HashMap<>();
        // Requires no parameters; the PayTypeModel payload is forwarded as is.
        HttpUtils.get().toSubscribe("/porst/selectPayState", map,new TypeToken<HttpResult<PayTypeModel>>() {
        }.getType(), new RetrofitListener<HttpResult<PayTypeModel>>() {
            @Override
            public void onSuccess(HttpResult<PayTypeModel> o) {

                httpCallBack.onSuccess(o.getData());
            }

            @Override
            public void onFailure(String msg) {
                httpCallBack.onFailure(msg);
            }
        });
    }

    /**
     * 创建订单
     * @param productId
     * @param paytype
     * @param activity
     * @param httpCallBack
     */
    public void createOrder(long productId, int paytype, Activity activity, HttpCallBack httpCallBack){
        Map<String,Object> map=new HashMap<>();
        // The productId and payType sent here are the values the server uses to create the order.
        map.put("productId",productId);
        map.put("payType",paytype);
        HttpUtils.get().toSubscribe("/user_order/add", map, activity, new TypeToken<HttpResult<CreateOrderModel>>() {
        }.getType(), new RetrofitListener<HttpResult<CreateOrderModel>>() {
            @Override
            public void onFailure(String msg) {
                httpCallBack.onFailure(msg);

            }

            @Override
            public void onSuccess(HttpResult<CreateOrderModel> o) {
                // The result handler is stored in the static slot before the payment SDK starts,
                // so it is in place when the result comes back. success and fail each clear the
                // slot, so a finished payment leaves no stale handler. Only one pending payment is
                // tracked; a newer order replaces the handler of an older one.
                PhoneApplication.payCallbackInterFace = new PayCallbackInterFace(){
                    @Override
                    public void success() {
                        // The base class behaviour runs before the caller hears the outcome.
                        super.success();
                        httpCallBack.onSuccess("支付成功");
                        PhoneApplication.payCallbackInterFace=null;
                    }

                    @Override
                    public void fail() {
                        super.fail();
                        httpCallBack.onFailure("支付失败");
                        PhoneApplication.payCallbackInterFace=null;

                    }
                };
                // payType 0 takes the AliPay branch; any other value takes the WxPayEntity/PayApi
                // branch.
                if(paytype==0) {
                    // For this branch the server's param must be the ready-made order string, cast
                    // straight to String.
                    new AliPay(activity).pay((String) o.getData().param);
                }else {
                    WxPayEntity wxPayEntity = new WxPayEntity();
                    // Without a concrete type for param, Gson leaves the JSON object as a
                    // LinkedTreeMap, so each field is read by key.
                    LinkedTreeMap param = (LinkedTreeMap) o.getData().param;
                    // The JSON key "package" is stored in packageValue because package is a
                    // reserved word in Java.
                    wxPayEntity.packageValue = (String) param.get("package");
                    wxPayEntity.appid = (String) param.get("appid");
                    wxPayEntity.sign = (String) param.get("sign");
                    wxPayEntity.partnerid = (String) param.get("partnerid");

                    wxPayEntity.prepayid = (String) param.get("prepayid");
                    wxPayEntity.noncestr = (String) param.get("noncestr");
                    // Each of these values must arrive as a JSON string, because Gson reads JSON
                    // numbers as Double and the String casts would throw.
                    wxPayEntity.timestamp = (String) param.get("timestamp");
                    PayApi.wxPay(activity, wxPayEntity);

                }
            }
        });

    }
    /**
     * Pays again for an existing order: only orderId goes to the server, and payType only picks
     * which client payment branch runs.
     */
    public void toPay(String orderId,int payType, Activity activity, HttpCallBack httpCallBack){
        Map<String,Object> map=new HashMap<>();
        map.put("orderId",orderId);

        // Unlike createOrder, no Activity is handed to toSubscribe here; the activity is used only
        // to start the payment.
        HttpUtils.get().toSubscribe("/userOrderAgaina", map, new TypeToken<HttpResult<CreateOrderModel>>() {
        }.getType(), new RetrofitListener<HttpResult<CreateOrderModel>>() {
            @Override
            public void onFailure(String msg) {
                httpCallBack.onFailure(msg);

            }

            @Override
            public void onSuccess(HttpResult<CreateOrderModel> o) {
                // Same handler setup as in createOrder: set before the SDK starts and cleared on
                // either outcome.
                PhoneApplication.payCallbackInterFace = new PayCallbackInterFace(){
                    @Override
                    public void success() {
                        super.success();
                        httpCallBack.onSuccess("支付成功");
                        PhoneApplication.payCallbackInterFace=null;
                    }

                    @Override
                    public void fail() {
                        super.fail();
                        httpCallBack.onFailure("支付失败");
                        PhoneApplication.payCallbackInterFace=null;

                    }
                };

                // payType 0 goes to AliPay with a string param; any other value builds a
                // WxPayEntity from the map fields.
                if(payType==0) {
                    new AliPay(activity).pay((String) o.getData().param);
                }else {
                    WxPayEntity wxPayEntity = new WxPayEntity();
                    LinkedTreeMap param = (LinkedTreeMap) o.getData().param;
                    // The JSON key "package" maps to packageValue, and every value here must be a
                    // JSON string for the casts to hold.
                    wxPayEntity.packageValue = (String) param.get("package");
                    wxPayEntity.appid = (String) param.get("appid");
                    wxPayEntity.sign = (String) param.get("sign");
                    wxPayEntity.partnerid = (String) param.get("partnerid");

                    wxPayEntity.prepayid = (String) param.get("prepayid");
                    wxPayEntity.noncestr = (String) param.get("noncestr");
                    wxPayEntity.timestamp = (String) param.get("timestamp");
                    PayApi.wxPay(activity, wxPayEntity);

                }

            }
        });
    }

    /**
     * 反馈用户信息
     * @param httpCallBack
     */
    public void getFeedBackUserInfo(HttpCallBack httpCallBack){
        Map<String,Object> map=new HashMap<>();
        // Takes no parameters and no Activity; the FeedBackUserInfoModel payload is forwarded
        // unchanged.
        HttpUtils.get().toSubscribe("/getFeedBackUserInfo",map,new TypeToken<HttpResult<FeedBackUserInfoModel>>() {
        }.getType(),new RetrofitListener<HttpResult<FeedBackUserInfoModel>>() {
            @Override
            public void onSuccess(HttpResult<FeedBackUserInfoModel> o) {
                httpCallBack.onSuccess(o.getData());
            }

            @Override
            public void onFailure(String msg) {
                httpCallBack.onFailure(msg);
            }
        });
    }

    /**
     * 查询图文分享内容
     * @param activity
     * @param httpCallBack
     */
    public void getShareList(Activity activity, HttpCallBack httpCallBack){
        Map<String,Object> map=new HashMap<>();
        // Sends an empty map with the Activity and returns the TuWenShareBean payload as is.
        HttpUtils.get().toSubscribe("/porst/selectTuWenShare",map, activity, new TypeToken<HttpResult<TuWenShareBean>>() {
        }.getType(), new RetrofitListener<HttpResult<TuWenShareBean>>() {
            @Override
            public void onSuccess(HttpResult<TuWenShareBean> o) {
                httpCallBack.onSuccess(o.getData());
            }

            @Override
            public void onFailure(String msg) {
                httpCallBack.onFailure(msg);
            }
        });
    }
    public void selectShare(int type,Activity activity,HttpCallBack httpCallBack){
        Map<String,Object> map=new HashMap<>();
        // The type value picks which share content the server returns; the response has the same
        // TuWenShareBean shape as getShareList.
        map.put("type",type);
        HttpUtils.get().toSubscribe("/selectShare",map, activity, new TypeToken<HttpResult<TuWenShareBean>>() {
        }.getType(), new RetrofitListener<HttpResult<TuWenShareBean>>() {
            @Override
            public void onSuccess(HttpResult<TuWenShareBean> o) {
                httpCallBack.onSuccess(o.getData());
            }

            @Override
            public void onFailure(String msg) {
                httpCallBack.onFailure(msg);
            }
        });
    }

    /**
     * 查询推广列表
     * @param httpCallBack
     */
    public void selectAllList(HttpCallBack httpCallBack){
        Map<String,Object> map=new HashMap<>();
        // The request always asks for the first page of eight entries, with both values sent as
        // strings, unlike the integers in history.
        map.put("page","1");
        map.put("limit","8");
        HttpUtils.get().toSubscribe("/selectAllList",map,new TypeToken<HttpResult<List<PopularizeList>>>() {
        }.getType(), new RetrofitListener<HttpResult<List<PopularizeList>>>() {
            @Override
            public void onSuccess(HttpResult<List<PopularizeList>> o) {
                httpCallBack.onSuccess(o.getData());
            }

            @Override
            public void onFailure(String msg) {
                httpCallBack.onFailure(msg);
            }
        });
    }

    /**
     * 领取会员
     * @param taskDisId
     * @param activity
     * @param httpCallBack
     */
    public void addProductTiYanNew(long taskDisId, Activity activity, HttpCallBack httpCallBack){
        Map<String,Object> map=new HashMap<>();
        // The server expects the lowercase key "taskdisid".
        map.put("taskdisid",taskDisId);
        // With a raw HttpResult token, getData() holds whatever untyped structure Gson produced,
        // and it is forwarded without conversion.
        HttpUtils.get().toSubscribe("/addProductTiYanNew",map, activity, new TypeToken<HttpResult>() {
        }.getType(), new RetrofitListener<HttpResult>() {
            @Override
            public void onSuccess(HttpResult o) {
                httpCallBack.onSuccess(o.getData());
            }

            @Override
            public void onFailure(String msg) {
                httpCallBack.onFailure(msg);
            }
        });
    }

}
