package com.elberia.unb.controller;

import android.support.v4.app.Fragment;

import com.activeandroid.Model;
import com.elberia.unb.data.Course;
import com.elberia.unb.view.ModifyCourseDetailsFragment;
import com.elberia.unb.view.ModifyCourseInformationFragment;

/**
 * {@code Activity} for modifying {@code Course}s. It extends {@link SaveCourseActivity} and adds {@code Bundle} with data to be shown
 * to these {@code Fragment}s, so that they can show this data before being edited (and consequently saved).
 */
public class ModifyCourseActivity extends SaveCourseActivity {


    @Override
    protected Fragment firstFragment() {
        Fragment fragment = new ModifyCourseInformationFragment();
        // The whole launching extras become the arguments, so the fragment sees the course id
        // under MainActivity.ID.
        fragment.setArguments(extras);
        return fragment;
    }

    @Override
    protected Course getCourseToSave() {
        // A missing ID reads as 0. The loaded course keeps its id, so save() later writes back to
        // the same row.
        long id = extras.getLong(MainActivity.ID);
        return Model.load(Course.class, id);
    }

    @Override
    protected Fragment detailsAddingFragment() {
        Fragment fragment = new ModifyCourseDetailsFragment();
        // This gets the same extras as the first fragment, for the details step.
        fragment.setArguments(extras);
        return fragment;
    }
}
