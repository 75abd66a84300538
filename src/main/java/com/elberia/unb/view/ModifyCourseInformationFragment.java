/*
 * Edits an existing course's name, year and credits by reusing the add-course information form.
 * onCreateView loads the Course once and keeps it in a field, and isDuplicated later compares
 * against that field, so onCreateView must run before any duplicate check. Keeping the course's
 * current name is never reported as a duplicate of itself, and any other name goes to the
 * inherited check.
 */
package com.elberia.unb.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.activeandroid.Model;
import com.elberia.unb.R;
import com.elberia.unb.controller.MainActivity;
import com.elberia.unb.data.Course;

/**
 * Fragment that contains the course information to modify.
 */
public class ModifyCourseInformationFragment extends AddCourseInformationFragment {
    
    /**
     * Represent the course to modify.
     */
    private Course course;
    
    /* (non-Javadoc)
     * @see com.elberia.unb.view.AddCourseInformationFragment#onCreateView(android.view.LayoutInflater, android.view.ViewGroup, android.os.Bundle)
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        TextView headerTxv = (TextView) rootView.findViewById(R.id.header_text);
        long id = getArguments().getLong(MainActivity.ID);
        // The course is kept in a field rather than a local because isDuplicated reads it after
        // the view is built.
        course = Model.load(Course.class, id);
        headerTxv.setText(getActivity().getResources().getString(R.string.modify_your_course));
        courseNameEdt.setText(course.getName());
        // Year and credits are numbers, so String.valueOf turns them into text first; for example,
        // 6 credits becomes "6" in the field.
        courseYearEdt.setText(String.valueOf(course.getYear()));
        courseCreditsEdt.setText(String.valueOf(course.getCredits()));
        return rootView;
    }
    
    /* (non-Javadoc)
     * @see com.elberia.unb.view.AddCourseInformationFragment#isDuplicated(java.lang.String)
     */
    @Override
    protected boolean isDuplicated(String courseName) {
        // String.equals is case-sensitive, so renaming "Math" to "math" does not match here and
        // falls through to the parent's duplicate check.
        if(courseName.equals(course.getName())) {
            return false;
        }
        return super.isDuplicated(courseName);
    }
    
}
