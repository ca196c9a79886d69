// Stand-in for the EasyAds SDK's com.easyads.core.inter.EasyAdInterstitial (not served). There is
// no ad service here: every load reports no fill through onAdFailed, and show() has nothing to
// show.
package com.easyads.core.inter;

import android.app.Activity;

import com.easyads.model.EasyAdError;

public class EasyAdInterstitial {
    private final EAInterstitialListener listener;

    public EasyAdInterstitial(Activity activity, EAInterstitialListener listener) {
        this.listener = listener;
    }

    public void loadOnly() {
        if (listener != null) {
            listener.onAdFailed(new EasyAdError("no_fill", "no ad available"));
        }
    }

    public void show() {
    }
}
