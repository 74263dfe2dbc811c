/*
 * Shows a dialog with a pie chart built from a map of formula tokens to their mass contributions.
 * onCreate configures the chart and writes center text listing each token's mass and the total.
 * setData then turns the same map into slices, colors and a legend. Tapping a slice calls
 * onValueSelected, which shows that slice's mass in a toast. All three walk keySet of the one map,
 * and slice positions are matched to keys through that order.
 */
package com.priravel.www.elementstocompound;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.Toast;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LegendEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.github.mikephil.charting.utils.MPPointF;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PieChartDialog extends Dialog implements
        OnChartValueSelectedListener{

    /**
     * Used as the context for the toast in onValueSelected.
     */
    private Activity activity;

    /**
     * Maps each token from MolarMassCalculator, such as "H2", to its mass in g/mol.
     */
    private HashMap<String, Double> collectionPercentMap;

    private PieChart mChart;

    public PieChartDialog(Activity activity, HashMap<String, Double> collectionPercentMap) {
        super(activity);
        this.activity = activity;
        this.collectionPercentMap = collectionPercentMap;
    }

    /**
     * Rounds half-up to the given number of places, so round(18.01528, 3) gives 18.015; a negative
     * place count throws IllegalArgumentException.
     */
    public static double round(double value, int places) {
        if (places < 0) throw new IllegalArgumentException();

        // new BigDecimal(double) keeps the exact binary value, so rounding works on that value
        // rather than on its decimal text.
        BigDecimal bd = new BigDecimal(value);
        bd = bd.setScale(places, RoundingMode.HALF_UP);
        return bd.doubleValue();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.pie_chart_layout);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        ImageView diagramaBack = findViewById(R.id.diagrama_back);
        diagramaBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PieChartDialog.this.dismiss();
            }
        });

        mChart = findViewById(R.id.pie_chart);
        // Slices show each value's share of the sum; with masses in the map, they read as mass
        // percentages.
        mChart.setUsePercentValues(true);
        mChart.getDescription().setEnabled(false);
        mChart.setExtraOffsets(2, 5, 15, 5);
        mChart.setDragDecelerationFrictionCoef(0.95f);

        StringBuilder stringBuilderPercentage = new StringBuilder();

        double totalMass = 0;
        // Writes one center-text line per key with its digits stripped, since characters 48 to 57
        // are '0' to '9'. For keys "H2" and "O" the lines read "[H] = ..." and "[O] = ...",
        // followed by "Total = ... g/mol".
        for(String key: collectionPercentMap.keySet()) {
            StringBuilder newString = new StringBuilder();
            for (int id = 0; id < key.length(); id++) {
                if (key.charAt(id) < 48 || key.charAt(id) > 57) {
                    newString.append(key.substring(id, (id + 1)));
                }
            }
            stringBuilderPercentage.append("[").append(newString).append("]").append(" = ").append(collectionPercentMap.get(key)).append("\n");
            totalMass = totalMass + collectionPercentMap.get(key);
        }
        // Only the total is rounded, to three places; the per-key values are printed as they are.
        stringBuilderPercentage.append("Total = ").append(round(totalMass, 3)).append(" g/mol");
        mChart.setCenterText(stringBuilderPercentage.toString());

        mChart.setCenterTextSize(12);

        mChart.setDrawHoleEnabled(true);
        mChart.setHoleColor(Color.WHITE);

        mChart.setTransparentCircleColor(Color.WHITE);
        mChart.setTransparentCircleAlpha(110);

        mChart.setHoleRadius(58f);
        mChart.setTransparentCircleRadius(61f);

        mChart.setDrawCenterText(true);

        mChart.setRotationAngle(0);
        mChart.setRotationEnabled(true);
        mChart.setHighlightPerTapEnabled(true);

        mChart.setOnChartValueSelectedListener(this);

        // Data must be set before the animations below, which play it.
        setData(4, 100);

        mChart.animateXY(1500, 1500, Easing.EasingOption.EaseInCirc, Easing.EasingOption.EaseInCirc);

        mChart.spin(2000, 0, 270, Easing.EasingOption.EaseOutCirc);

        mChart.setEntryLabelColor(Color.WHITE);
        mChart.setEntryLabelTextSize(12f);
    }

    /**
     * Builds one slice per map key, with the full key, digits included, as the slice label. It
     * also builds a color list and a custom legend whose labels have the digits stripped.
     */
    private void setData(int count, float range) {

        ArrayList<PieEntry> entries = new ArrayList<PieEntry>();

        for(String key: collectionPercentMap.keySet()) {
            entries.add(new PieEntry(collectionPercentMap.get(key).floatValue(), key));
        }

        PieDataSet dataSet = new PieDataSet(entries, "Element Percentage");

        dataSet.setDrawIcons(false);

        dataSet.setSliceSpace(3f);
        dataSet.setIconsOffset(new MPPointF(0, 40));
        dataSet.setSelectionShift(5f);

        ArrayList<Integer> colors = new ArrayList<Integer>();

        // The palette is the material colors followed by holo blue.
        for (int c : ColorTemplate.MATERIAL_COLORS)
            colors.add(c);

        colors.add(ColorTemplate.getHoloBlue());

        List<LegendEntry> entries2 = new ArrayList<>();
        int collectionCounter = 0;
        for(String key: collectionPercentMap.keySet()) {
            LegendEntry entry = new LegendEntry();
            // When there are more keys than colors, the counter passes the list size and the catch
            // wraps it with modulo; with n colors, key n takes colors.get(0).
            try {
                entry.formColor = colors.get(collectionCounter);
            }catch(IndexOutOfBoundsException e){
                entry.formColor = colors.get(collectionCounter % colors.size());
            }

            StringBuilder newString = new StringBuilder();
            for(int id = 0; id < key.length(); id++) {
                if (key.charAt(id) < 48 || key.charAt(id) > 57) {
                    newString.append(key.substring(id, (id + 1)));
                }
            }

            entry.label = newString.toString();
            entries2.add(entry);
            collectionCounter++;
        }
        Legend legend = mChart.getLegend();
        legend.setTextSize(16);
        legend.setTextColor(Color.WHITE);
        legend.setEnabled(true);
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        legend.setOrientation(Legend.LegendOrientation.VERTICAL);
        legend.setDrawInside(false);
        legend.setXEntrySpace(7f);
        legend.setYEntrySpace(0f);
        legend.setYOffset(0f);
        // The custom legend replaces the generated one so its labels can drop the count digits.
        legend.setCustom(entries2);

        dataSet.setColors(colors);

        PieData data = new PieData(dataSet);
        // PercentFormatter renders the percent values as percentage labels.
        data.setValueFormatter(new PercentFormatter());
        data.setValueTextSize(13f);
        data.setValueTextColor(Color.WHITE);
        mChart.setData(data);

        // Clears any highlight before invalidate redraws the chart with the new data.
        mChart.highlightValues(null);

        mChart.invalidate();
    }

    @Override
    public void onValueSelected(Entry e, Highlight h) {
        if (e == null){
            return;
        }
        int mapCounter = 0;
        for(String key: collectionPercentMap.keySet()) {
            if (mapCounter == h.getX()) {
                StringBuilder newString = new StringBuilder();
                for (int id = 0; id < key.length(); id++) {
                    if (key.charAt(id) < 48 || key.charAt(id) > 57) {
                        newString.append(key.substring(id, (id + 1)));
                    }
                }
                Toast.makeText(activity, "[" + newString + "]" + " = " + collectionPercentMap.get(key), Toast.LENGTH_SHORT).show();
            }
            mapCounter++;
        }
    }

    /**
     * Required by the listener interface; clearing a selection needs no action.
     */
    @Override
    public void onNothingSelected() {
    }
}
