/*
 * Stores two exams and checks the weighted average on the home screen. It then switches the
 * settings to the arithmetic average and checks that a new launch of the home screen uses it.
 */
package com.elberia.unb;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.ListView;
import android.widget.TextView;

import com.elberia.unb.controller.MainActivity;
import com.elberia.unb.data.Course;
import com.elberia.unb.data.Exam;

import java.util.GregorianCalendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Job 10: the average algorithm chosen in the settings is stored and used by the home screen.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Test
    public void choosingArithmeticIsStoredAndUsedByHome() {
        Course a = new Course("Analysis", 12, 1, "", "", "");
        Course b = new Course("Physics", 3, 1, "", "", "");
        a.save();
        b.save();
        // Weighted: (30*12 + 18*3) / 15 = 414 / 15 = 27.6; arithmetic: (30 + 18) / 2 = 24.0.
        new Exam("Analysis", 30, false, new GregorianCalendar(), true, a).save();
        new Exam("Physics", 18, false, new GregorianCalendar(), true, b).save();

        // No algorithm has been chosen yet, and the home screen shows the weighted 27,6.
        Activity main = AppHost.launchRegistered();
        assertEquals("27,6", AppHost.text(main, R.id.average_grade));

        shadowOf(main).clickMenuItem(R.id.action_settings);
        Activity settings = AppHost.next(main);
        TextView algorithm = settings.findViewById(R.id.average_algorithm);
        // The label reads weighted before any choice is made.
        assertEquals(settings.getString(R.string.weighted), algorithm.getText().toString());

        // The tap opens the context menu as a dialog listing weighted, then arithmetic.
        AppHost.click(settings.findViewById(R.id.choose_average_algorithm));
        ListView items = ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getListView();
        // Position 1 in the dialog's list is arithmetic.
        items.performItemClick(null, 1, 1);
        AppHost.idle();

        SharedPreferences prefs = settings.getSharedPreferences("reg_pref", Context.MODE_PRIVATE);
        // The picked position, 1, is stored under AVERAGE_ALGORITHM in reg_pref.
        assertEquals(1, prefs.getInt(MainActivity.AVERAGE_ALGORITHM, 0));
        assertEquals(settings.getString(R.string.arithmetic), algorithm.getText().toString());
        // A fresh launch reads the stored choice and shows 24,0.
        assertEquals("24,0", AppHost.text(AppHost.launch(), R.id.average_grade));
    }
}
