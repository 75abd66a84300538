/*
 * Fills in SaveCourseActivity's three hooks for creating a course: an empty Course, then the
 * add-information and add-details fragments in turn.
 */
package com.elberia.unb.controller;

import android.support.v4.app.Fragment;

import com.elberia.unb.data.Course;
import com.elberia.unb.view.AddCourseDetailsFragment;
import com.elberia.unb.view.AddCourseInformationFragment;

/**
 * {@code Activity} for adding {@code Course}s.
 */
public class AddCourseActivity extends SaveCourseActivity {

    @Override
    protected Fragment firstFragment() {
        return new AddCourseInformationFragment();
    }

    @Override
    protected Course getCourseToSave() {
        // A new, unsaved Course; its fields are set only once the details are submitted.
        return new Course();
    }

    @Override
    protected Fragment detailsAddingFragment() {
        return new AddCourseDetailsFragment();
    }
}
