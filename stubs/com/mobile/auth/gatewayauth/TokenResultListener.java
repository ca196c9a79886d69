// Stand-in for the Aliyun number-auth SDK's com.mobile.auth.gatewayauth.TokenResultListener
// (not served): the outcome of a one-key login request, each as a TokenRet JSON string.
package com.mobile.auth.gatewayauth;

public interface TokenResultListener {
    void onTokenSuccess(String ret);

    void onTokenFailed(String ret);
}
