// Stand-in for the ad service's listener (no ad service here): the project's AdCallback overrides it.
package com.google.android.gms.ads;

public class AdListener {

    public void onAdLoaded() {
    }

    /**
     * The library's listener also has onAdFailedToLoad, which is missing here.
     */
    public void onAdClosed() {
    }
}
