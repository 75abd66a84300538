/*
 * Tests the planned exams section from end to end. It adds exams through the form, setting the
 * date and time on its fragment directly, and checks the reminder alarm set 14 days before. It
 * follows the list row, the detail view, modify and delete, and the warning shown instead of a
 * reminder for exams under two weeks away. It also checks the form's validation and
 * PlannedExam.getAll's removal of past exams. Alarms are read from Robolectric's shadow
 * AlarmManager through the field below.
 */
package com.elberia.unb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;
import android.widget.ListView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.activeandroid.Model;
import com.elberia.unb.controller.AddPlannedExamActivity;
import com.elberia.unb.controller.MainActivity;
import com.elberia.unb.controller.ModifyPlannedExamActivity;
import com.elberia.unb.data.PlannedExam;
import com.elberia.unb.scheduling.ReminderReceiver;
import com.elberia.unb.view.AddPlannedExamInformationFragment;
import com.elberia.unb.view.PlannedExamDetailFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.List;

/**
 * Job 8: planned exams with a reminder two weeks before, list, details, modify, delete.
 */
@RunWith(RobolectricTestRunner.class)
public class PlannedExamsTest {

    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Shadow of the application's AlarmManager, used to read and count the alarms the app has set.
     */
    private final ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));

    @Test
    public void addShowModifyAndDeletePlannedExam() {
        MainActivity main = openPlannedExams();
        // 15 days away: a reminder 14 days before.
        assertTrue(addExam(main, "Analysis", "A1", 15).isFinishing());
        PlannedExam stored = PlannedExam.getAll().get(0);
        // Cloned so that moving it back 14 days leaves the stored exam's date untouched.
        Calendar remindAt = (Calendar) stored.getDate().clone();
        remindAt.add(Calendar.DAY_OF_MONTH, -14);
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getScheduledAlarms().get(0);
        // The trigger is the stored date moved back 14 days, here one day from now.
        assertEquals(remindAt.getTimeInMillis(), alarm.triggerAtTime);
        // The alarm's PendingIntent must target ReminderReceiver.
        assertEquals(ReminderReceiver.class.getName(),
                shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());

        // The list is read after the pause and resume that return from the finished form.
        ListView list = resume(main);
        // Rows show the date in the default locale's short format, so the expected text is built
        // the same way.
        String date = DateFormat.getDateInstance(DateFormat.SHORT).format(stored.getDate().getTime());
        String row = AppHost.screen(main);
        assertTrue(row, row.contains("Analysis\n" + date + "\n"));
        assertTrue(row, row.contains("A1\n"));

        list.performItemClick(list.getChildAt(0), 0, 0);
        AppHost.idle();
        PlannedExamDetailFragment detail = (PlannedExamDetailFragment) main
                .getSupportFragmentManager().findFragmentById(R.id.content_frame);
        assertEquals("Analysis", AppHost.text(detail.getView(), R.id.name));
        // The detail date is locale-formatted, so only its year is checked.
        assertTrue(AppHost.text(detail.getView(), R.id.date).contains(String.valueOf(stored.getDate().get(Calendar.YEAR))));
        assertEquals("09:30", AppHost.text(detail.getView(), R.id.time));
        assertEquals("A1", AppHost.text(detail.getView(), R.id.room));
        // Pops the detail fragment to return to the list.
        main.getSupportFragmentManager().popBackStackImmediate();

        list = resume(main);
        AppHost.actionItem(list, 0, R.id.modify);
        ModifyPlannedExamActivity modify = (ModifyPlannedExamActivity) AppHost.next(main);
        ((EditText) modify.findViewById(R.id.room)).setText("B2");
        AppHost.click(modify.findViewById(R.id.save));
        List<PlannedExam> all = PlannedExam.getAll();
        assertEquals(1, all.size());
        // Same id: modify updated the stored exam rather than adding another.
        assertEquals(stored.getId(), all.get(0).getId());
        assertEquals("B2", all.get(0).getRoom());

        list = resume(main);
        AppHost.actionItem(list, 0, R.id.delete);
        assertTrue(PlannedExam.getAll().isEmpty());
        // Deleting also cancels the exam's alarm.
        assertTrue(alarms.getScheduledAlarms().isEmpty());
    }

    @Test
    public void examWithinTwoWeeksWarnsInsteadOfReminding() {
        MainActivity main = openPlannedExams();
        // 13 days away: no reminder, a warning; OK finishes.
        Activity first = addExam(main, "Analysis", "A1", 13);
        // 13 days is under the 14-day lead, so a warning dialog appears instead of an alarm.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.warning), shadowOf(dialog).getTitle());
        // OK finishes the form but leaves the warning on, since the next add still shows it.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppHost.idle();
        assertTrue(first.isFinishing());

        Activity second = addExam(main, "Physics", "A2", 13);
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The negative button also finishes the form, and it turns the warning off for later adds.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        AppHost.idle();
        assertTrue(second.isFinishing());

        // Never show again: the next one finishes without a dialog.
        assertTrue(addExam(main, "Chemistry", "A3", 13).isFinishing());
        // No dialog newer than the one just answered.
        assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(3, PlannedExam.getAll().size());
        // All three were stored, none of them with an alarm.
        assertTrue(alarms.getScheduledAlarms().isEmpty());
    }

    @Test
    public void warningAnswersAfterRotation() {
        ActivityController<AddPlannedExamActivity> add = Robolectric.buildActivity(AddPlannedExamActivity.class).setup();
        fill(add.get(), "Analysis", "A1", 13);
        // recreate rebuilds the activity, as a rotation does; the warning must survive it, and its
        // answer must still reach the new activity.
        add.recreate();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        AppHost.idle();
        assertTrue(add.get().isFinishing());
        // The negative answer is stored as false under show_planned_exam_alert_dialog in reg_pref.
        assertFalse(app.getSharedPreferences("reg_pref", Context.MODE_PRIVATE)
                .getBoolean("show_planned_exam_alert_dialog", true));
    }

    @Test
    public void formStoresNothingWithEmptyFieldOrPastDate() {
        MainActivity main = openPlannedExams();
        // An empty room: the form stays open and shows the empty-field toast.
        assertFalse(addExam(main, "Analysis", "", 20).isFinishing());
        assertEquals(app.getString(R.string.empty_field_warning), ShadowToast.getTextOfLatestToast());
        // A date one day past: the form stays open and shows the previous-date toast.
        assertFalse(addExam(main, "Analysis", "A1", -1).isFinishing());
        assertEquals(app.getString(R.string.previous_date), ShadowToast.getTextOfLatestToast());
        assertTrue(PlannedExam.getAll().isEmpty());
    }

    @Test
    public void getAllPurgesPastPlannedExams() {
        // Saved directly, so the form's past-date check is not involved.
        PlannedExam past = new PlannedExam("Old", "A1", AppHost.inDays(-1));
        past.save();
        new PlannedExam("New", "A2", AppHost.inDays(1)).save();
        List<PlannedExam> all = PlannedExam.getAll();
        assertEquals(1, all.size());
        assertEquals("New", all.get(0).getName());
        // getAll deleted the past exam from storage, not just left it out of the result.
        assertNull(Model.load(PlannedExam.class, past.getId()));
    }

    /**
     * Opens the registered main screen on drawer position 5, the planned exams list.
     */
    private MainActivity openPlannedExams() {
        MainActivity main = AppHost.launchRegistered();
        AppHost.drawer(main, 5);
        return main;
    }

    /** Fills the add form (exam at 09:30, days from today) and taps save. */
    private static FragmentActivity addExam(MainActivity main, String name, String room, int days) {
        AppHost.click(main.findViewById(R.id.add_planned_exam));
        FragmentActivity add = (FragmentActivity) AppHost.next(main);
        fill(add, name, room, days);
        return add;
    }

    /**
     * The date and time go straight to the form fragment's onDateSet and onTimeSet with a null
     * picker, not through dialogs. The month is Calendar's zero-based MONTH, the same convention
     * DatePickerDialog uses.
     */
    private static void fill(FragmentActivity add, String name, String room, int days) {
        ((EditText) add.findViewById(R.id.exam_name)).setText(name);
        ((EditText) add.findViewById(R.id.room)).setText(room);
        AddPlannedExamInformationFragment form = (AddPlannedExamInformationFragment) add
                .getSupportFragmentManager().findFragmentById(R.id.content_frame);
        Calendar day = AppHost.inDays(days);
        form.onDateSet(null, day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        form.onTimeSet(null, 9, 30);
        AppHost.click(add.findViewById(R.id.save));
    }

    /** Pauses and resumes MainActivity, as when an opened activity finishes; lays out the list. */
    private static ListView resume(MainActivity main) {
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(main);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);
        AppHost.idle();
        return AppHost.laidOut((ListView) main.findViewById(android.R.id.list));
    }
}
