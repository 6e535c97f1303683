package com.home.lib.until;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.home.lib.item.ItemAdm;

/**
 * Stand-in for the ad-config library's store, which can't be had here: getItem returns the
 * ItemAdm kept as JSON under "item" in its own preferences, or null when none is kept.
 */
public class ShareUntil {

    private SharedPreferences preferences;

    public ShareUntil(Context context) {
        preferences = context.getSharedPreferences("home_lib", Context.MODE_PRIVATE);
    }

    public ItemAdm getItem() {
        String json = preferences.getString("item", null);
        return json == null ? null : new Gson().fromJson(json, ItemAdm.class);
    }
}
