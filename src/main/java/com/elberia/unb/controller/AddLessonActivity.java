package com.elberia.unb.controller;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.activeandroid.Model;
import com.elberia.unb.R;
import com.elberia.unb.data.Course;
import com.elberia.unb.data.Day;
import com.elberia.unb.data.Lesson;
import com.elberia.unb.interfaces.CourseLinker;
import com.elberia.unb.view.AddLessonFragment;
import com.elberia.unb.view.CourseLinkingFragment;
import com.elberia.unb.view.CoursesTimetableFragment;

/**
 * {@code Activity} for adding a {@code Lesson}.
 */
public class AddLessonActivity extends SaveLessonActivity implements CourseLinker {


    @Override
    protected Lesson getLessonToSave() {
        //There must be a day associated with the new lesson (we retrieve it from the activity's extras)
        Day day = Day.values()[extras.getInt(CoursesTimetableFragment.WeekdayListLessonsFragment.WEEKDAY)];
        Lesson lesson = new Lesson();
        lesson.setDay(day);
        return lesson;
    }

    @Override
    protected Fragment firstFragment() {
        //Show fragment for linking the lesson to a course first
        Fragment fragment = new CourseLinkingFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(CourseLinkingFragment.HEADER_TEXT_ID, R.string.select_lesson_course);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void linkCourse(Course course) {
        //Ready to receive lesson data, linked to the retrieved course
        lesson.setCourse(course);
        // Back returns to course selection. Choosing again overwrites the course on the same
        // lesson.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.content_frame, new AddLessonFragment())
                .addToBackStack(null)
                .commit();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The linked course is kept by id, so a recreated activity saves the lesson with it.
        if (lesson.getCourse() != null) {
            outState.putLong(MainActivity.ID, lesson.getCourse().getId());
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState.containsKey(MainActivity.ID)) {
            lesson.setCourse(Model.load(Course.class, savedInstanceState.getLong(MainActivity.ID)));
        }
    }
}
