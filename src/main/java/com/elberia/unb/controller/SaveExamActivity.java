package com.elberia.unb.controller;

import android.os.Bundle;
import android.widget.Toast;

import com.elberia.unb.R;
import com.elberia.unb.data.Exam;
import com.elberia.unb.interfaces.SaveExam;

import java.util.GregorianCalendar;

/**
 * Abstract superclass for {@code Activity}s that deal with {@code Exam}s. It implements
 * {@link com.elberia.unb.interfaces.SaveExam}.
 */
public abstract class SaveExamActivity extends AbstractEditModelActivity implements SaveExam {

    /**
     * The {@code Exam} that will be saved at the end of interaction with {@code Fragment}s of this {@code Activity}.
     */
    protected Exam exam;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigned after super.onCreate(), so firstFragment() cannot use exam. AddExamActivity
        // sets its course later, in linkCourse.
        exam = getExamToSave();
    }

    @Override
    public void onExamInformationAdded(String name, int grade, GregorianCalendar date, boolean honors, boolean complete) {
        // Only these fields are set here. The course must already be on exam, either from
        // linkCourse or loaded with the exam.
        exam.setName(name);
        exam.setMark(grade);
        exam.setWithHonors(honors);
        exam.setDate(date);
        exam.setComplete(complete);
        //save the exam
        exam.save();
        //display confirmation
        Toast.makeText(this, R.string.successful_exam_saving, Toast.LENGTH_SHORT).show();
        //close this activity
        finish();
    }

    /**
     * Returns the exam to be saved according to whether it must be modified or created.
     *
     * @return the {@link com.elberia.unb.data.Exam} that will be saved at the end of {@code Activity}.
     */
    protected abstract Exam getExamToSave();
}
