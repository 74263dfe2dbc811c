/*
 * Checks the main screen after a launch past the tutorial. It covers the table's cells and extra
 * labels, the row and column rulers, the colour legend, the charge-ordered ion grid and the drawer
 * list, then the zoom arc's touch handling. The geometry checks rely on AppTest.whole and on
 * positions read after idle() has run a frame.
 */
package com.priravel.www.elementstocompound;

import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.triggertrap.seekarc.SeekArc;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

// The table with its rulers, legend and ions, and the zoom arc.
public class MainScreenTest extends AppTest {

    /**
     * Throws ClassCastException unless the background is a plain ColorDrawable, so every call also
     * asserts the view's background type.
     */
    private static int background(View view) {
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    @Test
    public void opensOnTheTableWithRulersLegendAndIonsByCharge() {
        launchAfterTutorial();
        // 118 element cells in atomic-number order, then the two range labels.
        assertEquals(120, table().getChildCount());
        assertEquals("H", text(cell(0), R.id.element_symbol));
        assertEquals("1.008", text(cell(0), R.id.atomic_mass));
        assertEquals("Og", text(cell(117), R.id.element_symbol));
        assertEquals("294", text(cell(117), R.id.atomic_mass));
        // Index 76 is atomic number 77, which checks that the order holds past the lanthanides.
        assertEquals("Ir", text(cell(76), R.id.element_symbol));
        // The rulers have one label per group, 18, and one per period, 7.
        assertEquals(18, ((GridLayout) activity().findViewById(R.id.column_counting_grid)).getChildCount());
        assertEquals(7, ((GridLayout) activity().findViewById(R.id.row_counting_grid)).getChildCount());

        // The legend shows each category's colour, e.g. hydrogen's for nonmetals.
        assertEquals(View.VISIBLE, activity().findViewById(R.id.legend_linear_layout).getVisibility());
        // Hydrogen is a nonmetal, so its cell background must equal the nonmetal swatch exactly.
        assertEquals(background(cell(0).findViewById(R.id.view_element_background)),
                background(activity().findViewById(R.id.legend_nonmetal)));
        assertNotEquals(background(activity().findViewById(R.id.legend_nonmetal)),
                background(activity().findViewById(R.id.legend_noble)));

        // 28 ions, a row per charge: +1 first, then -1, -2 and -3.
        assertEquals(28, ions().getChildCount());
        assertEquals("Ammonium", text(ions().getChildAt(0), R.id.polyatomic_name));
        assertEquals("-3", text(ions().getChildAt(27), R.id.polyatomic_charge));
        for (int i = 1; i < 28; i++) {
            View ion = ions().getChildAt(i), before = ions().getChildAt(i - 1);
            assertTrue(text(ion, R.id.polyatomic_name), whole(ion.findViewById(R.id.polyatomic_name), ion));
            // Row checks run only where the charge changes; there the ion must sit lower than its
            // predecessor and start at the grid's left edge.
            if (!text(ion, R.id.polyatomic_charge).equals(text(before, R.id.polyatomic_charge))) {
                assertTrue("a new charge starts a new row", ion.getTop() > before.getTop());
                assertEquals(0, ion.getLeft());
            }
        }

        // The search drawer lists every element once.
        ListView list = (ListView) activity().findViewById(R.id.nav_listview);
        assertEquals(118, list.getAdapter().getCount());
    }

    @Test
    public void zoomArcScalesTableAndRulers() {
        launchAfterTutorial();
        SeekArc arc = (SeekArc) activity().findViewById(R.id.seekArc);
        // The arc stays hidden until the size icon is tapped.
        assertEquals(View.GONE, arc.getVisibility());
        tap(activity().findViewById(R.id.change_size_image));
        assertEquals(View.VISIBLE, arc.getVisibility());

        // A touch at 3 o'clock is a quarter turn, progress 25: 57% of the size.
        float cx = arc.getWidth() / 2f, cy = arc.getHeight() / 2f;
        // MotionEvent.obtain takes down time, event time, action, x, y and meta state; this down
        // lands at 12 o'clock, 50 px above the centre.
        arc.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, cx, cy - 50, 0));
        arc.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, cx + 50, cy, 0));
        TextView zoom = (TextView) activity().findViewById(R.id.zoom_textview);
        assertEquals("57.0%", zoom.getText().toString());
        // The table is checked on x through linearParent, while the top ruler is checked on x and
        // the left ruler on y, the axis each ruler runs along.
        assertEquals(0.57f, activity().findViewById(R.id.linearParent).getScaleX(), 0.001f);
        assertEquals(0.57f, activity().findViewById(R.id.top_scale_linear).getScaleX(), 0.001f);
        assertEquals(0.57f, activity().findViewById(R.id.left_ruler).getScaleY(), 0.001f);

        // Back in at 9 o'clock, 107%: row "1" of the ruler is level with hydrogen again.
        arc.dispatchTouchEvent(MotionEvent.obtain(0, 15, MotionEvent.ACTION_MOVE, cx - 50, cy, 0));
        // A move to 9 o'clock is three quarters of the turn, progress 75. Since progress 25 gave
        // 57%, the label moves one percent per unit of progress.
        assertEquals("107.0%", zoom.getText().toString());
        // The new scale needs a layout pass before screen positions are read.
        idle();
        int[] rowOne = new int[2], hydrogen = new int[2];
        ((GridLayout) activity().findViewById(R.id.row_counting_grid)).getChildAt(0).getLocationOnScreen(rowOne);
        cell(0).getLocationOnScreen(hydrogen);
        // The two vertical positions may differ by at most 2 px, which allows for rounding in the
        // scaled layout.
        assertEquals(hydrogen[1], rowOne[1], 2);

        // Lifting the finger hides the arc and its label.
        arc.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, cx + 50, cy, 0));
        assertEquals(View.GONE, arc.getVisibility());
        assertEquals(View.GONE, zoom.getVisibility());
        // The arc still reports its last laid-out width, showing that the touches above landed on
        // a sized view.
        assertTrue(arc.getWidth() > 0);
    }
}
