package com.google.android.gms.ads;

/**
 * Stand-in for the ad service's listener, which can't be had here. No ad ever opens, so nothing
 * calls it.
 */
public abstract class AdListener {

    public void onAdClosed() {
    }
}
