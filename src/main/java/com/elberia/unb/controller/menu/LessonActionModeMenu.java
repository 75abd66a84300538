/*
 * Action-mode menu for the lesson list of one day: modify opens the edit screen for the checked
 * lesson, and delete removes each checked lesson; both paths reload that day's lessons and end the
 * mode.
 */
package com.elberia.unb.controller.menu;

import android.content.Context;
import android.content.Intent;
import android.view.ActionMode;
import android.view.MenuItem;

import com.elberia.unb.R;
import com.elberia.unb.controller.MainActivity;
import com.elberia.unb.controller.ModifyLessonActivity;
import com.elberia.unb.data.Lesson;
import com.elberia.unb.view.adapter.LessonRowAdapter;

public class LessonActionModeMenu extends AbstractActionModeMenu<Lesson> {

	public LessonActionModeMenu(LessonRowAdapter arrayAdapter, Context context) {
		super(arrayAdapter, context);
	}

	@Override
	public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
		switch (item.getItemId()) {
		case R.id.modify:						
			// The loop leaves lesson as the last position iterated, which is the single checked
			// row while modify is visible.
			Lesson lesson = null;
			for(Integer position : selected)
			{
				lesson = arrayAdapter.getItem(position);
			}
			
			Intent intent = new Intent(context, ModifyLessonActivity.class);
			intent.putExtra(MainActivity.ID, lesson.getId());
			context.startActivity(intent);
			
			// The cast reaches getDay, which the base adapter type lacks; the constructor only
			// accepts a LessonRowAdapter, so it holds.
			LessonRowAdapter adapter = ((LessonRowAdapter) arrayAdapter);
			adapter.refreshList(Lesson.getAllOn(adapter.getDay()));
			
			// Unlike the other menus, the modify path also ends the mode and clears the selection
			// right after starting the edit screen.
			close();			
			return true;
		case R.id.delete:
			for(Integer position: selected)
			{
				Lesson mLesson = arrayAdapter.getItem(position);
				Lesson.delete(Lesson.class, mLesson.getId());
			}
			LessonRowAdapter mLessonAdapter = ((LessonRowAdapter) arrayAdapter);
			mLessonAdapter.refreshList(Lesson.getAllOn(mLessonAdapter.getDay()));
			
			close();	

			return true;
		default:
			return false;
		}
	}

}
