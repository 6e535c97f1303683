/*
 * Builds the plan's fixed data and formats times. getAllAbs returns the catalogue of exercises,
 * arrDay cuts repeated copies of that catalogue into a 30-day plan, and longToString turns a
 * number of seconds into clock text.
 */
package com.valrovex.absworkout.free.until;

import com.valrovex.absworkout.free.R;
import com.valrovex.absworkout.free.item.ItemAbs;
import com.valrovex.absworkout.free.item.ItemDay;

import java.util.ArrayList;

public class OtherUntil {

    /**
     * Builds 21 new ItemAbs objects on every call, so each caller gets its own instances and can
     * change their counts without touching another list. Some names appear twice with different
     * images.
     */
    public static ArrayList<ItemAbs> getAllAbs() {
        ArrayList<ItemAbs> arr = new ArrayList<>();
        arr.add(new ItemAbs("HIP THRUSTER", R.drawable.preview_abs_1, new int[]{
                R.drawable.exc_abs_1_part_1, R.drawable.exc_abs_1_part_2}));
        arr.add(new ItemAbs("LEGS RAISES", R.drawable.preview_abs_2, new int[]{
                R.drawable.exc_abs_2_part_1, R.drawable.exc_abs_2_part_2}));
        arr.add(new ItemAbs("CRUNCHES", R.drawable.preview_abs_3, new int[]{
                R.drawable.exc_abs_3_part_1, R.drawable.exc_abs_3_part_2}));
        arr.add(new ItemAbs("FLUTTER KICKS", R.drawable.preview_abs_4, new int[]{
                R.drawable.exc_abs_4_part_1, R.drawable.exc_abs_4_part_2}));
        arr.add(new ItemAbs("SWIMMERS", R.drawable.preview_abs_5, new int[]{
                R.drawable.exc_abs_5_part_1, R.drawable.exc_abs_5_part_2}));
        arr.add(new ItemAbs("SIDE PLANK WITH ROTATION", R.drawable.preview_abs_6, new int[]{
                R.drawable.exc_abs_6_part_1, R.drawable.exc_abs_6_part_2}));
        arr.add(new ItemAbs("SIDE PLANK WITH ROTATION", R.drawable.preview_abs_7, new int[]{
                R.drawable.exc_abs_7_part_1, R.drawable.exc_abs_7_part_2}));
        arr.add(new ItemAbs("JACKKNIFE FROM FLAT", R.drawable.preview_abs_8, new int[]{
                R.drawable.exc_abs_8_part_1, R.drawable.exc_abs_8_part_2}));
        arr.add(new ItemAbs("AB BIKES", R.drawable.preview_abs_9, new int[]{
                R.drawable.exc_abs_9_part_1, R.drawable.exc_abs_9_part_2}));
        arr.add(new ItemAbs("AB BIKES", R.drawable.preview_abs_10, new int[]{
                R.drawable.exc_abs_10_part_1, R.drawable.exc_abs_10_part_2}));
        arr.add(new ItemAbs("HIP RAISE ON BENCH", R.drawable.preview_abs_11, new int[]{
                R.drawable.exc_abs_11_part_1, R.drawable.exc_abs_11_part_2}));
        arr.add(new ItemAbs("HIP RAISE ON BENCH", R.drawable.preview_abs_12, new int[]{
                R.drawable.exc_abs_12_part_1, R.drawable.exc_abs_12_part_2}));
        arr.add(new ItemAbs("GLUTE BRIDGE", R.drawable.preview_abs_13, new int[]{
                R.drawable.exc_abs_13_part_1, R.drawable.exc_abs_13_part_2}));
        arr.add(new ItemAbs("CRUNCHES ON BENCH", R.drawable.preview_abs_14, new int[]{
                R.drawable.exc_abs_14_part_1, R.drawable.exc_abs_14_part_2}));
        arr.add(new ItemAbs("ON SIDE HIP RAISE", R.drawable.preview_abs_15, new int[]{
                R.drawable.exc_abs_15_part_1, R.drawable.exc_abs_15_part_2}));
        arr.add(new ItemAbs("ON SIDE HIP RAISE", R.drawable.preview_abs_16, new int[]{
                R.drawable.exc_abs_16_part_1, R.drawable.exc_abs_16_part_2}));
        arr.add(new ItemAbs("LEG EXTENSIONS", R.drawable.preview_abs_17, new int[]{
                R.drawable.exc_abs_17_part_1, R.drawable.exc_abs_17_part_2}));
        arr.add(new ItemAbs("SINGLE LEG BRIDGE", R.drawable.preview_abs_18, new int[]{
                R.drawable.exc_abs_18_part_1, R.drawable.exc_abs_18_part_2}));
        arr.add(new ItemAbs("SINGLE LEG BRIDGE", R.drawable.preview_abs_19, new int[]{
                R.drawable.exc_abs_19_part_1, R.drawable.exc_abs_19_part_2}));
        arr.add(new ItemAbs("LEGS RAISES", R.drawable.preview_abs_20, new int[]{
                R.drawable.exc_abs_20_part_1, R.drawable.exc_abs_20_part_2}));
        arr.add(new ItemAbs("BICYCLE", R.drawable.preview_abs_21, new int[]{
                R.drawable.exc_abs_21_part_1, R.drawable.exc_abs_21_part_2}));
        return arr;
    }

    public static ArrayList<ItemDay> arrDay() {
        ArrayList<ItemAbs> arrAbs = new ArrayList<>();
        ArrayList<ItemDay> arrDay = new ArrayList<>();

        // Eight copies give 168 exercises, more than the 150 that 30 days of five need; the
        // highest index read is 29 * 5 + 4 = 149.
        for (int i = 0; i < 8; i++) {
            arrAbs.addAll(getAllAbs());
        }

        // Day i takes the five entries starting at index 5i, so days run through the catalogue and
        // wrap. For example, day index 4 takes index 20, the last exercise of the first copy, then
        // indices 21 to 24, the first four of the second copy. Each copy holds fresh objects and
        // each index is read once, so no ItemAbs is shared between days.
        for (int i = 0; i < 30; i++) {
            ArrayList<ItemAbs> arr = new ArrayList<>();
            arr.add(arrAbs.get(i * 5));
            arr.add(arrAbs.get(i * 5 + 1));
            arr.add(arrAbs.get(i * 5 + 2));
            arr.add(arrAbs.get(i * 5 + 3));
            arr.add(arrAbs.get(i * 5 + 4));

            // Day indices 3, 7, 11, 15, 22 and 27 are rest days, shown as DAY 4, 8, 12, 16, 23 and
            // 28. They still carry five exercises.
            arrDay.add(new ItemDay(
                    i == 3 || i == 7 || i == 11 ||
                            i == 15 || i == 22 || i == 27
                    , arr));
        }
        return arrDay;
    }

    /**
     * For non-negative input, hours appear only when there is at least one and are not padded,
     * while minutes and seconds get two digits. For 3725: 3725 / 3600 = 1 gives "1:", 3725 % 3600
     * / 60 = 2 gives "02:", and 3725 % 60 = 5 gives "05", so the result is "1:02:05". 59 gives
     * "00:59".
     */
    public static String longToString(long seconds) {
        String text = "";
        if (seconds / 3600 > 0) {
            text = text + seconds / 3600 + ":";
        }

        // minutes within the current hour
        long minutes = seconds % 3600 / 60;
        if (minutes > 9) {
            text = text + minutes + ":";
        } else {
            text = text + "0" + minutes + ":";
        }

        // Seconds within the minute are padded below 10, so 7 becomes 07.
        if (seconds % 60 > 9) {
            text = text + seconds % 60;
        } else {
            text = text + "0" + seconds % 60;
        }
        return text;
    }
}
