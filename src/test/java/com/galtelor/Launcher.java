package com.galtelor;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.galtelor.ui.main.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Starts the app as its host does (README: start command): the API stand-in, the device's Google account, calendar provider stand-in and calendar
 * permission, AppStart, the
 * launcher activity and the connectivity broadcast; then saves target/screen.png and prints the
 * screen's visible texts. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {
    @Test
    public void start() throws Exception {
        AppDriver.startApi();
        AppDriver.registerDevice();
        MainActivity activity = AppDriver.launchOnNews();
        View screen = activity.getWindow().getDecorView();
        AppDriver.layout(screen);
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen texts: " + AppDriver.visibleTexts(screen));
        AppDriver.stopApi();
    }
}
