package com.elberia.unb.interfaces;

import java.util.GregorianCalendar;

/**
 * This interface gives a structure for a callback after the information about a given
 * exam have been inserted by the user.
 *
 */
public interface SaveExam {
	
	/**
	 * It contains the information about the exam, except its course, 
	 * received by the GUI to be proceeded.
	 * 
	 * @param examName
	 * @param mark
	 * @param date
	 * @param isHonors
	 * @param isComplete
	 */
	public void onExamInformationAdded(String examName, int mark, GregorianCalendar date, boolean isHonors, boolean isComplete);
	
}
