package com.elberia.unb.interfaces;

import com.elberia.unb.data.Time;

/**
 * Callback implemented by the activity hosting the lesson form; it receives the entered lesson.
 */
public interface SaveLesson {

	/**
	 * It contains the information about the time of lesson, starting Time of 
	 * Lesson, ending Time of Lesson, lesson name and lesson place.
	 * 
	 * @param startTime
	 * @param endTime
	 * @param name
	 * @param place
	 */
	
	public void onLessonInformationAdded(Time startTime, Time endTime, String name, String place);
}
