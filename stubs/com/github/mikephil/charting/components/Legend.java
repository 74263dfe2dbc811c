// Stand-in for MPAndroidChart's Legend (not served by any registry here): keeps custom entries; layout settings ignored.
package com.github.mikephil.charting.components;

import java.util.List;

public class Legend extends ComponentBase {
    public enum LegendForm { LINE }

    public enum LegendVerticalAlignment { TOP }

    public enum LegendHorizontalAlignment { RIGHT }

    public enum LegendOrientation { VERTICAL }

    private LegendEntry[] mEntries = new LegendEntry[0];

    public void setCustom(List<LegendEntry> entries) {
        mEntries = entries.toArray(new LegendEntry[0]);
    }

    public LegendEntry[] getEntries() {
        return mEntries;
    }

    /**
     * Ignored, so the pie chart here draws every entry as a square; MPAndroidChart draws the
     * chosen form.
     */
    public void setForm(LegendForm form) { }
    public void setVerticalAlignment(LegendVerticalAlignment value) { }
    public void setHorizontalAlignment(LegendHorizontalAlignment value) { }
    public void setOrientation(LegendOrientation value) { }
    public void setDrawInside(boolean value) { }
    public void setXEntrySpace(float space) { }
    public void setYEntrySpace(float space) { }
}
