/*
 * Holds one day of the plan: whether it is a rest day, its exercises, and its progress in done.
 * done starts at 0 and is read as a percentage, with 100 or more counting as finished.
 */
package com.valrovex.absworkout.free.item;

import java.util.ArrayList;

public class ItemDay {

    private boolean isRelax;
    private ArrayList<ItemAbs> arrAbs;
    private int done;

    public  ItemDay(boolean isRelax, ArrayList<ItemAbs> arrAbs) {
        this.isRelax = isRelax;
        this.arrAbs = arrAbs;
        done = 0;
    }

    public boolean isRelax() {
        return isRelax;
    }

    public ArrayList<ItemAbs> getArrAbs() {
        return arrAbs;
    }

    public int getDone() {
        return done;
    }

    public void setDone(int done) {
        this.done = done;
    }
}
