/*
 * Shows the settings panel as a title-less dialog over the given activity and routes each tapped
 * row to an action. Some rows open further dialogs: the instruction and about pages, the theme
 * picker and the score graph. Others launch outside intents for rating, sharing and mail, or edit
 * the activity's preferences. The constructor only stores the activity. onCreate inflates the
 * layout, registers this class as the click listener for most rows and reads the current theme
 * label. onClick then dispatches on the view id, and some branches recreate the activity after
 * preferences change.
 */
package com.priravel.www.elementstocompound;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

public class SettingsBox extends Dialog implements android.view.View.OnClickListener {


    /**
     * Host activity; every child dialog, intent launch and preferences lookup in this class goes
     * through it.
     */
    private Activity activity;
    private ImageView back;
    /**
     * Most rows are kept as fields only to register the listener; onClick tells them apart by view
     * id, not by these references.
     */
    private TextView aboutApplication, aboutUs, seeInstructions, reportBug, resetInstr, changeTheme, rateUs, suggestions, scores, whatTheme;
    public TextView sizeOfTable;

    public SettingsBox(Activity a) {
        super(a);
        this.activity = a;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because requesting a window feature after content is
        // added throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background lets the layout's own background show instead of the
        // default dialog panel.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.settings_box_layout);
        back = (ImageView) findViewById(R.id.settings_back_button);
        back.setOnClickListener(this);
        scores = (TextView) findViewById(R.id.score_shortcut_settings);
        scores.setOnClickListener(this);
        // getPreferences returns the store private to this activity class, so this label reads the
        // same "theme" key the theme and table dialogs write when they are built with the same
        // activity.
        SharedPreferences preferences = activity.getPreferences(Activity.MODE_PRIVATE);
        whatTheme = (TextView) findViewById(R.id.what_theme);
        // Shows the stored theme name, or "standard" when the key was never written; the pickers
        // write capitalized names, so the lower-case default only appears before any choice.
        whatTheme.setText(preferences.getString("theme", "standard"));
        whatTheme.setOnClickListener(this);
        changeTheme = (TextView) findViewById(R.id.change_theme_settings);
        changeTheme.setOnClickListener(this);
        resetInstr = (TextView) findViewById(R.id.reset_instructions);
        resetInstr.setOnClickListener(this);
        aboutApplication = (TextView) findViewById(R.id.about_the_app);
        aboutApplication.setOnClickListener(this);
        aboutUs = (TextView) findViewById(R.id.about_us);
        aboutUs.setOnClickListener(this);
        reportBug = (TextView) findViewById(R.id.report_chemistry_mistake_and_bug);
        reportBug.setOnClickListener(this);
        suggestions = (TextView) findViewById(R.id.send_suggestion);
        suggestions.setOnClickListener(this);
        seeInstructions = (TextView) findViewById(R.id.instructions);
        seeInstructions.setOnClickListener(this);
        rateUs = (TextView) findViewById(R.id.rate_us);
        rateUs.setOnClickListener(this);
        TextView share = (TextView) findViewById(R.id.share_with_others);
        // Sharing has its own listener instead of a case in the id switch, and asks for
        // confirmation in an alert dialog first.
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder makeDialog;
                // From API 21 the device-default alert theme is applied; older versions use the
                // builder's default theme.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    makeDialog = new AlertDialog.Builder(activity, android.R.style.Theme_DeviceDefault_Dialog_Alert);
                } else {
                    makeDialog = new AlertDialog.Builder(activity);
                }
                makeDialog.setTitle("Did you like this app?")
                        .setMessage("Then share it with your friends")
                        .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                try {
                                    // A plain-text ACTION_SEND wrapped in a chooser lets the user
                                    // pick any app that accepts text; any exception from the
                                    // launch is caught and ignored, so a failed launch shows no
                                    // message.
                                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                                    shareIntent.setType("text/plain");
                                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Periodic Tools");
                                    String shareMessage = "\nLet me recommend you this application\n\n";
                                    shareMessage = shareMessage + "https://play.google.com/store/apps/details?id=com.priravel.www.elementstocompound \n\n";
                                    shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
                                    activity.startActivity(Intent.createChooser(shareIntent, "choose one"));
                                } catch (Exception e) {
                                }
                            }
                        })
                        .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // do nothing

                            }
                        })
                        .setIcon(R.mipmap.ic_launcher)
                        .show();
            }
        });

    }

    /**
     * Opens the app's store page through the market scheme, which needs a store app installed.
     * When nothing handles it, the ActivityNotFoundException triggers a second attempt with the
     * web address of the same page, which a browser can open.
     */
    private void rateMe() {
        Uri uri = Uri.parse("market://details?id=" + activity.getPackageName());
        Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
        try {
            activity.startActivity(myAppLinkToMarket);
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + activity.getPackageName())));
        }
    }

    @Override
    public void onClick(View view) {
        // The about-app, about-us and instructions rows all open InstructionAboutPage and differ
        // only in the int passed: 0, 1 and 2 respectively.
        switch (view.getId()) {
            case R.id.instructions:
                InstructionAboutPage instructionsPage = new InstructionAboutPage(activity, 2);
                // The animation is set on the window attributes after construction and before
                // show, so the custom enter and exit animation applies to this dialog.
                instructionsPage.getWindow().getAttributes().windowAnimations = R.style.CustomDialogAnimation;
                instructionsPage.show();
                break;
            case R.id.rate_us:
                rateMe();
                break;
            case R.id.send_suggestion:
                // The rfc822 MIME type narrows the handlers to mail-capable apps, and the
                // recipient array, subject and body prefill the message; a toast reports when no
                // app can take it.
                Intent suggestionIntent = new Intent(Intent.ACTION_SEND_MULTIPLE);
                suggestionIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@mail.example"});
                suggestionIntent.putExtra(Intent.EXTRA_SUBJECT, "Suggestions for Periodic Tools");
                suggestionIntent.putExtra(Intent.EXTRA_TEXT, "The Periodic Tools can be improved by:");
                suggestionIntent.setType("message/rfc822");
                try {
                    activity.startActivity(suggestionIntent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(activity, "No e-mail app found", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.report_chemistry_mistake_and_bug:
                // Same mail launch as for suggestions but with no body text, so the message opens
                // with only the recipient and subject set.
                Intent bugReportIntent = new Intent(Intent.ACTION_SEND_MULTIPLE);
                bugReportIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@mail.example"});
                bugReportIntent.putExtra(Intent.EXTRA_SUBJECT, "Periodic Tools: Report Bug or Chemistry Mistake");
                bugReportIntent.setType("message/rfc822");
                try {
                    activity.startActivity(bugReportIntent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(activity, "No e-mail app found", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.about_us:
                InstructionAboutPage aboutUsPage = new InstructionAboutPage(activity, 1);
                aboutUsPage.getWindow().getAttributes().windowAnimations = R.style.CustomDialogAnimation;
                aboutUsPage.show();
                break;
            case R.id.about_the_app:
                InstructionAboutPage aboutAppPage = new InstructionAboutPage(activity, 0);
                aboutAppPage.getWindow().getAttributes().windowAnimations = R.style.CustomDialogAnimation;
                aboutAppPage.show();
                break;
            case R.id.reset_instructions:
                // Clears RanBefore in the activity's preferences. apply updates the in-memory
                // store at once and writes to disk in the background, so the recreated activity
                // already sees false.
                SharedPreferences preferences = activity.getPreferences(Activity.MODE_PRIVATE);
                SharedPreferences.Editor editor = preferences.edit();
                editor.putBoolean("RanBefore", false);
                editor.apply();
                activity.recreate();
                dismiss();
                break;
            // The current-theme label and the change-theme row both fall through to the same theme
            // picker.
            case R.id.what_theme:
            case R.id.change_theme_settings:
                ThemePickerDialogClass themePickerDialogClass = new ThemePickerDialogClass(activity);
                themePickerDialogClass.getWindow().getAttributes().windowAnimations = R.style.CustomDialogAnimation;
                themePickerDialogClass.show();
                break;
            case R.id.settings_back_button:
                dismiss();
                break;
            // Opens the score graph dialog with the same animation as the other child dialogs.
            case R.id.score_shortcut_settings:
                GameDataGraph gameDataGraph = new GameDataGraph(activity);
                gameDataGraph.getWindow().getAttributes().windowAnimations = R.style.CustomDialogAnimation;
                gameDataGraph.show();
                break;

            default:
                break;
        }

    }
}
