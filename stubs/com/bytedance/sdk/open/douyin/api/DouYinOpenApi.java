// Stand-in for the Douyin open SDK's com.bytedance.sdk.open.douyin.api.DouYinOpenApi (not served).
// The Douyin app is never installed here: shares are not sent and return false, and no intent
// carries a Douyin reply.
package com.bytedance.sdk.open.douyin.api;

import android.content.Intent;

import com.bytedance.sdk.open.aweme.common.handler.IApiEventHandler;
import com.bytedance.sdk.open.aweme.share.Share;
import com.bytedance.sdk.open.douyin.ShareToContact;

public class DouYinOpenApi {
    public boolean handleIntent(Intent intent, IApiEventHandler eventHandler) {
        if (intent != null && eventHandler != null) {
            eventHandler.onErrorIntent(intent);
        }
        return false;
    }

    public boolean share(Share.Request request) {
        return false;
    }

    public boolean shareToContacts(ShareToContact.Request request) {
        return false;
    }
}
