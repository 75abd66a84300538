/*
 * Drives the exam screens through MainActivity's exam list and AddExamActivity. The helpers pick
 * the first course, pick a date through the date dialog, and type a mark, tap save and return the
 * resulting toast; the form needs a date, and a mark from 18 to 30, and rejects a name already
 * taken. The tests check the complete and partial tabs, the credit-weighted average of complete
 * exams shown with a comma decimal, the detail screen, modification, deletion with list reload,
 * the linked course surviving recreation, and each validation message.
 */
package com.elberia.unb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.activeandroid.Model;
import com.elberia.unb.controller.AddExamActivity;
import com.elberia.unb.controller.MainActivity;
import com.elberia.unb.data.Course;
import com.elberia.unb.data.Exam;
import com.elberia.unb.view.ExamDetailFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * Job 5: exams are added for a course, listed by tab with the average, shown, modified, deleted.
 */
@RunWith(RobolectricTestRunner.class)
public class ExamsTest {

    /**
     * Used to look up the expected toast and warning texts.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * Saved at once so the course has an id that exams can link to and that tests can compare.
     */
    private static Course course(String name, int credits) {
        Course course = new Course(name, credits, 1, "", "", "");
        course.save();
        return course;
    }

    /** Types the mark, taps save and returns the toast it shows. */
    private static String save(Activity add, String mark) {
        ((EditText) add.findViewById(R.id.mark_editText)).setText(mark);
        // Reset so the returned text comes from this tap alone, or is null if none appears.
        ShadowToast.reset();
        AppHost.click(add.findViewById(R.id.save_button));
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Taps set_date, moves the dialog to the given day and confirms it with the positive button.
     */
    private static void pickDate(Activity add, Calendar day) {
        AppHost.click(add.findViewById(R.id.set_date));
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Calendar.MONTH is zero-based, which is what DatePickerDialog.updateDate expects too.
        dialog.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        AppHost.click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /** Picks the first course of AddExamActivity's list. */
    private static Activity pickCourse(Activity add) {
        // The list is laid out first so its rows exist as children, since tapRow taps
        // getChildAt(position).
        AppHost.tapRow(AppHost.laidOut((ListView) add.findViewById(android.R.id.list)), 0);
        return add;
    }

    @Test
    public void addExamShowsInTabsAndDetails() {
        Course analisi = course("Analisi", 9);
        Course fisica = course("Fisica", 6);
        new Exam("Fisica", 24, false, AppHost.inDays(-30), true, fisica).save();
        new Exam("Fisica parziale", 25, false, AppHost.inDays(-60), false, fisica).save();
        MainActivity main = AppHost.launchRegistered();
        AppHost.drawer(main, 2);
        // Only the complete exam counts: the partial 25 is left out, so the average is 24.
        assertEquals("24,0", AppHost.text(main, R.id.averageTextView));

        AppHost.click(main.findViewById(R.id.addExamButton));
        // Picking a course fills the exam name with the course's name.
        Activity add = pickCourse(AppHost.next(main));
        assertEquals("Analisi", AppHost.text(add, R.id.exam_name_editText));
        GregorianCalendar day = AppHost.inDays(-10);
        pickDate(add, day);
        // Honors can be ticked only once the mark is 30.
        ((EditText) add.findViewById(R.id.mark_editText)).setText("30");
        AppHost.click(add.findViewById(R.id.with_honors_checkBox));
        assertEquals(app.getString(R.string.successful_exam_saving), save(add, "30"));
        assertTrue(add.isFinishing());

        Exam exam = Exam.getAllComplete().get(0);
        assertEquals("Analisi", exam.getName());
        assertEquals(30, exam.getMark());
        assertTrue(exam.isWithHonors());
        assertEquals(analisi.getId(), exam.getCourse().getId());
        // Comparing only the day of year checks the picked day whatever the time fields hold.
        assertEquals(day.get(Calendar.DAY_OF_YEAR), exam.getDate().get(Calendar.DAY_OF_YEAR));

        ListView list = AppHost.drawer(main, 2);
        // Weighted: (30 * 9 + 24 * 6) / 15
        assertEquals("27,6", AppHost.text(main, R.id.averageTextView));
        assertTrue(AppHost.screen(main).contains("Analisi\n30\n"));
        // Switching to the partial tab changes the list's contents, so it is laid out again before
        // the screen is read.
        AppHost.click(main.findViewById(R.id.partial_button));
        AppHost.laidOut(list);
        String partial = AppHost.screen(main);
        assertTrue(partial, partial.contains("Fisica parziale\n25\n"));
        // Analisi is complete, so it must not appear in the partial tab.
        assertFalse(partial, partial.contains("Analisi\n"));

        AppHost.click(main.findViewById(R.id.complete_button));
        AppHost.tapRow(AppHost.laidOut(list), 0);
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.content_frame)
                instanceof ExamDetailFragment);
        assertEquals("Analisi", AppHost.text(main, R.id.name));
        assertEquals("30", AppHost.text(main, R.id.exam_grade_details_frag));
    }

    @Test
    public void modifyAndDeleteThroughActionMode() {
        new Exam("Fisica", 24, false, AppHost.inDays(-30), true, course("Fisica", 6)).save();
        Exam exam = new Exam("Analisi", 30, true, AppHost.inDays(-10), true, course("Analisi", 9));
        exam.save();
        MainActivity main = AppHost.launchRegistered();

        AppHost.actionItem(AppHost.drawer(main, 2), 0, R.id.modify);
        Activity modify = AppHost.next(main);
        // Only the mark is changed to 27; honors must then be stored as false, since honors need a
        // mark of 30.
        assertEquals(app.getString(R.string.successful_exam_saving), save(modify, "27"));
        Exam stored = Model.load(Exam.class, exam.getId());
        assertEquals(27, stored.getMark());
        assertFalse(stored.isWithHonors());

        ListView list = AppHost.drawer(main, 2);
        // (27 * 9 + 24 * 6) / 15 = 387 / 15 = 25.8.
        assertEquals("25,8", AppHost.text(main, R.id.averageTextView));
        AppHost.actionItem(list, 0, R.id.delete);
        assertNull(Model.load(Exam.class, exam.getId()));
        // Reloaded by the deletion observer.
        assertEquals(1, list.getCount());
        // Only Fisica's 24 over 6 credits remains, so the average falls back to 24.0.
        assertEquals("24,0", AppHost.text(main, R.id.averageTextView));
    }

    @Test
    public void linkedCourseSurvivesRotation() {
        Course analisi = course("Analisi", 9);
        // The course is picked and the activity is recreated before the date and mark are entered.
        ActivityController<AddExamActivity> add = Robolectric.buildActivity(AddExamActivity.class).setup();
        pickCourse(add.get());
        add.recreate();
        pickDate(add.get(), AppHost.inDays(-1));
        assertEquals(app.getString(R.string.successful_exam_saving), save(add.get(), "28"));
        // The saved exam links to the course picked before recreation.
        assertEquals(analisi.getId(), Exam.getAllComplete().get(0).getCourse().getId());
    }

    @Test
    public void examInformationIsChecked() {
        Course analisi = course("Analisi", 9);
        // The existing exam named Analisi makes the course's default exam name a duplicate.
        new Exam("Analisi", 28, false, AppHost.inDays(-5), true, analisi).save();
        Activity add = pickCourse(AppHost.start(new Intent(app, AddExamActivity.class)));
        String empty = app.getString(R.string.empty_field_warning);
        String grade = app.getString(R.string.grade_error_warning);
        String duplicate = app.getString(R.string.duplicate_exam_toast_message);

        // No date has been picked yet, so even a valid mark gets the empty-field warning.
        assertEquals(empty, save(add, "25"));
        pickDate(add, AppHost.inDays(-1));
        assertEquals(empty, save(add, ""));
        // 17 and 31 lie just outside the accepted range of 18 to 30.
        assertEquals(grade, save(add, "17"));
        assertEquals(grade, save(add, "31"));
        // 18 and 30 pass the bounds; the name, still the course's, is taken.
        assertEquals(duplicate, save(add, "18"));
        assertEquals(duplicate, save(add, "30"));
        // No save has passed, so the activity is still open and only the seeded exam is stored.
        assertFalse(add.isFinishing());
        assertEquals(1, Exam.getAllComplete().size());

        ((EditText) add.findViewById(R.id.exam_name_editText)).setText("Analisi orale");
        // With a new name the lowest mark, 18, is saved.
        assertEquals(app.getString(R.string.successful_exam_saving), save(add, "18"));
        assertEquals(2, Exam.getAllComplete().size());
    }
}
