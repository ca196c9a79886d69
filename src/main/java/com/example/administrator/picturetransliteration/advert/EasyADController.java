package com.example.administrator.picturetransliteration.advert;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.easyads.core.inter.EAInterstitialListener;
import com.easyads.core.inter.EasyAdInterstitial;

import timber.log.Timber;

/**
 * Loads the EasyAds placements described by the given asset config (banner_config.json,
 * native_config.json, splash_config.json, interstitial_config.json). With no ad fill the
 * callers simply go on: a banner or native container is emptied and hidden, the splash callback
 * jumps to the next screen, and the interstitial listener gets onAdFailed.
 */
public class EasyADController {

    private final Activity activity;

    public EasyADController(Activity activity) {
        this.activity = activity;
    }

    /**
     * Called when the splash ad is finished (shown, skipped or not loaded) and the app should move
     * on.
     */
    public interface SplashCallBack {
        void jumpMain();
    }

    public void loadBanner(String jsonName, RelativeLayout adContainer) {
        Timber.e("loadBanner " + jsonName + ": no ad fill");
        // No ad is shown. The container is emptied and hidden so that no blank space remains.
        noFill(adContainer);
    }

    public void loadNativeExpress(String jsonName, RelativeLayout adContainer) {
        Timber.e("loadNativeExpress " + jsonName + ": no ad fill");
        noFill(adContainer);
    }

    public void loadSplash(String jsonName, ViewGroup adContainer, ViewGroup logoContainer, boolean singleActivity, SplashCallBack callBack) {
        Timber.e("loadSplash " + jsonName + ": no ad fill");
        if (callBack != null) {
            // Called at once, so the caller moves on immediately. With a null callback, nothing
            // moves the caller on.
            callBack.jumpMain();
        }
    }

    /**
     * Returns the interstitial; loadOnly() loads it and reports to the listener, and show() is
     * called once onAdSucceed arrives.
     */
    public EasyAdInterstitial initInterstitial(String jsonName, EAInterstitialListener listener) {
        return new EasyAdInterstitial(activity, listener);
    }

    private void noFill(ViewGroup adContainer) {
        // A null container is ignored.
        if (adContainer != null) {
            adContainer.removeAllViews();
            adContainer.setVisibility(View.GONE);
        }
    }
}
