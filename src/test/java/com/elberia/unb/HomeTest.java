/*
 * Checks the home screen of a registered app. The launch helper writes the registration to
 * reg_pref first, so the launcher ends on MainActivity. The first test checks the weighted
 * averages, the count of complete exams, the earned credits against the 180 total and the progress
 * bar. The second checks that the website button opens a valid stored URL with a VIEW intent and
 * offers an edit dialog for an invalid one.
 */
package com.elberia.unb;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.EditText;
import android.widget.ProgressBar;

import com.elberia.unb.controller.MainActivity;
import com.elberia.unb.data.Course;
import com.elberia.unb.data.Exam;

import java.util.GregorianCalendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Job 2: the home screen's averages, credits and website button.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * The same reg_pref store the app reads, so values written here reach MainActivity.
     */
    private final SharedPreferences prefs = RuntimeEnvironment.getApplication()
            .getSharedPreferences("reg_pref", Context.MODE_PRIVATE);

    /**
     * Registration is written before launch so the launcher lands on MainActivity rather than
     * WelcomeActivity.
     */
    private Activity launch(String url) {
        prefs.edit().putBoolean(MainActivity.REGISTERED, true).putInt("tot_credits_number", 180)
                .putString("university_url", url).commit();
        return AppHost.launch();
    }

    private static void exam(String name, int mark, boolean complete, Course course) {
        new Exam(name, mark, false, new GregorianCalendar(), complete, course).save();
    }

    @Test
    public void homeShowsAveragesOfCompleteExamsAndCredits() {
        Course a = new Course("Analysis", 6, 1, "", "", "");
        Course b = new Course("Physics", 12, 1, "", "", "");
        Course c = new Course("Chemistry", 9, 2, "", "", "");
        a.save();
        b.save();
        c.save();
        exam("Analysis 1", 30, true, a);
        exam("Analysis 2", 26, true, a);
        exam("Physics", 24, true, b);
        // The partial Chemistry exam is left out of the averages, the exam count and the credits.
        exam("Chemistry", 18, false, c);

        Activity main = launch("https://www.uni.example");

        // Weighted: (30*6 + 26*6 + 24*12) / 24 = 26; 26 * 110 / 30 = 95.33.
        assertEquals("26,0", AppHost.text(main, R.id.average_grade));
        assertEquals("95,3", AppHost.text(main, R.id.degree_average_grade));
        assertEquals("3", AppHost.text(main, R.id.number_of_exams));
        // Analysis's 6 credits count once despite its two exams, plus Physics's 12: 18.
        assertEquals("18", AppHost.text(main, R.id.number_of_credits));
        assertEquals("/180", AppHost.text(main, R.id.total_number_of_credits));
        ProgressBar progress = main.findViewById(R.id.progress_bar);
        // The bar shows the earned credits out of the registered total.
        assertEquals(18, progress.getProgress());
        assertEquals(180, progress.getMax());
    }

    @Test
    public void websiteButtonOpensValidUrlOrEditsInvalidOne() {
        Activity main = launch("https://www.uni.example");
        // No exams: the averages are blank, not "NaN".
        assertEquals("", AppHost.text(main, R.id.average_grade));
        assertEquals("", AppHost.text(main, R.id.degree_average_grade));

        // A valid stored URL is opened with a VIEW intent carrying it as data.
        AppHost.click(main.findViewById(R.id.website_button));
        Intent view = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://www.uni.example", view.getDataString());

        // The URL is changed while MainActivity is open, so the button must read it at tap time.
        prefs.edit().putString("university_url", "www uni").commit();
        AppHost.click(main.findViewById(R.id.website_button));
        // An invalid URL opens a dialog whose field is prefilled with the stored value.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        EditText url = dialog.findViewById(R.id.edit_url);
        assertEquals("www uni", url.getText().toString());
        url.setText("https://www.uni2.example");
        // Confirming the dialog stores the edited URL in reg_pref.
        AppHost.click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals("https://www.uni2.example", prefs.getString("university_url", null));
    }
}
