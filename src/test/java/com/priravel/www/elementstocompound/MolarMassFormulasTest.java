/*
 * Exercises the molar mass calculator dialog and the formulas screen only through their views, as
 * a user would. calculate() is the one path into the calculator: it types a formula, taps
 * calculate and reads the three step lines back. Each successful calculation also opens a pie
 * chart dialog, which latestDialog() then returns. A wrong formula is checked both by its message
 * and by latestDialog() still being the earlier chart. The last test follows the intent from the
 * bottom bar to the formulas activity, opens each formula dialog in turn and returns to the main
 * screen.
 */
package com.priravel.www.elementstocompound;

import android.app.Dialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.widget.EditText;

import com.github.mikephil.charting.charts.PieChart;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

// The molar mass calculator with its pie chart, and the formulas screen.
public class MolarMassFormulasTest extends AppTest {

    // Types the formula into the calculator and returns the three step lines.
    private String[] calculate(Dialog calculator, String formula) {
        ((EditText) calculator.findViewById(R.id.molar_calculation_input)).setText(formula);
        // The step lines are read after the tap, so one dialog can be reused for many formulas;
        // each call overwrites all three lines.
        tap(calculator.findViewById(R.id.calculate_molar_mass));
        return new String[]{text(calculator, R.id.result_molar_mass_step_one),
                text(calculator, R.id.result_molar_mass_step_two), text(calculator, R.id.result_molar_mass_step_three)};
    }

    /**
     * Returns the calculator that the molar mass button shows once the tutorial is passed; every
     * calculator test starts here.
     */
    private Dialog openCalculator() {
        launchAfterTutorial();
        bottomBar(R.id.molar_mass_link);
        assertTrue(latestDialog() instanceof MolarMassCalculator);
        return latestDialog();
    }

    @Test
    public void waterGivesItsStepsResultAndPieChart() {
        Dialog calculator = openCalculator();
        String[] steps = calculate(calculator, "H2O");
        assertEquals("Step 1: H*2+O", steps[0]);
        assertEquals("Step 2: 1.008*2+15.999", steps[1]);
        // The result line rounds to two decimals while the chart's total keeps three: 1.008*2 +
        // 15.999 = 18.015, shown as 18.02.
        assertEquals("Result: 18.02 g/mol", steps[2]);

        // The calculation itself opens the chart dialog on top of the calculator, so the newest
        // dialog is the pie.
        Dialog pie = latestDialog();
        assertTrue(pie instanceof PieChartDialog);
        PieChart chart = (PieChart) pie.findViewById(R.id.pie_chart);
        // Two slices, one per kind of atom rather than one per atom.
        assertEquals(2, chart.getData().getDataSet().getEntryCount());
        assertTrue(chart.getCenterText().toString().endsWith("Total = 18.015 g/mol"));

        // Tapping across the pie reaches a slice, which toasts its element's mass.
        for (float x = 0; x < chart.getWidth() && ShadowToast.getTextOfLatestToast() == null; x += 4) {
            // Steps along the horizontal midline 4 px at a time and stops at the first toast; a
            // down and up pair at the same point counts as a tap on the chart.
            chart.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, chart.getHeight() / 2f, 0));
            chart.dispatchTouchEvent(MotionEvent.obtain(0, 1, MotionEvent.ACTION_UP, x, chart.getHeight() / 2f, 0));
        }
        String toast = ShadowToast.getTextOfLatestToast();
        // Which slice is met first depends on the layout, so either element's toast passes;
        // hydrogen's value is 1.008 times 2.
        assertTrue(toast, toast.equals("[H] = 2.016") || toast.equals("[O] = 15.999"));

        // More kinds of atoms than colours: each legend entry keeps its slice's colour.
        calculate(calculator, "NaCl+KBr+LiF+MgO");
        // Each calculation opens a new chart dialog, so the chart is looked up again instead of
        // reusing the water one.
        PieChart eight = (PieChart) latestDialog().findViewById(R.id.pie_chart);
        // NaCl, KBr, LiF and MgO hold eight different elements, so there are eight slices.
        assertEquals(8, eight.getData().getDataSet().getEntryCount());
        for (int i = 0; i < 8; i++) {
            assertEquals(eight.getData().getDataSet().getColor(i), eight.getLegend().getEntries()[i].formColor);
        }
    }

    @Test
    public void bracketsCoefficientsAndUnknownSymbols() {
        Dialog calculator = openCalculator();
        String[] steps = calculate(calculator, "Ca(OH)2");
        assertEquals("Step 1: Ca+(OH)*2", steps[0]);
        assertEquals("Step 2: 40.078+(15.999+1.008)*2", steps[1]);
        // A bracket is multiplied as a whole: 15.999 + 1.008 = 17.007, times 2 is 34.014, plus
        // 40.078 gives 74.092, rounded to 74.09.
        assertEquals("Result: 74.09 g/mol", steps[2]);
        assertTrue(((PieChart) latestDialog().findViewById(R.id.pie_chart)).getCenterText().toString().endsWith("Total = 74.092 g/mol"));

        steps = calculate(calculator, "2H2O");
        assertEquals("Step 1: 2*(H*2+O)", steps[0]);
        // 2 × 18.015 = 36.03.
        assertEquals("Result: 36.03 g/mol", steps[2]);
        // The coefficient multiplies its own compound only.
        steps = calculate(calculator, "2H2O+NaCl");
        assertEquals("Step 1: 2*(H*2+O)+NaCl", steps[0]);
        // Taking 36.03 from 94.47 leaves 58.44 for the NaCl, which the coefficient does not touch.
        assertEquals("Result: 94.47 g/mol", steps[2]);

        // A two-digit coefficient, as in a decahydrate, multiplies by both digits.
        steps = calculate(calculator, "Na2SO4+10H2O");
        assertEquals("Step 1: Na*2+SO*4+10*(H*2+O)", steps[0]);
        // The water part is 10 × 18.015 = 180.15 of the 322.186 total; a coefficient read as 1
        // would give a much smaller sum.
        assertEquals("Result: 322.19 g/mol", steps[2]);
        assertTrue(((PieChart) latestDialog().findViewById(R.id.pie_chart)).getCenterText().toString().endsWith("Total = 322.186 g/mol"));

        steps = calculate(calculator, "Fe2(SO4)3");
        assertEquals("Step 1: Fe*2+(SO*4)*3", steps[0]);
        assertEquals("Result: 399.86 g/mol", steps[2]);

        // Kept to show later that a failed calculation opens no new dialog.
        Dialog pie = latestDialog();
        steps = calculate(calculator, "Xy2");
        // substring(8) drops the eight characters of "Result: ", so an unknown symbol leaves the
        // bare error message on the result line.
        assertEquals("Result: Not in the correct format. Please try again".substring(8), steps[2]);
        assertEquals("no chart for a wrong formula", pie, latestDialog());
    }

    @Test
    public void twoDigitCountsGroupsFirstAndTypos() {
        Dialog calculator = openCalculator();
        String[] steps = calculate(calculator, "C6H12O6");
        assertEquals("Step 1: C*6+H*12+O*6", steps[0]);
        // H*12 multiplies by twelve, not by one followed by two.
        assertEquals("Result: 180.16 g/mol", steps[2]);

        steps = calculate(calculator, "(NH4)2SO4");
        // A bracketed group at the start is handled the same way as one after an element.
        assertEquals("Step 1: (NH*4)*2+SO*4", steps[0]);
        assertEquals("Result: 132.13 g/mol", steps[2]);
        Dialog pie = latestDialog();
        assertTrue(pie instanceof PieChartDialog);
        assertTrue(((PieChart) pie.findViewById(R.id.pie_chart)).getCenterText().toString().endsWith("Total = 132.134 g/mol"));

        // The evaluator rejects what the character check lets through.
        steps = calculate(calculator, "H2O)");
        // The same bare message as for an unknown symbol.
        assertEquals("Not in the correct format. Please try again", steps[2]);
        assertEquals("no chart for a wrong formula", pie, latestDialog());
    }

    @Test
    public void formulasListOpensEachFormulaAndGoesBack() {
        launchAfterTutorial();
        bottomBar(R.id.formulas_link);
        // Robolectric records the started intent instead of launching it, so the activity is built
        // from that intent here.
        Intent started = shadowOf(activity()).getNextStartedActivity();
        assertEquals(GenerallyUsedFormulasActivity.class.getName(), started.getComponent().getClassName());
        GenerallyUsedFormulasActivity formulas = Robolectric.buildActivity(GenerallyUsedFormulasActivity.class, started).setup().get();
        assertNotNull(formulas.getSupportActionBar());

        // rows and texts are paired by index and must keep the same order and length; a shorter
        // texts array would throw inside the loop.
        int[] rows = {R.id.ideal_gas, R.id.density_gas, R.id.gas_pressure, R.id.combined_gas_law, R.id.stochiometry,
                R.id.number_of_moles, R.id.boyles_formula, R.id.daltons_formula, R.id.charles_law, R.id.ph_law,
                R.id.solubility_formula, R.id.theoretical_yield};
        String[] texts = {"PV = nRT", "d = PM / RT", "P = F / A", "P₁V₁ / T₁", "mol B", "n = m / M", "P₁V₁ = P₂V₂",
                "P(total)", "V₁ / T₁", "pH = ", "Ksp", "Theoretical yield"};
        for (int i = 0; i < rows.length; i++) {
            // The row's own text is read first so the dialog's title can be compared with whatever
            // the row shows.
            String row = text(formulas.getWindow().getDecorView(), rows[i]);
            tap(formulas.findViewById(rows[i]));
            Dialog formula = latestDialog();
            assertTrue(formula instanceof Formulas);
            assertEquals(row, text(formula, R.id.title_of_formula));
            // Only the start of each formula is checked, since the dialog's text goes on past it.
            assertTrue(text(formula, R.id.formula_itself).startsWith(texts[i]));
            tap(formula.findViewById(R.id.collapse_formula));
            // Collapsing dismisses the dialog, so the next row's tap opens a fresh one.
            assertFalse(formula.isShowing());
        }

        tap(formulas.findViewById(R.id.from_faormula_to_periodic));
        // Going back starts the main activity and finishes this one.
        assertEquals(MainActivity.class.getName(), shadowOf(formulas).getNextStartedActivity().getComponent().getClassName());
        assertTrue(formulas.isFinishing());
    }
}
