// Stand-in for MPAndroidChart's Highlight (not served by any registry here): the selected x (for pies, the slice index).
package com.github.mikephil.charting.highlight;

public class Highlight {
    private final float mX;

    public Highlight(float x, float y, int dataSetIndex) {
        mX = x;
    }

    public float getX() {
        return mX;
    }
}
