/*
 * Runs CheckForm against a bare Robolectric activity and checks both its return values and what a
 * user would see: the field's background drawable and the toast text.
 */
package com.elberia.unb.view.utilities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.elberia.unb.R;
import com.elberia.unb.data.Time;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The form rules the course and exam tests do not reach: blank text, the error mark and the
 * lesson end time. Grade and credit bounds run through AddExamFragment and AddCourseActivity there.
 */
@RunWith(RobolectricTestRunner.class)
public class CheckFormTest {

    /**
     * JUnit creates a new instance for each test method, so each test gets a fresh activity.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final CheckForm form = new CheckForm(activity);

    @Test
    public void blankFieldIsEmptyAndMarkedUntilEdited() {
        EditText field = new EditText(activity);
        // The text is two spaces, not empty, so blank text counts as empty.
        field.setText("  ");
        assertTrue(form.isEmpty(field));
        assertEquals(R.drawable.edit_text_error, shadowOf(field.getBackground()).getCreatedFromResId());

        // No isEmpty call follows, so editing the text alone clears the error mark.
        field.setText("Analisi");
        assertEquals(R.drawable.edit_text_selector, shadowOf(field.getBackground()).getCreatedFromResId());
        assertFalse(form.isEmpty(field));
    }

    @Test
    public void endTimeMustBeAfterStartTime() {
        TextView end = new TextView(activity);
        Time start = new Time(10, 30);
        // An end equal to the start also fails, so the end must be strictly later.
        assertFalse(form.checkEndTime(new Time(10, 30), start, end));
        assertFalse(form.checkEndTime(new Time(9, 45), start, end));
        assertEquals(activity.getString(R.string.previous_time), ShadowToast.getTextOfLatestToast());

        // Reset so the count below sees only toasts from the 10:31 call, which is the earliest end
        // accepted here.
        ShadowToast.reset();
        assertTrue(form.checkEndTime(new Time(10, 31), start, end));
        assertEquals(0, ShadowToast.shownToastCount());
    }
}
