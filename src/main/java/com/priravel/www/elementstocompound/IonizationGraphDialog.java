/*
 * Shows a full-screen dialog that plots one ionization level across the elements of
 * MolecularIonizationTable as a line chart, with a seek bar choosing which level to draw. onCreate
 * builds the chart from the first level. Moving the seek bar replaces ionizationNumber with a copy
 * of the chosen level and updates the label, but makeTable only redraws the chart when the touch
 * ends. makeTable scans ionizationNumber for the count and the peak to size the axes. setData then
 * turns the array into chart entries, creating the styled data set on the first call and replacing
 * its values on later calls. Closing the dialog hands screen rotation back to the sensor.
 */
package com.priravel.www.elementstocompound;

import android.app.Activity;
import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.priravel.www.elementstocompound.Data.MolecularIonizationTable;

import java.util.ArrayList;

public class IonizationGraphDialog extends Dialog{

    /**
     * Host activity, used for resources, as the marker's context, and to reset its requested
     * orientation on close.
     */
    private Activity activity;

    //index of which ionization table to use
    private int tableNum;

    //ionization data
    private MolecularIonizationTable data;

    //array used for graphing
    private double[] ionizationNumber;

    //ui elements
    private LineChart mChart;
    private ImageView backButton;
    private SeekBar mSeekBar;
    private TextView seekBarChangeText;

    //values to provide when graphing
    private int numOfElements;
    /**
     * Peak of the current array, used as the y-axis maximum.
     */
    private double highestIonization;

    public IonizationGraphDialog(Activity a) {
        super(a);
        activity = a;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must come before setContentView, because requesting a window feature after content has
        // been added throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.ionization_graph_layout);
        // Replaces the default window background with a transparent one and stretches the window
        // to the full screen.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        //initialize data
        tableNum = 0;
        data = new MolecularIonizationTable();
        // Starts on the first ionization level, which matches seek bar progress 0. clone gives the
        // dialog its own array, so the graph never shares storage with the table's arrays.
        ionizationNumber = data.ionization_1.clone();


        //set listener to the back button
        backButton = findViewById(R.id.table_type_back_button);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                dismiss();
            }
        });




        // Draws the first level before the seek bar listener exists, so the initial chart does not
        // wait for any seek bar event.
        makeTable();

        //create a seekbar listener for changing graph
        seekBarChangeText = findViewById(R.id.ion_level_textview);
        mSeekBar = findViewById(R.id.ionization_type_number);
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Arithmetic runs before the string concatenation, so progress 2 shows "3", which
                // labels ionization_3.
                seekBarChangeText.setText(progress + 1 + "");
                // Only swaps the array here; the chart keeps showing the old level until
                // onStopTrackingTouch rebuilds it, so dragging through levels does not redraw at
                // every step.
                updateTheArray(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Rebuilds the axes, entries and marker from whatever array the last progress
                // change selected.
                makeTable();
            }
        });

    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Runs on every dismiss call, including the one from the back button, so the host returns
        // to sensor-driven rotation.
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
    }

    //update the ionization array used to graph the data
    private void updateTheArray(int level) {
        // Progress 0 to 29 maps to ionization_1 through ionization_30. Any other value matches no
        // case and leaves the current array unchanged.
        switch(level) {
            case 0: ionizationNumber = data.ionization_1.clone();
                break;
            case 1: ionizationNumber = data.ionization_2.clone();
                break;
            case 2: ionizationNumber = data.ionization_3.clone();
                break;
            case 3: ionizationNumber = data.ionization_4.clone();
                break;
            case 4: ionizationNumber = data.ionization_5.clone();
                break;
            case 5: ionizationNumber = data.ionization_6.clone();
                break;
            case 6: ionizationNumber = data.ionization_7.clone();
                break;
            case 7: ionizationNumber = data.ionization_8.clone();
                break;
            case 8: ionizationNumber = data.ionization_9.clone();
                break;
            case 9: ionizationNumber = data.ionization_10.clone();
                break;
            case 10: ionizationNumber = data.ionization_11.clone();
                break;
            case 11: ionizationNumber = data.ionization_12.clone();
                break;
            case 12: ionizationNumber = data.ionization_13.clone();
                break;
            case 13: ionizationNumber = data.ionization_14.clone();
                break;
            case 14: ionizationNumber = data.ionization_15.clone();
                break;
            case 15: ionizationNumber = data.ionization_16.clone();
                break;
            case 16: ionizationNumber = data.ionization_17.clone();
                break;
            case 17: ionizationNumber = data.ionization_18.clone();
                break;
            case 18: ionizationNumber = data.ionization_19.clone();
                break;
            case 19: ionizationNumber = data.ionization_20.clone();
                break;
            case 20: ionizationNumber = data.ionization_21.clone();
                break;
            case 21: ionizationNumber = data.ionization_22.clone();
                break;
            case 22: ionizationNumber = data.ionization_23.clone();
                break;
            case 23: ionizationNumber = data.ionization_24.clone();
                break;
            case 24: ionizationNumber = data.ionization_25.clone();
                break;
            case 25: ionizationNumber = data.ionization_26.clone();
                break;
            case 26: ionizationNumber = data.ionization_27.clone();
                break;
            case 27: ionizationNumber = data.ionization_28.clone();
                break;
            case 28: ionizationNumber = data.ionization_29.clone();
                break;
            case 29: ionizationNumber = data.ionization_30.clone();
                break;
        }
    }

    private void makeTable() {

        // A new marker is created on every rebuild, given the table's element names, which it
        // indexes by each entry's x value.
        MarkerIonizationEnergy mv = new MarkerIonizationEnergy(activity, R.layout.marker_ionization_layout, data.returnNames());

        //reset the values here
        highestIonization = 0;
        numOfElements = 0;

        //loop through the entire data set and find the highest energy element
        //this helps to establish the highest value of the y-axis
        for (int i = 0; i < ionizationNumber.length; i++) {
            numOfElements++;
            if (ionizationNumber[i] > highestIonization) {
                highestIonization = ionizationNumber[i];
            }
        }

        //initialize the chart
        mChart = findViewById(R.id.ionization_table);
        mChart.setDrawGridBackground(false);

        //remove the description box
        Description dc = mChart.getDescription();
        dc.setEnabled(false);

        // Touch, drag, scale and pinch zoom let the user zoom into crowded regions and tap points
        // to show the marker.
        mChart.setTouchEnabled(true);
        mChart.setDragEnabled(true);
        mChart.setScaleEnabled(true);
        mChart.setPinchZoom(true);


        XAxis xAxis = mChart.getXAxis();
        // Resources.getFont exists only from API 26, so older devices keep the chart's default
        // typeface.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            xAxis.setTypeface(activity.getResources().getFont(R.font.chemistry_font));
        }
        xAxis.setTextColor(Color.WHITE);
        xAxis.mAxisRange = numOfElements;
        xAxis.enableGridDashedLine(10f, 10f, 0f);

        YAxis leftAxis = mChart.getAxisLeft();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            leftAxis.setTypeface(activity.getResources().getFont(R.font.chemistry_font));
        }
        leftAxis.setTextColor(Color.WHITE);
        leftAxis.removeAllLimitLines();
        // The axis is pinned between zero and the current level's peak instead of auto-scaling, so
        // the tallest point reaches the top edge for every level.
        leftAxis.setAxisMaximum((float) highestIonization);
        leftAxis.setAxisMinimum(0f);
        leftAxis.enableGridDashedLine(10f, 10f, 0f);
        leftAxis.setDrawZeroLine(false);
        leftAxis.setDrawLimitLinesBehindData(true);
        // Only the left axis carries labels; the right axis would repeat them.
        mChart.getAxisRight().setEnabled(false);



        // Must run after the axes are configured and before animateX, so the animation plays over
        // the new entries.
        setData(numOfElements);

        mChart.animateX(500);

        Legend l = mChart.getLegend();
        l.setForm(Legend.LegendForm.LINE);

        // The marker is attached after the data is set and shows when a point is highlighted.
        mChart.setMarker(mv);
    }

    //set the data
    private void setData(float count) {

        //new data set values based on stored values
        ArrayList<Entry> newEntrySet = new ArrayList<Entry>();
        // Each entry's x is its array index, which is the same index the marker uses to look up
        // the element name.
        for (int u = 0; u < ionizationNumber.length; u++) {
            newEntrySet.add(new Entry(u, (float) ionizationNumber[u]));
        }


        // Every call after the first finds the data set created earlier. Only its values and
        // typeface are replaced, and the styling set in the other branch is kept. Both notify
        // calls make the data and the chart recompute their bounds for the new values.
        if (mChart.getData() != null && mChart.getData().getDataSetCount() > 0) {

            LineDataSet set1 = (LineDataSet) mChart.getData().getDataSetByIndex(0);
            set1.setValues(newEntrySet);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                set1.setValueTypeface(activity.getResources().getFont(R.font.chemistry_font));
            }
            mChart.getData().notifyDataChanged();
            mChart.notifyDataSetChanged();
        } else {



            // Reached only on the first call, when the chart has no data; the label appears in the
            // legend.
            LineDataSet set1 = new LineDataSet(newEntrySet, "Energy in kJ");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                set1.setValueTypeface(activity.getResources().getFont(R.font.chemistry_font));
            }

            set1.setDrawIcons(false);
            set1.enableDashedLine(10f, 5f, 0f);
            set1.enableDashedHighlightLine(10f, 5f, 0f);
            set1.setColor(Color.WHITE);
            set1.setCircleColor(Color.WHITE);

            set1.setValueTextColor(Color.WHITE);
            set1.setLineWidth(1f);
            set1.setCircleRadius(3f);
            set1.setDrawCircleHole(false);
            set1.setValueTextSize(9f);
            set1.setDrawFilled(true);
            set1.setFormLineWidth(1f);
            // Gives the legend's line symbol a 5-on, 5-off dash to match the dashed data line.
            set1.setFormLineDashEffect(new DashPathEffect(new float[]{5f, 5f}, 0f));
            set1.setFormSize(15.f);

            ArrayList<ILineDataSet> dataSets = new ArrayList<ILineDataSet>();
            dataSets.add(set1); // add the data sets

            // create a data object with the data sets
            LineData data = new LineData(dataSets);

            // set data
            mChart.setData(data);
        }


    }
}
