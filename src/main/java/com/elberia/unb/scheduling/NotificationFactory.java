package com.elberia.unb.scheduling;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import com.elberia.unb.R;
import com.elberia.unb.controller.MainActivity;

/**
 * It is a Factory for the Notification that is used by the ReminderReceiver in order to remind
 * the user of a planned exam on a given time.
 *
 */
public class NotificationFactory {
	/**
	 * message is a string resource id, not text; the title is always the unibook string.
	 */
	public static NotificationCompat.Builder notification(Context context, int message) {
		Intent resultIntent = new Intent(context, MainActivity.class);
		NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context)
		         .setSmallIcon(R.drawable.ic_launcher)
		         .setContentTitle(context.getResources().getString(R.string.unibook))
		         .setContentText(context.getResources().getString(message));
		// Request code 0 is shared by every reminder, so all notifications reuse one PendingIntent
		// that opens MainActivity.
		PendingIntent resultPendingIntent = PendingIntent.getActivity(context, 0, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		mBuilder.setContentIntent(resultPendingIntent);
		return mBuilder;
	}
}
