package com.elberia.unb.controller;

import android.support.v4.app.Fragment;

import com.activeandroid.Model;
import com.elberia.unb.data.Lesson;
import com.elberia.unb.view.ModifyLessonFragment;

/**
 * {@code Activity} for modifying a {@code Lesson}.
 */
public class ModifyLessonActivity extends SaveLessonActivity {


    @Override
    protected Lesson getLessonToSave() {
        //A lesson to save must already exist
        long id = extras.getLong(MainActivity.ID);
        // Unlike AddLessonActivity, no day or course is set here; the loaded lesson keeps its own.
        return Model.load(Lesson.class, id);
    }

    @Override
    protected Fragment firstFragment() {
        //Show fragment for editing
        Fragment fragment = new ModifyLessonFragment();
        // The extras, including the id under MainActivity.ID, become the fragment arguments.
        fragment.setArguments(extras);
        return fragment;
    }
}
