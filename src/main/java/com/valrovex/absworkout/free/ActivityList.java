/*
 * Lists every exercise and lets the user pick some by tapping, then starts a workout with only the
 * picked ones. The showCount flag on each item serves as the selection mark, and the adapter is
 * redrawn from it. The picked items go to ActivityAbs as JSON in the "data" extra with no "pos",
 * so it runs them as a one-off list that saves no progress. When an ad item is configured, an
 * interstitial shows on resume once loaded and is reloaded after each close.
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
import android.widget.Toast;

import com.valrovex.absworkout.free.adapter.AdapterList;
import com.valrovex.absworkout.free.item.ItemAbs;
import com.valrovex.absworkout.free.until.OtherUntil;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.gson.Gson;
import com.home.lib.item.ItemAdm;
import com.home.lib.until.ShareUntil;

import java.util.ArrayList;

public class ActivityList extends AppCompatActivity {

    private ArrayList<ItemAbs> arrAbs;
    private AdapterList adapterList;
    private InterstitialAd iAd;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        initView();
        ItemAdm itemAdm = new ShareUntil(this).getItem();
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

    @Override
    protected void onResume() {
        super.onResume();
        if (iAd != null && iAd.isLoaded()) {
            iAd.show();
        }
    }

    private void initView() {
        arrAbs = OtherUntil.getAllAbs();
        TextView tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText("ABS EXERCISES");

        ListView lv = findViewById(R.id.lv_abs);
        adapterList = new AdapterList(this, R.layout.item_list, arrAbs);
        lv.setAdapter(adapterList);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Toggles the tapped exercise in or out of the selection.
                arrAbs.get(i).setShowCount(!arrAbs.get(i).isShowCount());
                adapterList.notifyDataSetChanged();
            }
        });
        findViewById(R.id.im_action).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Keeps list order, so the exercises run in the order shown.
                ArrayList<ItemAbs> arr = new ArrayList<>();
                for (ItemAbs abs : arrAbs) {
                    if (abs.isShowCount()) {
                        arr.add(abs);
                    }
                }
                // With nothing picked, it stays here and asks for a selection.
                if (arr.size() == 0) {
                    Toast.makeText(ActivityList.this, "Please select more than one exercises", Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent = new Intent(ActivityList.this, ActivityAbs.class);
                    intent.putExtra("data", new Gson().toJson(arr));
                    startActivity(intent);
                }
            }
        });
    }
}
