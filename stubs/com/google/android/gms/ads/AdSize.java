package com.google.android.gms.ads;

/**
 * Stand-in for the ad service's banner size, which can't be had here.
 */
public final class AdSize {

    /**
     * No width or height here, unlike the SDK's 320x50 banner.
     */
    public static final AdSize BANNER = new AdSize();
}
