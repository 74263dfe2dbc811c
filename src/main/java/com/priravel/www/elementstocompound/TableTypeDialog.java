/*
 * Lets the user choose which table variant the host activity shows. Each of the three table
 * buttons writes a display name under "theme" and an index under "table_type" to the activity's
 * private preferences: 0 standard, 1 electronegativity, 2 density. It then commits, recreates the
 * activity and closes. The ionization button instead forces landscape and opens
 * IonizationGraphDialog without changing preferences.
 */
package com.priravel.www.elementstocompound;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;

public class TableTypeDialog extends Dialog implements View.OnClickListener {

    Activity activity;
    /**
     * The editor is created once in onCreate and reused by every click; the buttons only exist
     * after onCreate, so a click never finds it unset.
     */
    SharedPreferences.Editor editor;
    Button electro, standard, densityT, ionization;
    ImageView backButton;

    public TableTypeDialog(Activity a) {
        super(a);
        this.activity = a;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.table_type_layout);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        SharedPreferences preferences = activity.getPreferences(Activity.MODE_PRIVATE);
        editor = preferences.edit();
        electro = (Button) findViewById(R.id.electronegativity_table);
        electro.setOnClickListener(this);
        densityT = (Button) findViewById(R.id.density_table);
        densityT.setOnClickListener(this);
        standard = (Button) findViewById(R.id.standard_table);
        standard.setOnClickListener(this);
        ionization = (Button) findViewById(R.id.ionization_table);
        ionization.setOnClickListener(this);
        backButton = (ImageView) findViewById(R.id.table_type_back_button);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.density_table:
                editor.putString("theme", "Density Table");
                editor.putInt("table_type", 2);
                // commit writes synchronously, so the new values are stored before recreate
                // rebuilds the activity. The "theme" key is shared with the theme picker, so
                // choosing a table replaces the theme label shown in settings.
                editor.commit();
                activity.recreate();
                dismiss();
                break;
            case R.id.electronegativity_table:
                editor.putString("theme", "ElectroNegativity");
                editor.putInt("table_type", 1);
                editor.commit();
                activity.recreate();
                dismiss();
                break;
            case R.id.standard_table:
                editor.putString("theme", "Standard");
                editor.putInt("table_type", 0);
                editor.commit();
                activity.recreate();
                dismiss();
                break;
            case R.id.ionization_table:
                IonizationGraphDialog ionizationGraphDialog = new IonizationGraphDialog(activity);
                // Orientation is switched before the graph dialog is shown, and this dialog is
                // dismissed afterwards; this case is last in the switch, so it needs no break.
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                ionizationGraphDialog.show();
                dismiss();
        }

    }
}
