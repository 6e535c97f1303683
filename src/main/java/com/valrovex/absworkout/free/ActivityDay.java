/*
 * Shows the 30-day plan as a list backed by the stored day list, and opens a workout for the
 * tapped day. The list is reloaded on every resume, so progress saved by the workout screen shows
 * on return. When an ad item is configured, an interstitial is shown on resume once loaded and is
 * reloaded after each close.
 */
package com.valrovex.absworkout.free;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.valrovex.absworkout.free.adapter.AdapterDay;
import com.valrovex.absworkout.free.item.ItemDay;
import com.valrovex.absworkout.free.until.OtherUntil;
import com.valrovex.absworkout.free.until.ShareUntil;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.home.lib.item.ItemAdm;

import java.util.ArrayList;

public class ActivityDay extends AppCompatActivity implements AdapterView.OnItemClickListener {

    /**
     * Shared with the adapter, so it is changed in place rather than replaced.
     */
    private ArrayList<ItemDay> arrDay;
    private ShareUntil shareUntil;
    private AdapterDay adapterDay;
    private InterstitialAd iAd;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);

        shareUntil = new ShareUntil(this);

        initView();
        ItemAdm itemAdm = new com.home.lib.until.ShareUntil(this).getItem();
        if (itemAdm != null) {
            iAd = new InterstitialAd(this);
            iAd.setAdUnitId(itemAdm.fu.replace("hu", "/"));
            iAd.loadAd(new AdRequest.Builder().build());
            iAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    // Loads the next ad so a later resume has one ready.
                    iAd.loadAd(new AdRequest.Builder().build());
                }
            });
        }
    }

    private void initView() {
        arrDay = new ArrayList<>();
        findViewById(R.id.im_action).setVisibility(View.GONE);
        TextView tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText("30 DAY WORKOUT PLAN");

        ListView lvDay = findViewById(R.id.lv_abs);
        adapterDay = new AdapterDay(this, R.layout.item_day, arrDay);
        lvDay.setAdapter(adapterDay);
        lvDay.setOnItemClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ArrayList<ItemDay> arr = shareUntil.getArrDay();
        // No stored days yet, so the default plan is stored and shown.
        if (arr == null) {
            arrDay.addAll(OtherUntil.arrDay());
            shareUntil.putArrDay(arrDay);
        } else {
            // Cleared first so that repeated resumes don't add the days twice.
            arrDay.clear();
            arrDay.addAll(arr);
        }
        adapterDay.notifyDataSetChanged();
        if (iAd != null && iAd.isLoaded()) {
            iAd.show();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        Intent intent = new Intent(this, ActivityAbs.class);
        // The list index is the day index ActivityAbs uses in the same stored list.
        intent.putExtra("pos", i);
        startActivity(intent);
    }
}
