/*
 * ActiveAndroid model for a weekly lesson of a course: day, start and end times, room and
 * description. getAllOn returns one day's lessons ordered by start column, and Course.delete
 * removes a course's lessons through the course column.
 */
package com.elberia.unb.data;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Select;

import java.util.List;

@Table(name = "lessons", id="_id")
public class Lesson extends Model {
	
	@Column(name = "course")
	private Course course;
	
	/**
	 * The where clause in getAllOn compares this column with day.name(), so it holds the enum
	 * constant's name.
	 */
	@Column(name = "day")
	private Day day;
	
	/**
	 * Time values are stored as the integer from compactTime through TimeSerializer in this
	 * package; the ends column works the same way.
	 */
	@Column(name = "starts")
	private Time starts;
	
	@Column(name = "ends")
	private Time ends;
	
	@Column(name = "room")
	private String room;
	
	@Column(name = "description")
	private String description;
	
	public Lesson()
	{
		super();
	}
	
	/**
	 * Fields are assigned directly here, without the setters.
	 */
	public Lesson(Course course, Day day, Time starts, Time ends,
			String room, String description) {
		super();
		this.course = course;
		this.day = day;
		this.starts = starts;
		this.ends = ends;
		this.room = room;
		this.description = description;
	}
	
	public static List<Lesson> getAllOn(Day day)
	{
		// Results are sorted by the stored integer in the starts column.
		return new Select().from(Lesson.class).where("day = ?",day.name()).orderBy("starts ASC").execute();
	}
	
	public Course getCourse() {
		return course;
	}
	public void setCourse(Course course) {
		this.course = course;
	}
	public Day getDay() {
		return day;
	}
	public void setDay(Day day) {
		this.day = day;
	}
	public Time getStarts() {
		return starts;
	}
	public void setStarts(Time starts) {
		this.starts = starts;
	}
	public Time getEnds() {
		return ends;
	}
	public void setEnds(Time ends) {
		this.ends = ends;
	}
	public String getRoom() {
		return room;
	}
	public void setRoom(String room) {
		this.room = room;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	
}
