/*
 * Checks the exercise picker and the custom workout it starts. Rows are always rebuilt through
 * getView with no recycled view, so every read reflects the adapter's current data rather than a
 * stale view. The second test passes the started intent into ActivityAbs. It then runs that
 * screen's timer by idling Robolectric's paused main looper one second at a time.
 */
package com.valrovex.absworkout.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.valrovex.absworkout.free.until.ShareUntil;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The exercise list and the custom workout it sends. */
@RunWith(RobolectricTestRunner.class)
public class ListTest {

    /**
     * A new list is built for each test, since JUnit creates a new instance of the class per test
     * method.
     */
    private final ActivityList list = Robolectric.buildActivity(ActivityList.class).setup().get();
    private final ListView lv = list.findViewById(R.id.lv_abs);

    /**
     * Passing null as convertView forces a new row, so helpers always see the state after the last
     * click.
     */
    private View row(int position) {
        return lv.getAdapter().getView(position, null, lv);
    }

    private void tap(int position) {
        // The position is passed as the row id as well.
        lv.performItemClick(row(position), position, position);
    }

    /**
     * One row view takes all the clicks. The changes land in the adapter's data, which count()
     * then reads through a fresh row.
     */
    private void press(int position, int button, int times) {
        View view = row(position).findViewById(button);
        for (int i = 0; i < times; i++) {
            view.performClick();
        }
    }

    private String count(int position) {
        return ((TextView) row(position).findViewById(R.id.tv_item_count)).getText().toString();
    }

    @Test
    public void tapTogglesAnExerciseAndItsRepsStayAboveZero() {
        assertEquals(21, lv.getAdapter().getCount());
        assertEquals("HIP THRUSTER", ((TextView) row(0).findViewById(R.id.tv_item_list)).getText().toString());
        assertEquals(View.GONE, row(0).findViewById(R.id.ll_item_count).getVisibility());
        tap(0);
        assertEquals(View.VISIBLE, row(0).findViewById(R.id.ll_item_count).getVisibility());
        assertEquals("15", count(0));
        press(0, R.id.im_item_up, 1);
        assertEquals("16", count(0));
        // 16 minus 20 would be -4, but the count stops at 1 and never reaches zero.
        press(0, R.id.im_item_down, 20);
        assertEquals("1", count(0));
        tap(0);
        assertEquals(View.GONE, row(0).findViewById(R.id.ll_item_count).getVisibility());
    }

    @Test
    public void actionPlaysTheChosenExercisesAndSavesNothing() {
        list.findViewById(R.id.im_action).performClick();
        // With nothing chosen, the action only shows a toast and starts nothing.
        assertEquals("Please select more than one exercises", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(list).getNextStartedActivity());

        tap(0);
        tap(2);
        // Reps become 15 - 5 = 10 for row 0 and 15 - 3 = 12 for row 2.
        press(0, R.id.im_item_down, 5);
        press(2, R.id.im_item_down, 3);
        list.findViewById(R.id.im_action).performClick();
        Intent intent = shadowOf(list).getNextStartedActivity();
        // The missing pos extra sets this run apart from a plan day.
        assertFalse(intent.hasExtra("pos"));

        ActivityAbs abs = Robolectric.buildActivity(ActivityAbs.class, intent).setup().get();
        TextView start = abs.findViewById(R.id.tv_start);
        assertEquals("EXERCISE 1", ((TextView) abs.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("10", ((TextView) abs.findViewById(R.id.tv_abs_count)).getText().toString());
        // 10 reps and 12 reps at 4 s each, with one 30-second rest between them.
        assertEquals("01:58", ((TextView) abs.findViewById(R.id.tv_time)).getText().toString());
        start.performClick();
        // 130 one-second idles cover the 118 s total (40 + 30 + 48) with room to spare; the loop
        // stops as soon as DONE shows.
        for (int i = 0; i < 130 && !start.getText().equals("DONE"); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        assertEquals("DONE", start.getText().toString());
        // A null plan shows that the custom run stored no day list.
        assertNull(new ShareUntil(abs).getArrDay());
        start.performClick();
        assertTrue(abs.isFinishing());
    }
}
