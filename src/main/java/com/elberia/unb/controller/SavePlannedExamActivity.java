package com.elberia.unb.controller;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.elberia.unb.R;
import com.elberia.unb.data.PlannedExam;
import com.elberia.unb.interfaces.SavePlannedExam;
import com.elberia.unb.scheduling.Scheduler;
import com.elberia.unb.view.utilities.PromptDialog;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * Abstract superclass for {@code Activity}s that deal with {@code PlannedExam}s. It implements
 * {@link com.elberia.unb.interfaces.SavePlannedExam}.
 */
public abstract class SavePlannedExamActivity extends AbstractEditModelActivity implements SavePlannedExam, PromptDialog.AlertDialogInterface {

    private static final String SHOW_PLANNED_EXAM_ALERT_DIALOG = "show_planned_exam_alert_dialog";
    private static final String PLANNED_EXAM_ALERT_DIALOG = "dialog";
    /**
     * Number of days between the present date and the planned exam date within which no reminders are fired
     */
    public static final int TWO_WEEKS = 14;
    /**
     * The registration preferences.
     */
    private SharedPreferences sharedPref;

    /**
     * The {@code PlannedExam} to be saved.
     */
    private PlannedExam plannedExam;

    /**
     * Alert presented if no notification will be fired.
     */
    private PromptDialog promptDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        plannedExam = getPlannedExamToSave();
        // Kept in fields because the dialog's buttons use them, also in a recreated activity.
        sharedPref = getSharedPreferences(WelcomeActivity.REG_PREF, Context.MODE_PRIVATE);
        promptDialog = (PromptDialog) getSupportFragmentManager()
                .findFragmentByTag(PLANNED_EXAM_ALERT_DIALOG);
    }

    @Override
    public void onPlannedExamInformationAdded(String name, String room, GregorianCalendar date) {
        //Store received information into the plannedExam to save
        plannedExam.setName(name);
        plannedExam.setRoom(room);
        plannedExam.setDate(date);
        // Saved first, so getId() has a value below. This also happens when no reminder is
        // scheduled.
        plannedExam.save();

        //Check the interval between now and the exam date
        Calendar todayDate = Calendar.getInstance();
        // todayDate becomes now plus 14 days; for example, the 1st at 10:00 becomes the 15th at
        // 10:00. Any exam before that gets no reminder.
        todayDate.add(Calendar.DAY_OF_MONTH, TWO_WEEKS);

        //show dialog or finish
        if (date.before(todayDate)) {
            // The flag defaults to true, so the warning shows until the user chooses never to show
            // it again.
            if (sharedPref.getBoolean(SHOW_PLANNED_EXAM_ALERT_DIALOG, true)) {
                promptDialog = PromptDialog.newInstance(R.string.warning, R.string.no_notification_warning, R.string.ok, R.string.never_show_again);
                // The activity stays open until a dialog button calls finish().
                promptDialog.show(getSupportFragmentManager(), PLANNED_EXAM_ALERT_DIALOG);
            } else {
                finish();
            }
        } else {
            //Remind two weeks before
            date.add(Calendar.DAY_OF_MONTH, -TWO_WEEKS);

            Scheduler scheduler = new Scheduler(this);
            // The id is narrowed to int to identify the reminder. Ids above Integer.MAX_VALUE wrap
            // around.
            scheduler.remindExamOn(date, plannedExam.getId().intValue());
            finish();
        }

    }

    @Override
    public void doPositiveClick() {
        promptDialog.dismiss();
        finish();
    }

    @Override
    public void doNegativeClick() {
        promptDialog.dismiss();
        // sharedPref was set before the dialog was shown. apply() writes to disk in the
        // background, but later reads see the new value at once.
        sharedPref.edit().putBoolean(SHOW_PLANNED_EXAM_ALERT_DIALOG, false).apply();
        finish();
    }


    /**
     * Returns the planned exam to be saved according to whether it must be modified or created.
     *
     * @return the {@link com.elberia.unb.data.PlannedExam} that will be saved at the end of {@code Activity}.
     */
    protected abstract PlannedExam getPlannedExamToSave();
}
