/*
 * Edits a planned exam using the add-planned-exam form. After the parent inflates the form, this
 * loads the PlannedExam by id, fills its name and room, stores its date in the inherited date
 * field, shows that value as separate date and time labels, and replaces the header text with the
 * modify message.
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
import com.elberia.unb.data.PlannedExam;

import java.text.DateFormat;

/**
 * Fragment that allows to modify information about planned exam.
 */
public class ModifyPlannedExamInformationFragment extends AddPlannedExamInformationFragment {
    
    /* (non-Javadoc)
     * @see com.elberia.unb.view.AddPlannedExamInformationFragment#onCreateView(android.view.LayoutInflater, android.view.ViewGroup, android.os.Bundle)
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        
        long id = getArguments().getLong(MainActivity.ID);
        // The caller must pass the planned exam id under MainActivity.ID; a missing key reads as 0.
        PlannedExam plannedExam = Model.load(PlannedExam.class, id);
        
        examNameEdt.setText(plannedExam.getName());
        roomEdt.setText(plannedExam.getRoom());
        // The inherited date field is set so the form keeps the stored date and time. The same
        // value is formatted twice below: SHORT date style for dateTxv and SHORT time style for
        // timeTxv, both following the default locale.
        date = plannedExam.getDate();
        String formattedDate = DateFormat.getDateInstance(DateFormat.SHORT).format(date.getTime());
        dateTxv.setText(formattedDate);
        String formattedTime = DateFormat.getTimeInstance(DateFormat.SHORT).format(date.getTime());
        timeTxv.setText(formattedTime);
        // The view with id insert_information serves as the header, and its text is swapped for
        // the modify message.
        TextView description = (TextView) rootView.findViewById(R.id.insert_information);
        description.setText(R.string.modify_exam_planned_information);
        
        return rootView;
    }
    
}
