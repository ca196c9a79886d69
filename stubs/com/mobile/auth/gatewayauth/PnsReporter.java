// Stand-in for the Aliyun number-auth SDK's com.mobile.auth.gatewayauth.PnsReporter (not
// served): the SDK's logging switch.
package com.mobile.auth.gatewayauth;

public class PnsReporter {
    private boolean loggerEnable;

    public void setLoggerEnable(boolean enable) {
        loggerEnable = enable;
    }
}
