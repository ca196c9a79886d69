// Stand-in for the Umeng link SDK's com.umeng.umlink.MobclickLink (not served). There is no Umeng
// server to match an install against: the install parameters are whatever a run or test hands to
// setInstallParams; unset, onInstall gets no parameters and an empty uri, as the SDK reports when
// nothing matched. Links are read from the uri itself.
package com.umeng.umlink;

import android.content.Context;
import android.net.Uri;

import java.util.HashMap;

public class MobclickLink {
    private static HashMap<String, String> installParams = new HashMap<>();
    private static Uri installUri = Uri.EMPTY;

    /** Sets the parameters (and link uri, may be null) that getInstallParams reports. */
    public static void setInstallParams(HashMap<String, String> params, Uri uri) {
        installParams = params == null ? new HashMap<>() : new HashMap<>(params);
        installUri = uri == null ? Uri.EMPTY : uri;
    }

    public static void getInstallParams(Context context, UMLinkListener listener) {
        if (listener != null) {
            listener.onInstall(new HashMap<>(installParams), installUri);
        }
    }

    public static void handleUMLinkURI(Context context, Uri uri, UMLinkListener listener) {
        if (uri == null || listener == null || uri.toString().isEmpty()) {
            return;
        }
        if (!uri.isHierarchical()) {
            listener.onError("not a link: " + uri);
            return;
        }
        HashMap<String, String> query = new HashMap<>();
        for (String name : uri.getQueryParameterNames()) {
            query.put(name, uri.getQueryParameter(name));
        }
        String path = uri.getPath();
        listener.onLink(path == null ? "" : path, query);
    }
}
