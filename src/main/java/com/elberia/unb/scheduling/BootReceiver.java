package com.elberia.unb.scheduling;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.elberia.unb.controller.SavePlannedExamActivity;
import com.elberia.unb.data.PlannedExam;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * It is used to receive the callback from the operative system right after the boot on the device
 * and it is used to restore the reminders that the user may have set before it was switched off.
 *
 */
public class BootReceiver extends BroadcastReceiver {
	
	public final static String BOOT_COMPLETED = "android.intent.action.BOOT_COMPLETED";

	@Override
	public void onReceive(Context context, Intent intent) {
		// Alarms set through AlarmManager do not survive a reboot, so every future planned exam is
		// scheduled again here.
		if (intent.getAction().equals(BOOT_COMPLETED)) { 
			Scheduler scheduler = new Scheduler(context);
			for (PlannedExam mPlanned: PlannedExam.getAll()) {
				// The reminder is set two weeks before the exam, as when the exam was saved. One
				// whose time is already past is skipped, since an alarm set in the past would fire
				// at once.
				GregorianCalendar reminder = mPlanned.getDate();
				reminder.add(Calendar.DAY_OF_MONTH, -SavePlannedExamActivity.TWO_WEEKS);
				if (reminder.after(Calendar.getInstance())) {
					scheduler.remindExamOn(reminder, mPlanned.getId());
				}
			}
			
		}
	}

}
