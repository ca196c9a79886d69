// Stand-in for com.nirvana.tools.core.AppUtils from the Aliyun number-auth SDK's tools library
// (not served): the device's name.
package com.nirvana.tools.core;

import android.os.Build;

public class AppUtils {

    /** Manufacturer and model, for example "Google Pixel 7". */
    public static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER;
        String model = Build.MODEL == null ? "" : Build.MODEL;
        if (model.toLowerCase().startsWith(manufacturer.toLowerCase())) {
            return model;
        }
        return manufacturer + " " + model;
    }
}
