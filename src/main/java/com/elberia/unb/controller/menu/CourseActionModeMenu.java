/*
 * Action-mode menu for the course list: modify opens the edit screen for the one checked course,
 * and delete removes every checked course, with its exams and lessons, then reloads the list and
 * ends the mode.
 */
package com.elberia.unb.controller.menu;

import android.content.Context;
import android.content.Intent;
import android.view.ActionMode;
import android.view.MenuItem;

import com.elberia.unb.R;
import com.elberia.unb.controller.MainActivity;
import com.elberia.unb.controller.ModifyCourseActivity;
import com.elberia.unb.data.Course;
import com.elberia.unb.view.adapter.CourseRowAdapter;

public class CourseActionModeMenu extends AbstractActionModeMenu<Course> {

	public CourseActionModeMenu(CourseRowAdapter arrayAdapter, Context context) {
		super(arrayAdapter, context);
	}

	@Override
	public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
		switch (item.getItemId()) {
		case R.id.modify:
			// The loop leaves course set to the last position iterated; modify is shown only while
			// exactly one row is checked, so that is the single selection.
			Course course = null;
			for(Integer position : selected)
			{
				course = arrayAdapter.getItem(position);
			}
			
			Intent mIntent = new Intent(context, ModifyCourseActivity.class);
			mIntent.putExtra(MainActivity.ID, course.getId());
			context.startActivity(mIntent);
			
			return true;
		case R.id.delete:
			for(Integer position: selected)
			{
				long courseId = arrayAdapter.getItem(position).getId();
				// Course.delete also removes the course's exams and lessons before the course row.
				Course.delete(courseId);
			}
			// The list is reloaded before close, since close clears the positions used above.
			arrayAdapter.refreshList(Course.getAll());
			close();
			return true;
		default:
			return false;
		}
	}

}
