/* Stand-in for Google Mobile Ads (an ad service no registry here serves): the callbacks the app uses. */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClosed() {
    }
}
