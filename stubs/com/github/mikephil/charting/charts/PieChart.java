// Stand-in for MPAndroidChart's PieChart (not served by any registry here): plain wedges, a hole with centre text, and the legend.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.LegendEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.highlight.Highlight;

public class PieChart extends Chart<PieData> {
    private CharSequence mCenterText = "";
    private float mCenterTextSize = 12f, mHoleRadius = 50f, mRotation = 270f;
    private int mHoleColor = Color.WHITE;
    private boolean mDrawHole = true, mDrawCenterText = true;
    private float mCx, mCy, mR, mLegendW;
    private final RectF mOval = new RectF();

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCenterText(CharSequence text) {
        mCenterText = text == null ? "" : text;
        invalidate();
    }

    public CharSequence getCenterText() {
        return mCenterText;
    }

    public void setCenterTextSize(float sizeDp) {
        mCenterTextSize = sizeDp;
    }

    public void setDrawCenterText(boolean enabled) {
        mDrawCenterText = enabled;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        mDrawHole = enabled;
    }

    public void setHoleColor(int color) {
        mHoleColor = color;
    }

    public void setHoleRadius(float percent) {
        mHoleRadius = percent;
    }

    public void setRotationAngle(float angle) {
        mRotation = angle;
        invalidate();
    }

    /**
     * Jumps straight to toAngle; MPAndroidChart animates the rotation from fromAngle over the
     * duration with the given easing.
     */
    public void spin(int durationMillis, float fromAngle, float toAngle, Easing.EasingOption easing) {
        setRotationAngle(toAngle);
    }

    // Pure styling settings: not used by the stand-in.
    public void setUsePercentValues(boolean enabled) { }
    public void setTransparentCircleColor(int color) { }
    public void setTransparentCircleAlpha(int alpha) { }
    public void setTransparentCircleRadius(float percent) { }
    public void setRotationEnabled(boolean enabled) { }
    public void setEntryLabelColor(int color) { }
    public void setEntryLabelTextSize(float size) { }

    private void geometry() {
        LegendEntry[] entries = mLegend.getEntries();
        mLegendW = 0;
        if (mLegend.isEnabled() && entries.length > 0) {
            mPaint.setTextSize(dp(mLegend.getTextSize()));
            for (LegendEntry e : entries) mLegendW = Math.max(mLegendW, mPaint.measureText(String.valueOf(e.label)));
            mLegendW += mPaint.getTextSize() * 2;
        }
        float w = getWidth() - getPaddingLeft() - getPaddingRight() - mLegendW;
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        mCx = getPaddingLeft() + w / 2;
        mCy = getPaddingTop() + h / 2;
        mR = Math.max(0, Math.min(w, h) / 2 - dp(8));
    }

    private float total(PieDataSet set) {
        float sum = 0;
        for (int i = 0; i < set.getEntryCount(); i++) sum += Math.abs(set.getEntryForIndex(i).getY());
        return sum;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        geometry();
        mPaint.setStyle(Paint.Style.FILL);
        if (mData != null) {
            PieDataSet set = mData.getDataSet();
            float total = total(set), angle = mRotation;
            mOval.set(mCx - mR, mCy - mR, mCx + mR, mCy + mR);
            for (int i = 0; total > 0 && i < set.getEntryCount(); i++) {
                float sweep = Math.abs(set.getEntryForIndex(i).getY()) / total * 360f;
                mPaint.setColor(set.getColor(i));
                canvas.drawArc(mOval, angle, sweep, true, mPaint);
                angle += sweep;
            }
        }
        float hole = mDrawHole ? mR * mHoleRadius / 100f : 0;
        if (hole > 0) {
            mPaint.setColor(mHoleColor);
            canvas.drawCircle(mCx, mCy, hole, mPaint);
        }
        if (mDrawCenterText && mCenterText.length() > 0) {
            String[] lines = mCenterText.toString().split("\n");
            mPaint.setTextSize(dp(mCenterTextSize));
            float widest = 1;
            for (String l : lines) widest = Math.max(widest, mPaint.measureText(l));
            float room = 1.6f * (hole > 0 ? hole : mR);
            if (widest > room) mPaint.setTextSize(mPaint.getTextSize() * room / widest);
            float lineH = mPaint.getTextSize() * 1.2f, y = mCy - lineH * lines.length / 2 + mPaint.getTextSize();
            mPaint.setColor(Color.BLACK);
            mPaint.setTextAlign(Paint.Align.CENTER);
            for (String l : lines) {
                canvas.drawText(l, mCx, y, mPaint);
                y += lineH;
            }
            mPaint.setTextAlign(Paint.Align.LEFT);
        }
        if (mLegendW > 0) {
            mPaint.setTextSize(dp(mLegend.getTextSize()));
            float size = mPaint.getTextSize(), x = getWidth() - getPaddingRight() - mLegendW + size / 2;
            float y = getPaddingTop() + dp(8);
            for (LegendEntry e : mLegend.getEntries()) {
                mPaint.setColor(e.formColor);
                canvas.drawRect(x, y + size * 0.2f, x + size * 0.8f, y + size, mPaint);
                mPaint.setColor(mLegend.getTextColor());
                canvas.drawText(String.valueOf(e.label), x + size * 1.2f, y + size * 0.9f, mPaint);
                y += size * 1.4f;
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mTouchEnabled) return super.onTouchEvent(event);
        // A tap here only reports to the listener. The slice is not kept highlighted, a second tap
        // on the same slice selects it again instead of clearing the selection, and dragging never
        // rotates the chart, unlike MPAndroidChart.
        if (event.getActionMasked() == MotionEvent.ACTION_UP && mHighlightPerTap && mData != null) {
            geometry();
            PieDataSet set = mData.getDataSet();
            float dx = event.getX() - mCx, dy = event.getY() - mCy, total = total(set);
            double dist = Math.hypot(dx, dy);
            int index = -1;
            if (total > 0 && dist <= mR && (!mDrawHole || dist >= mR * mHoleRadius / 100f)) {
                float rel = (((float) Math.toDegrees(Math.atan2(dy, dx)) - mRotation) % 360f + 720f) % 360f;
                float acc = 0;
                index = set.getEntryCount() - 1;
                for (int i = 0; i < set.getEntryCount(); i++) {
                    acc += Math.abs(set.getEntryForIndex(i).getY()) / total * 360f;
                    if (rel < acc) {
                        index = i;
                        break;
                    }
                }
            }
            if (mListener != null) {
                if (index < 0) {
                    mListener.onNothingSelected();
                } else {
                    Entry e = set.getEntryForIndex(index);
                    mListener.onValueSelected(e, new Highlight(index, e.getY(), 0));
                }
            }
        }
        return true;
    }
}
