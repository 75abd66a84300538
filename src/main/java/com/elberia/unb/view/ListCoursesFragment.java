/*
 * Lists the user's courses using the list and adapter set up by AbstractCoursesListFragment, and
 * adds a multi-select contextual action mode driven by CourseActionModeMenu. A tapped course is
 * handed to the host activity through DetailOpener, which onAttach requires the host to implement.
 * Scroll position is saved in onPause and restored in onResume, and the action mode is closed at
 * both points so no selection survives leaving the screen.
 */
package com.elberia.unb.view;

import android.app.Activity;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ListView;

import com.elberia.unb.R;
import com.elberia.unb.controller.menu.CourseActionModeMenu;
import com.elberia.unb.data.Course;
import com.elberia.unb.interfaces.DetailOpener;
import com.elberia.unb.view.adapter.CourseRowAdapter;

public class ListCoursesFragment extends AbstractCoursesListFragment {

    private CourseActionModeMenu mCourseActionModeMenu;
    private static final int HEADER_TEXT = R.string.your_courses;
    private DetailOpener detailOpener;
    /**
     * Null until the first onPause, so the first onResume restores nothing.
     */
    private Parcelable state;

    //Executed before onCreateView.
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        try {
            detailOpener = (DetailOpener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement DetailOpener");
        }

    }

    //Executed after onCreateView. Used here since getListView() can be used without throwing errors
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getListView().setChoiceMode(ListView.CHOICE_MODE_MULTIPLE_MODAL);
        // The cast requires the base class to have installed a CourseRowAdapter before
        // onActivityCreated runs.
        mCourseActionModeMenu = new CourseActionModeMenu((CourseRowAdapter) getListAdapter(), getActivity());
        getListView().setMultiChoiceModeListener(mCourseActionModeMenu);
    }

    //We store the list position as part of the fragment state;
    //then retrieve it in onResume.
    //Also we make sure card is closed
    @Override
    public void onPause() {
        super.onPause();
        state = getListView().onSaveInstanceState();
        closeActionModeMenu();
    }

    //Restore state and close action mode.
    @Override
    public void onResume() {
        super.onResume();
        if (state != null) {
            getListView().onRestoreInstanceState(state);
        }
        closeActionModeMenu();
    }

    @Override
    protected int getHeaderDescription() {
        return HEADER_TEXT;
    }

    private void closeActionModeMenu() {
        if (mCourseActionModeMenu != null) {
            mCourseActionModeMenu.close();
        }
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);
        // The item comes from the ListView rather than the adapter, so the position is read in
        // list coordinates, which count any header views.
        Course course = (Course) l.getItemAtPosition(position);
        detailOpener.openCourseDetails(course);
    }
}
