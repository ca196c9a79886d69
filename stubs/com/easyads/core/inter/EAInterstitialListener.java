// Stand-in for the EasyAds SDK's com.easyads.core.inter.EAInterstitialListener (not served):
// callbacks of an interstitial ad.
package com.easyads.core.inter;

import com.easyads.model.EasyAdError;

public interface EAInterstitialListener {
    void onAdSucceed();

    void onAdClicked();

    void onAdClose();

    void onAdExposure();

    void onAdFailed(EasyAdError error);
}
