/*
 * Plain JVM checks of OtherUntil's static helpers, with no Robolectric runner: the 30-day plan
 * built by cycling through the 21 exercises, and longToString's seconds-to-clock format.
 */
package com.valrovex.absworkout.free;

import static org.junit.Assert.assertEquals;

import com.valrovex.absworkout.free.item.ItemAbs;
import com.valrovex.absworkout.free.item.ItemDay;
import com.valrovex.absworkout.free.until.OtherUntil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/** The seeded plan and the time format. */
public class OtherUntilTest {

    @Test
    public void planHasThirtyDaysOfFiveInOrderWithSixRestDays() {
        ArrayList<ItemAbs> all = OtherUntil.getAllAbs();
        ArrayList<ItemDay> days = OtherUntil.arrDay();
        List<Integer> rest = Arrays.asList(3, 7, 11, 15, 22, 27);
        assertEquals(30, days.size());
        for (int i = 0; i < 30; i++) {
            assertEquals(rest.contains(i), days.get(i).isRelax());
            assertEquals(5, days.get(i).getArrAbs().size());
            // Day 4 (index 4) takes the last exercise and then the first four of the next copy.
            for (int j = 0; j < 5; j++) {
                // Images are compared rather than the items themselves. As an example, day 8
                // (index 8) takes exercises (40..44) % 21, which gives 19, 20, 0, 1, 2.
                assertEquals(all.get((i * 5 + j) % 21).getImage(), days.get(i).getArrAbs().get(j).getImage());
            }
        }
    }

    @Test
    public void timeShowsHoursOnlyWhenThereIsOne() {
        // 3725 s is 1 h 2 min 5 s, shown as 1:02:05 with an unpadded hour. Below 3600 s, only
        // minutes and seconds appear.
        assertEquals("00:00", OtherUntil.longToString(0));
        assertEquals("01:05", OtherUntil.longToString(65));
        assertEquals("59:59", OtherUntil.longToString(3599));
        assertEquals("1:02:05", OtherUntil.longToString(3725));
        assertEquals("10:00:00", OtherUntil.longToString(36000));
    }
}
