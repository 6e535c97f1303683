/*
 * Saves and loads the 30-day plan as one JSON string in private preferences, so day progress and
 * exercise counts persist between runs. getArrDay returns null when nothing has been saved, so
 * callers must handle null.
 */
package com.valrovex.absworkout.free.until;

import android.content.Context;
import android.content.SharedPreferences;

import com.valrovex.absworkout.free.item.ItemDay;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public class ShareUntil {

    private SharedPreferences preferences;

    public ShareUntil(Context context) {
        preferences = context.getSharedPreferences("preferences", Context.MODE_PRIVATE);
    }

    public void putArrDay(ArrayList<ItemDay> arr) {
        // apply writes in the background. A read right after it returns the new value from memory,
        // but the disk write may finish later.
        preferences.edit().putString("arr_day", new Gson().toJson(arr)).apply();
    }

    public ArrayList<ItemDay> getArrDay() {
        String json = preferences.getString("arr_day", "");
        // The anonymous TypeToken subclass keeps the generic type ArrayList<ItemDay>, which
        // erasure would otherwise lose, so Gson builds ItemDay objects rather than plain maps.
        return json.isEmpty() ? null : new Gson().fromJson(json, new TypeToken<ArrayList<ItemDay>>() {
        }.getType());
    }
}
