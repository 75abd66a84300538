/*
 * Checks the mark forecast section. Setup stores two past exams, opens the registered main screen
 * and switches the drawer to position 4. Each test then types a mark and credits and presses
 * calculate or reset. Results are read back as displayed text, with one decimal and a comma as
 * separator.
 */
package com.elberia.unb;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.EditText;

import androidx.test.platform.app.InstrumentationRegistry;

import com.elberia.unb.controller.MainActivity;
import com.elberia.unb.data.Course;
import com.elberia.unb.data.Exam;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * Job 7: the mark forecast adds hypothetical exams to the current (weighted) average.
 */
@RunWith(RobolectricTestRunner.class)
public class MarkForecastTest {

    private Activity main;

    @Before
    public void openForecast() {
        // Weighted start: (30*6 + 24*12) / 18 = 468 / 18 = 26.0, the 26,0 shown before any
        // forecast.
        exam("Analisi", 6, 30);
        exam("Fisica", 12, 24);
        main = AppHost.launchRegistered();
        AppHost.drawer((MainActivity) main, 4);
    }

    @Test
    public void calculateAddsExamsAndResetGoesBack() {
        assertEquals("26,0", text(R.id.mark));

        // (468 + 30*9) / 27 = 738 / 27 = 27.33, shown as 27,3 with a variation of +1,3 from 26.0.
        calculate("30", "9");
        assertEquals("27,3", text(R.id.mark));
        assertEquals("+1,3", text(R.id.variation));
        assertEquals("1 " + main.getString(R.string.exam_added), text(R.id.number_of_exams_txv));
        assertEquals(main.getString(R.string.new_average), text(R.id.average_grade_descriptor));

        // Forecasts add up: (738 + 18*6) / 33 = 846 / 33 = 25.64, so 25,6, and -0,4 measured
        // against the stored 26.0, not against the previous forecast.
        calculate("18", "6");
        assertEquals("25,6", text(R.id.mark));
        assertEquals("-0,4", text(R.id.variation));
        assertEquals("2 " + main.getString(R.string.exams_added), text(R.id.number_of_exams_txv));

        // Reset clears the inputs, the variation and the counter and restores the current-average
        // label.
        AppHost.click(main.findViewById(R.id.reset));
        assertEquals("26,0", text(R.id.mark));
        assertEquals("", text(R.id.variation));
        assertEquals("", text(R.id.number_of_exams_txv));
        assertEquals("", text(R.id.mark_editText) + text(R.id.credits_editText));
        assertEquals(main.getString(R.string.current_average), text(R.id.average_grade_descriptor));
        // The forecast starts again from the stored exams.
        calculate("30", "9");
        assertEquals("27,3", text(R.id.mark));
        assertEquals("1 " + main.getString(R.string.exam_added), text(R.id.number_of_exams_txv));
    }

    @Test
    public void forecastGoesOnAfterPauseAndResume() {
        calculate("30", "9");
        // A forecast made before the pause survives it: the next calculate reaches 25,6 only if
        // the 30-mark, 9-credit exam is still counted.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(main);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);
        AppHost.idle();
        calculate("18", "6");
        assertEquals("25,6", text(R.id.mark));
        assertEquals("2 " + main.getString(R.string.exams_added), text(R.id.number_of_exams_txv));
    }

    @Test
    public void calculateIgnoresEmptyOrOutOfRangeInput() {
        // Empty mark, empty credits, a mark below 18 or above 30, and zero credits; each must
        // leave the average at 26,0 and the counter empty.
        String[][] rejected = {{"", "6"}, {"28", ""}, {"17", "6"}, {"31", "6"}, {"28", "0"}};
        for (String[] input : rejected) {
            calculate(input[0], input[1]);
            // The input pair is the assertion message, so a failure names its case.
            assertEquals(input[0] + "/" + input[1], "26,0", text(R.id.mark));
            assertEquals("", text(R.id.number_of_exams_txv));
        }
    }

    /**
     * Stores a course and one exam on it dated 30 days ago; the course's credits weight the exam's
     * mark.
     */
    private static void exam(String course, int credits, int mark) {
        Course c = new Course(course, credits, 1, null, null, null);
        c.save();
        GregorianCalendar date = new GregorianCalendar();
        date.add(Calendar.DAY_OF_MONTH, -30);
        new Exam(course + " I", mark, false, date, true, c).save();
    }

    private void calculate(String mark, String credits) {
        ((EditText) main.findViewById(R.id.mark_editText)).setText(mark);
        ((EditText) main.findViewById(R.id.credits_editText)).setText(credits);
        AppHost.click(main.findViewById(R.id.calculate));
    }

    private String text(int id) {
        return AppHost.text(main, id);
    }
}
