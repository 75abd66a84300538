package com.elberia.unb.data;

import com.elberia.unb.R;

/**
 * The days of the week, Monday first. Lessons store a day by its name(), and the timetable shows
 * one page per value, in this order.
 */
public enum Day {
	MONDAY(R.string.monday),
	TUESDAY(R.string.tuesday),
	WEDNESDAY(R.string.wednesday),
	THURSDAY(R.string.thursday),
	FRIDAY(R.string.friday),
	SATURDAY(R.string.saturday),
	SUNDAY(R.string.sunday);

	private final int name;

	private Day(int name) {
		this.name = name;
	}

	/**
	 * The string resource id of the day's name.
	 */
	public int getName() {
		return name;
	}
}
