/*
 * Offers a set of color themes, each previewed as a horizontal gradient on its row, and stores the
 * chosen one as color strings in the host activity's private preferences. onCreate builds the
 * previews and one shared editor. onClick writes the selected theme's keys, commits, recreates the
 * activity, shows a toast and closes. The close button only recreates and closes. The "theme" key
 * written here is also written by the table type dialog and shown by the settings dialog.
 */
package com.priravel.www.elementstocompound;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

public class ThemePickerDialogClass extends Dialog implements android.view.View.OnClickListener {

    public Activity activity;
    public Button close;
    public TextView rickMortyTheme, draculaTheme, standardTheme, customTheme, skyTheme;
    public ImageView themeBack;
    public CheckBox mCheckBox;
    /**
     * Both are bound to the activity's own preference file in onCreate, and onClick relies on that
     * having run.
     */
    SharedPreferences preferences;
    SharedPreferences.Editor editor;

    public ThemePickerDialogClass(Activity a) {
        super(a);
        this.activity = a;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.theme_picker);
        themeBack = (ImageView) findViewById(R.id.theme_back_button);
        themeBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        preferences = activity.getPreferences(Activity.MODE_PRIVATE);
        editor = preferences.edit();
        close = (Button) findViewById(R.id.close_theme_picker);
        close.setOnClickListener(this);

        // Six stops spread evenly from left to right; the first two are the background and ruler
        // colors this theme stores.
        int[] draculaColors = {Color.parseColor("#282a36"), Color.parseColor("#44475a"), Color.parseColor("#6272a4"), Color.parseColor("#50fa7b"), Color.parseColor("#bd93f9"), Color.parseColor("#f1fa8c")};
        GradientDrawable draculaGradient = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, draculaColors);
        // The corner radius is in pixels, so the rounded look varies with screen density.
        draculaGradient.setCornerRadius(20.0f);
        draculaTheme = (TextView) findViewById(R.id.dracula_theme);
        draculaTheme.setOnClickListener(this);
        draculaTheme.setBackground(draculaGradient);

        // Five stops; unlike the first preview, these do not match the theme's stored background
        // or ruler colors.
        int[] rickMortyColors = {Color.parseColor("#FEEB35"), Color.parseColor("#8E2C4D"), Color.parseColor("#FAB943"), Color.parseColor("#D95C2C"), Color.parseColor("#8DC23E")};
        GradientDrawable rickMortyGradient = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, rickMortyColors);
        rickMortyGradient.setCornerRadius(20.0f);
        rickMortyTheme = (TextView) findViewById(R.id.rick_and_morty);
        rickMortyTheme.setOnClickListener(this);
        rickMortyTheme.setBackground(rickMortyGradient);

        // Four stops for the standard preview; they also differ from the light background this
        // theme stores.
        int[] standardColors = {Color.parseColor("#173848"), Color.parseColor("#517b96"), Color.parseColor("#1b2932"), Color.parseColor("#1B2E38")};
        GradientDrawable standardGradient = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, standardColors);
        standardGradient.setCornerRadius(20.0f);
        standardTheme = (TextView) findViewById(R.id.standard_theme);
        standardTheme.setOnClickListener(this);
        standardTheme.setBackground(standardGradient);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dracula_theme:
                editor.putString("theme", "Dracula");
                // Background and ruler values carry a leading '#', while the eleven category
                // colors below are six-digit hex without it; keep each key's format when adding or
                // editing a theme.
                editor.putString("background_color", "#282a36");
                editor.putString("ruler_color", "#44475a");
                editor.putString("nonmetal", "144900");
                editor.putString("noble gas", "C61A1A");
                editor.putString("alkali metal", "315B52");
                editor.putString("alkaline earth metal", "8E594C");
                editor.putString("metalloid", "5E3B4E");
                editor.putString("halogen", "0E5890");
                editor.putString("transition metal", "101090");
                editor.putString("metal", "B2D808");
                editor.putString("lanthanoid", "4F471B");
                editor.putString("actinoid", "B80019");
                editor.putString("post-transition metal", "132633");

                // commit blocks until the values are written, so the recreated activity reads the
                // new colors.
                editor.commit();
                activity.recreate();
                Toast.makeText(activity, "Theme: Dracula", Toast.LENGTH_SHORT).show();
                dismiss();
                break;
            case R.id.standard_theme:
                // This case writes only the name, background and ruler, so the eleven category
                // keys keep whatever an earlier theme stored. It relies on the dismiss after the
                // switch to close the dialog.
                editor.putString("theme", "Standard");
                editor.putString("background_color", "#FFFFE5");
                editor.putString("ruler_color", "#41669d");
                editor.commit();
                activity.recreate();
                Toast.makeText(activity, "Theme: Standard", Toast.LENGTH_SHORT).show();
                break;
            case R.id.rick_and_morty:
                editor.putString("theme", "Rick and Morty");
                editor.putString("background_color", "#08082A");
                editor.putString("ruler_color", "#FF2300");
                editor.putString("nonmetal", "577F2D");
                editor.putString("noble gas", "C89AC7");
                editor.putString("alkali metal", "70B347");
                editor.putString("alkaline earth metal", "F9B700");
                editor.putString("metalloid", "D68375");
                editor.putString("halogen", "69969C");
                editor.putString("transition metal", "F8F669");
                editor.putString("metal", "7EE254");
                editor.putString("lanthanoid", "584047");
                editor.putString("actinoid", "FF4900");
                editor.putString("post-transition metal", "E20085");
                editor.commit();
                activity.recreate();
                Toast.makeText(activity, "Theme: Rick and Morty", Toast.LENGTH_SHORT).show();
                dismiss();
                break;
            case R.id.close_theme_picker:
                // Recreates even though nothing was written, so the activity is rebuilt with its
                // current preferences.
                activity.recreate();
                dismiss();
                break;
            default:

                break;
        }
        // Runs after every branch, including those that already dismissed. It is what closes the
        // dialog for the standard choice and for unmatched ids.
        dismiss();
    }

}
