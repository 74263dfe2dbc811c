/*
 * Checks how themes and table types change the drawn periodic table, and how the ionization graph
 * dialog responds to its slider and to touch. Themes are picked from the drawer and rebuild the
 * main activity, so activity() and cell() are read again after each pick. Table types come from
 * the bottom bar and either change the cells or open the graph. Colours are read from the plain
 * colour backgrounds of cells, legend entries and rulers. Value tables are checked by the size and
 * colour of each cell's bar.
 */
package com.priravel.www.elementstocompound;

import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.priravel.www.elementstocompound.Data.MolecularIonizationTable;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

// Themes, table types and the ionization graph.
public class TablesTest extends AppTest {
    /**
     * Zero-based cell indexes, one less than the atomic numbers of hydrogen, helium, fluorine,
     * caesium and osmium.
     */
    private static final int H = 0, HE = 1, F = 8, CS = 54, OS = 75;

    private static int color(View view) {
        // Works only for views whose background is a plain ColorDrawable; any other drawable makes
        // the cast throw.
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    private int cellColor(int i) {
        // The element's background view, not the cell itself, carries the colour.
        return color(cell(i).findViewById(R.id.view_element_background));
    }

    private void pickTheme(int id) {
        drawerItem(R.id.nav_customization);
        assertTrue(latestDialog() instanceof ThemePickerDialogClass);
        MainActivity before = activity();
        tap(latestDialog().findViewById(id));
        // A theme pick yields a new activity instance, which is why activity() is read again after
        // it.
        assertNotSame("the table is rebuilt", before, activity());
    }

    @Test
    public void themesRecolourCategoriesBackgroundAndRulers() {
        launchAfterTutorial();
        // Kept to check that the standard theme brings the same colour back.
        int standardHydrogen = cellColor(H);
        pickTheme(R.id.dracula_theme);
        assertEquals("Theme: Dracula", ShadowToast.getTextOfLatestToast());
        assertEquals(Color.parseColor("#144900"), cellColor(H));
        assertEquals(Color.parseColor("#C61A1A"), cellColor(HE));
        // The legend's nonmetal swatch uses the same colour as hydrogen's cell.
        assertEquals(Color.parseColor("#144900"), color(activity().findViewById(R.id.legend_nonmetal)));
        assertEquals(Color.parseColor("#282a36"), color(activity().findViewById(R.id.table_background)));
        assertEquals(Color.parseColor("#44475a"), color(activity().findViewById(R.id.top_scale_linear)));
        assertEquals(Color.parseColor("#44475a"), color(activity().findViewById(R.id.left_ruler)));

        pickTheme(R.id.rick_and_morty);
        assertEquals(Color.parseColor("#577F2D"), cellColor(H));
        // Each theme sets its own ruler colour too.
        assertEquals(Color.parseColor("#FF2300"), color(activity().findViewById(R.id.left_ruler)));

        pickTheme(R.id.standard_theme);
        assertEquals("Theme: Standard", ShadowToast.getTextOfLatestToast());
        assertEquals(standardHydrogen, cellColor(H));
        // The standard top scale colour comes back as well.
        assertEquals(Color.parseColor("#41669d"), color(activity().findViewById(R.id.top_scale_linear)));

        // Close only rebuilds.
        pickTheme(R.id.close_theme_picker);
        // After a close, the standard colours stay.
        assertEquals(standardHydrogen, cellColor(H));
    }

    /**
     * Opens the table type dialog from the bottom bar and taps one type.
     */
    private void pickTable(int id) {
        bottomBar(R.id.type_of_table);
        assertTrue(latestDialog() instanceof TableTypeDialog);
        tap(latestDialog().findViewById(id));
    }

    @Test
    public void electronegativityAndDensityTablesShowTheirScales() {
        launchAfterTutorial();
        pickTable(R.id.electronegativity_table);
        assertEquals(View.VISIBLE, activity().findViewById(R.id.scale_parent).getVisibility());
        // Value tables swap the category legend for a scale.
        assertEquals(View.GONE, activity().findViewById(R.id.legend_linear_layout).getVisibility());
        assertEquals("Pauling  Scale", text(activity().getWindow().getDecorView(), R.id.scale_name));
        // Fluorine's number slot shows its electronegativity.
        assertEquals("3.98", text(cell(F), R.id.atomic_number));
        // Height and blue shade follow the electronegativity.
        View fluorine = cell(F).findViewById(R.id.view_element_background), caesium = cell(CS).findViewById(R.id.view_element_background);
        // Fluorine's bar is more than four times as tall as caesium's.
        assertTrue(fluorine.getLayoutParams().height > 4 * caesium.getLayoutParams().height);
        assertTrue(Color.blue(color(fluorine)) > Color.blue(color(caesium)));
        // High values are shaded with more blue than red.
        assertTrue(Color.blue(color(fluorine)) > Color.red(color(fluorine)));
        // The bar is the value's height; the texts lie over the whole cell.
        for (int i = 0; i < 118; i++) {
            // Checks all 118 cells, with each symbol as the failure message.
            assertTrue(text(cell(i), R.id.element_symbol), whole(cell(i).findViewById(R.id.element_symbol), cell(i)));
        }

        pickTable(R.id.density_table);
        assertTrue(text(activity().getWindow().getDecorView(), R.id.scale_name).startsWith("Density Scale g/cm3"));
        View osmium = cell(OS).findViewById(R.id.view_element_background), hydrogen = cell(H).findViewById(R.id.view_element_background);
        assertTrue(osmium.getLayoutParams().height > hydrogen.getLayoutParams().height);
        assertTrue(Color.red(color(osmium)) > Color.red(color(hydrogen)));
        // Density bars run on red with no blue at all, unlike the electronegativity shading.
        assertEquals(0, Color.blue(color(osmium)));
        assertTrue(whole(cell(H).findViewById(R.id.element_symbol), cell(H)));

        pickTable(R.id.standard_table);
        assertEquals(View.GONE, activity().findViewById(R.id.scale_parent).getVisibility());
        assertEquals(View.VISIBLE, activity().findViewById(R.id.legend_linear_layout).getVisibility());
        // Back on the standard table, the cells show names again.
        assertEquals("Fluorine", text(cell(F), R.id.atomic_name));
    }

    @Test
    public void ionizationGraphPlotsEachLevelWithAMarker() {
        launchAfterTutorial();
        pickTable(R.id.ionization_table);
        assertTrue(latestDialog() instanceof IonizationGraphDialog);
        // The graph forces landscape while it is open.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity().getRequestedOrientation());
        LineChart chart = (LineChart) latestDialog().findViewById(R.id.ionization_table);
        MolecularIonizationTable table = new MolecularIonizationTable();
        assertEquals(118, chart.getData().getDataSetByIndex(0).getEntryCount());
        // Level 1 plots ionization_1 in cell order, so point 0 is hydrogen's value.
        assertEquals((float) table.ionization_1[0], chart.getData().getDataSetByIndex(0).getEntryForIndex(0).getY(), 0f);

        // Level 2 is plotted once the slider is let go.
        SeekBar level = (SeekBar) latestDialog().findViewById(R.id.ionization_type_number);
        level.setProgress(1);
        // The listener is called directly to stand for lifting the finger, since setProgress alone
        // does not call onStopTrackingTouch.
        shadowOf(level).getOnSeekBarChangeListener().onStopTrackingTouch(level);
        // Progress 1 is shown as level 2.
        assertEquals("2", text(latestDialog(), R.id.ion_level_textview));
        Entry helium = chart.getData().getDataSetByIndex(0).getEntryForIndex(1);
        assertEquals((float) table.ionization_2[1], helium.getY(), 0f);

        // Touching a point shows the marker with the element and its energy.
        float inset = 8 * chart.getResources().getDisplayMetrics().density;
        // Point 1, helium, lies one of 117 gaps across, taking the plotted width as the chart less
        // 8 dp on each side: x = 8d + (W − 16d) / 117.
        float x = inset + (chart.getWidth() - 2 * inset) / 117f;
        chart.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, chart.getHeight() / 2f, 0));
        chart.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, chart.getHeight() / 2f, 0));
        // The marker shows once the down and up pair counts as a tap on a point.
        View marker = chart.getMarker();
        assertEquals("Helium", text(marker, R.id.marker_element_name));
        // The energy is shown with thousands separators, one decimal and the unit.
        assertEquals("5,250.5 kJ mol-1", text(marker, R.id.marker_element_energy));

        latestDialog().findViewById(R.id.table_type_back_button).performClick();
        // Leaving the graph restores sensor orientation.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR, activity().getRequestedOrientation());
    }
}
