package com.example.administrator.picturetransliteration.common.frame.alipay.InterFace;

/**
 * Result of a payment or an authorization. Subclasses override the outcomes they care about.
 */
public class PayCallbackInterFace {

    /** The payment went through. */
    public void success() {
    }

    /** The payment or authorization did not go through (failed or cancelled). */
    public void fail() {
    }

    /** The authorization went through, with its auth code. */
    public void success(String auth_code) {
    }
}
