/*
 * Builds a title-less dialog with a transparent background whose list holds one white TextView per
 * compound string, in the order given. Each string is HTML, so tags such as
 * <sub><small>2</small></sub> become subscripts and the visible text reads like "Al2O3 Aluminum
 * Oxide". The back button only dismisses.
 */
package com.priravel.www.elementstocompound;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Lists the compounds ElementCombiner built for the two picks, one row each, with subscripts.
 */
public class CompoundDialogClass extends Dialog {
    private Activity activity;
    private ArrayList<String> compounds;

    public CompoundDialogClass(Activity a, ArrayList<String> compounds) {
        super(a);
        this.activity = a;
        this.compounds = compounds;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title feature must be requested before setContentView; once content is added, the
        // window throws on this request.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.compound_dialog_layout);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        findViewById(R.id.compound_back_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        LinearLayout list = (LinearLayout) findViewById(R.id.compound_list);
        for (String compound : compounds) {
            TextView row = new TextView(activity);
            row.setText(Html.fromHtml(compound));
            row.setTextColor(Color.WHITE);
            // setTextSize(20) is in sp, while the padding values are raw pixels.
            row.setTextSize(20);
            row.setPadding(16, 12, 16, 12);
            list.addView(row);
        }
    }
}
