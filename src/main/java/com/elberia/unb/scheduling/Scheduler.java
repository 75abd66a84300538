package com.elberia.unb.scheduling;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;

import com.elberia.unb.R;

import java.util.GregorianCalendar;

/**
 * It uses the AlarmManager in order to attach to the right AlertManager the proper PendingIntent
 * which will be used to deliver the right notification to the user.
 *
 */
public class Scheduler {

	private Context applicationContext;

	public Scheduler(Context applicationContext) {
		this.applicationContext = applicationContext;
	}
	
	/**
	 * id must be the planned exam's id; scheduling the same id later replaces this alarm.
	 */
	public void remindExamOn(GregorianCalendar reminderDate, long id){
		PendingIntent notifyUserIntent = PendingIntentFactory.newPendingIntentToNotifyUserWithMessage(
				applicationContext, R.string.reminder, id);
		// RTC_WAKEUP wakes the device at the given wall-clock time.
		alarmManager().set(AlarmManager.RTC_WAKEUP, reminderDate.getTimeInMillis(),
				notifyUserIntent);
	}
	private AlarmManager alarmManager(){
		return (AlarmManager) applicationContext.getSystemService(Context.ALARM_SERVICE);
	}
	
}
