/*
 * Checks the reminder path on Robolectric. An alarm set by Scheduler is fired and must post one
 * notification and vibrate. A boot broadcast must set the alarms of future planned exams again and
 * remove past exams from storage.
 */
package com.elberia.unb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Vibrator;

import com.activeandroid.Model;
import com.elberia.unb.data.PlannedExam;
import com.elberia.unb.scheduling.BootReceiver;
import com.elberia.unb.scheduling.Scheduler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Calendar;
import java.util.List;

/**
 * Job 9: the reminder's notification and vibration, and the reminders set again after boot.
 */
@RunWith(RobolectricTestRunner.class)
public class RemindersTest {

    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void reminderNotifiesAndVibrates() {
        // An exam 30 days away with request id 1; the alarm is taken back from the shadow, so its
        // trigger time does not matter here.
        new Scheduler(app).remindExamOn(AppHost.inDays(30), 1);
        ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
        alarms.fireAlarm(alarms.peekNextScheduledAlarm());
        // Idle lets the fired alarm's broadcast be delivered and handled before the notifications
        // are read.
        AppHost.idle();

        List<Notification> posted = shadowOf(app.getSystemService(NotificationManager.class))
                .getAllNotifications();
        assertEquals(1, posted.size());
        assertEquals(app.getString(R.string.unibook), shadowOf(posted.get(0)).getContentTitle());
        assertEquals(app.getString(R.string.reminder), shadowOf(posted.get(0)).getContentText());
        // getMilliseconds is the duration of the last vibration, which must be 500 ms.
        assertEquals(500, shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE))
                .getMilliseconds());
    }

    @Test
    public void bootSetsRemindersOfFuturePlannedExamsAgain() {
        PlannedExam past = new PlannedExam("Old", "A1", AppHost.inDays(-1));
        past.save();
        PlannedExam future = new PlannedExam("New", "A2", AppHost.inDays(30));
        future.save();

        // The manifest joins BootReceiver to the system's boot broadcast.
        Intent boot = new Intent(Intent.ACTION_BOOT_COMPLETED);
        // Resolved through the package manager, so this checks the manifest declaration as well as
        // the class.
        List<ResolveInfo> receivers = app.getPackageManager().queryBroadcastReceivers(boot, 0);
        assertEquals(1, receivers.size());
        assertEquals(BootReceiver.class.getName(), receivers.get(0).activityInfo.name);
        // Idle lets the broadcast be delivered and handled before the alarms are read.
        app.sendBroadcast(boot);
        AppHost.idle();

        List<ShadowAlarmManager.ScheduledAlarm> alarms =
                shadowOf(app.getSystemService(AlarmManager.class)).getScheduledAlarms();
        // Only the future exam gets an alarm, and its request code is that exam's id.
        assertEquals(1, alarms.size());
        assertEquals(future.getId().intValue(), shadowOf(alarms.get(0).operation).getRequestCode());
        assertNull(Model.load(PlannedExam.class, past.getId()));
        // As when the exam was added: the reminder two weeks before the exam.
        Calendar remindAt = (Calendar) future.getDate().clone();
        remindAt.add(Calendar.DAY_OF_MONTH, -14);
        // Same 14-day lead as when an exam is added through the form.
        assertEquals(remindAt.getTimeInMillis(), alarms.get(0).triggerAtTime);
    }
}
