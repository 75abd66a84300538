/*
 * Reuses the add-course details screen to edit an existing course. The parent builds the layout;
 * this override then changes the header text and fills the professor name, course URL and
 * professor mail from the stored Course. All of this has to come after the super call, because the
 * header view is looked up inside the view the parent returns.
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
 * Fragment shown to modify course details.
 */
public class ModifyCourseDetailsFragment extends AddCourseDetailsFragment {

    /* (non-Javadoc)
     * @see com.elberia.unb.view.AddCourseDetailsFragment#onCreateView(android.view.LayoutInflater, android.view.ViewGroup, android.os.Bundle)
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        TextView description = (TextView) rootView.findViewById(R.id.header_text);
        description.setText(getActivity().getResources().getString(R.string.modify_your_course_details));
        
        Bundle arguments = getArguments();
        // The caller must pass the course id under MainActivity.ID; a missing key reads as 0.
        long id = arguments.getLong(MainActivity.ID);
        // Only the professor, URL and mail values are copied into the form; the other course data
        // is handled by ModifyCourseInformationFragment.
        Course course = Model.load(Course.class, id);
        professorNameEdit.setText(course.getProfessor());
        courseURLEdit.setText(course.getURL());
        professorMailEdit.setText(course.getMail());
        
        return rootView;
    }
    
}
