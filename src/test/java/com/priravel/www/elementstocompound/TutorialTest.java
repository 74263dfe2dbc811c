/*
 * Robolectric tests that walk the first-run showcase tutorial and the rating prompt through the
 * app's activity and check the views, dialogs, toasts and shared preferences they leave behind.
 * The showcase overlay is found by a depth-first search of the decor view. Touches go to that
 * decor view as raw down/up events at a cell's centre. The tutorial test relies on step order and
 * settles frames before each check of the circle's position. The rater test seeds the "apprater"
 * preferences before launching and reads them back afterwards.
 */
package com.priravel.www.elementstocompound;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.github.amlcurran.showcaseview.ShowcaseView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

// The first-run tutorial and the app rater.
public class TutorialTest extends AppTest {
    /**
     * Positions given to cell() and tapCell(); the asserts on "H2O Water" and "Iridium (Ir)" below
     * tie them to hydrogen, oxygen and iridium.
     */
    private static final int H = 0, O = 7, IR = 76;

    private ShowcaseView showcase() {
        return find(activity().getWindow().getDecorView());
    }

    private static ShowcaseView find(View view) {
        if (view instanceof ShowcaseView) {
            return (ShowcaseView) view;
        }
        // Pre-order search that returns the first match; the instanceof test in the loop condition
        // stops leaf views at once, so they fall through to null.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ShowcaseView found = find(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    // Lets the table's scroll and the circle's move settle: 3 s of frames.
    private static void settle() {
        for (int i = 0; i < 30; i++) {
            idle();
        }
    }

    // A finger on the cell's middle through the window, held for the given time.
    private void touch(View cell, long holdMillis) {
        int[] at = new int[2];
        cell.getLocationInWindow(at);
        // Float halves keep the exact centre: a cell at (100, 200) that is 61 by 40 is touched at
        // (130.5, 220).
        float x = at[0] + cell.getWidth() / 2f, y = at[1] + cell.getHeight() / 2f;
        View window = activity().getWindow().getDecorView();
        long down = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // Running the main looper for the hold lets timed callbacks such as a long-press check
        // fire before the finger lifts; a hold of 0 makes a plain tap.
        ShadowLooper.idleMainLooper(holdMillis, TimeUnit.MILLISECONDS);
        window.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    private static void assertCircleOn(ShowcaseView showcase, View cell) {
        int[] at = new int[2];
        cell.getLocationInWindow(at);
        // Integer halves here, so an odd size truncates the expected point: a 61-wide cell at x
        // 100 expects 130.
        assertEquals(at[0] + cell.getWidth() / 2, showcase.getShowcaseX());
        assertEquals(at[1] + cell.getHeight() / 2, showcase.getShowcaseY());
    }

    @Test
    public void firstRunWalksFromHydrogenToOxygenToIridium() {
        launch();
        ShowcaseView showcase = showcase();
        assertTrue(showcase.isShowing());
        tapCell(H);
        settle();
        assertCircleOn(showcase, cell(O));
        touch(cell(O), 0);
        assertTrue(latestDialog() instanceof CompoundDialogClass);
        assertTrue(allText(latestDialog().getWindow().getDecorView()).contains("H2O Water"));
        latestDialog().dismiss();
        settle();
        assertCircleOn(showcase, cell(IR));

        // Held 100 ms past the long-press timeout so the press counts as a long press, not a tap.
        touch(cell(IR), ViewConfiguration.getLongPressTimeout() + 100);
        DialogFragment details = (DialogFragment) activity().getSupportFragmentManager().findFragmentByTag("element_info");
        assertEquals("Iridium (Ir)", text(details.getDialog(), R.id.element_info_title));
        tap(details.getDialog().findViewById(R.id.element_info_back));
        assertEquals("You can reset tutorial in settings", ShadowToast.getTextOfLatestToast());
        assertTrue(mainPreferences().getBoolean("RanBefore", false));
        assertFalse(showcase.isShowing());

        // The next launch has no tutorial; resetting it brings it back.
        launch();
        assertNull(showcase());
        drawerItem(R.id.nav_reset_showcase_instructions);
        assertTrue(showcase().isShowing());
    }

    private static SharedPreferences rater() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("apprater", Context.MODE_PRIVATE);
    }

    @Test
    public void appRaterOffersRatingOnceLaunchesAndDaysAreReached() {
        long fourDaysAgo = System.currentTimeMillis() - 4L * 24 * 60 * 60 * 1000;
        rater().edit().putLong("launch_count", 5).putLong("date_firstlaunch", fourDaysAgo).commit();
        launchAfterTutorial();
        assertEquals(6, rater().getLong("launch_count", 0));
        // A count of 6 four days in gives no offer, while the next launch at 7 does, so the prompt
        // needs more than six launches.
        assertFalse(latestDialog() instanceof AlertDialog);

        launchAfterTutorial();
        Dialog ask = latestDialog();
        assertTrue(ask instanceof AlertDialog);
        assertTrue(ask.isShowing());
        // Never again: no more offers.
        tap(((AlertDialog) ask).getButton(AlertDialog.BUTTON_NEGATIVE));
        assertTrue(rater().getBoolean("dontshowagain", false));
        launchAfterTutorial();
        // The same instance as before means no new dialog was built after "never again" was
        // chosen.
        assertEquals(ask, latestDialog());

        // Enough launches but too few days: no offer.
        rater().edit().clear().putLong("launch_count", 20).putLong("date_firstlaunch", System.currentTimeMillis()).commit();
        launchAfterTutorial();
        assertEquals(ask, latestDialog());
    }
}
