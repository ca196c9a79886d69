// Stand-in for the Umeng link SDK's com.umeng.umlink.UMLinkListener (not served).
package com.umeng.umlink;

import android.net.Uri;

import java.util.HashMap;

public interface UMLinkListener {
    /** A link opened the app: its path and query parameters. */
    void onLink(String path, HashMap<String, String> queryParams);

    /** The parameters this install was made with (empty when none matched) and the link uri (Uri.EMPTY when none). */
    void onInstall(HashMap<String, String> installParams, Uri uri);

    void onError(String error);
}
