package com.elberia.unb.interfaces;

import com.elberia.unb.data.Course;
import com.elberia.unb.data.Exam;
import com.elberia.unb.data.Lesson;
import com.elberia.unb.data.PlannedExam;

/**
 * Serves for implementing Open a Detail View 
 *
 */
public interface DetailOpener {
	
	/**
	 * Opens detail view for a course
	 * @param course
	 */
	public void openCourseDetails(Course course);

	/**
	 * Opens detail view for lesson
	 * @param lesson
	 */
	public void openLessonDetails(Lesson lesson);

	/**
	 * Opens detail view for an exam
	 * Exam has been taken
	 * @param exam
	 */
	public void openExamDetails(Exam exam);

	/**
	 * Opens detail view for an exam
	 * Exam hasn't been taken yet
	 * @param plannedExam
	 */
	public void openExamPlannedDetails(PlannedExam plannedExam);
}
