package com.elberia.unb.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.elberia.unb.R;
import com.elberia.unb.controller.AddCourseActivity;
import com.elberia.unb.data.Course;
import com.elberia.unb.view.adapter.CourseRowAdapter;

/**
 * It is an abstract single fragment for the activity to visualize the list of all the courses 
 * that the student enlisted on the application, in order to execute an action on it, depending on
 * which concrete fragment is used.
 *
 */
public abstract class AbstractCoursesListFragment extends ListFragment
implements  View.OnClickListener {

	/**
	 * Reloads the courses whenever the fragment comes back, so a course added in AddCourseActivity
	 * shows up. The cast relies on onCreateView having set a CourseRowAdapter.
	 */
	@Override
	public void onResume(){
		super.onResume();
		((CourseRowAdapter) getListAdapter()).refreshList(Course.getAll());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      // Inflate the layout containing a title and a list fragment
    	ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.list_courses_fragment, container, false);

    	Button addCourse = (Button) rootView.findViewById(R.id.add_course_button);
    	addCourse.setOnClickListener(this);
    	
    	TextView selectCourseText = (TextView) rootView.findViewById(R.id.select_course);
    	selectCourseText.setText(getActivity().getResources().getString(getHeaderDescription()));
    	
    	CourseRowAdapter mCourseRowAdapter = 
    			new CourseRowAdapter(getActivity(), R.layout.course_row, 
    					Course.getAll());
    	setListAdapter(mCourseRowAdapter);
    	return rootView;
	}
	
	/**
	 * 
	 * It returns the id of the resource where the header description
	 * of the view is stored
	 * 
	 * @return
	 */
	protected abstract int getHeaderDescription();

	/**
	 * Only the add-course button registers this listener, so every click opens AddCourseActivity.
	 */
	@Override
	public void onClick(View v) {
		Intent mIntent = new Intent(getActivity(), AddCourseActivity.class);
		startActivity(mIntent);
	}

}
