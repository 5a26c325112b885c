package com.app;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.app.ui.activity.CampusinnWelcomeAcitvity;

import org.junit.Test;

import java.io.File;

/**
 * The app's start, as the README's Run command runs it: the backend stand-in with stubs/backend/data, the
 * manifest's launcher through its welcome delay and on to the screen it leads to; prints that screen with
 * its texts and writes a picture of it to target/run.png.
 */
public class RunApp extends AppCase {

    @Test
    public void run() throws Exception {
        Activity screen = open(CampusinnWelcomeAcitvity.class, new Intent(Intent.ACTION_MAIN));
        // Advances the app's clock 6000 ms, past the welcome delay, so the welcome screen starts
        // its next screen.
        idleFor(6000); // the welcome screen's delay, on the app's clock
        // nextStarted waits for the first start. started() then returns null once no further
        // screen is started, so the loop ends on the last screen reached.
        for (Intent next = nextStarted(); next != null; next = started()) {
            screen = follow(next);
            View shown = screen.getWindow().getDecorView();
            // Before the next start is read, the screen must be laid out with some text, so the
            // picture is not blank.
            assertTrue("the screen shows", waitFor(() -> seen(shown) && !texts(shown).isEmpty()));
        }
        View root = screen.getWindow().getDecorView();
        File png = draw(root, "run");
        System.out.println("Screen: " + screen.getClass().getName());
        System.out.print(texts(root));
        System.out.println("Picture: " + png.getAbsolutePath());
    }
}
