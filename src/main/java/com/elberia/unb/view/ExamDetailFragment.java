/*
 * Loads one exam by id, reads its mark, date, completion and honours flags and its course, then
 * writes them into the fixed text views of the details layout. The date is formatted in the
 * default locale's long date style, and the completion flag picks between two string resources.
 */
package com.elberia.unb.view;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.activeandroid.Model;
import com.elberia.unb.R;
import com.elberia.unb.controller.MainActivity;
import com.elberia.unb.data.Course;
import com.elberia.unb.data.Exam;

import java.text.DateFormat;
import java.util.GregorianCalendar;

/**
 * Shows the exam whose id is passed under MainActivity.ID, together with its course's name and credits.
 */
public class ExamDetailFragment extends Fragment {

	private static final String BLANK_SPACE = " ";

	public ExamDetailFragment(){} // Empty constructor required for fragment

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){

		ViewGroup rootView = (ViewGroup) inflater.inflate( R.layout.exam_details_fragment, container, false);

		TextView examNameTextView = (TextView) rootView.findViewById(R.id.name);
		TextView examGradeTextView = (TextView) rootView.findViewById(R.id.exam_grade_details_frag);
		TextView courseNameTextView = (TextView) rootView.findViewById(R.id.course_name_details_frag);
		TextView courseCreditsTextView = (TextView) rootView.findViewById(R.id.course_credits_details_frag);
		TextView examDateTextView = (TextView) rootView.findViewById(R.id.exam_date_details_frag);
		TextView examCompleteTextView = (TextView) rootView.findViewById(R.id.exam_complete_details_frag);

		Bundle arguments = getArguments();
		long id = arguments.getLong(MainActivity.ID);
		// The fragment must be created with an arguments bundle holding MainActivity.ID.
		Exam exam = Model.load(Exam.class, id);
		int grade = exam.getMark();
		GregorianCalendar date = exam.getDate();
		boolean isComplete = exam.isComplete();
		boolean withHonors = exam.isWithHonors();
		
		// The course's name and credits are reached through the exam's own course link.
		Course mCourse = exam.getCourse();
		String courseName = mCourse.getName();
		int courseCredits = mCourse.getCredits();

		examNameTextView.setText(exam.getName());
		examGradeTextView.setText(String.valueOf(grade));
		// The honours view is looked up and filled only when the flag is set; otherwise it keeps
		// whatever text the layout gives it.
		if(withHonors){
			TextView withHonorsTextView = (TextView) rootView.findViewById(R.id.with_honors_details_frag);
			// The text is read from resources here because a leading blank is prepended to it,
			// which setText(int) cannot do.
			withHonorsTextView.setText(BLANK_SPACE+getActivity().getResources().getString(R.string.with_honors));
		}
		courseNameTextView.setText(courseName);
		courseCreditsTextView.setText(String.valueOf(courseCredits));
		String formattedDate = DateFormat.getDateInstance(DateFormat.LONG).format(date.getTime());
		examDateTextView.setText(formattedDate);
		// A complete exam shows R.string.complete, and any other exam shows R.string.partial.
		int complete = (isComplete) ? R.string.complete : R.string.partial;
		examCompleteTextView.setText(complete);

		return rootView;

	}

}
