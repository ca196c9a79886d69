// Stand-in for the Douyin open SDK's com.bytedance.sdk.open.douyin.DouYinOpenConfig (not served): the client key.
package com.bytedance.sdk.open.douyin;

public class DouYinOpenConfig {
    /**
     * The client key is not kept, unlike the SDK's config, which holds it.
     */
    public DouYinOpenConfig(String clientKey) {
    }
}
