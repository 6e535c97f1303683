package com.home.lib.item;

/**
 * Stand-in for the ad-config library's item, which can't be had here: the banner (bn) and
 * full-screen (fu) ad unit ids.
 */
public class ItemAdm {
    public String bn;
    public String fu;
}
