// Stand-in for the Douyin open SDK's com.bytedance.sdk.open.aweme.base.ImageObject (not served): the images of a share.
package com.bytedance.sdk.open.aweme.base;

import java.util.ArrayList;

public class ImageObject {
    public ArrayList<String> mImagePaths;
}
