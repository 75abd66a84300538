/*
 * Edits a lesson. After the parent builds the add-lesson form, this loads the Lesson by the id in
 * the MainActivity.ID argument, copies its start and end into the inherited startTime and endTime
 * fields, shows them as text, and fills the room and, when present, the description.
 */
package com.elberia.unb.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.activeandroid.Model;
import com.elberia.unb.controller.MainActivity;
import com.elberia.unb.data.Lesson;

/**
 * Fragment that allows to modify lesson information.
 */
public class ModifyLessonFragment extends AddLessonFragment {
    
    /* (non-Javadoc)
     * @see com.elberia.unb.view.AddLessonFragment#onCreateView(android.view.LayoutInflater, android.view.ViewGroup, android.os.Bundle)
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        
        long id = getArguments().getLong(MainActivity.ID);
        Lesson lesson = Model.load(Lesson.class, id);
        
        // The inherited time fields are assigned, not just displayed, so the form holds the
        // lesson's stored times. Their text comes from toString, so its format depends on their
        // type.
        startTime = lesson.getStarts();
        endTime = lesson.getEnds();
        
        startTimeEdt.setText(startTime.toString());
        endTimeEdt.setText(endTime.toString());
        room.setText(lesson.getRoom());
        // With a null description the field is left as the parent created it.
        if(lesson.getDescription() != null) {
            description.setText(lesson.getDescription());
        }
        
        return rootView;
    }
    

}
