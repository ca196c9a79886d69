// Stand-in for the Umeng share SDK's com.umeng.socialize.bean.SHARE_MEDIA (not served): the
// platforms the app signs in with.
package com.umeng.socialize.bean;

/**
 * Only two platforms here; the Umeng enum lists many more, such as SINA and QZONE.
 */
public enum SHARE_MEDIA {
    WEIXIN,
    QQ
}
