// Stand-in for the InMobi ad SDK (no registry serves it); no ads are fetched.
// Nothing is drawn: show() only reports the shown screen.
package com.inmobi.monetization;

import android.app.Activity;

import com.inmobi.commons.InMobi;

public class IMInterstitial {
    private IMInterstitialListener listener;
    private boolean loaded;

    /**
     * This stub ignores both arguments, while InMobi's interstitial uses them to request its ad.
     */
    public IMInterstitial(Activity activity, String appId) {
    }

    public void setIMInterstitialListener(IMInterstitialListener listener) {
        this.listener = listener;
    }

    public void loadInterstitial() {
        loaded = InMobi.isInitialized();
        if (loaded) {
            listener.onInterstitialLoaded(this);
        } else {
            listener.onInterstitialFailed(this, IMErrorCode.INVALID_REQUEST);
        }
    }

    public void show() {
        if (loaded) {
            loaded = false;
            listener.onShowInterstitialScreen(this);
        }
    }
}
