/*
 * Shows one chemistry formula, chosen by an index, in a dialog with a title and a text body. The
 * constructor fills a table of twelve title and formula pairs, with literal titles and formula
 * text from the activity's string resources. onCreate then inflates the layout and shows the row
 * chosen by type, and the close button dismisses the dialog.
 */
package com.priravel.www.elementstocompound;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

public class Formulas extends Dialog implements View.OnClickListener{
    private Activity activity;
    private FloatingActionButton close;
    /**
     * Row index into singleFormula, valid from 0 to 11; any other value throws
     * ArrayIndexOutOfBoundsException when onCreate reads the row.
     */
    private int type;
    private TextView title, formulaItself;
    /**
     * Each row holds the title at index 0 and the formula text at index 1.
     */
    private String [][] singleFormula;

    public Formulas(Activity a, int type) {
        super(a);
        this.activity = a;
        this.type = type;
        singleFormula = new String[12][2];
        // The table is filled before onCreate runs, so the chosen row is ready when the views are
        // set.
        initializeFormulas();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must come before setContentView, since Android rejects window feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.formulas_layout);

        close = findViewById(R.id.collapse_formula);
        close.setOnClickListener(this);

        title = findViewById(R.id.title_of_formula);
        formulaItself = findViewById(R.id.formula_itself);

        title.setText(singleFormula[type][0]);
        formulaItself.setText(singleFormula[type][1]);
    }

    /**
     * Rows 0 to 3 hold gas formulas, 4 to 8 stoichiometry and gas laws, 9 pH, 10 solubility and 11
     * yield; a caller's type must match the row placed here.
     */
    private void initializeFormulas(){
        //Gas Formulas.
        singleFormula[0][0] = "Ideal Gas Law";
        singleFormula[0][1] = activity.getResources().getString(R.string.ideal_gas_law);

        singleFormula[1][0] = "Density of Gas Formula";
        singleFormula[1][1] = activity.getResources().getString(R.string.gas_density);

        singleFormula[2][0] = "Gas Pressure Formula";
        singleFormula[2][1] = activity.getResources().getString(R.string.gas_pressure);

        singleFormula[3][0] = "Combined Gas Law";
        singleFormula[3][1] = activity.getResources().getString(R.string.combined_gas_law);

        //Stoichiometry.
        singleFormula[4][0] = "Stoichiometry";
        singleFormula[4][1] = activity.getResources().getString(R.string.stoichiometry);

        singleFormula[5][0] = "Number Of Moles Formula";
        singleFormula[5][1] = activity.getResources().getString(R.string.number_of_moles);

        singleFormula[6][0] = "Boyle's Law";
        singleFormula[6][1] = activity.getResources().getString(R.string.boyles_law);

        singleFormula[7][0] = "Dalton's Law";
        singleFormula[7][1] = activity.getResources().getString(R.string.daltons_law);

        singleFormula[8][0] = "Charles Law";
        singleFormula[8][1] = activity.getResources().getString(R.string.charles_law);

        //pH Formulas
        singleFormula[9][0] = "pH Formula";
        singleFormula[9][1] = activity.getResources().getString(R.string.ph_formula);

        //Solubility Rules
        singleFormula[10][0] = "Solubility Formula";
        singleFormula[10][1] = activity.getResources().getString(R.string.solubility_rule);

        //Yield
        singleFormula[11][0] = "Theoretical Yield";
        singleFormula[11][1] = activity.getResources().getString(R.string.theoretical_yield);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.collapse_formula) {
            dismiss();
        }
    }
}
