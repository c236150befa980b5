/*
 * Tracks ad state for StartActivity: a loaded ad sets its adReady flag, and a closed ad clears
 * that flag and then calls showAd.
 */
package com.aldevik.jogodospalitos;

import com.google.android.gms.ads.AdListener;

class AdCallback extends AdListener {

    final StartActivity activity;

    AdCallback(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        activity.adReady = true;
    }

    @Override
    public void onAdClosed() {
        activity.adReady = false;
        activity.showAd();
    }
}
