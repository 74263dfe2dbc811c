/*
 * Hosts a screen that lists common chemistry formulas, each as a tappable text view, plus a
 * toolbar with an up arrow and a button that leads to MainActivity. onCreate inflates the layout
 * and sets up the toolbar, then initialize looks up each view and registers this activity as its
 * click listener. onClick uses the view id to pick an index from 0 to 11, builds a Formulas dialog
 * with it and shows that dialog with a custom window animation.
 */
package com.priravel.www.elementstocompound;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

/**
 * One listener serves every view wired in initialize, so onClick tells the sources apart only by
 * view id.
 */
public class GenerallyUsedFormulasActivity extends AppCompatActivity implements View.OnClickListener{

    /**
     * These fields are assigned and given listeners in initialize and are not read anywhere else
     * in this class.
     */
    private Button goBack;
    private TextView idealGasLaw, gasDensity, gasPressure, combGasLaw, stoichiometry, numberOfMoles,
            daltonsLaw, boylesLaw, charlesLaw, pHLaw, solubility, theoreticalYield;

    /**
     * The order matters: setContentView must run before any findViewById, and setSupportActionBar
     * must run before getSupportActionBar can return the toolbar's action bar.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_generally_used_formulas);
        Toolbar toolbar = (Toolbar) findViewById(R.id.formulas_toolbar);
        setSupportActionBar(toolbar);

        // Only this first action bar call is guarded; a NullPointerException here is logged with
        // Log.d instead of being thrown.
        try {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        } catch (NullPointerException e) {
            Log.d("Error", e.getMessage());
        }
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // The left-arrow drawable is tinted white with SRC_ATOP and used as the up indicator; if
        // the resource is missing, the default indicator stays and the error is logged.
        try{
            final Drawable upArrow = getResources().getDrawable(R.drawable.arrow_left);
            upArrow.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
            getSupportActionBar().setHomeAsUpIndicator(upArrow);
        } catch (Resources.NotFoundException e) {
            Log.d("Error", e.getMessage());
        }

        // This runs last because it needs the views from the inflated layout.
        initialize();
    }

    /**
     * The toolbar's up arrow acts the same as the system back key, and returning true reports that
     * the navigation was handled.
     */
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * Each clickable view needs both a listener registered here and a matching case in onClick; a
     * view missing from either does nothing when tapped.
     */
    private void initialize() {
        goBack = (Button) findViewById(R.id.from_faormula_to_periodic);
        goBack.setOnClickListener(this);
        idealGasLaw = (TextView) findViewById(R.id.ideal_gas);
        idealGasLaw.setOnClickListener(this);
        gasDensity = (TextView) findViewById(R.id.density_gas);
        gasDensity.setOnClickListener(this);
        gasPressure = (TextView) findViewById(R.id.gas_pressure);
        gasPressure.setOnClickListener(this);
        combGasLaw = (TextView) findViewById(R.id.combined_gas_law);
        combGasLaw.setOnClickListener(this);
        stoichiometry = (TextView) findViewById(R.id.stochiometry);
        stoichiometry.setOnClickListener(this);
        numberOfMoles = (TextView) findViewById(R.id.number_of_moles);
        numberOfMoles.setOnClickListener(this);
        boylesLaw = (TextView) findViewById(R.id.boyles_formula);
        boylesLaw.setOnClickListener(this);
        daltonsLaw = (TextView) findViewById(R.id.daltons_formula);
        daltonsLaw.setOnClickListener(this);
        charlesLaw = (TextView) findViewById(R.id.charles_law);
        charlesLaw.setOnClickListener(this);
        pHLaw = (TextView) findViewById(R.id.ph_law);
        pHLaw.setOnClickListener(this);
        solubility = (TextView) findViewById(R.id.solubility_formula);
        solubility.setOnClickListener(this);
        theoreticalYield = (TextView) findViewById(R.id.theoretical_yield);
        theoreticalYield.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each tap builds a new Formulas instance, and the index it receives follows the order of
        // the cases below, e.g. R.id.ideal_gas gives 0 and R.id.theoretical_yield gives 11. The
        // window animation is set before show so that it applies when the dialog appears.
        Formulas f;
        switch (v.getId()) {
            case R.id.ideal_gas:
                f = new Formulas(GenerallyUsedFormulasActivity.this, 0);
                f.getWindow().getAttributes().windowAnimations = R.style.CustomDialogAnimation;
                f.show();
                break;
            case R.id.density_gas:
                f = new Formulas(GenerallyUsedFormulasActivity.this, 1);
                f.getWindow().getAttributes().windowAnimations = R.style.CustomDialogAnimation;
                f.show();
                break;
            case R.id.gas_pressure:
                f = new Formulas(GenerallyUsedFormulasActivity.this, 2);
                f.getWindow().getAttributes().windowAnimations = R.style.CustomDialogAnimation;
                f.show();
                break;
            case R.id.combined_gas_law:
                f = new Formulas(GenerallyUsedFormulasActivity.this, 3);
                f.getWindow().getAttributes().windowAnimations = R.style.CustomDialogAnimation;
                f.show();
                break;
            case R.id.stochiometry:
                f = new Formulas(GenerallyUsedFormulasActivity.this, 4);
                f.getWindow().getAttributes().windowAnimations = R.style.CustomDialogAnimation;
                f.show();
                break;
            case R.id.number_of_moles:
                f = new Formulas(GenerallyUsedFormulasActivity.this, 5);
                f.getWindow().getAttributes().windowAnimations = R.style.CustomDialogAnimation;
                f.show();
                break;
            case R.id.boyles_formula:
                f = new Formulas(GenerallyUsedFormulasActivity.this, 6);
                f.getWindow().getAttributes().windowAnimations = R.style.CustomDialogAnimation;
                f.show();
                break;
            case R.id.daltons_formula:
                f = new Formulas(GenerallyUsedFormulasActivity.this, 7);
                f.getWindow().getAttributes().windowAnimations = R.style.CustomDialogAnimation;
                f.show();
                break;
            case R.id.charles_law:
                f = new Formulas(GenerallyUsedFormulasActivity.this, 8);
                f.getWindow().getAttributes().windowAnimations = R.style.CustomDialogAnimation;
                f.show();
                break;
            case R.id.ph_law:
                f = new Formulas(GenerallyUsedFormulasActivity.this, 9);
                f.getWindow().getAttributes().windowAnimations = R.style.CustomDialogAnimation;
                f.show();
                break;
            case R.id.solubility_formula:
                f = new Formulas(GenerallyUsedFormulasActivity.this, 10);
                f.getWindow().getAttributes().windowAnimations = R.style.CustomDialogAnimation;
                f.show();
                break;
            case R.id.theoretical_yield:
                f = new Formulas(GenerallyUsedFormulasActivity.this, 11);
                f.getWindow().getAttributes().windowAnimations = R.style.CustomDialogAnimation;
                f.show();
                break;
            // Unlike the up arrow, this starts a new MainActivity and finishes this activity, so
            // this screen is not left on the back stack behind it.
            case R.id.from_faormula_to_periodic:
                Intent intent = new Intent(GenerallyUsedFormulasActivity.this, MainActivity.class);
                startActivity(intent);
                finish();
                break;
            // Ids not listed above are ignored.
            default:
                break;
        }
    }
}
