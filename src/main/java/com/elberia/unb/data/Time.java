package com.elberia.unb.data;

import java.util.Locale;

/**
 * A time of day in hours and minutes. compactTime() packs it into one integer (hour * 100 +
 * minute, so 10:30 is 1030) that orders as the time of day does.
 */
public class Time implements Comparable<Time> {

	private static final int HOUR_FACTOR = 100;

	private final int hour;
	private final int minute;

	public Time(int hour, int minute) {
		this.hour = hour;
		this.minute = minute;
	}

	/**
	 * Rebuilds a time from the integer given by compactTime().
	 */
	public Time(int compactTime) {
		this(compactTime / HOUR_FACTOR, compactTime % HOUR_FACTOR);
	}

	public int compactTime() {
		return hour * HOUR_FACTOR + minute;
	}

	public int getHour() {
		return hour;
	}

	public int getMinute() {
		return minute;
	}

	@Override
	public int compareTo(Time another) {
		return compactTime() - another.compactTime();
	}

	/**
	 * The time as shown in the lesson screens, e.g. "09:05".
	 */
	@Override
	public String toString() {
		return String.format(Locale.ROOT, "%02d:%02d", hour, minute);
	}
}
