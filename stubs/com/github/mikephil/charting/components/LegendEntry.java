// Stand-in for MPAndroidChart's LegendEntry (not served by any registry here): a colour and a label.
package com.github.mikephil.charting.components;

public class LegendEntry {
    public String label;
    public int formColor;
}
