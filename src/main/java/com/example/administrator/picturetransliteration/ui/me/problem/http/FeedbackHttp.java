/*
 * Builds the request parameters for each feedback call, hands them to HttpFeckBackUtils, and
 * passes the outcome to the caller's HttpCallBack. Read calls go through toSubscribeGet as query
 * parameters and pass result.getData() on success. These are the problem list, type list, record
 * count, feedback list and feedback info. Write calls go through toSubscribeJson as a JSON body
 * and pass an empty string on success: feedback, feedbackAdd and feedbackReply. None of the calls
 * create a loading dialog, so a failure reaches the caller only as the message string forwarded
 * from onFailure, with no toast.
 */
package com.example.administrator.picturetransliteration.ui.me.problem.http;

import android.app.Activity;
import android.os.Build;

import com.example.administrator.picturetransliteration.PhoneApplication;
import com.example.administrator.picturetransliteration.R;
import com.example.administrator.picturetransliteration.common.frame.common.StringUtils;
import com.example.administrator.picturetransliteration.common.frame.common.UIUtils;
import com.example.administrator.picturetransliteration.common.frame.common.ValueUtils;
import com.example.administrator.picturetransliteration.common.frame.retrofit.entity.HttpResult;
import com.example.administrator.picturetransliteration.common.frame.retrofit.inface.RetrofitListener;
import com.example.administrator.picturetransliteration.common.listener.HttpCallBack;
import com.example.administrator.picturetransliteration.db.model.FeedBackUserInfoModel;
import com.example.administrator.picturetransliteration.ui.me.problem.entity.FeedBackOrderBean;
import com.example.administrator.picturetransliteration.ui.me.problem.entity.FeedBackUserBean;
import com.example.administrator.picturetransliteration.ui.me.problem.entity.FeedbackBean;
import com.example.administrator.picturetransliteration.ui.me.problem.entity.FeedbackInfoBean;
import com.example.administrator.picturetransliteration.ui.me.problem.entity.FeedbackTypeBean;
import com.example.administrator.picturetransliteration.ui.me.problem.entity.ProblemBean;
import com.example.administrator.picturetransliteration.ui.me.problem.retrofit.HttpFeckBackUtils;
import com.google.gson.reflect.TypeToken;
import com.nirvana.tools.core.AppUtils;
import com.umeng.analytics.AnalyticsConfig;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds no state besides the shared instance. Each method builds its own parameter map, so the
 * methods can be called in any order.
 */
public class FeedbackHttp {
    private static FeedbackHttp http;

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static FeedbackHttp get() {
        return http == null ? http = new FeedbackHttp() : http;
    }


    /**
     * 问题列表
     */
    public void problemList(final HttpCallBack httpCallBack) {
        Map<String, Object> stringObjectMap = new HashMap<>();
        // userId is the only parameter set here. HttpFeckBackUtils adds appId to this same map
        // before sending.
        stringObjectMap.put("userId", PhoneApplication.getInstance().getUserEntity().getUserId());
        // The anonymous TypeToken keeps the full generic type HttpResult<List<ProblemBean>> at
        // runtime. The Retrofit layer returns raw strings and parses them with exactly this Type.
        HttpFeckBackUtils.get().toSubscribeGet("/restApi/feedback/problemList",
                stringObjectMap, new TypeToken<HttpResult<List<ProblemBean>>>() {
                }.getType(), new RetrofitListener<HttpResult<List<ProblemBean>>>() {
                    @Override
                    public void onSuccess(HttpResult<List<ProblemBean>> result) {
                        // Only a response code of 200 reaches here. Any other code, a network
                        // error or a parse error goes to onFailure with the server message or the
                        // network-error text.
                        httpCallBack.onSuccess(result.getData());

                    }

                    @Override
                    public void onFailure(String msg) {
                        httpCallBack.onFailure(msg);

                    }
                });
    }

    /**
     * 反馈信息分类
     */
    public void feedbackTypeList(final HttpCallBack httpCallBack) {
        Map<String, Object> stringObjectMap = new HashMap<>();
        stringObjectMap.put("userId", PhoneApplication.getInstance().getUserEntity().getUserId());
        // The endpoint and the element type differ from problemList; the parameters and the
        // callback handling are the same.
        HttpFeckBackUtils.get().toSubscribeGet("/restApi/feedback/feedbackTypeList",
                stringObjectMap, new TypeToken<HttpResult<List<FeedbackTypeBean>>>() {
                }.getType(), new RetrofitListener<HttpResult<List<FeedbackTypeBean>>>() {
                    @Override
                    public void onSuccess(HttpResult<List<FeedbackTypeBean>> result) {
                        httpCallBack.onSuccess(result.getData());

                    }

                    @Override
                    public void onFailure(String msg) {
                        httpCallBack.onFailure(msg);

                    }
                });
    }


    /**
     * 上报用户基础信息
     */
    public void feedback(FeedBackUserInfoModel feedBackUserInfoModel, Activity activity, final HttpCallBack httpCallBack) {
        // The user and order fields on the model are read below without null checks. A model
        // missing either one throws a NullPointerException before any request is sent.
        Map<String, Object> stringObjectMap = new HashMap<>();
        //用户具体信息
        FeedBackUserBean user = feedBackUserInfoModel.user;
        FeedBackOrderBean order = feedBackUserInfoModel.order;

        // The activity is used only for the app name resource here and for the analytics channel
        // further down.
        stringObjectMap.put("appName", activity.getString(R.string.app_name));
        stringObjectMap.put("buyType", order.itemName);
        //本地登录类型转换为反馈接口要求的取值
        int login = ValueUtils.getPrefsInt("loginType", 0);
        // A stored value of 1 is sent as 2, and 2 is sent as 3. Anything else, including the
        // default 0 when nothing is stored, is sent as 1. For example, a stored 2 yields loginType
        // 3.
        if (login == 1) {
            stringObjectMap.put("loginType", 2);
        } else if (login == 2) {
            stringObjectMap.put("loginType", 3);
        } else {
            stringObjectMap.put("loginType", 1);
        }

        // memberEndTime comes from the user's vipTime, while memberStartTime reuses the order's
        // payTime. As a result, memberStartTime and payTime carry the same value.
        stringObjectMap.put("memberEndTime", user.vipTime);
        stringObjectMap.put("memberStartTime", order.payTime);
        stringObjectMap.put("orderNum", order.orderNo);
        // The raw order price is not sent. Only the value returned by StringUtils.PriceToYuan goes
        // out.
        stringObjectMap.put("payMoney", StringUtils.PriceToYuan(order.payPrice));
        stringObjectMap.put("payTime", order.payTime);
        // A payType of 1 selects the first fixed label. Every other value, including 0, selects
        // the second.
        stringObjectMap.put("payWay", order.payType == 1 ? "支付宝" : "微信");
        stringObjectMap.put("registrationDate", user.gmtCreate);
        // The channel name comes from the analytics SDK's AnalyticsConfig for this activity.
        stringObjectMap.put("sources", AnalyticsConfig.getChannel(activity));
        stringObjectMap.put("userId", PhoneApplication.getInstance().getUserEntity().getUserId());
        stringObjectMap.put("userName", user.nickname);
        // vipType values 0, 1 and 3 each map to their own label. Any other value, such as 2, falls
        // through to the final label.
        if(user.vipType==0){
            stringObjectMap.put("userType", "普通用户");
        }else if(user.vipType==1){
            stringObjectMap.put("userType", "会员");
        }else if(user.vipType==3){
            stringObjectMap.put("userType", "永久会员");
        }else{
            stringObjectMap.put("userType", "过期会员");
        }

        stringObjectMap.put("userUrl", user.headPic);

        // No dialog is passed. The raw HttpResult type is enough because the response data is
        // never read.
        HttpFeckBackUtils.get().toSubscribeJson("/restApi/feedback",
                stringObjectMap, null, new TypeToken<HttpResult>() {
        }.getType(), new RetrofitListener<HttpResult>() {
            @Override
            public void onSuccess(HttpResult result) {
                // Success carries an empty string rather than any response content.
                httpCallBack.onSuccess("");

            }

            @Override
            public void onFailure(String msg) {
                httpCallBack.onFailure(msg);

            }
        });

    }

    /**
     * 添加反馈信息
     */
    public void feedbackAdd(long contentType, String contactWay, String content, List<String> imgUrl, FeedBackUserInfoModel feedBackUserInfoModel, Activity activity, final HttpCallBack httpCallBack) {
        // This map is a raw Map, unlike the other methods. Gson still serialises each value by its
        // own runtime type, so imgUrl becomes a JSON array.
        Map stringObjectMap = new HashMap<>();
        //用户具体信息
        FeedBackUserBean user = feedBackUserInfoModel.user;
        FeedBackOrderBean order = feedBackUserInfoModel.order;

        int login = ValueUtils.getPrefsInt("loginType", 0);

        //本地登录类型转换为反馈接口要求的取值
        if (login == 1) {
            // This is the same login mapping as in feedback: a stored 1 becomes 2, a stored 2
            // becomes 3, and anything else becomes 1.
            stringObjectMap.put("loginType", 2);
        } else if (login == 2) {
            stringObjectMap.put("loginType", 3);
        } else {
            stringObjectMap.put("loginType", 1);
        }

        stringObjectMap.put("userId", PhoneApplication.getInstance().getUserEntity().getUserId());
        stringObjectMap.put("userName", user.nickname);
        stringObjectMap.put("userUrl", user.headPic);
        // contactWay, content and contentType are put into the map exactly as the caller supplied
        // them.
        stringObjectMap.put("contactWay", contactWay);
        stringObjectMap.put("content", content);
        stringObjectMap.put("contentType", contentType);
        // The following keys describe the device the feedback is sent from, so the server receives
        // it with the message.
        stringObjectMap.put("phoneAppVersion", PhoneApplication.getInstance().getVersionName());
        stringObjectMap.put("phoneModel", Build.MODEL);
        stringObjectMap.put("phoneName", AppUtils.getDeviceName());
        stringObjectMap.put("phoneNetwork", UIUtils.GetNetworkType(activity));
        // Width and height in pixels come from the activity's current display metrics, e.g. 1080
        // and 2340 give "1080x2340". In landscape the two numbers swap places.
        stringObjectMap.put("phoneResolution", activity.getResources().getDisplayMetrics().widthPixels + "x" + activity.getResources().getDisplayMetrics().heightPixels);
        stringObjectMap.put("phoneSystem", "android");
        // This is the integer API level, such as 29, not the release name string.
        stringObjectMap.put("phoneSystemVersion", Build.VERSION.SDK_INT);
        stringObjectMap.put("urls", imgUrl);

        HttpFeckBackUtils.get().toSubscribeJson("/restApi/feedback/feedbackAdd",
                stringObjectMap, null, new TypeToken<HttpResult>() {
        }.getType(), new RetrofitListener<HttpResult>() {
            @Override
            public void onSuccess(HttpResult result) {
                httpCallBack.onSuccess("");

            }

            @Override
            public void onFailure(String msg) {
                httpCallBack.onFailure(msg);

            }
        });
    }

    /**
     * 用户反馈总条数
     */
    public void feedbackRecordSize(final HttpCallBack httpCallBack) {
        Map<String, Object> stringObjectMap = new HashMap<>();
        stringObjectMap.put("userId", PhoneApplication.getInstance().getUserEntity().getUserId());
        // The count is parsed as a String inside HttpResult, so the caller receives text rather
        // than a number.
        HttpFeckBackUtils.get().toSubscribeGet("/restApi/feedback/feedbackRecordSize",
                stringObjectMap, new TypeToken<HttpResult<String>>() {
                }.getType(), new RetrofitListener<HttpResult<String>>() {
                    @Override
                    public void onSuccess(HttpResult<String> result) {
                        httpCallBack.onSuccess(result.getData());

                    }

                    @Override
                    public void onFailure(String msg) {
                        httpCallBack.onFailure(msg);

                    }
                });
    }

    /**
     * 反馈列表
     */
    public void feedbackList(final HttpCallBack httpCallBack) {
        Map<String, Object> stringObjectMap = new HashMap<>();
        stringObjectMap.put("userId", PhoneApplication.getInstance().getUserEntity().getUserId());
        HttpFeckBackUtils.get().toSubscribeGet("/restApi/feedback/list",
                stringObjectMap, new TypeToken<HttpResult<List<FeedbackBean>>>() {
                }.getType(), new RetrofitListener<HttpResult<List<FeedbackBean>>>() {
                    @Override
                    public void onSuccess(HttpResult<List<FeedbackBean>> result) {
                        httpCallBack.onSuccess(result.getData());

                    }

                    @Override
                    public void onFailure(String msg) {
                        httpCallBack.onFailure(msg);

                    }
                });
    }

    /**
     * 用户回复
     */
    public void feedbackReply(long feedbackId, String content, List<String> imgUrl, final HttpCallBack httpCallBack) {
        // Only feedbackId, content and urls go into the body here, plus the appId that
        // HttpFeckBackUtils adds. No user fields are included.
        Map<String, Object> stringObjectMap = new HashMap<>();
        stringObjectMap.put("feedbackId", feedbackId);
        stringObjectMap.put("content", content);
        stringObjectMap.put("urls", imgUrl);

        // The response is typed as HttpResult<String>, but its data is ignored; success passes an
        // empty string.
        HttpFeckBackUtils.get().toSubscribeJson("/restApi/feedback/feedbackReply",
                stringObjectMap, null, new TypeToken<HttpResult<String>>() {
                }.getType(), new RetrofitListener<HttpResult<String>>() {
                    @Override
                    public void onSuccess(HttpResult<String> result) {
                        httpCallBack.onSuccess("");

                    }

                    @Override
                    public void onFailure(String msg) {
                        httpCallBack.onFailure(msg);

                    }
                });

    }

    /**
     * 获取反馈信息
     */
    public void feedbackGetInfo(long feedbackId, final HttpCallBack httpCallBack) {
        Map<String, Object> stringObjectMap = new HashMap<>();
        stringObjectMap.put("feedbackId", feedbackId);
        // A null Activity selects the toSubscribeGet overload that creates no progress dialog.
        HttpFeckBackUtils.get().toSubscribeGet("/restApi/feedback/feedbackGetInfo",
                stringObjectMap, null, new TypeToken<HttpResult<List<FeedbackInfoBean>>>() {
                }.getType(), new RetrofitListener<HttpResult<List<FeedbackInfoBean>>>() {
                    @Override
                    public void onSuccess(HttpResult<List<FeedbackInfoBean>> result) {
                        // The details arrive as a list of FeedbackInfoBean entries for the single
                        // feedbackId requested.
                        httpCallBack.onSuccess(result.getData());

                    }

                    @Override
                    public void onFailure(String msg) {
                        httpCallBack.onFailure(msg);

                    }
                });
    }


}
