// Stand-in for the Douyin open SDK's com.bytedance.sdk.open.douyin.ShareToContact (not served): share to a contact.
package com.bytedance.sdk.open.douyin;

import com.bytedance.sdk.open.aweme.common.model.BaseReq;
import com.bytedance.sdk.open.aweme.common.model.BaseResp;
import com.bytedance.sdk.open.douyin.model.ContactHtmlObject;

public class ShareToContact {
    public static class Request extends BaseReq {
        public ContactHtmlObject htmlObject;
    }

    public static class Response extends BaseResp {
    }
}
