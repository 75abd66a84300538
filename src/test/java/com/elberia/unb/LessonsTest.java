/*
 * Drives the lessons timetable through Robolectric. Each test starts with the course Analisi
 * stored, then works the timetable section, the add-lesson form or both, and checks the rows, the
 * detail view and what Lesson.getAllOn(Day.MONDAY) returns. The first test runs add, show, modify
 * and delete on the Monday page in one sequence, so each step relies on the state the step before
 * it left. The form tests start AddLessonActivity with weekday 0 and pick the course by tapping
 * row 0 of its list.
 */
package com.elberia.unb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.ListFragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.elberia.unb.controller.AddLessonActivity;
import com.elberia.unb.controller.MainActivity;
import com.elberia.unb.data.Course;
import com.elberia.unb.data.Day;
import com.elberia.unb.data.Lesson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Job 6: the lessons timetable.
 */
@RunWith(RobolectricTestRunner.class)
public class LessonsTest {

    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        AppHost.register();
        // This is the only course stored, so it is row 0 of every form's course list and the name
        // each check expects.
        new Course("Analisi", 6, 1, null, null, null).save();
    }

    @Test
    public void lessonIsAddedShownModifiedAndDeleted() {
        // Built here rather than by AppHost.launch() to pause and resume it around the forms.
        ActivityController<MainActivity> controller =
                Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        ((ListView) main.findViewById(R.id.left_drawer)).performItemClick(null, 3, 3);
        // Idle lets the switch to drawer position 3, the timetable, complete before the pager is
        // looked up; the pager has one page per weekday, starting from Monday.
        AppHost.idle();
        ViewPager pager = (ViewPager) main.findViewById(R.id.pager);
        assertEquals(7, pager.getAdapter().getCount());
        assertEquals("MONDAY", pager.getAdapter().getPageTitle(0).toString());

        AppHost.click(monday(main).getView().findViewById(R.id.addLessonButton));
        // The pause here and the resume after saving match what MainActivity goes through while
        // the form covers it; the row checks come only after the resume.
        controller.pause();
        Activity add = AppHost.next(main);
        // Row 0 is Analisi, the only course stored.
        AppHost.tapRow((ListView) add.findViewById(android.R.id.list), 0);
        pickTime(add, R.id.set_start_time, 9, 0);
        pickTime(add, R.id.set_end_time, 11, 0);
        ((EditText) add.findViewById(R.id.set_room)).setText("A1");
        AppHost.click(add.findViewById(R.id.save_button));
        // Saving finishes the form only when every field passes validation.
        assertTrue(add.isFinishing());
        controller.resume();
        ListView list = monday(main).getListView();
        assertRow(list, "A1");

        // Tapping the row replaces the content frame with the lesson's detail view.
        list.performItemClick(list.getChildAt(0), 0, list.getItemIdAtPosition(0));
        AppHost.idle();
        View detail = main.findViewById(R.id.content_frame);
        assertEquals("Analisi", AppHost.text(detail, R.id.set_course));
        assertEquals("Monday", AppHost.text(detail, R.id.set_weekday));
        assertEquals("09:00", AppHost.text(detail, R.id.set_start_time));
        assertEquals("11:00", AppHost.text(detail, R.id.set_end_time));
        assertEquals("A1", AppHost.text(detail, R.id.set_room));
        // Back returns to the timetable, so the Monday page is looked up again below.
        main.onBackPressed();
        AppHost.idle();

        list = monday(main).getListView();
        // The row's modify action starts the modify form as the next activity.
        AppHost.actionItem(list, 0, R.id.modify);
        controller.pause();
        Activity modify = AppHost.next(main);
        ((EditText) modify.findViewById(R.id.set_room)).setText("B2");
        AppHost.click(modify.findViewById(R.id.save_button));
        assertTrue(modify.isFinishing());
        controller.resume();
        // Still a single row, so modify updated the lesson rather than adding another.
        assertRow(list, "B2");

        // Delete needs no form: the row disappears and no Monday lesson is left in storage.
        AppHost.actionItem(list, 0, R.id.delete);
        assertEquals(0, list.getCount());
        assertTrue(Lesson.getAllOn(Day.MONDAY).isEmpty());
    }

    @Test
    public void lessonFormRejectsEmptyFieldsAndEndNotAfterStart() {
        Activity add = addLesson();
        EditText room = add.findViewById(R.id.set_room);
        room.setText("A1");
        View save = add.findViewById(R.id.save_button);
        // No start time picked (the end is after the default 12:00 start).
        pickTime(add, R.id.set_end_time, 13, 0);
        // Rejected because no start time was picked; the count checked later shows nothing was
        // stored.
        AppHost.click(save);
        pickTime(add, R.id.set_start_time, 14, 0);
        AppHost.click(save);
        // A start of 14:00 after the 13:00 end fails with the previous_time toast.
        assertEquals(app.getString(R.string.previous_time), ShadowToast.getTextOfLatestToast());
        pickTime(add, R.id.set_start_time, 9, 0);
        room.setText("");
        // The times are now valid, 09:00 to 13:00, but an empty room keeps the form open.
        AppHost.click(save);
        assertFalse(add.isFinishing());
        assertTrue(Lesson.getAllOn(Day.MONDAY).isEmpty());
        room.setText("A1");
        AppHost.click(save);
        // With every field filled, exactly one lesson is stored.
        assertEquals(1, Lesson.getAllOn(Day.MONDAY).size());

        // No end time picked (the start is before the default 12:00 end).
        add = addLesson();
        pickTime(add, R.id.set_start_time, 9, 0);
        ((EditText) add.findViewById(R.id.set_room)).setText("A1");
        AppHost.click(add.findViewById(R.id.save_button));
        // Still 1: the second form stored nothing because its end time was never picked.
        assertFalse(add.isFinishing());
        assertEquals(1, Lesson.getAllOn(Day.MONDAY).size());
    }

    @Test
    public void linkedCourseSurvivesRotation() {
        ActivityController<AddLessonActivity> add = Robolectric.buildActivity(AddLessonActivity.class,
                new Intent(app, AddLessonActivity.class).putExtra("WEEKDAY", 0)).setup();
        AppHost.tapRow((ListView) add.get().findViewById(android.R.id.list), 0);
        // recreate destroys and rebuilds the activity, as a rotation does; the course chosen
        // before it must still be the one saved.
        add.recreate();
        pickTime(add.get(), R.id.set_start_time, 9, 0);
        pickTime(add.get(), R.id.set_end_time, 11, 0);
        ((EditText) add.get().findViewById(R.id.set_room)).setText("A1");
        AppHost.click(add.get().findViewById(R.id.save_button));
        assertEquals("Analisi", Lesson.getAllOn(Day.MONDAY).get(0).getCourse().getName());
    }

    /**
     * Finds the Monday page. The pager lives inside the fragment in content_frame, so its pages
     * sit in that fragment's child manager.
     */
    private static ListFragment monday(MainActivity main) {
        // FragmentPagerAdapter's tag for the page at position 0.
        return (ListFragment) main.getSupportFragmentManager().findFragmentById(R.id.content_frame)
                .getChildFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.pager + ":0");
    }

    /**
     * Opens a fresh add-lesson form for Monday (weekday 0) with Analisi already picked.
     */
    private Activity addLesson() {
        Intent intent = new Intent(app, AddLessonActivity.class).putExtra("WEEKDAY", 0);
        Activity add = AppHost.start(intent);
        AppHost.tapRow((ListView) add.findViewById(android.R.id.list), 0);
        return add;
    }

    /**
     * Sets a time the way a user does: tapping the label opens a TimePickerDialog, which is taken
     * as the latest dialog, set, then confirmed with its positive button.
     */
    private static void pickTime(Activity activity, int label, int hour, int minute) {
        AppHost.click(activity.findViewById(label));
        TimePickerDialog dialog = (TimePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateTime(hour, minute);
        AppHost.click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /**
     * Idles first so the list shows the latest data, then expects exactly one row: Analisi from
     * 09:00 to 11:00 in the given room.
     */
    private static void assertRow(ListView list, String room) {
        AppHost.idle();
        assertEquals(1, list.getCount());
        View row = list.getChildAt(0);
        assertEquals("Analisi", AppHost.text(row, R.id.lesson_course));
        assertEquals("09:00", AppHost.text(row, R.id.lesson_start));
        assertEquals("11:00", AppHost.text(row, R.id.lesson_end));
        assertEquals(room, AppHost.text(row, R.id.lesson_room));
    }
}
