package com.elberia.unb.interfaces;

import java.util.GregorianCalendar;

/**
 * Callback implemented by the activity hosting the planned exam form; it receives the entered
 * exam.
 */
public interface SavePlannedExam {
	
	/**
	 * It contains the information about the planned exam, except its course, 
	 * received by the GUI to be proceeded.
	 * 
	 * @param examName
	 * @param room
	 * @param date
	 */
	public void onPlannedExamInformationAdded(String examName, String room, GregorianCalendar date);
}
