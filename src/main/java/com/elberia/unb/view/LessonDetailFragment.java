package com.elberia.unb.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.activeandroid.Model;
import com.elberia.unb.R;
import com.elberia.unb.controller.MainActivity;
import com.elberia.unb.data.Lesson;

/**
 * Shows the fields of one Lesson, loaded by the MainActivity.ID long in the fragment arguments.
 */
public class LessonDetailFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.lesson_details_fragment, container, false);
        Bundle args = getArguments();
        // The arguments must be set before this runs. getLong returns 0 when MainActivity.ID is absent.
        Lesson lesson = Model.load(Lesson.class, args.getLong(MainActivity.ID));

        // Set course
        TextView course = (TextView) rootView.findViewById(R.id.set_course);
        course.setText(lesson.getCourse().getName());

        // Set weekday
        TextView weekday = (TextView) rootView.findViewById(R.id.set_weekday);
        weekday.setText(lesson.getDay().getName());

        // Set start time
        TextView startTime = (TextView) rootView.findViewById(R.id.set_start_time);
        startTime.setText(lesson.getStarts().toString());

        // Set end time
        TextView endTime = (TextView) rootView.findViewById(R.id.set_end_time);
        endTime.setText(lesson.getEnds().toString());

        // Set Room
        TextView room = (TextView) rootView.findViewById(R.id.set_room);
        room.setText(lesson.getRoom());

        // Set details if any
        String lessonDetails = lesson.getDescription() == null ? "-" : lesson.getDescription();
        TextView details = (TextView) rootView.findViewById(R.id.set_details);
        // A lesson without a description shows "-" rather than an empty field.
        details.setText(lessonDetails);

        return rootView;
    }
}
