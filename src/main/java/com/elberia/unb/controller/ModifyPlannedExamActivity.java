/*
 * Edits an existing planned exam for SavePlannedExamActivity: the record is loaded by the ID
 * extra, and the same extras become the editing fragment's arguments.
 */
package com.elberia.unb.controller;

import android.support.v4.app.Fragment;
import android.util.Log;

import com.activeandroid.Model;
import com.elberia.unb.data.PlannedExam;
import com.elberia.unb.view.ModifyPlannedExamInformationFragment;

/**
 * {@code Activity} for modifying scheduled exams.
 */
public class ModifyPlannedExamActivity extends SavePlannedExamActivity {
    @Override
    protected Fragment firstFragment() {
        Fragment fragment = new ModifyPlannedExamInformationFragment();
        fragment.setArguments(extras);
        return fragment;
    }

    @Override
    protected PlannedExam getPlannedExamToSave() {
        long id = extras.getLong(MainActivity.ID);
        // Logs the id at info level under the tag "ID" before loading, which makes it visible
        // which record the edit targets.
        Log.i("ID", String.valueOf(id));
        return Model.load(PlannedExam.class, id);
    }
}
