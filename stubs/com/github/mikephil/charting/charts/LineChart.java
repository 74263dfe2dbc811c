// Stand-in for MPAndroidChart's LineChart (not served by any registry here): draws each data set as a plain polyline.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.MPPointF;

public class LineChart extends Chart<LineData> {
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis(), mAxisRight = new YAxis();
    private float mLeft, mTop, mRight, mBottom;

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    @Override
    public void notifyDataSetChanged() {
        if (mData != null) {
            mXAxis.calculate(mData.getXMin(), mData.getXMax());
            mAxisLeft.calculate(mData.getYMin(), mData.getYMax());
            mAxisRight.calculate(mData.getYMin(), mData.getYMax());
        }
        super.notifyDataSetChanged();
    }

    // Pure styling / gesture settings: not used by the stand-in.
    public void setDrawGridBackground(boolean enabled) { }
    public void setDragEnabled(boolean enabled) { }
    public void setScaleEnabled(boolean enabled) { }
    public void setPinchZoom(boolean enabled) { }

    private void content() {
        float off = dp(8);
        mLeft = getPaddingLeft() + off;
        mTop = getPaddingTop() + off;
        mRight = getWidth() - getPaddingRight() - off;
        mBottom = getHeight() - getPaddingBottom() - off;
    }

    private float px(float x) {
        float min = mData.getXMin(), range = mData.getXMax() - min;
        return range == 0 ? (mLeft + mRight) / 2 : mLeft + (x - min) / range * (mRight - mLeft);
    }

    private float py(float y) {
        float min = mAxisLeft.getAxisMinimum(), range = mAxisLeft.getAxisMaximum() - min;
        return range == 0 ? mBottom : mBottom - (y - min) / range * (mBottom - mTop);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mData == null) return;
        content();
        for (int s = 0; s < mData.getDataSetCount(); s++) {
            ILineDataSet set = mData.getDataSetByIndex(s);
            if (set.getEntryCount() == 0) continue;
            Path line = new Path();
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                if (i == 0) line.moveTo(px(e.getX()), py(e.getY()));
                else line.lineTo(px(e.getX()), py(e.getY()));
            }
            if (set.isDrawFilledEnabled()) {
                Path fill = new Path(line);
                fill.lineTo(px(set.getEntryForIndex(set.getEntryCount() - 1).getX()), mBottom);
                fill.lineTo(px(set.getEntryForIndex(0).getX()), mBottom);
                fill.close();
                mPaint.setStyle(Paint.Style.FILL);
                // The fill reuses the line colour at a fixed alpha of 0x40, whereas MPAndroidChart
                // uses the set's own fill colour and fill alpha.
                mPaint.setColor((set.getColor() & 0x00FFFFFF) | 0x40000000);
                canvas.drawPath(fill, mPaint);
            }
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setColor(set.getColor());
            mPaint.setStrokeWidth(dp(set.getLineWidth()));
            canvas.drawPath(line, mPaint);
        }
        if (mMarker != null && mHighlighted != null) {
            MPPointF o = mMarker.getOffset();
            canvas.save();
            // Moved back inside the chart where the point plus the offset would put it past an edge.
            float x = Math.max(0, Math.min(px(mHighlighted.getX()) + o.x, getWidth() - mMarker.getWidth()));
            float y = Math.max(0, Math.min(py(mHighlighted.getY()) + o.y, getHeight() - mMarker.getHeight()));
            canvas.translate(x, y);
            mMarker.draw(canvas);
            canvas.restore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mTouchEnabled) return super.onTouchEvent(event);
        int action = event.getActionMasked();
        // Highlights on both press and release without checking mHighlightPerTap, and searches
        // only the first data set by horizontal distance; MPAndroidChart highlights on a tap only
        // while that setting is on and looks through every data set.
        if ((action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_UP)
                && mData != null && mData.getDataSetCount() > 0) {
            content();
            ILineDataSet set = mData.getDataSetByIndex(0);
            Entry best = null;
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                if (best == null || Math.abs(px(e.getX()) - event.getX()) < Math.abs(px(best.getX()) - event.getX()))
                    best = e;
            }
            if (best != null) {
                mHighlighted = best;
                Highlight h = new Highlight(best.getX(), best.getY(), 0);
                if (mMarker != null) mMarker.refreshContent(best, h);
                if (mListener != null) mListener.onValueSelected(best, h);
                invalidate();
            }
        }
        return true;
    }
}
