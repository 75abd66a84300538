/*
 * Reuses the shared course list, taking its header string id from the arguments under
 * HEADER_TEXT_ID. Whichever course is tapped is handed to the host activity through CourseLinker.
 */
package com.elberia.unb.view;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.elberia.unb.data.Course;
import com.elberia.unb.interfaces.CourseLinker;

public class CourseLinkingFragment extends AbstractCoursesListFragment {

    public static final String HEADER_TEXT_ID= "HEADER";

    private CourseLinker courseLinker;

    @Override
    protected int getHeaderDescription(){
        return this.getArguments().getInt(HEADER_TEXT_ID);
    }

    @Override
    public void onAttach(Activity activity){
        super.onAttach(activity);
        try {
            this.courseLinker= (CourseLinker) activity;
        }catch (ClassCastException e){
            throw new ClassCastException(activity.toString()+" must implement CourseLinker");
        }
    }

    @Override
    public void onListItemClick(ListView listView, View view, int position, long id){
        super.onListItemClick(listView, view, position, id);
        // The list item is itself the Course, so the adapter's item at the tapped position is
        // passed on as is.
        Course course = (Course) listView.getItemAtPosition(position);
        courseLinker.linkCourse(course);
    }

}
