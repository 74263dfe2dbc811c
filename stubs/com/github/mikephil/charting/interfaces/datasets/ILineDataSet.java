// Stand-in for MPAndroidChart's ILineDataSet (not served by any registry here): what the line chart draws from.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;

public interface ILineDataSet extends IDataSet<Entry> {
    int getColor();

    float getLineWidth();

    boolean isDrawFilledEnabled();
}
