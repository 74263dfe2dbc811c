/*
 * Draws the pop-up shown above a tapped point on the ionization chart, filling two text views from
 * the highlighted entry. For a candle entry it shows the high value and the x position as plain
 * numbers. For any other entry it looks up the element name by x, capitalises the name, and shows
 * the energy with US grouping and a kJ mol⁻¹ unit.
 */
package com.priravel.www.elementstocompound;

import android.content.Context;
import android.text.Html;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Locale;

public class MarkerIonizationEnergy extends MarkerView {

    private TextView elemName;
    private TextView elemEnergy;

    private String[] elementArray;

    /**
     * elementNames is indexed by an entry's x value, so it needs an entry for every plotted index.
     * The marker keeps its own copy.
     */
    public MarkerIonizationEnergy(Context context, int layoutResource, String[] elementNames) {
        super(context, layoutResource);

        elementArray = elementNames.clone();
        elemName = (TextView) findViewById(R.id.marker_element_name);
        elemEnergy = (TextView) findViewById(R.id.marker_element_energy);

    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        String outputName;
        if (e instanceof CandleEntry) {

            CandleEntry ce = (CandleEntry) e;

            elemEnergy.setText(Utils.formatNumber(ce.getHigh(), 0, true));
            elemName.setText(Utils.formatNumber(e.getX(), 0, true));
        } else {
            // Only the first character changes; for example, "hydrogen" becomes "Hydrogen".
            outputName = elementArray[(int) e.getX()].substring(0, 1).toUpperCase() + elementArray[(int) e.getX()].substring(1);
            // Locale.US gives the same separators on every device; for example, 1312.0 is shown as
            // "1,312".
            DecimalFormat decimalFormat = (DecimalFormat) NumberFormat.getInstance(Locale.US);
            DecimalFormatSymbols symbols = decimalFormat.getDecimalFormatSymbols();
            symbols.setGroupingSeparator(',');
            decimalFormat.setDecimalFormatSymbols(symbols);
            elemName.setText(outputName);
            // The sup and small tags render the -1 as a small raised exponent after "kJ mol".
            elemEnergy.setText(Html.fromHtml(decimalFormat.format(e.getY()) + " kJ" + " mol" + "<sup><small>-1</small></sup>"));
        }
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {

        // Centres the marker horizontally over the point and places it just above; a 200 by 80
        // view gets an offset of (-100, -80).
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }

}
