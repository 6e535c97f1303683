/*
 * Asks the user once to rate the app, then hands control back through DialogCallBack. The
 * constructor reads a stored flag: if the app was already rated, it calls the callback at once and
 * the dialog is never shown. Otherwise it shows itself, which runs onCreate to wire the two
 * buttons. Either button calls the callback and closes the dialog, so the callback runs once on
 * each path, and only the confirm button sets the flag.
 */
package com.valrovex.absworkout.free.dialog;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.valrovex.absworkout.free.R;

public class DialogRate extends Dialog implements View.OnClickListener {

    private SharedPreferences preferences;
    private DialogCallBack dialogCallBack;

    public DialogRate(Context context, DialogCallBack dialogCallBack) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.dialogCallBack = dialogCallBack;

        preferences = getContext().getSharedPreferences("rate_dialog", Context.MODE_PRIVATE);

        // The callback may run before the constructor returns, so the caller must be ready for it
        // while creating the dialog.
        if (checkRated()) {
            dialogCallBack.callBack();
        } else {
            show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_rate);

        findViewById(R.id.tv_sure).setOnClickListener(this);
        findViewById(R.id.tv_later).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_sure) {
            rateMyApplication(getContext());
        }
        dialogCallBack.callBack();
        cancel();
    }

    private void rateMyApplication(Context mContext) {
        // The flag is saved before the store is opened, so the prompt stops appearing even if no
        // app can open the link.
        preferences.edit().putBoolean("rate", true).apply();
        Uri uri = Uri.parse("market://details?id=" + mContext.getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);

        // Needed because the context may not be an Activity, and starting an activity from such a
        // context requires a new task.
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            mContext.startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    public boolean checkRated() {
        return preferences.getBoolean("rate", false);
    }

    public interface DialogCallBack {
        void callBack();
    }
}
