package com.elberia.unb.view;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.elberia.unb.R;
import com.elberia.unb.data.Course;
import com.elberia.unb.interfaces.SaveCourse;
import com.elberia.unb.view.utilities.CheckForm;

/**
 * This is the fragment in which the user can add the information associated
 * with a course, like the course's credits value, its name and the course' year, 
 * getting as a callback all the information inserted.
 * 
 */

public class AddCourseInformationFragment extends Fragment implements
		View.OnClickListener {
	protected EditText courseNameEdt, courseCreditsEdt, courseYearEdt;
	private SaveCourse mSaveCourse;
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try { 
        	mSaveCourse = (SaveCourse) activity;
        } catch(ClassCastException e) {
        	String message = activity.toString() + " must implement SaveCourse";
            throw new ClassCastException(message);
        }
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflate the layout containing a title and body text.
		ViewGroup rootView = (ViewGroup) inflater.inflate( R.layout.edit_course_fragment,
				container, false);

		Button addCourseDetails = (Button) rootView
				.findViewById(R.id.save_button);
		
		courseNameEdt = (EditText) rootView.findViewById(R.id.editTextCourse);
		courseYearEdt = (EditText) rootView.findViewById(R.id.editTextCourseYear);
		courseCreditsEdt = (EditText) rootView.findViewById(R.id.editTextCredits);
		
		addCourseDetails.setOnClickListener(this);
		return rootView;
	}

	/** When OnClick, It checks all the Information in the Fields 
	 * 	and, if they are filled, correct and the course is not duplicated,
	 * 	passes it to the SaveCourse callback.
	 * 
	 */
	@Override
	public void onClick(View v) {
	
		CheckForm mCheckForm = new CheckForm(getActivity());
		
		// The single | runs all three isEmpty calls, even after one of them finds an empty field.
		// Credits are checked before duplication, so the duplicate warning appears only for
		// otherwise valid input. A failed check ends the click here.
		if (!(mCheckForm.isEmpty(courseNameEdt) | mCheckForm.isEmpty(courseCreditsEdt) | mCheckForm.isEmpty(courseYearEdt)))
			if (!mCheckForm.areCreditsIncorrect(courseCreditsEdt)) {
				String courseName = courseNameEdt.getText().toString();
				if (!isDuplicated(courseName)) {
					int courseYear = Integer.parseInt(courseYearEdt.getText().toString());
					int courseCredits = Integer.parseInt(courseCreditsEdt.getText().toString());
					mSaveCourse.onCourseInformationAdded(courseName, courseCredits, courseYear);
				}
			}
	}
	private void launchDuplicationWarning() {
		Toast.makeText(getActivity(), getResources().getString(R.string.duplicate_course_toast_message), Toast.LENGTH_SHORT).show();
	}

	/**
	 * 
	 * It checks if the course is yet present in the system or not by checking the course name
	 * and if it is present it warns the user and return the value true, otherwise it returns false.
	 * 
	 * @param name
	 * @return
	 */
	
	protected boolean isDuplicated(String name) {
		// A match on the name alone counts as a duplicate and shows a toast.
		boolean isDuplicated = Course.isDuplicated(name);
		if (isDuplicated) {
			launchDuplicationWarning();
		}
		return isDuplicated;
	}
	
}
