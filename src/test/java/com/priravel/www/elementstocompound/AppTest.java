package com.priravel.www.elementstocompound;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.support.design.widget.BottomNavigationView;
import android.support.design.widget.NavigationView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.TextView;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * Shared steps of the tests: launching the main screen as a user would, tapping its cells,
 * drawer and bottom bar, and reading what is shown.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected ActivityController<MainActivity> controller;

    // MainActivity's own getPreferences() file.
    protected static SharedPreferences mainPreferences() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("MainActivity", Context.MODE_PRIVATE);
    }

    protected MainActivity launch() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        return controller.get();
    }

    // A later launch: the tutorial has run before.
    protected MainActivity launchAfterTutorial() {
        mainPreferences().edit().putBoolean("RanBefore", true).commit();
        return launch();
    }

    protected MainActivity activity() {
        return controller.get();
    }

    // Runs what is due within the next 100 ms, frames included.
    protected static void idle() {
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
    }

    protected GridLayout table() {
        return (GridLayout) activity().findViewById(R.id.periodic_table_layout);
    }

    protected GridLayout ions() {
        return (GridLayout) activity().findViewById(R.id.polyatomic_ions_table);
    }

    // Child i of the table is the element with atomic number i + 1.
    protected View cell(int i) {
        return table().getChildAt(i);
    }

    protected void tap(View view) {
        view.performClick();
        idle();
    }

    protected void tapCell(int i) {
        tap(cell(i));
    }

    protected void tapIon(int i) {
        tap(ions().getChildAt(i));
    }

    protected void drawerItem(int id) {
        NavigationView nav = (NavigationView) activity().findViewById(R.id.nav_view);
        nav.getMenu().performIdentifierAction(id, 0);
        idle();
    }

    protected void bottomBar(int id) {
        BottomNavigationView bar = (BottomNavigationView) activity().findViewById(R.id.bottom_nav);
        bar.getMenu().performIdentifierAction(id, 0);
        idle();
    }

    protected static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    // True when the view, and a text view's own lines, lie whole inside each parent up to root.
    protected static boolean whole(View view, View root) {
        if (view instanceof TextView && ((TextView) view).getLayout().getHeight() > view.getHeight()) {
            return false;
        }
        int left = 0, top = 0;
        for (View v = view; v != root; v = (View) v.getParent()) {
            left += v.getLeft();
            top += v.getTop();
            View parent = (View) v.getParent();
            if (left < 0 || top < 0 || left + view.getWidth() > parent.getWidth() || top + view.getHeight() > parent.getHeight()) {
                return false;
            }
        }
        return true;
    }

    // All text shown under a view, one line per TextView.
    protected static String allText(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "\n";
        }
        StringBuilder builder = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                builder.append(allText(((ViewGroup) view).getChildAt(i)));
            }
        }
        return builder.toString();
    }
}
