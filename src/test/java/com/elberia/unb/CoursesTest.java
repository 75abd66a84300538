/*
 * Drives the course screens as a user would, through AddCourseActivity's two-step form and the
 * drawer's course list. The step helper fills one step's fields, taps save and returns the toast
 * it shows; a valid first step (name, credits, year) replaces the form with the second (professor,
 * mail, URL), and a valid second step finishes the activity. The tests check saving, listing,
 * detail display, in-place modification, deletion together with the course's exams and lessons,
 * validation messages, survival of recreation, and that the action mode acts only on the current
 * selection.
 */
package com.elberia.unb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.ActionMode;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.activeandroid.query.Select;
import com.elberia.unb.controller.AddCourseActivity;
import com.elberia.unb.controller.MainActivity;
import com.elberia.unb.data.Course;
import com.elberia.unb.data.Day;
import com.elberia.unb.data.Exam;
import com.elberia.unb.data.Lesson;
import com.elberia.unb.data.Time;
import com.elberia.unb.view.CourseDetailFragment;
import com.elberia.unb.view.adapter.CourseRowAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.GregorianCalendar;

/**
 * Job 4: courses are added in two steps, listed, shown, modified and deleted.
 */
@RunWith(RobolectricTestRunner.class)
public class CoursesTest {

    /** Fills the fields, taps save and returns the toast it shows. */
    private static String step(Activity activity, int[] ids, String... texts) {
        // ids and texts are paired by index, so texts needs at least as many entries as ids.
        for (int i = 0; i < ids.length; i++) {
            ((EditText) activity.findViewById(ids[i])).setText(texts[i]);
        }
        // Resetting first makes the returned text belong to this tap; it is null if the tap shows
        // no toast.
        ShadowToast.reset();
        AppHost.click(activity.findViewById(R.id.save_button));
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * INFO holds the first step's fields and DETAILS the second's; professor_name exists only once
     * the first step has passed.
     */
    private static final int[] INFO = {R.id.editTextCourse, R.id.editTextCredits, R.id.editTextCourseYear};
    private static final int[] DETAILS = {R.id.professor_name, R.id.professor_mail, R.id.course_URL};

    @Test
    public void addCourseShowsInListAndDetails() {
        MainActivity main = AppHost.launchRegistered();
        // Drawer entry 1 opens the course list.
        AppHost.drawer(main, 1);
        AppHost.click(main.findViewById(R.id.add_course_button));
        // The add button starts AddCourseActivity, and next brings it up.
        Activity add = AppHost.next(main);
        assertTrue(add instanceof AddCourseActivity);
        step(add, INFO, "Algebra", "9", "1");
        step(add, DETAILS, "Rossi", "rossi@uni.example", "https://algebra.example");
        // Finishing after the details step is the sign that the course was saved.
        assertTrue(add.isFinishing());

        Course course = Course.getAll().get(0);
        assertEquals("Rossi", course.getProfessor());
        // The exam is written straight to the database, and the list is reopened so the detail
        // screen has to load it.
        new Exam("Algebra scritto", 27, false, new GregorianCalendar(), true, course).save();
        ListView list = AppHost.drawer(main, 1);
        assertEquals(1, list.getCount());
        assertTrue(AppHost.screen(main).contains("Algebra\n"));

        AppHost.tapRow(list, 0);
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.content_frame)
                instanceof CourseDetailFragment);
        assertEquals("Algebra", AppHost.text(main, R.id.course_name_details_frag));
        assertEquals("9", AppHost.text(main, R.id.course_credits_details_frag));
        assertEquals("1", AppHost.text(main, R.id.course_year_details_frag));
        // The exam's name and mark must appear as consecutive texts on the detail screen.
        assertTrue(AppHost.screen(main).contains("Algebra scritto\n27\n"));
    }

    @Test
    public void modifyAndDeleteThroughActionMode() {
        Course course = new Course("Algebra", 9, 1, "", "", "");
        course.save();
        new Exam("Algebra scritto", 27, false, new GregorianCalendar(), true, course).save();
        new Lesson(course, Day.MONDAY, new Time(9, 0), new Time(11, 0), "A1", "").save();
        MainActivity main = AppHost.launchRegistered();

        // Checking row 0 starts the list's action mode; its modify item opens the edit activity.
        AppHost.actionItem(AppHost.drawer(main, 1), 0, R.id.modify);
        Activity modify = AppHost.next(main);
        step(modify, new int[] {R.id.editTextCourse}, "Algebra lineare");
        // The step above only passes the info step; this second save keeps the details fields as
        // loaded.
        AppHost.click(modify.findViewById(R.id.save_button)); // details step unchanged
        assertTrue(modify.isFinishing());
        assertEquals(1, Course.getAll().size());
        // An unchanged id shows that the course was updated in place, not inserted again.
        assertEquals(course.getId(), Course.getAll().get(0).getId());
        assertEquals("Algebra lineare", Course.getAll().get(0).getName());

        ListView list = AppHost.drawer(main, 1);
        assertTrue(AppHost.screen(main).contains("Algebra lineare\n"));
        // Deleting the course must also remove its exam and lesson, and the open list must empty
        // without being reopened.
        AppHost.actionItem(list, 0, R.id.delete);
        assertTrue(Course.getAll().isEmpty());
        assertTrue(new Select().from(Exam.class).execute().isEmpty());
        assertTrue(new Select().from(Lesson.class).execute().isEmpty());
        assertEquals(0, list.getAdapter().getCount());
    }

    @Test
    public void courseInformationIsChecked() {
        new Course("Algebra", 9, 1, "", "", "").save();
        Context app = RuntimeEnvironment.getApplication();
        Activity add = AppHost.start(new Intent(app, AddCourseActivity.class));
        String credits = app.getString(R.string.credits_error_warning);

        assertEquals(app.getString(R.string.empty_field_warning), step(add, INFO, "", "", ""));
        // Both 0 and -1 credits give the credits warning, so the credit count has to be positive.
        assertEquals(credits, step(add, INFO, "Analisi", "0", "1"));
        assertEquals(credits, step(add, INFO, "Analisi", "-1", "1"));
        // 1 credit passes, so the duplicate name is what stops it.
        assertEquals(app.getString(R.string.duplicate_course_toast_message),
                step(add, INFO, "Algebra", "1", "1"));
        // After a failed step the form stays on the info step, so the details fields are absent.
        assertNull(add.findViewById(R.id.professor_name));

        step(add, INFO, "Analisi", "1", "1");
        assertTrue(add.findViewById(R.id.professor_name) != null);
    }

    @Test
    public void addingSurvivesRotation() {
        // setup brings the activity to resumed, and recreate stands in for a rotation.
        ActivityController<AddCourseActivity> add = Robolectric.buildActivity(AddCourseActivity.class).setup();
        add.recreate();
        // Exactly one child shows that recreation did not stack a second form fragment.
        assertEquals(1, ((ViewGroup) add.get().findViewById(R.id.content_frame)).getChildCount());
        step(add.get(), INFO, "Analisi", "9", "1");
        // Recreating between the steps checks that the details step and the entered course
        // information survive it.
        add.recreate();
        step(add.get(), DETAILS, "Rossi", "rossi@uni.example", "https://analisi.example");
        assertTrue(add.get().isFinishing());
        assertEquals("Analisi", Course.getAll().get(0).getName());
    }

    @Test
    public void listShowsEachCourseOnceAndActsOnTheNewSelectionOnly() {
        for (String name : new String[] {"Algebra", "Analisi", "Fisica"}) {
            new Course(name, 6, 1, "", "", "").save();
        }
        // The adapter holds one row per stored course, here 3.
        assertEquals(3, new CourseRowAdapter(RuntimeEnvironment.getApplication(), R.layout.course_row,
                Course.getAll()).getCount());
        ListView list = AppHost.drawer(AppHost.launchRegistered(), 1);
        // Two rows are checked and the mode is ended; then row 2 alone is checked and deleted.
        list.setItemChecked(0, true);
        list.setItemChecked(1, true);
        // Back ends the action mode without a menu item.
        ((ActionMode) ReflectionHelpers.getField(list, "mChoiceActionMode")).finish();
        AppHost.actionItem(list, 2, R.id.delete);
        // Only one course is gone, and Algebra, checked before, is still stored.
        assertEquals(2, Course.getAll().size());
        assertEquals("Algebra", Course.getAll().get(0).getName());
    }
}
