// Stand-in for MPAndroidChart's PieDataSet (not served by any registry here): slices and colours; spacing ignored.
package com.github.mikephil.charting.data;

import java.util.List;

public class PieDataSet extends DataSet<PieEntry> {
    public PieDataSet(List<PieEntry> values, String label) {
        super(values, label);
    }

    public void setSliceSpace(float spaceDp) { }
    public void setSelectionShift(float shift) { }
}
