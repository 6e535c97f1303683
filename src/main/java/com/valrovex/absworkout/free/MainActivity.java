/*
 * Home screen that starts ServiceLove, adds a banner ad when an ad item is stored, and opens
 * either the 30-day plan or the exercise list. Back shows a rating dialog unless checkRated
 * reports the app rated, in which case the screen simply closes; the dialog's callback also closes
 * it.
 */
package com.valrovex.absworkout.free;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;

import com.valrovex.absworkout.free.dialog.DialogRate;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.home.lib.item.ItemAdm;
import com.home.lib.service.ServiceLove;
import com.home.lib.until.ShareUntil;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Started on every creation of this screen.
        startService(new Intent(this, ServiceLove.class));

        initView();
        ItemAdm itemAdm = new ShareUntil(this).getItem();
        if (itemAdm != null) {
            AdView mAdView = new AdView(this);
            mAdView.setAdSize(AdSize.BANNER);
            mAdView.setAdUnitId(itemAdm.bn.replace("hu", "/"));
            mAdView.loadAd(new AdRequest.Builder().build());
            LinearLayout ll = findViewById(R.id.ll);
            ll.addView(mAdView);
        }
    }

    private void initView() {
        findViewById(R.id.ll_30).setOnClickListener(this);
        findViewById(R.id.ll_list).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Only the two tiles have this listener, and each opens its own screen.
        switch (view.getId()) {
            case R.id.ll_30:
                startActivity(new Intent(this, ActivityDay.class));
                break;
            case R.id.ll_list:
                startActivity(new Intent(this, ActivityList.class));
                break;
        }
    }

    @Override
    public void onBackPressed() {
        DialogRate dialogRate = new DialogRate(this, new DialogRate.DialogCallBack() {
            @Override
            public void callBack() {
                finish();
            }
        });
        // Once rated, back closes at once with no dialog.
        if (dialogRate.checkRated()) {
            finish();
        } else {
            dialogRate.show();
        }
    }
}
