// Stand-in for MPAndroidChart's PercentFormatter (not served by any registry here): formats a value as "x.x %".
package com.github.mikephil.charting.formatter;

import java.util.Locale;

public class PercentFormatter {
    public String format(float value) {
        return String.format(Locale.US, "%.1f %%", value);
    }
}
