/*
 * Action-mode menu for the exam list: modify opens the edit screen for the checked exam, and
 * delete removes each checked exam, then tells observers instead of reloading the adapter itself.
 */
package com.elberia.unb.controller.menu;

import android.content.Context;
import android.content.Intent;
import android.view.ActionMode;
import android.view.MenuItem;

import com.elberia.unb.R;
import com.elberia.unb.controller.MainActivity;
import com.elberia.unb.controller.ModifyExamActivity;
import com.elberia.unb.data.Exam;
import com.elberia.unb.view.adapter.ExamRowAdapter;

import java.util.Observable;

public class ExamActionModeMenu extends AbstractActionModeMenu<Exam> {

	/**
	 * Observers attach through getObservable to learn that exams were deleted.
	 */
	private ExamDeletionObservable mExamDeletionObservable;

	public ExamActionModeMenu(ExamRowAdapter arrayAdapter, Context context) {
		super(arrayAdapter, context);
		mExamDeletionObservable = new ExamDeletionObservable();
	}

	@Override
	public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
		switch (item.getItemId()) {
		case R.id.modify:
			// Only the first element is read, as modify is visible only with one row checked.
			Integer[] idArray = selected.toArray(new Integer[selected.size()]);
			long id = arrayAdapter.getItem(idArray[FIRST_ITEM]).getId();			

			Intent mIntent = new Intent(context, ModifyExamActivity.class);
			mIntent.putExtra(MainActivity.ID, id);
			context.startActivity(mIntent);

			return true;
		case R.id.delete:
			for (Integer position: selected) {
				Exam.delete(Exam.class, arrayAdapter.getItem(position).getId());
			}
			// The adapter is not refreshed here; anything registered through getObservable is
			// notified after all deletions.
			mExamDeletionObservable.notifyExamDelete();
			close();
			return true;
		default:
			return false;
		}
	}
	
	public Observable getObservable()
	{
		return mExamDeletionObservable;
	}

}
