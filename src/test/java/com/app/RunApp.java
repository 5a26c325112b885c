package com.app;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.app.ui.activity.CampusinnWelcomeAcitvity;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The app's start, as the README's Run command runs it: the backend stand-in with stubs/backend/data, the
 * manifest's launcher through its welcome delay and on to the screen it leads to; prints that screen with
 * its texts and writes a picture of it to target/run.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RunApp extends AppCase {

    @Test
    public void run() throws Exception {
        Activity screen = open(CampusinnWelcomeAcitvity.class, new Intent(Intent.ACTION_MAIN));
        idleFor(6000);
        for (Intent next = started(); next != null; next = started()) {
            screen = follow(next);
            idleFor(1000);
        }
        View root = screen.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap picture = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        File png = new File("target/run.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: " + screen.getClass().getName());
        System.out.print(texts(root));
        System.out.println("Picture: " + png.getAbsolutePath());
    }
}
