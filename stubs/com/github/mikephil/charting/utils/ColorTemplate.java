// Stand-in for MPAndroidChart's ColorTemplate (not served by any registry here): a few colours of its own.
package com.github.mikephil.charting.utils;

public class ColorTemplate {
    public static final int[] MATERIAL_COLORS = {0xFF26A69A, 0xFFFFA726, 0xFFEF5350, 0xFF7E57C2};

    public static int getHoloBlue() {
        return 0xFF33B5E5;
    }
}
