// Stand-in for the Aliyun number-auth SDK's com.mobile.auth.gatewayauth.AuthUIConfig (not
// served): the look of the SDK's authorization page.
package com.mobile.auth.gatewayauth;

/**
 * Keeps only three of the SDK's many page options, and no getter reads them back.
 */
public class AuthUIConfig {
    private final String navText;
    private final String logBtnText;
    private final int screenOrientation;

    private AuthUIConfig(Builder builder) {
        navText = builder.navText;
        logBtnText = builder.logBtnText;
        screenOrientation = builder.screenOrientation;
    }

    public static class Builder {
        private String navText;
        private String logBtnText;
        private int screenOrientation;

        public Builder setNavText(String navText) {
            this.navText = navText;
            return this;
        }

        public Builder setLogBtnText(String logBtnText) {
            this.logBtnText = logBtnText;
            return this;
        }

        public Builder setScreenOrientation(int screenOrientation) {
            this.screenOrientation = screenOrientation;
            return this;
        }

        public AuthUIConfig create() {
            return new AuthUIConfig(this);
        }
    }
}
