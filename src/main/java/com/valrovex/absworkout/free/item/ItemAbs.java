/*
 * Holds one exercise: its name, a preview image resource, the image resources in imAbs and a
 * repetition count. The count starts at 15 and changes only through setCount. isShowCount starts
 * false and decides whether a list row shows the count.
 */
package com.valrovex.absworkout.free.item;

public class ItemAbs {
    private String name;
    private int count, image;
    private boolean isShowCount;
    private int[] imAbs;

    public ItemAbs(String name, int image, int[] imAbs) {
        this.name = name;
        this.image = image;
        count = 15;
        isShowCount = false;

        this.imAbs = imAbs;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setShowCount(boolean showCount) {
        isShowCount = showCount;
    }

    public String getName() {
        return name;
    }

    public int getImage() {
        return image;
    }

    public int getCount() {
        return count;
    }

    public boolean isShowCount() {
        return isShowCount;
    }

    public int[] getImAbs() {
        return imAbs;
    }
}
