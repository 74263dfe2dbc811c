// Stand-in for MPAndroidChart's CandleEntry (not served by any registry here): an entry with a high value.
package com.github.mikephil.charting.data;

public class CandleEntry extends Entry {
    private final float mHigh;

    public CandleEntry(float x, float shadowH, float shadowL, float open, float close) {
        super(x, (shadowH + shadowL) / 2f);
        mHigh = shadowH;
    }

    public float getHigh() {
        return mHigh;
    }
}
