/*
 * ActiveAndroid model for an upcoming exam with a name, a room and a date. getAll also prunes:
 * each exam whose date has passed is deleted from the database and left out of the returned list,
 * so every caller listing planned exams triggers that cleanup.
 */
package com.elberia.unb.data;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Select;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.List;

@Table(name = "planned_exams", id = "_id")
public class PlannedExam extends Model {

	@Column(name = "name")
	private String name;

	@Column(name = "date")
	private GregorianCalendar date;

	@Column(name = "room")
	private String room;

	public PlannedExam() {
		super();
	}

	public PlannedExam(String name, String room, GregorianCalendar date) {
		super();
		this.setName(name);
		this.setDate(date);
		this.setRoom(room);
	}

	/**
	 * The query has no ordering, so exams come back in database order.
	 */
	public static List<PlannedExam> getAll() {
		// Clear each Planned Exam that is already done
		List<PlannedExam> exams = new Select().from(PlannedExam.class)
				.execute();

		Iterator<PlannedExam> iterator = exams.iterator();
		while (iterator.hasNext()) {
			PlannedExam exam = iterator.next();
			// Example: an exam dated yesterday is before now, so its row is deleted and it is
			// dropped from the list; one dated tomorrow stays.
			if (exam.getDate().before(Calendar.getInstance())) {
				PlannedExam.delete(PlannedExam.class, exam.getId());
				// Removing through the iterator keeps the loop valid; removing from exams directly
				// while iterating would throw ConcurrentModificationException.
				iterator.remove();
			}
		}

		return exams;
	}

	public String getRoom() {
		return room;
	}

	public void setRoom(String room) {
		this.room = room;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public GregorianCalendar getDate() {
		return date;
	}

	public void setDate(GregorianCalendar date) {
		this.date = date;
	}

}
