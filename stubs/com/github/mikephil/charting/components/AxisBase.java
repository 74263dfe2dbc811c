// Stand-in for MPAndroidChart's AxisBase (not served by any registry here): axis range, custom or from the data.
package com.github.mikephil.charting.components;

public abstract class AxisBase extends ComponentBase {
    public float mAxisRange;
    protected float mAxisMinimum, mAxisMaximum;
    protected boolean mCustomMin, mCustomMax;

    public void setAxisMinimum(float min) {
        mCustomMin = true;
        mAxisMinimum = min;
    }

    public void setAxisMaximum(float max) {
        mCustomMax = true;
        mAxisMaximum = max;
    }

    public float getAxisMinimum() {
        return mAxisMinimum;
    }

    public float getAxisMaximum() {
        return mAxisMaximum;
    }

    /** Takes the data's min/max for any end that was not set explicitly. */
    public void calculate(float dataMin, float dataMax) {
        if (!mCustomMin) mAxisMinimum = dataMin;
        if (!mCustomMax) mAxisMaximum = dataMax;
    }

    public void enableGridDashedLine(float lineLength, float spaceLength, float phase) { }
    public void removeAllLimitLines() { }
    public void setDrawLimitLinesBehindData(boolean value) { }
}
