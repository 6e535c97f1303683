/*
 * Plays the 30-day plan under Robolectric with native graphics, so ImageViews really draw and
 * their pixels can be sampled. Each test gets a fresh ActivityDay in the plan field. openDay taps
 * a row, checks its pos extra and builds the ActivityAbs it asked for. Time moves only through
 * tick, which idles the paused main looper one second per step, so the counts and clocks asserted
 * after each tick are exact. Progress is read back from preferences through ShareUntil and
 * persists across the activities built within one test.
 */
package com.valrovex.absworkout.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.SoundPool;
import android.os.Looper;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.valrovex.absworkout.free.item.ItemDay;
import com.valrovex.absworkout.free.until.ShareUntil;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

/** The 30-day plan, a plan day played through, and a rest day. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PlanTest {

    /**
     * Expected colours: blue for rest-day cards and for one of the two alternating exercise
     * images, orange for the other, and green for the rest-day picture.
     */
    private static final int BLUE = 0xff2094ca, ORANGE = 0xffe67e22, GREEN = 0xff27ae60;

    /**
     * setup() resumes the activity, so the clicks in openDay and the pause().resume() below act on
     * a live screen.
     */
    private final ActivityController<ActivityDay> plan = Robolectric.buildActivity(ActivityDay.class).setup();

    /** Taps a plan row and opens the workout screen it asks for. */
    private ActivityController<ActivityAbs> openDay(int position) {
        ListView lv = plan.get().findViewById(R.id.lv_abs);
        // A freshly built row is passed as the clicked view, with position used for both position
        // and id.
        lv.performItemClick(lv.getAdapter().getView(position, null, lv), position, position);
        Intent intent = shadowOf(plan.get()).getNextStartedActivity();
        // The default of -1 makes a missing pos fail this check.
        assertEquals(position, intent.getIntExtra("pos", -1));
        return Robolectric.buildActivity(ActivityAbs.class, intent).setup();
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Lets the one-second timer run the given number of times, one second at a time. */
    private static void tick(int seconds) {
        for (int i = 0; i < seconds; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
    }

    /** Waits briefly for Glide, which decodes on its own threads, to show the expected colour. */
    private static void assertImage(int colour, ImageView image) throws InterruptedException {
        // Starting at 0 makes the loop run at least once. 200 tries of 10 ms give Glide about two
        // seconds.
        int pixel = 0;
        for (int i = 0; i < 200 && pixel != colour; i++) {
            Thread.sleep(10);
            // idle() runs whatever Glide has posted back to the main thread, so the drawn image
            // can change between tries.
            shadowOf(Looper.getMainLooper()).idle();
            Bitmap bitmap = Bitmap.createBitmap(image.getWidth(), image.getHeight(), Bitmap.Config.ARGB_8888);
            image.draw(new Canvas(bitmap));
            // Only the centre pixel is sampled.
            pixel = bitmap.getPixel(image.getWidth() / 2, image.getHeight() / 2);
        }
        // Hex strings make a failure message readable as ARGB.
        assertEquals(Integer.toHexString(colour), Integer.toHexString(pixel));
    }

    /**
     * Reads the stored plan afresh on every call. The tests below expect 0 before any exercise, 20
     * after one of five, and 100 when the day is complete.
     */
    private int done(int day) {
        return new ShareUntil(plan.get()).getArrDay().get(day).getDone();
    }

    @Test
    public void planShowsThirtyDaysAndRereadsProgressOnResume() {
        ListView lv = plan.get().findViewById(R.id.lv_abs);
        assertEquals(30, lv.getAdapter().getCount());
        for (int i = 0; i < 30; i++) {
            View row = lv.getAdapter().getView(i, null, lv);
            assertEquals("DAY " + (i + 1), ((TextView) row.findViewById(R.id.tv_item_day)).getText().toString());
            boolean rest = i == 3 || i == 7 || i == 11 || i == 15 || i == 22 || i == 27;
            // Plain days are expected to show white cards; the rest indices match OtherUntilTest.
            assertEquals(rest ? BLUE : 0xffffffff,
                    ((CardView) row.findViewById(R.id.cv_day)).getCardBackgroundColor().getDefaultColor());
            assertEquals(View.GONE, row.findViewById(R.id.im_item_done).getVisibility());
        }

        ShareUntil shareUntil = new ShareUntil(plan.get());
        ArrayList<ItemDay> days = shareUntil.getArrDay();
        // Marks day 2 (index 1) as complete. Pause and resume then show that the plan rereads the
        // store instead of keeping its old list.
        days.get(1).setDone(100);
        shareUntil.putArrDay(days);
        plan.pause().resume();
        View row = lv.getAdapter().getView(1, null, lv);
        assertEquals(View.VISIBLE, row.findViewById(R.id.im_item_done).getVisibility());

        // This checks only that the tap carries pos 2; the returned controller is dropped.
        openDay(2);
    }

    @Test
    public void playingADayCountsRepsRestsSavesAndResumes() throws InterruptedException {
        ActivityController<ActivityAbs> controller = openDay(0);
        ActivityAbs abs = controller.get();
        ImageView image = abs.findViewById(R.id.im_abs);
        View circle = abs.findViewById(R.id.circleView);
        // sounds is read by reflection so that its shadow can report which raw resources were
        // played.
        SoundPool sounds = ReflectionHelpers.getField(abs, "sounds");
        assertEquals("EXERCISE 1", text(abs, R.id.tv_title));
        assertEquals("15", text(abs, R.id.tv_abs_count));
        // Five exercises of 15 reps at 4 s each, with four 30-second rests.
        assertEquals("07:00", text(abs, R.id.tv_time));
        assertImage(BLUE, image);

        abs.findViewById(R.id.tv_start).performClick();
        assertEquals("STOP", text(abs, R.id.tv_start));
        // One second after START, the clock drops to 06:59, the image turns orange and count_two
        // plays. The rep count first drops at 3 s.
        tick(1);
        assertEquals("06:59", text(abs, R.id.tv_time));
        assertImage(ORANGE, image);
        assertTrue(shadowOf(sounds).wasResourcePlayed(R.raw.count_two_en));
        tick(2);
        assertEquals("14", text(abs, R.id.tv_abs_count));
        assertImage(BLUE, image);
        assertTrue(shadowOf(sounds).wasResourcePlayed(R.raw.count_one_en));
        // Reps fall at 3 s and then every 4 s: 3, 7, 11 and so on, so the count reads 13 at 7 s
        // and the 15th rep falls at 3 + 14 × 4 = 59 s.
        tick(4);
        assertEquals("13", text(abs, R.id.tv_abs_count));

        abs.findViewById(R.id.tv_start).performClick();
        assertEquals("START", text(abs, R.id.tv_start));
        // While stopped, ten idle seconds leave the clock at 06:53, which is 420 s minus the 7 s
        // played.
        tick(10);
        assertEquals("06:53", text(abs, R.id.tv_time));

        // The last rep falls at 59 s; at 61 s the exercise is saved and the rest begins.
        abs.findViewById(R.id.tv_start).performClick();
        // 7 + 53 = 60 s played: the count reads 0, but nothing is stored until the next second.
        tick(53);
        assertEquals("0", text(abs, R.id.tv_abs_count));
        assertEquals(0, done(0));
        tick(1);
        // One of five exercises done is stored as 20.
        assertEquals(20, done(0));
        assertEquals("EXERCISE 2", text(abs, R.id.tv_title));
        assertEquals(View.VISIBLE, circle.getVisibility());
        assertEquals(View.GONE, abs.findViewById(R.id.tv_abs_count).getVisibility());
        tick(15);
        // 15 of the 30 rest seconds gives the circle a value of 50.
        assertEquals(50f, (float) ReflectionHelpers.getField(circle, "value"), 0.01f);
        tick(15);
        assertEquals(View.GONE, circle.getVisibility());
        assertEquals(View.VISIBLE, abs.findViewById(R.id.tv_abs_count).getVisibility());
        // A full teardown means the next ActivityAbs is a new instance that has to read stored
        // progress.
        controller.pause().stop().destroy();

        // Reopened, the day resumes at its first unfinished exercise.
        controller = openDay(0);
        abs = controller.get();
        assertEquals("EXERCISE 2", text(abs, R.id.tv_title));
        // Four exercises remain: 4 × 60 s of reps plus 3 × 30 s of rest is 330 s, shown as 05:30.
        assertEquals("05:30", text(abs, R.id.tv_time));
        abs.findViewById(R.id.tv_start).performClick();
        // 600 ticks are well beyond the 330 s left.
        tick(600);
        assertEquals("DONE", text(abs, R.id.tv_start));
        assertEquals(100, done(0));
        // Leaving the app for a moment keeps DONE.
        controller.pause().stop().restart().resume();
        assertEquals("DONE", text(abs, R.id.tv_start));
        abs.findViewById(R.id.tv_start).performClick();
        assertTrue(abs.isFinishing());
        controller.pause().stop().destroy();

        // A finished day opens again with its DONE button.
        abs = openDay(0).get();
        assertEquals("DONE", text(abs, R.id.tv_start));
        abs.findViewById(R.id.tv_start).performClick();
        assertTrue(abs.isFinishing());
    }

    @Test
    public void restDayIsMarkedDoneAndOpensAgain() throws InterruptedException {
        // Index 3 is the first rest day.
        ActivityAbs abs = openDay(3).get();
        assertEquals("REST", text(abs, R.id.tv_title));
        assertEquals(View.GONE, abs.findViewById(R.id.tv_abs_count).getVisibility());
        assertEquals(View.GONE, abs.findViewById(R.id.tv_time).getVisibility());
        assertImage(GREEN, (ImageView) abs.findViewById(R.id.im_abs));
        // A rest day offers DONE at once, with no count or clock.
        assertEquals("DONE", text(abs, R.id.tv_start));
        abs.findViewById(R.id.tv_start).performClick();
        assertTrue(abs.isFinishing());
        // Tapping DONE on a rest day stores it as 100.
        assertEquals(100, done(3));

        ActivityController<ActivityAbs> controller = openDay(3);
        abs = controller.get();
        assertEquals("REST", text(abs, R.id.tv_title));
        assertEquals("DONE", text(abs, R.id.tv_start));
        controller.pause().stop().restart().resume();
        assertEquals("DONE", text(abs, R.id.tv_start));
        abs.findViewById(R.id.tv_start).performClick();
        assertTrue(abs.isFinishing());
    }
}
