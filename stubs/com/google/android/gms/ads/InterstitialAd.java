// Stand-in for the ad service's interstitial (no ad service here): a load reports onAdLoaded on
// the main thread, as a finished download would, and show() reports onAdClosed at once.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;

public class InterstitialAd {

    private final Handler handler;
    private AdListener listener;

    public InterstitialAd(Context context) {
        handler = new Handler(context.getMainLooper());
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        handler.post(() -> listener.onAdLoaded());
    }

    /**
     * This closes at once. The library shows a full-screen ad and reports onAdClosed only when the
     * user closes it.
     */
    public void show() {
        listener.onAdClosed();
    }
}
