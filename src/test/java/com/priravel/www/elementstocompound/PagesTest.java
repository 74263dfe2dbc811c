/*
 * Checks the drawer's information pages, the outside links and the settings box by tapping their
 * views and reading back dialogs, toasts and started intents. started() takes the next recorded
 * intent off Robolectric's queue, so each call consumes one and the asserts must follow the taps
 * in the same order. For the missing-app paths, the tests switch on Robolectric's activity
 * checking, under which starting an intent with no matching activity fails. They switch it off
 * again before intents that should simply be recorded. The settings test repeats the drawer's
 * routes from the settings rows and ends by resetting the tutorial.
 */
package com.priravel.www.elementstocompound;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.view.View;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

// The drawer's pages, share/rate/mail, and the settings box.
public class PagesTest extends AppTest {

    /**
     * Each call removes the intent it returns, so a second call without a new tap does not see the
     * same intent again.
     */
    private Intent started() {
        return shadowOf(activity()).getNextStartedActivity();
    }

    /**
     * The instructions, about-app and about-me pages share one dialog class; this opens one from
     * the drawer and checks its title and that the wanted section is visible.
     */
    private Dialog page(int drawerId, String title, int shownTable) {
        drawerItem(drawerId);
        Dialog page = latestDialog();
        assertTrue(page instanceof InstructionAboutPage);
        assertEquals(title, text(page, R.id.variable_name_title));
        assertEquals(View.VISIBLE, page.findViewById(shownTable).getVisibility());
        return page;
    }

    @Test
    public void drawerOpensInstructionsAboutPagesAndPrivacyPolicy() {
        launchAfterTutorial();
        page(R.id.nav_instructions, "Instructions", R.id.instruction_layout);
        Dialog about = page(R.id.nav_about_app, "About App", R.id.about_app_layout);
        // Only the requested section is shown; the instructions section stays hidden on the about
        // page.
        assertEquals(View.GONE, about.findViewById(R.id.instruction_layout).getVisibility());
        tap(about.findViewById(R.id.variable_go_back_arrow));
        // The back arrow dismisses the page.
        assertFalse(about.isShowing());

        Dialog aboutMe = page(R.id.nav_about_us, "About Me", R.id.about_me_layout);
        tap(aboutMe.findViewById(R.id.linkedin_link));
        Intent linkedin = started();
        assertEquals(Intent.ACTION_VIEW, linkedin.getAction());
        // The profile links open as view intents with the site in the URL.
        assertTrue(linkedin.getDataString().contains("linkedin.com"));
        tap(aboutMe.findViewById(R.id.instagram_link));
        assertTrue(started().getDataString().contains("instagram.com"));

        drawerItem(R.id.privacy_policy);
        Dialog privacy = latestDialog();
        assertTrue(privacy instanceof PrivacyPolicy);
        // The privacy text is checked only for its analytics mention.
        assertTrue(text(privacy, R.id.privacy_policy_text).contains("Firebase Analytics"));
        tap(privacy.findViewById(R.id.privacy_back_button));
        assertFalse(privacy.isShowing());
    }

    @Test
    public void shareRateAndMailStartTheirIntents() {
        launchAfterTutorial();
        drawerItem(R.id.nav_share);
        AlertDialog ask = (AlertDialog) latestDialog();
        // Sharing first asks in an alert dialog, and only the positive button starts the share.
        tap(ask.getButton(AlertDialog.BUTTON_POSITIVE));
        Intent chooser = started();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real send intent, which carries the app's store link in its text.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=com.priravel.www.elementstocompound"));

        // With no store app, rating falls back to the store's web page.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // The web fallback resolves only because this browser entry is registered for exactly this
        // intent; the store intent has no entry, so its start fails while checking is on.
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.priravel.www.elementstocompound"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(web, browser);
        drawerItem(R.id.nav_rate);
        // Compared by data, so only the URL matters and not the resolved component.
        assertEquals(web.getData(), started().getData());
        // With checking off, the mail intents below are recorded without registered handlers.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);

        drawerItem(R.id.nav_report_bug);
        Intent bug = started();
        // Bug reports use a multi-send intent and are told apart from suggestions by the subject.
        assertEquals(Intent.ACTION_SEND_MULTIPLE, bug.getAction());
        assertEquals("Periodic Tools: Report Bug or Chemistry Mistake", bug.getStringExtra(Intent.EXTRA_SUBJECT));
        drawerItem(R.id.nav_suggestions);
        assertEquals("Suggestions for Periodic Tools", started().getStringExtra(Intent.EXTRA_SUBJECT));

        // With no mail app, the mail rows say so.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        drawerItem(R.id.nav_report_bug);
        assertEquals("No e-mail app found", ShadowToast.getTextOfLatestToast());
        // Cleared so the next assertion can only pass on a new toast.
        ShadowToast.reset();
        drawerItem(R.id.nav_suggestions);
        assertEquals("No e-mail app found", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void settingsBoxRowsRouteLikeTheDrawer() {
        launchAfterTutorial();
        tap(activity().findViewById(R.id.settings_icon_imageview));
        Dialog settings = latestDialog();
        assertTrue(settings instanceof SettingsBox);
        // A fresh install shows the standard theme.
        assertEquals("standard", text(settings, R.id.what_theme));

        tap(settings.findViewById(R.id.score_shortcut_settings));
        // Each row opens the same dialog as its drawer entry.
        assertTrue(latestDialog() instanceof GameDataGraph);
        tap(settings.findViewById(R.id.change_theme_settings));
        assertTrue(latestDialog() instanceof ThemePickerDialogClass);
        tap(settings.findViewById(R.id.instructions));
        assertEquals("Instructions", text(latestDialog(), R.id.variable_name_title));
        tap(settings.findViewById(R.id.about_us));
        assertEquals("About Me", text(latestDialog(), R.id.variable_name_title));
        tap(settings.findViewById(R.id.send_suggestion));
        assertEquals("Suggestions for Periodic Tools", started().getStringExtra(Intent.EXTRA_SUBJECT));
        tap(settings.findViewById(R.id.rate_us));
        // Rating tries the store app first with a market URI; with checking off it is recorded as
        // is.
        assertEquals("market", started().getData().getScheme());
        tap(settings.findViewById(R.id.share_with_others));
        // Sharing from settings shows the same asking dialog as from the drawer.
        assertTrue(latestDialog() instanceof AlertDialog);

        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        tap(settings.findViewById(R.id.report_chemistry_mistake_and_bug));
        // A bug report with no mail app gives the same toast as from the drawer.
        assertEquals("No e-mail app found", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        tap(settings.findViewById(R.id.send_suggestion));
        assertEquals("No e-mail app found", ShadowToast.getTextOfLatestToast());
        // Checking is turned off before the rest of the test.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);

        tap(settings.findViewById(R.id.settings_back_button));
        // The back button closes the settings box.
        assertFalse(settings.isShowing());

        // Reset tutorial clears RanBefore and rebuilds the screen.
        tap(activity().findViewById(R.id.settings_icon_imageview));
        // The box is reopened, since the back button closed it.
        MainActivity before = activity();
        tap(latestDialog().findViewById(R.id.reset_instructions));
        // A new activity instance shows the screen was rebuilt.
        assertNotSame(before, activity());
    }
}
