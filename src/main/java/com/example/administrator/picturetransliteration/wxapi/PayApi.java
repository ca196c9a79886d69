/*
 * Starts a WeChat Pay request from a server-issued WxPayEntity through the WeChat open SDK. wxPay
 * registers the app id, checks that WeChat is installed, copies the entity's fields into a PayReq
 * and sends it. Each early failure shows a toast and calls reportFail.
 */
package com.example.administrator.picturetransliteration.wxapi;

import android.app.Activity;

import com.example.administrator.picturetransliteration.PhoneApplication;
import com.example.administrator.picturetransliteration.common.frame.alipay.InterFace.PayCallbackInterFace;
import com.example.administrator.picturetransliteration.common.frame.common.ContentValue;
import com.example.administrator.picturetransliteration.common.frame.common.UIUtils;
import com.example.administrator.picturetransliteration.db.model.WxPayEntity;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat Pay. The result arrives later at the WeChat pay-result activity; a request that cannot be
 * sent reports fail() through PhoneApplication.payCallbackInterFace at once.
 */
public class PayApi {

    public static void wxPay(Activity activity, WxPayEntity entity) {
        // The entity's app id wins, and ContentValue.WXAppId is used only when the entity has
        // none; the same id is used both for registration and for the request.
        String appId = entity.appid != null ? entity.appid : ContentValue.WXAppId;
        IWXAPI api = WXAPIFactory.createWXAPI(activity, appId);
        api.registerApp(appId);
        // Without WeChat installed, no request is built and the failure is reported at once.
        if (!api.isWXAppInstalled()) {
            UIUtils.toastByText("请先安装微信");
            reportFail();
            return;
        }
        PayReq req = new PayReq();
        req.appId = appId;
        req.partnerId = entity.partnerid;
        req.prepayId = entity.prepayid;
        req.packageValue = entity.packageValue;
        req.nonceStr = entity.noncestr;
        req.timeStamp = entity.timestamp;
        req.sign = entity.sign;
        // When sendReq returns false the request did not go out; when it returns true, nothing is
        // reported from here.
        if (!api.sendReq(req)) {
            UIUtils.toastByText("微信支付请求失败");
            reportFail();
        }
    }

    private static void reportFail() {
        PayCallbackInterFace callback = PhoneApplication.payCallbackInterFace;
        // With no callback registered, a failure shows up only as the toast.
        if (callback != null) {
            callback.fail();
        }
    }
}
