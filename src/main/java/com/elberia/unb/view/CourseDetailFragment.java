/*
 * Loads one course by id through ActiveAndroid's Model.load and fills the fixed fields. It then
 * inflates one details row for each non-empty optional field and one exam row for each exam. The
 * course status is derived from the exams while they are being listed, so it is set only after the
 * loop.
 */
package com.elberia.unb.view;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.activeandroid.Model;
import com.elberia.unb.R;
import com.elberia.unb.controller.MainActivity;
import com.elberia.unb.data.Course;
import com.elberia.unb.data.Exam;

import java.util.List;

/**
 * Shows the course whose id is passed under MainActivity.ID, its non-empty optional fields, and one row per
 * exam.
 */
public class CourseDetailFragment extends Fragment {

	/**
	 * These are string resource ids, used with setText(int) so the text is looked up in the app's
	 * resources.
	 */
	public static final int COMPLETED = R.string.completed;
	public static final int NOT_COMPLETED = R.string.not_completed;
	public static final int FINAL_MARK = R.string.final_grade;

	public CourseDetailFragment(){} // Empty constructor required for fragment

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){

		ViewGroup rootView = (ViewGroup) inflater.inflate( R.layout.course_detail_fragment, container, false);

		Bundle arguments = getArguments();
		// The fragment must be created with an arguments bundle holding MainActivity.ID.
		long id = arguments.getLong(MainActivity.ID);
		Course course = Model.load(Course.class, id);
		// Common course features
		String courseName = course.getName();
		int credits = course.getCredits();
		int year = course.getYear();
		List<Exam> examList = course.getExams();
		// Set views for common course features
		TextView courseNameTextView = (TextView) rootView.findViewById(R.id.course_name_details_frag);
		TextView courseCreditsTextView = (TextView) rootView.findViewById(R.id.course_credits_details_frag);
		TextView courseYearTextView = (TextView) rootView.findViewById(R.id.course_year_details_frag);
		TextView courseStatusTextView = (TextView) rootView.findViewById(R.id.course_status_details_frag);
		
		// Set text for common course features
		courseNameTextView.setText(courseName);
		courseCreditsTextView.setText(String.valueOf(credits));
		courseYearTextView.setText(String.valueOf(year));
		
		/*
		 * Add the view for every exam
		 */
		LinearLayout examsRows = (LinearLayout)rootView.findViewById(R.id.exams_rows);
		LinearLayout nestedParentLayout = (LinearLayout)rootView.findViewById(R.id.optional_rows);
		// Rows appear in call order: professor, mail, URL, each only if its value is non-empty.
		setOptionalRow(inflater, nestedParentLayout, course.getProfessor(), R.string.professor_name);
		setOptionalRow(inflater, nestedParentLayout, course.getMail(), R.string.professor_mail);
		setOptionalRow(inflater, nestedParentLayout, course.getURL(), R.string.course_url);
		boolean courseComplete = false;
		// Course status follows the exams, and one complete exam is enough. For exams marked
		// partial, complete, partial, the flag turns true on the second exam and the course shows
		// COMPLETED. With no exams, or none complete, it shows NOT_COMPLETED.
		for(Exam exam : examList){
			// The row is inflated with attachToRoot false so it gets the container's layout
			// parameters. It is added to the container explicitly at the end of each iteration.
			View examLayout = inflater.inflate(R.layout.exam_row, examsRows, false);
			TextView examName = (TextView) examLayout.findViewById(R.id.examName);
			TextView grade = (TextView) examLayout.findViewById(R.id.examGrade);
			TextView complete = (TextView) examLayout.findViewById(R.id.complete);
			examName.setText(exam.getName());
			grade.setText(String.valueOf(exam.getMark()));
			int isComplete;
			if(exam.isComplete()){
				isComplete = FINAL_MARK;
				courseComplete = true;
			}
			else{
				isComplete = R.string.partial;
			}
			complete.setText(isComplete);
			examsRows.addView(examLayout); 
		}
		int isComplete = (courseComplete) ? COMPLETED : NOT_COMPLETED;
		courseStatusTextView.setText(isComplete);
		return rootView;

	}

	/**
	 * matches("") is true only for the empty string, so any non-empty value, even a single space,
	 * gets a row pairing the descriptor string with the value.
	 */
	private void setOptionalRow(LayoutInflater inflater, LinearLayout layout, String cell, int descriptor){
		if(!cell.matches("")){
			View detailsRow = inflater.inflate(R.layout.details_row, layout, false);
			TextView description = (TextView) detailsRow.findViewById(R.id.description);
			TextView value = (TextView) detailsRow.findViewById(R.id.value);
			description.setText(descriptor);
			value.setText(cell);
			layout.addView(detailsRow);
		}
	}
}
