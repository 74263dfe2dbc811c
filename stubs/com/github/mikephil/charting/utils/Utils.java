// Stand-in for MPAndroidChart's Utils (not served by any registry here): number formatting only.
package com.github.mikephil.charting.utils;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public abstract class Utils {
    public static String formatNumber(float number, int digitCount, boolean separateThousands) {
        StringBuilder p = new StringBuilder(separateThousands ? "#,##0" : "0");
        if (digitCount > 0) p.append('.');
        for (int i = 0; i < digitCount; i++) p.append('0');
        DecimalFormat f = new DecimalFormat(p.toString(), DecimalFormatSymbols.getInstance(Locale.US));
        f.setRoundingMode(RoundingMode.HALF_UP);
        return f.format(number);
    }
}
