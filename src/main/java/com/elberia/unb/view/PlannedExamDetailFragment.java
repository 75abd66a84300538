/*
 * Read-only display of one planned exam. It inflates the detail layout, loads the PlannedExam
 * whose id is passed in the arguments, and shows its name, a full-style date with the first letter
 * capitalized, a short-style time and the room. Nothing is kept in fields and no listeners are
 * set, so the screen reflects the data as it was when the view was created.
 */
package com.elberia.unb.view;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.activeandroid.Model;
import com.elberia.unb.R;
import com.elberia.unb.controller.MainActivity;
import com.elberia.unb.data.PlannedExam;

import java.text.DateFormat;
import java.util.Date;

/**
 * Fragment that shows planned exam details.
 */
public class PlannedExamDetailFragment extends Fragment {
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.planned_exam_detail_fragment, container, false);
        
        TextView examTextView = (TextView) rootView.findViewById(R.id.name);
        TextView dateTextView = (TextView) rootView.findViewById(R.id.date);
        TextView timeTextView = (TextView) rootView.findViewById(R.id.time);
        TextView roomTextView = (TextView) rootView.findViewById(R.id.room);
        
        // The planned exam id comes from the MainActivity.ID argument; a missing key reads as 0.
        PlannedExam plannedExam = Model.load(PlannedExam.class, getArguments().getLong(MainActivity.ID));
        
        examTextView.setText(plannedExam.getName());
        // The stored date is turned into a java.util.Date once and reused by both formatters
        // below.
        Date date = plannedExam.getDate().getTime();
        // FULL style includes the weekday name, which some locales write in lowercase.
        DateFormat dateFormat = DateFormat.getDateInstance(DateFormat.FULL);
        String formattedDate = dateFormat.format(date);
        // Only the first character is uppercased and the rest is kept as it is; for example,
        // "lunedì …" becomes "Lunedì …".
        dateTextView.setText(formattedDate.substring(0, 1).toUpperCase() + formattedDate.substring(1));
        
        // The time gets its own SHORT formatter because the FULL date format above carries no time
        // of day.
        DateFormat timeFormat = DateFormat.getTimeInstance(DateFormat.SHORT);
        timeTextView.setText(timeFormat.format(date));
        
        roomTextView.setText(plannedExam.getRoom());
        
        return rootView;
    }

}
