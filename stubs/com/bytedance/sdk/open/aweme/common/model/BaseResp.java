// Stand-in for the Douyin open SDK's com.bytedance.sdk.open.aweme.common.model.BaseResp (not served).
package com.bytedance.sdk.open.aweme.common.model;

public abstract class BaseResp {
    public int errorCode;
    public String errorMsg;
}
