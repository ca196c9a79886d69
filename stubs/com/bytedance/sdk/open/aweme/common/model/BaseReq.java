// Stand-in for the Douyin open SDK's com.bytedance.sdk.open.aweme.common.model.BaseReq (not served).
package com.bytedance.sdk.open.aweme.common.model;

public abstract class BaseReq {
    /** Class name of the activity that receives the reply. */
    public String callerLocalEntry;
}
