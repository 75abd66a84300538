package com.elberia.unb.statistics;

import java.util.Iterator;

/**
 * It is used if the college where the student studies does not account the number of credits 
 * of a course in the students' degree
 * 
 *
 */
public class ArithmeticGraduationInformation extends GraduationInformation {

	@Override
	protected float calculateMarksAverage(Iterator<Mark> iterator) {
		Mark mark;
		float gradesSum = 0;
		int gradesCount = 0;
		while (iterator.hasNext()) {
			mark = iterator.next();
			gradesSum += mark.getGrade();
			gradesCount++;
		}
		// Float division: an empty iterator gives 0/0, which is NaN rather than an exception.
		return gradesSum/gradesCount;
	}

}
