package com.elberia.unb.controller;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.activeandroid.Model;
import com.elberia.unb.R;
import com.elberia.unb.data.Course;
import com.elberia.unb.data.Exam;
import com.elberia.unb.interfaces.CourseLinker;
import com.elberia.unb.view.AddExamFragment;
import com.elberia.unb.view.CourseLinkingFragment;

/**
 * {@code Activity} for adding an {@code Exam}.
 */
public class AddExamActivity extends SaveExamActivity implements CourseLinker {
    /**
     * The name key in the {@code Bundle} (of the name of the related {@code Course}.
     */
    public static final String COURSE_NAME = "course_name";

    @Override
    protected Fragment firstFragment() {
        //Ask for the course first
        Fragment fragment = new CourseLinkingFragment();
        Bundle bundle = new Bundle();
        // CourseLinkingFragment takes its header string resource from the HEADER_TEXT_ID argument.
        // AddLessonActivity uses the same key with its own string.
        bundle.putInt(CourseLinkingFragment.HEADER_TEXT_ID, R.string.select_exam_course);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void linkCourse(Course course) {
        //Course linked, now ask for exam details
        AddExamFragment fragment = new AddExamFragment();
        // exam is assigned in SaveExamActivity.onCreate, after the first fragment is built, so it
        // is set by the time a course is linked.
        exam.setCourse(course); //this allows the retrieval of the course from SaveExamActivity
        Bundle bundle = new Bundle();
        bundle.putString(COURSE_NAME, course.getName());
        fragment.setArguments(bundle);

        // Back returns to course selection. Picking another course overwrites the one already set
        // on exam.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.content_frame, fragment)
                .addToBackStack(null)
                .commit();

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The linked course is kept by id, so a recreated activity saves the exam with it.
        if (exam.getCourse() != null) {
            outState.putLong(MainActivity.ID, exam.getCourse().getId());
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState.containsKey(MainActivity.ID)) {
            exam.setCourse(Model.load(Course.class, savedInstanceState.getLong(MainActivity.ID)));
        }
    }

    @Override
    protected Exam getExamToSave() {
        return new Exam();
    }
}
