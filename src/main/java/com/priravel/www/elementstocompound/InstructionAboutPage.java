/*
 * Shows a dialog with a transparent window background whose title and visible table depend on the
 * type passed in: 0 shows app information, 1 shows personal information with two external profile
 * links, and 2 shows instructions. The back arrow dismisses it.
 */
package com.priravel.www.elementstocompound;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TextView;

// Displays app, developer, instruction information
public class InstructionAboutPage extends Dialog implements android.view.View.OnClickListener {

    private Activity activity;
    /**
     * Values other than 0, 1 or 2 leave the title text unset, and this code makes no table visible
     * for them.
     */
    private int type;
    private ImageView goBack;
    private TextView title;
    private TableLayout aboutAppTable, aboutMeTable, instructionsTable;

    public InstructionAboutPage(Activity a, int type) {
        super(a);
        this.activity = a;
        this.type = type;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With the window background cleared, only what the layout itself draws is visible around
        // the content.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.instructions_about_layout);
        goBack = (ImageView) findViewById(R.id.variable_go_back_arrow);
        goBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        title = (TextView) findViewById(R.id.variable_name_title);
        aboutAppTable = (TableLayout) findViewById(R.id.about_app_layout);
        aboutMeTable = (TableLayout) findViewById(R.id.about_me_layout);
        instructionsTable = (TableLayout) findViewById(R.id.instruction_layout);

        // This only switches the chosen table to VISIBLE and never hides the other two, so any
        // hiding depends on the layout's defaults.
        switch(type) {
            case 0:
                title.setText("About App");
                aboutAppTable.setVisibility(View.VISIBLE);
                break;
            case 1:
                title.setText("About Me");
                // The link listeners are attached only for type 1. Each link sends an ACTION_VIEW
                // intent through the owning activity, so whichever installed app handles the URI
                // opens it.
                findViewById(R.id.linkedin_link).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.linkedin.com/in/jane-doe-000000/")));
                    }
                });
                findViewById(R.id.instagram_link).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                         activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.instagram.com/_u/jane_doe")));
                    }
                });
                aboutMeTable.setVisibility(View.VISIBLE);
                break;
            case 2:
                title.setText("Instructions");
                instructionsTable.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }

    }

    @Override
    public void onClick(View v) {

    }
}
