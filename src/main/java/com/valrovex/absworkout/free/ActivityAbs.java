/*
 * Runs one workout session: plays each exercise's reps on a one-second timer, with a 30-second
 * rest between exercises, and shows the time left, the reps left and the exercise number. The
 * starting intent picks the source. A "pos" extra loads that day from the shared day list and
 * resumes after its finished exercises, while no "pos" loads a JSON list of chosen exercises.
 * onCreate reads the intent before initView and setupUX, since both index arrAbs with count. The
 * runnable advances count and step, and for a day session it writes progress back through
 * updateArrDay.
 */
package com.valrovex.absworkout.free;

import android.annotation.TargetApi;
import android.content.Intent;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import at.grabner.circleprogress.CircleProgressView;

import com.valrovex.absworkout.free.item.ItemAbs;
import com.valrovex.absworkout.free.item.ItemDay;
import com.valrovex.absworkout.free.until.OtherUntil;
import com.valrovex.absworkout.free.until.ShareUntil;
import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.home.lib.item.ItemAdm;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class ActivityAbs extends AppCompatActivity implements View.OnClickListener {

    private ArrayList<ItemAbs> arrAbs;
    private ArrayList<ItemDay> arrDay;
    private ShareUntil shareUntil;

    private ImageView imAbs;
    private TextView tvStart, tvTime, tvCount, tvTitle;
    /**
     * time is seconds left in the session, step the reps left in the current exercise, count the
     * index of the current exercise, rest the seconds spent in the current rest, and pos the day
     * index, or -1 for a chosen list.
     */
    private int time, step, count, rest, pos;
    /**
     * flagRest marks a rest period; flagCount and flagImage are the two toggles the runnable uses
     * to split ticks into pose flips and reps.
     */
    private boolean flagRest, flagCount, flagImage;
    private Handler handler;
    private SoundPool sounds;
    /**
     * Sound ids returned by SoundPool.load, used by the runnable to play the two counting sounds.
     */
    private int one, two;
    private CircleProgressView mCircleView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_abs);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        shareUntil = new ShareUntil(this);
        // Called directly so the fields read from the intent are set before initView and setupUX
        // use them.
        onNewIntent(getIntent());
        initView();
        setupUX();

        handler = new Handler();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            createNewSoundPool();
        } else {
            createOldSoundPool();
        }

        one = sounds.load(this, R.raw.count_one_en, 1);
        two = sounds.load(this, R.raw.count_two_en, 1);

        // A banner is added only when the library's stored ad item exists; its unit id is the
        // item's bn value with each "hu" replaced by "/".
        ItemAdm itemAdm = new com.home.lib.until.ShareUntil(this).getItem();
        if (itemAdm != null) {
            AdView mAdView = new AdView(this);
            mAdView.setAdSize(AdSize.BANNER);
            mAdView.setAdUnitId(itemAdm.bn.replace("hu", "/"));
            mAdView.loadAd(new AdRequest.Builder().build());
            LinearLayout ll = findViewById(R.id.ll);
            ll.addView(mAdView);
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    protected void createNewSoundPool() {
        AudioAttributes attributes = new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_GAME)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).build();
        sounds = new SoundPool.Builder().setAudioAttributes(attributes).build();
    }

    protected void createOldSoundPool() {
        // Allows up to 5 streams at once on the music stream.
        sounds = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            // -1 means no day was picked, so the exercises come as JSON in the "data" extra.
            pos = intent.getIntExtra("pos", -1);
            if (pos == -1) {
                Type type = new TypeToken<ArrayList<ItemAbs>>() {
                }.getType();
                arrAbs = new Gson().fromJson(intent.getStringExtra("data"), type);
                count = 0;
            } else {
                arrDay = shareUntil.getArrDay();
                arrAbs = arrDay.get(pos).getArrAbs();
                // Each finished exercise is stored as 20 done, so a stored 60 resumes at the
                // fourth exercise (index 3).
                count = arrDay.get(pos).getDone() / 20;
            }

            // Sums 4 seconds per rep for each exercise left, plus 30 seconds of rest between
            // exercises but not after the last; counts 10 and 12 from the start give 10*4 + 30 +
            // 12*4 = 118.
            time = 0;
            for (int i = count; i < arrAbs.size(); i++) {
                time += arrAbs.get(i).getCount() * 4;
                if (i != arrAbs.size() - 1) {
                    time += 30;
                }
            }
        }
    }

    private void initView() {
        tvCount = findViewById(R.id.tv_abs_count);
        tvTime = findViewById(R.id.tv_time);
        tvStart = findViewById(R.id.tv_start);
        tvTitle = findViewById(R.id.tv_title);
        imAbs = findViewById(R.id.im_abs);
        // A finished day (count 5) has no exercise left, so it shows its last one.
        imAbs.setImageResource(arrAbs.get(Math.min(count, arrAbs.size() - 1)).getImAbs()[0]);
        tvStart.setOnClickListener(this);
        mCircleView = findViewById(R.id.circleView);
        mCircleView.setSeekModeEnabled(false);
        mCircleView.setText("");
        // A day with all five exercises done can only be closed.
        if (pos != -1) {
            if (count == 5) {
                tvStart.setText("DONE");
            }
        }
        // A rest day has no exercises to run; its DONE button marks it complete in onClick.
        if (pos != -1) {
            if (arrDay.get(pos).isRelax()) {
                tvStart.setText("DONE");
                imAbs.setImageResource(R.drawable.rest);
                tvCount.setVisibility(View.GONE);
                tvTime.setVisibility(View.GONE);
            }
        }
    }

    private void setupUX() {
        // A finished day (count 5) has no reps left.
        step = count < arrAbs.size() ? arrAbs.get(count).getCount() : 0;
        tvCount.setText("" + step);
        tvTime.setText(OtherUntil.longToString(time));
        if (pos != -1) {
            if (arrDay.get(pos).isRelax()) {
                tvTitle.setText("REST");
            } else {
                // Capped so a finished day shows its last exercise number, not one past it.
                tvTitle.setText("EXERCISE " + Math.min(count + 1, arrAbs.size()));
            }
        } else {
            tvTitle.setText("EXERCISE " + (count + 1));
        }

    }

    private void updateArrDay() {
        if (pos != -1) {
            // Stores 20 per finished exercise, so 5 exercises make 100.
            arrDay.get(pos).setDone(count * 20);
            shareUntil.putArrDay(arrDay);
        }
    }

    @Override
    public void onClick(View view) {
        // The button's label is the state: START begins ticking after one second, STOP pauses, and
        // any other label (DONE) closes the screen.
        if (tvStart.getText().equals("START")) {
            tvStart.setText("STOP");
            handler.postDelayed(runnable, 1000);
        } else if (tvStart.getText().equals("STOP")) {
            tvStart.setText("START");
            handler.removeCallbacks(runnable);
        } else {
            if (pos != -1) {
                if (arrDay.get(pos).isRelax()) {
                    // A rest day counts as fully done as soon as it is closed from here.
                    arrDay.get(pos).setDone(100);
                    shareUntil.putArrDay(arrDay);
                }
            }
            finish();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops ticking when hidden and resets STOP to START, so the next tap restarts the timer.
        // DONE stays, so a finished day or a rest day still closes.
        handler.removeCallbacks(runnable);
        if (tvStart.getText().equals("STOP")) {
            tvStart.setText("START");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the loaded sounds; the pool is not used after this.
        sounds.release();
    }

    /**
     * Runs once per second. Every second tick flips the pose image and sound, and a rep is taken
     * on every second flip, so one rep lasts 4 seconds. This matches the 4 used for time. During
     * rest (flagRest), 30 ticks fill the circle.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // One second passes per run, and the count is clamped so it never shows below 0.
            time--;
            if (time < 0) {
                time = 0;
            }
            tvTime.setText(OtherUntil.longToString(time));
            if (!flagRest) {
                flagCount = !flagCount;
                if (flagCount) {
                    flagImage = !flagImage;

                    // Reached on a flip tick after the last rep. It moves to the next exercise,
                    // saves progress and starts a rest; after the last exercise it returns before
                    // reposting, so ticking stops.
                    if (step == 0) {
                        count++;
                        updateArrDay();
                        if (count == arrAbs.size()) {
                            tvStart.setText("DONE");
                            return;
                        }
                        // Refreshes step and title for the new exercise before the rest starts.
                        setupUX();
                        flagRest = true;
                        rest = 0;
                        mCircleView.setVisibility(View.VISIBLE);
                        mCircleView.setValue(0);
                        tvCount.setVisibility(View.GONE);
                    }

                    // A rep is counted only when the image returns to its first pose, so 10 reps
                    // take 40 ticks.
                    if (!flagImage) {
                        sounds.play(one, 1, 1, 0, 0, 1);
                        Glide.with(ActivityAbs.this).load(arrAbs.get(count).getImAbs()[0]).into(imAbs);
                        step--;
                        tvCount.setText("" + step);
                    } else {
                        sounds.play(two, 1, 1, 0, 0, 1);
                        Glide.with(ActivityAbs.this).load(arrAbs.get(count).getImAbs()[1]).into(imAbs);
                    }
                }
            } else {
                rest++;
                // Percent of the 30-second rest; 15 seconds give 50.
                mCircleView.setValueAnimated(rest * 100f / 30f, 800);
                // After 30 rest ticks the rep counter comes back and the next tick resumes reps.
                if (rest == 30) {
                    flagRest = false;
                    tvCount.setVisibility(View.VISIBLE);
                    mCircleView.setVisibility(View.GONE);
                }
            }

            // Posts itself again, so the loop runs until STOP or onStop removes it or the end of
            // the list returns before this line.
            handler.postDelayed(this, 1000);
        }
    };
}
