package com.elberia.unb.controller;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.elberia.unb.R;
import com.elberia.unb.data.Course;
import com.elberia.unb.interfaces.SaveCourse;

import java.io.Serializable;

/**
 * Abstract superclass for {@code Activity}s that deal with {@code Course}s. It implements
 * {@link com.elberia.unb.interfaces.SaveCourse}.
 */
public abstract class SaveCourseActivity extends AbstractEditModelActivity implements SaveCourse {

    private static final String COURSE_INFO = "course_info";

    /**
     * The {@code Course} that will be saved at the end of interaction with {@code Fragment}s of this {@code Activity}.
     */
    private Course course;
    /**
     * The {@code CourseInformation} that needs to get course information from {@link com.elberia.unb.view.AddCourseInformationFragment} until
     * completion of {@link com.elberia.unb.data.Course}.
     */
    private CourseInformation courseInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs after super.onCreate(), so extras are already set, but the first fragment was
        // built before course existed.
        course = getCourseToSave();
        if (savedInstanceState != null) {
            courseInfo = (CourseInformation) savedInstanceState.getSerializable(COURSE_INFO);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(COURSE_INFO, courseInfo);
    }

    /**
     * Gets the {@link com.elberia.unb.data.Course} information, displays next {@code Fragment}.
     *
     * @param name    of {@code Course}.
     * @param credits of {@code Course}.
     * @param year    of {@code Course}.
     */
    @Override
    public void onCourseInformationAdded(String name, int credits, int year) {
        //store value temporarily
        courseInfo = new CourseInformation(name, credits, year);
        // Back from the details fragment returns to the information step. Submitting it again
        // replaces courseInfo.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.content_frame, detailsAddingFragment())
                .addToBackStack(null)
                .commit();
    }

    /**
     * Gets the {@link com.elberia.unb.data.Course} details and adds it.
     *
     * @param professor of {@code Course}.
     * @param mail      of {@code Course}.
     * @param url       of {@code Course}.
     */
    @Override
    public void onCourseDetailsAdded(String professor, String mail, String url) {
        //Prepare the course to be saved
        course.setName(courseInfo.name);
        course.setCredits(courseInfo.credits);
        course.setYear(courseInfo.year);
        course.setProfessor(professor);
        course.setMail(mail);
        course.setURL(url);
        //save the course...
        course.save();

        //and close this activity
        finish();
    }

    /**
     * Gets the actual {@code Fragment} allowing to save a course's details, in case this differs depending on the subclass.
     *
     * @return a {@code Fragment}.
     */
    protected abstract Fragment detailsAddingFragment();

    /**
     * Returns the course to be saved according to whether it must be modified or created.
     *
     * @return the {@link com.elberia.unb.data.Course} that will be saved at the end of {@code Activity}.
     */
    protected abstract Course getCourseToSave();

    /**
     * Simple class representing a {@code Course} in the process of being created.
     */
    private static class CourseInformation implements Serializable {
        String name;
        int credits, year;

        private CourseInformation(String name, int credits, int year) {
            this.name = name;
            this.credits = credits;
            this.year = year;
        }
    }


}
