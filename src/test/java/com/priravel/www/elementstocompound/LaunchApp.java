/*
 * Launches MainActivity under Robolectric with an explicit launcher intent and lets the main
 * looper run so the first frame is laid out. It then draws the decor view into a bitmap of that
 * size and writes it as a PNG. The target directory must already exist, or the FileOutputStream
 * constructor throws.
 */
package com.priravel.www.elementstocompound;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;

/**
 * The start command of the README: launches MainActivity as the launcher intent would and saves
 * what the screen shows to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {
    @Test
    public void launch() throws Exception {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("com.priravel.www.elementstocompound", MainActivity.class.getName());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        View root = activity.getWindow().getDecorView();
        // createBitmap throws on a zero width or height, so this depends on setup and the looper
        // run having sized the decor view.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            // PNG is lossless, so the quality argument 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved target/screen.png (" + bitmap.getWidth() + "x" + bitmap.getHeight() + ")");
    }
}
