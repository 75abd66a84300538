/*
 * Handles the reminder broadcast from PendingIntentFactory by posting a notification whose text is
 * the string resource in the MESSAGE extra, then vibrating the device for half a second.
 */
package com.elberia.unb.scheduling;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;

import java.util.Random;

public class ReminderReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals(PendingIntentFactory.REMINDER)) {
			NotificationManager mNotifyMgr = 
					(NotificationManager) context
					.getSystemService(Context.NOTIFICATION_SERVICE);
			// A random notification id keeps successive reminders from usually replacing one
			// another.
			mNotifyMgr.notify( new Random().nextInt(), 
					NotificationFactory.notification(context, intent.getExtras().getInt(PendingIntentFactory.MESSAGE))
			         .build());
			Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
			v.vibrate(500);
		}
	}

}
