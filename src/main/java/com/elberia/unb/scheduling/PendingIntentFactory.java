package com.elberia.unb.scheduling;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

/**
 * It is a Factory which provides the ReminderReceiver with the right PendingIntent in order to 
 * deliver the proper notification for a given planned exam and to remind the user of the planned
 * exam.
 *
 */
public final class PendingIntentFactory {
	public final static String REMINDER = "com.elberia.unb.reminder";
	public final static String MESSAGE = "message";
	
	public static PendingIntent newPendingIntentToNotifyUserWithMessage(Context context, int message, long id) {
		Intent receiverIntent = new Intent(context, ReminderReceiver.class);
		receiverIntent.setAction(REMINDER);
		receiverIntent.putExtra(MESSAGE, message);
		// The exam id, narrowed to int, is the request code, so each exam gets its own
		// PendingIntent and scheduling the same exam again replaces its earlier alarm.
		return PendingIntent.getBroadcast(context, (int) id, receiverIntent, PendingIntent.FLAG_UPDATE_CURRENT);
	}
}
