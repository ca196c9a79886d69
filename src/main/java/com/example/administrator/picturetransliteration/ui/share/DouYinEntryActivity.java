/*
 * Receives the callback intent from the Douyin open SDK. onCreate hands the launching intent to
 * the API with this activity as the handler, and the SDK then calls back onResp, onReq or
 * onErrorIntent. A share-to-contact response, or an intent the SDK cannot read, is reported in a
 * long toast and closes the screen.
 */
package com.example.administrator.picturetransliteration.ui.share;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.bytedance.sdk.open.aweme.common.handler.IApiEventHandler;
import com.bytedance.sdk.open.aweme.common.model.BaseReq;
import com.bytedance.sdk.open.aweme.common.model.BaseResp;
import com.bytedance.sdk.open.douyin.DouYinOpenApiFactory;
import com.bytedance.sdk.open.douyin.ShareToContact;
import com.bytedance.sdk.open.douyin.api.DouYinOpenApi;

public class DouYinEntryActivity extends Activity implements IApiEventHandler {
    DouYinOpenApi douYinOpenApi;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        douYinOpenApi = DouYinOpenApiFactory.create(this);
        douYinOpenApi.handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq req) {

    }

    @Override
    public void onResp(BaseResp resp) {

        if (resp instanceof ShareToContact.Response){ //分享到联系人
            Toast.makeText(this,"error code:"+resp.errorCode+" error Msg:"+resp.errorMsg,Toast.LENGTH_LONG).show();
            // Only a share-to-contact response closes the screen; other response types leave the
            // activity open.
            finish();
        }


    }

    @Override
    public void onErrorIntent(Intent intent) {
        Toast.makeText(this,"Intent出错",Toast.LENGTH_LONG).show();
        finish();
    }
}
