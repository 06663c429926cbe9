// Stand-in for AdMob's ad callbacks. No ad ever loads here, so nothing calls them.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdClosed() {
    }

    public void onAdLoaded() {
    }
}
