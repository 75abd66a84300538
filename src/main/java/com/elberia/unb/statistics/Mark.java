package com.elberia.unb.statistics;

/**
 * One grade together with the credits of its course, as GraduationInformation averages it.
 */
public class Mark {

	private final int grade;
	private final int credits;

	public Mark(int grade, int credits) {
		this.grade = grade;
		this.credits = credits;
	}

	public int getGrade() {
		return grade;
	}

	public int getCredits() {
		return credits;
	}
}
