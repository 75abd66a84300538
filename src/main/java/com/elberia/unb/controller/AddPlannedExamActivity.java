/*
 * Supplies SavePlannedExamActivity with a new, empty PlannedExam and shows the adding fragment
 * first; the superclass then saves it and schedules any reminder.
 */
package com.elberia.unb.controller;

import android.support.v4.app.Fragment;

import com.elberia.unb.data.PlannedExam;
import com.elberia.unb.view.AddPlannedExamInformationFragment;

/**
 * {@code Activity} for adding scheduled exams.
 */
public class AddPlannedExamActivity extends SavePlannedExamActivity {

    @Override
    protected Fragment firstFragment() {
        return new AddPlannedExamInformationFragment();
    }

    @Override
    protected PlannedExam getPlannedExamToSave() {
        return new PlannedExam();
    }
}
