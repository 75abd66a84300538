/*
 * ActiveAndroid model for an exam row, holding a name, a mark, an honors flag, a date, a complete
 * flag and the owning course. The complete flag splits exams into two lists, each read by name
 * order through its own query, and isDuplicated checks for an existing exam name. Course.delete
 * removes an exam through the course column that links it to its course.
 */
package com.elberia.unb.data;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Select;

import java.util.GregorianCalendar;
import java.util.List;

@Table(name = "exams", id="_id")
public class Exam extends Model {
		
	@Column(name = "name")
	private String name;
	
	@Column(name = "mark")
	private int mark;
	
	/**
	 * Bounds of a mark, 18 to 30; nothing in this class enforces them.
	 */
	public static final int MIN_MARK = 18;
	public static final int MAX_MARK = 30;
	
	@Column(name = "withHonors")
	private boolean withHonors;
	
	/**
	 * GregorianCalendar values are mapped to epoch milliseconds by DateSerializer in this package.
	 */
	@Column(name = "date")
	private GregorianCalendar date;
	
	@Column(name = "complete")
	private boolean complete;
	
	/**
	 * A Model reference is stored as the course's id; Course.getExams reads this column back.
	 */
	@Column(name = "course")
	private Course course;
		
	public Exam()
	{
		super();
	}
	
	public Exam(String name, int mark, boolean withHonors,
			GregorianCalendar date, boolean complete, Course course) {
		super();
		this.setName(name);
		this.setMark(mark);
		this.setWithHonors(withHonors);
		this.setDate(date);
		this.setCourse(course);
		this.setComplete(complete);
	}

	public static List<Exam> getAllComplete()
	{
		// getAllComplete and getAllPartial differ only in the value of complete, so every exam is
		// in exactly one of them.
		return new Select().from(Exam.class).where("complete = ?",true).orderBy("Name ASC").execute();
	}
	
	public static List<Exam> getAllPartial()
	{
		return new Select().from(Exam.class).where("complete = ?",false).orderBy("Name ASC").execute();
	}
	
	public static boolean isDuplicated(String name)
	{
		// Matches the exact name; executeSingle returns null when no exam has it.
		Exam exam = new Select().from(Exam.class).where("name = ?", name).executeSingle();
		return exam != null;
	}
	
	public int getMark() {
		return mark;
	}

	public void setMark(int mark) {
		this.mark = mark;
	}
	
	public GregorianCalendar getDate() {
		return date;
	}

	public void setDate(GregorianCalendar date) {
		this.date = date;
	}

	public boolean isWithHonors() {
		return withHonors;
	}

	public void setWithHonors(boolean withHonors) {
		this.withHonors = withHonors;
	}
	
	public boolean isComplete() {
		return complete;
	}

	public void setComplete(boolean complete) {
		this.complete = complete;
	}
	
	public Course getCourse() {
		return course;
	}

	public void setCourse(Course course) {
		this.course = course;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

}
