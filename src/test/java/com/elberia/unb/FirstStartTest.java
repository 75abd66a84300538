/*
 * Drives the first launch of an unregistered app. The launcher opens WelcomeActivity, and its
 * start button shows the registration form. An empty and a zero credit count store nothing; 180
 * credits store the registered flag, the count and the URL in reg_pref, and the activity that save
 * starts is MainActivity on HomeFragment.
 */
package com.elberia.unb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.EditText;

import com.elberia.unb.controller.MainActivity;
import com.elberia.unb.controller.WelcomeActivity;
import com.elberia.unb.view.HomeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 1: the first start registers total credits and the university URL.
 */
@RunWith(RobolectricTestRunner.class)
public class FirstStartTest {

    @Test
    public void firstStartStoresRegistrationAndOpensMain() {
        Activity welcome = AppHost.launch();
        assertTrue(welcome instanceof WelcomeActivity);

        // The start button brings up the form holding tot_credits_num and university_url.
        AppHost.click(welcome.findViewById(R.id.start_button));
        EditText credits = welcome.findViewById(R.id.tot_credits_num);
        ((EditText) welcome.findViewById(R.id.university_url)).setText("https://www.uni.example");
        SharedPreferences prefs = welcome.getSharedPreferences("reg_pref", Context.MODE_PRIVATE);

        // Empty, then 0 credits: nothing is stored.
        AppHost.click(welcome.findViewById(R.id.save_button));
        credits.setText("0");
        AppHost.click(welcome.findViewById(R.id.save_button));
        // Neither failed save set the registered flag.
        assertFalse(prefs.getBoolean(MainActivity.REGISTERED, false));

        credits.setText("180");
        AppHost.click(welcome.findViewById(R.id.save_button));
        assertTrue(prefs.getBoolean(MainActivity.REGISTERED, false));
        assertEquals(180, prefs.getInt("tot_credits_number", 0));
        assertEquals("https://www.uni.example", prefs.getString("university_url", null));

        // next starts the activity that the valid save launched.
        MainActivity main = (MainActivity) AppHost.next(welcome);
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.content_frame)
                instanceof HomeFragment);
    }
}
