package com.elberia.unb.interfaces;

/**
 * This interface gives a structure for a callback after the information about a given course
 * have been inserted by the user.
 *
 */
public interface SaveCourse {
	
	/**
	 * It contains the information about the course received by the GUI to be proceeded.
	 * 
	 * @param courseName
	 * @param courseCredits
	 * @param courseYear
	 */
	public void onCourseInformationAdded(String courseName, int courseCredits, int courseYear);
	/**
	 * Second step of adding a course: the professor's name and email and the course page address,
	 * as typed.
	 */
	public void onCourseDetailsAdded(String professorName, String professorMail, String courseURL);
	
}
