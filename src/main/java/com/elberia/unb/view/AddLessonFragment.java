/*
 * Collects a lesson's start time, end time, room and description, and hands them to the host
 * activity once the form passes validation. The host is captured as a SaveLesson in onAttach, and
 * the views are bound in onCreateView. Every click lands in onClick, which either opens a 24-hour
 * time picker for one of the two time fields or validates the form and saves it. The two Time
 * fields are the only state kept between clicks; each picker writes the chosen time back to its
 * field and to the matching text view.
 */
package com.elberia.unb.view;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TimePicker;

import com.elberia.unb.R;
import com.elberia.unb.data.Time;
import com.elberia.unb.interfaces.SaveLesson;
import com.elberia.unb.view.utilities.CheckForm;

public class AddLessonFragment extends Fragment implements View.OnClickListener, TimePickerDialog.OnTimeSetListener {

    protected TextView startTimeEdt, endTimeEdt;
    protected EditText room;
    protected EditText description;
    protected Time startTime, endTime;
    private SaveLesson mSaveLesson;

    /**
     * Both times start at 12:00, so each picker opens on noon until the user has picked a time.
     */
    public AddLessonFragment() {
        this.startTime = new Time(12, 0);
        this.endTime = new Time(12, 0);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A host that does not implement SaveLesson fails here, when the fragment is attached,
        // rather than later when Save is pressed.
        try {
            mSaveLesson = (SaveLesson) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()+ " must implement SaveLesson");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstance){
        //LayoutInflater (specify the layout, the container, and FALSE, to avoid adding the view to the container).
        ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.add_lessons_details_fragment, container,false);

        startTimeEdt = (TextView) rootView.findViewById(R.id.set_start_time);
        endTimeEdt = (TextView) rootView.findViewById(R.id.set_end_time);
        startTimeEdt.setOnClickListener(this);
        endTimeEdt.setOnClickListener(this);

        room = (EditText) rootView.findViewById(R.id.set_room);
        description = (EditText) rootView.findViewById(R.id.set_description);
        Button saveButton = (Button) rootView.findViewById(R.id.save_button);
        saveButton.setOnClickListener(this);

        return rootView;
    }

    @Override
    public void onClick(View v) {
        final CheckForm mCheckForm = new CheckForm(getActivity());

        switch (v.getId()) {
            case R.id.set_start_time:
                // Each picker gets its own listener so the result goes into the right field. The
                // dialog opens on the time currently held, so after picking 9:30 it reopens at
                // 9:30.
                TimePickerDialog.OnTimeSetListener startsListener = new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker timePicker, int hour, int minutes) {
                        startTime = new Time(hour, minutes);
                        startTimeEdt.setText(startTime.toString());
                    }
                };
                new TimePickerDialog(getActivity(), startsListener, startTime.getHour(),
                        startTime.getMinute(), true).show();
                break;

            case R.id.set_end_time:
                TimePickerDialog.OnTimeSetListener endsListener = new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker timePicker, int hour, int minutes) {
                        endTime = new Time(hour, minutes);
                        endTimeEdt.setText(endTime.toString());
                    }
                };
                new TimePickerDialog(getActivity(), endsListener, endTime.getHour(),
                        endTime.getMinute(), true).show();

                break;

            case R.id.save_button:
                // The non-short-circuit | makes all three isEmpty calls run even when an earlier
                // one already reports an empty field. Only when none is empty does && go on to
                // call checkEndTime, and its result decides whether the lesson is passed to the
                // host.
                if(!(mCheckForm.isEmpty(room) | mCheckForm.isEmpty(endTimeEdt)
                        | mCheckForm.isEmpty(startTimeEdt)) &&
                    mCheckForm.checkEndTime(endTime, startTime, endTimeEdt)) {
                    mSaveLesson.onLessonInformationAdded(startTime, endTime,
                       room.getText().toString(), description.getText().toString());
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void onTimeSet(TimePicker picker, int hour, int minutes) {
        endTime = new Time(hour, minutes);
        startTimeEdt.setText(endTime.toString());
    }

}
