/*
 * Action-mode menu for planned exams: modify opens the edit screen for the checked exam, and
 * delete removes each checked exam and cancels its reminder, then reloads the list and ends the
 * mode.
 */
package com.elberia.unb.controller.menu;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.view.ActionMode;
import android.view.MenuItem;

import com.elberia.unb.R;
import com.elberia.unb.controller.MainActivity;
import com.elberia.unb.controller.ModifyPlannedExamActivity;
import com.elberia.unb.data.PlannedExam;
import com.elberia.unb.scheduling.PendingIntentFactory;
import com.elberia.unb.view.adapter.AbstractRowAdapter;

public class PlannedExamActionModeMenu extends AbstractActionModeMenu<PlannedExam> {

	public PlannedExamActionModeMenu(AbstractRowAdapter<PlannedExam> arrayAdapter, Context context) {
		super(arrayAdapter, context);
	}

	@Override
	public boolean onActionItemClicked(ActionMode mode, MenuItem item) {		
		switch (item.getItemId()) {
		case R.id.modify:
			// Only the first element is read, as modify is visible only with one row checked.
			Integer[] idArray = selected.toArray(new Integer[selected.size()]);
			long id = arrayAdapter.getItem(idArray[FIRST_ITEM]).getId();

			Intent mIntent = new Intent(context, ModifyPlannedExamActivity.class);
			mIntent.putExtra(MainActivity.ID, id);
			context.startActivity(mIntent);

			return true;
		case R.id.delete:
			for (Integer position: selected) {
				long mPlannedExamID = arrayAdapter.getItem(position).getId();
				// The row is deleted first; the reminder is then cancelled using the same id.
				PlannedExam.delete(PlannedExam.class, mPlannedExamID);				
				
				// Cancel the reminder scheduled for this exam
				PendingIntent mPendingIntent = 
						PendingIntentFactory.newPendingIntentToNotifyUserWithMessage(context, R.string.reminder, mPlannedExamID);
				
				// The PendingIntent is rebuilt from the reminder string and the exam id, then
				// cancelled itself and also removed from AlarmManager, so neither a later send nor
				// the scheduled alarm fires for this exam.
				mPendingIntent.cancel();
				AlarmManager mAlarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
				mAlarmManager.cancel(mPendingIntent);			
			}
			// PlannedExam.getAll also deletes exams whose date has passed before returning the
			// rest.
			arrayAdapter.refreshList(PlannedExam.getAll());
			close();			
			return true;
		default:
			return false;
		}
	}
	
}
