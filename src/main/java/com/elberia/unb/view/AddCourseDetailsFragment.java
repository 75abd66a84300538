package com.elberia.unb.view;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.elberia.unb.R;
import com.elberia.unb.interfaces.SaveCourse;

/**
 *         This is the fragment in which the user can add the details associated
 *         with a course, like the professors name that are held of the course
 *         the e-mail address of the professor and the hypertext of the page
 *         where the information are recorded on site.
 * 
 */
public class AddCourseDetailsFragment extends Fragment implements
		View.OnClickListener {

	private SaveCourse mSaveCourse;
	protected EditText professorNameEdit, professorMailEdit, courseURLEdit;
	
	
	/**
	 * The host activity must implement SaveCourse; otherwise attaching fails with a
	 * ClassCastException that names the activity.
	 */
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
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      // Inflate the layout containing a title and body text.
       ViewGroup rootView = (ViewGroup) inflater
         .inflate(R.layout.edit_course_details_fragment, container, false);
       
       professorNameEdit = (EditText) rootView.findViewById(R.id.professor_name);
       professorMailEdit = (EditText) rootView.findViewById(R.id.professor_mail);
       courseURLEdit = (EditText) rootView.findViewById(R.id.course_URL);
       
       Button addCourseDetails = (Button) rootView.findViewById(R.id.save_button);
       addCourseDetails.setOnClickListener(this);
       return rootView;
	}

	/**
	 * The fields are passed exactly as typed with no checks, so empty strings can reach
	 * onCourseDetailsAdded.
	 */
	@Override
	public void onClick(View v) {
		String professorName = professorNameEdit.getText().toString();
		String professorMail = professorMailEdit.getText().toString();
		String URL = courseURLEdit.getText().toString(); 
		
		mSaveCourse.onCourseDetailsAdded(professorName, professorMail, URL);
	}

}
