package com.elberia.unb.interfaces;

import com.elberia.unb.data.Course;

/**
 * This interface must be implemented by activity which have as child fragment
 * a fragment with a list of all the courses of the student in order to permit the 
 * navigation to the course's details. 
 *
 */
public interface CourseLinker {
	/**
	 * 
	 * It opens the course's details passed as parameter overwriting the parent fragment.
	 * 
	 * @param course
	 */
	public void linkCourse(Course course);
}
