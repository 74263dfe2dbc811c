/*
 * Decides on each launch whether to ask the user to rate the app. Its state lives in the private
 * "apprater" preferences: a launch count, the time of the first launch, and a flag that stops all
 * prompting. app_launched must be called once per launch; it bumps the count, stamps the first
 * launch once, and saves, and only then checks both thresholds. The dialog's buttons write through
 * that same editor, so the user's choice is in place for the next app_launched call.
 */
package com.priravel.www.elementstocompound;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.support.v7.app.AlertDialog;

/**
 * Counts launches and, once the app has been opened often enough over enough days, offers to rate
 * it: rate now, remind later (the count starts again) or never again.
 */
public class AppRater {
    private static final int DAYS_UNTIL_PROMPT = 3;
    private static final int LAUNCHES_UNTIL_PROMPT = 7;

    public static void app_launched(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("apprater", Context.MODE_PRIVATE);
        if (prefs.getBoolean("dontshowagain", false)) {
            return;
        }
        SharedPreferences.Editor editor = prefs.edit();
        // The count includes this launch, so the seventh call is the first that can pass the
        // launch test.
        long launchCount = prefs.getLong("launch_count", 0) + 1;
        editor.putLong("launch_count", launchCount);
        long firstLaunch = prefs.getLong("date_firstlaunch", 0);
        // Zero means no stamp is stored yet, since the stamp is written only here.
        if (firstLaunch == 0) {
            firstLaunch = System.currentTimeMillis();
            editor.putLong("date_firstlaunch", firstLaunch);
        }
        editor.apply();
        // Three days is 3 × 24 × 60 × 60 × 1000 = 259,200,000 ms, and the 24L keeps the product in
        // long arithmetic. Both tests must hold: seven launches in one afternoon do not prompt
        // until three days after the first launch.
        if (launchCount >= LAUNCHES_UNTIL_PROMPT
                && System.currentTimeMillis() >= firstLaunch + DAYS_UNTIL_PROMPT * 24L * 60 * 60 * 1000) {
            showRateDialog(context, editor);
        }
    }

    private static void showRateDialog(final Context context, final SharedPreferences.Editor editor) {
        new AlertDialog.Builder(context)
                .setTitle("Rate Periodic Tools")
                .setMessage("If you enjoy the app, please take a moment to rate it. Thanks for your support!")
                .setPositiveButton("Rate", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        editor.putBoolean("dontshowagain", true).apply();
                        // The market: scheme needs an installed store app to handle it; without
                        // one, startActivity throws ActivityNotFoundException and the web page for
                        // the same package id opens instead.
                        try {
                            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName())));
                        } catch (ActivityNotFoundException e) {
                            context.startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("http://play.google.com/store/apps/details?id=" + context.getPackageName())));
                        }
                    }
                })
                .setNeutralButton("Remind me later", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Only the count resets and the first-launch time stays, so after seven
                        // more launches the day test is already met and the dialog appears again.
                        editor.putLong("launch_count", 0).apply();
                    }
                })
                .setNegativeButton("No, thanks", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        editor.putBoolean("dontshowagain", true).apply();
                    }
                })
                .show();
    }
}
