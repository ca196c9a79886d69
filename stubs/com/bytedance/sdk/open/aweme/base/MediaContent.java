// Stand-in for the Douyin open SDK's com.bytedance.sdk.open.aweme.base.MediaContent (not served): the media of a share.
package com.bytedance.sdk.open.aweme.base;

public class MediaContent {
    public ImageObject mMediaObject;
}
