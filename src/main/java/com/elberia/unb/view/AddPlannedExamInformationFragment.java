/*
 * Collects the name, room, day and time of a planned exam and passes them to the host activity,
 * which must implement SavePlannedExam. A single calendar, set to the current moment when the
 * fragment is constructed, holds both the chosen day and the chosen time. The date dialog changes
 * only its year, month and day, and the time dialog only its hour and minute; each shows the
 * result in its text view in the default locale's short format. Save checks that all four fields
 * are filled and that the combined moment is not in the past before calling the host.
 */
package com.elberia.unb.view;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.elberia.unb.R;
import com.elberia.unb.interfaces.SavePlannedExam;
import com.elberia.unb.view.utilities.CheckForm;

import java.text.DateFormat;
import java.util.GregorianCalendar;

public class AddPlannedExamInformationFragment extends Fragment implements View.OnClickListener,
        TimePickerDialog.OnTimeSetListener, DatePickerDialog.OnDateSetListener {

    protected SavePlannedExam savePlannedExam;
    protected EditText examNameEdt, roomEdt;
    /**
     * Shared by both pickers and by the save check; it is also the value each dialog opens on.
     */
    protected GregorianCalendar date;
    protected TextView timeTxv, dateTxv;

    public AddPlannedExamInformationFragment() {
        this.date = (GregorianCalendar) GregorianCalendar.getInstance();
    }

    @Override
    public void onAttach(Activity activity){
        super.onAttach(activity);
        try {
            savePlannedExam = (SavePlannedExam) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()+
                    " must implement SavePlannedExam");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstance){

        //LayoutInflater (specify the layout, the container, and FALSE, to avoid adding the view to the container).
        ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.edit_planned_exam_information, container,false);

        Button nextButton = (Button) rootView.findViewById(R.id.save);
        examNameEdt = (EditText) rootView.findViewById(R.id.exam_name);

        roomEdt = (EditText) rootView.findViewById(R.id.room);

        timeTxv = (TextView) rootView.findViewById(R.id.time);

        dateTxv = (TextView) rootView.findViewById(R.id.date);

        timeTxv.setOnClickListener(this);
        dateTxv.setOnClickListener(this);
        nextButton.setOnClickListener(this);

        return rootView;
    }

    @Override
    public void onClick(View v) {
        final CheckForm mCheckForm = new CheckForm(getActivity());
        DatePickerDialog mDatePickerDialog;

        switch (v.getId()) {
            case R.id.date:
                // Calendar months are zero-based, as DatePickerDialog expects, so they pass
                // through unchanged; DATE is the day of the month.
                mDatePickerDialog = new DatePickerDialog(getActivity(), this,
                        date.get(GregorianCalendar.YEAR),
                        date.get(GregorianCalendar.MONTH),
                        date.get(GregorianCalendar.DATE));
                // The minimum keeps earlier days from being picked while today stays selectable.
                mDatePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000); //Set 1 second ago
                mDatePickerDialog.show();
                break;

            case R.id. time:
                new TimePickerDialog(getActivity(), this,
                        date.get(GregorianCalendar.HOUR_OF_DAY),
                        date.get(GregorianCalendar.MINUTE), true).show();
                break;

            case R.id.save:
                String examName = examNameEdt.getText().toString();
                String room = roomEdt.getText().toString();

                // Using | rather than || runs isEmpty on all four views instead of stopping at the
                // first empty one.
                if(!(mCheckForm.isEmpty(examNameEdt) | mCheckForm.isEmpty(roomEdt)
                        | mCheckForm.isEmpty(dateTxv) | mCheckForm.isEmpty(timeTxv))) {
                        // The day picker blocks earlier days but not earlier hours. Picking today
                        // at 08:00 when it is already 10:00 puts the calendar before now, so a
                        // toast is shown and nothing is saved.
                        if(date.before(GregorianCalendar.getInstance())){
                            Toast.makeText(getActivity(), R.string.previous_date, Toast.LENGTH_SHORT).show();
                        }
                        else{
                            savePlannedExam.onPlannedExamInformationAdded(examName, room, date);
                        }
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minuteOfHour) {
        // Seconds and milliseconds keep the values they had at construction, so they still count
        // in the before check made on save.
        date.set(GregorianCalendar.HOUR_OF_DAY, hourOfDay);
        date.set(GregorianCalendar.MINUTE, minuteOfHour);
        String formattedTime = DateFormat.getTimeInstance(DateFormat.SHORT).format(date.getTime());
        timeTxv.setText(formattedTime);
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // This set call changes only the year, month and day; any hour and minute picked earlier
        // stay as they were.
        date.set(year, monthOfYear, dayOfMonth);
        String formattedDate = DateFormat.getDateInstance(DateFormat.SHORT).format(date.getTime());
        dateTxv.setText(formattedDate);
    }
}
