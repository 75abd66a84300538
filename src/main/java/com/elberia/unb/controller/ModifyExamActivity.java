/*
 * Edits an existing exam: the exam is loaded from the database using the ID extra, and the
 * activity's extras are handed unchanged to the editing fragment as its arguments.
 */
package com.elberia.unb.controller;

import android.support.v4.app.Fragment;

import com.activeandroid.Model;
import com.elberia.unb.data.Exam;
import com.elberia.unb.view.ModifyExamFragment;

/**
 * {@code Activity} for modifying {@code Exam}s.
 */
public class ModifyExamActivity extends SaveExamActivity {

    @Override
    protected Fragment firstFragment() {
        Fragment fragment = new ModifyExamFragment();
        // The same Bundle is reused, so the fragment reads the exam id under the same
        // MainActivity.ID key.
        fragment.setArguments(extras);
        return fragment;
    }

    @Override
    protected Exam getExamToSave() {
        long id = extras.getLong(MainActivity.ID);
        return Model.load(Exam.class, id);
    }
}
