package com.elberia.unb.statistics;

import java.util.Iterator;

/**
 * It is used if the college where the student studies account the number of credits of a course
 * in the students' degree 
 * 
 *
 */
public class WeightedGraduationInformation extends GraduationInformation {

	@Override
	protected float calculateMarksAverage(Iterator<Mark> iterator) {
		Mark mark;
		float gradesSum = 0;
		int creditsSum = 0;
		while (iterator.hasNext()) {
			mark = iterator.next();
			gradesSum += mark.getGrade() * mark.getCredits();
			creditsSum += mark.getCredits();
		}
		// Credit-weighted mean: 30 with 6 credits and 24 with 12 gives 468/18 = 26. With no
		// credits the result is NaN.
		return gradesSum/creditsSum;
	}

}
