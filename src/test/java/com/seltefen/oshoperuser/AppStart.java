/*
 * Walks the launcher through its guide to the main screen, gives that screen time to load, then
 * lays its window out at a fixed 1080×1920, draws it into a bitmap and writes the bitmap as a PNG.
 * Native graphics mode is what makes the drawing produce real pixels.
 */
package com.seltefen.oshoperuser;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.seltefen.oshoperuser.biz.ui.ContainerActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command: runs the launcher against the stand-in server, follows it to the main
 * screen and saves that screen as target/main-screen.png. Not part of the test run.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends AppTestBase {

    @Test
    public void start() throws Exception {
        Intent next = StartTest.throughTheGuide(StartTest.launch());
        ContainerActivity main = Robolectric.buildActivity(ContainerActivity.class, next).setup().get();
        View root = main.getWindow().getDecorView();
        // Forty rounds of 100 ms of looper clock plus 50 ms of real sleep give the looper about
        // four seconds, while answers from the network threads arrive and get posted.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        // The decor view is measured and laid out by hand so that its size matches the bitmap's
        // exactly.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved target/main-screen.png");
    }
}
