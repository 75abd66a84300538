package com.elberia.unb.interfaces;

import com.elberia.unb.data.Time;

/**
 * Callback implemented by the activity hosting the lesson form; it receives the entered lesson.
 */
public interface SaveLesson {

	/**
	 * It contains the information about the time of lesson, starting Time of 
	 * Lesson, ending Time of Lesson, lesson room and lesson description.
	 * 
	 * @param startTime
	 * @param endTime
	 * @param room
	 * @param description
	 */
	
	public void onLessonInformationAdded(Time startTime, Time endTime, String room, String description);
}
