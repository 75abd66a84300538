package com.elberia.unb;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Not a test: the README's start command. It starts the app from its launcher entry, as a user
 * taps its icon, and prints what the first screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void start() {
        Activity activity = AppHost.launch();
        System.out.println("Screen: " + activity.getClass().getSimpleName());
        System.out.print(AppHost.screen(activity));
    }
}
