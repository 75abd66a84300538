/*
 * ActiveAndroid model for a course row in the courses table, with name, credits, year, link,
 * professor and mail columns. Static helpers query all courses by name, check for an existing name
 * and delete a course together with the exams and lessons whose course column points at it. Exam
 * and Lesson reference a course through their course column, which getExams and getLessons read
 * back.
 */
package com.elberia.unb.data;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Select;

import java.util.List;

/**
 * The id column is named _id rather than the ActiveAndroid default.
 */
@Table(name = "courses", id="_id")
public class Course extends Model {
	
	@Column(name = "name")
	private String name;
	
	@Column(name = "credits")
	private int credits;
	
	@Column(name = "year")
	private int year;
	
	@Column(name = "URL")
	private String URL;
	
	@Column(name = "professor")
	private String professor;
	
	@Column(name = "mail")
	private String mail;
	
	public Course()
	{
		super();
	}
	
	public Course(String name, int credits, int year, String URL, String professor, String mail) {
		super();
		this.setName(name);
		this.setCredits(credits);
		this.setYear(year);
		this.setURL(URL);
		this.setProfessor(professor);
		this.setMail(mail);
	}
	
	/**
	 * Deletes the course's exams and lessons before the course itself, so no exam or lesson row is
	 * left pointing at a removed course id.
	 */
	public static void delete(long id)
	{
		Course course = load(Course.class, id);
		List<Exam> exams = course.getExams();
		for(Exam exam : exams)
		{
			exam.delete();
		}
		
		List<Lesson> lessons = course.getLessons();
		for(Lesson lesson : lessons)
		{
			lesson.delete();
		}
		
		course.delete();
	}

	public static List<Course> getAll()
	{
		// SQLite column names are case-insensitive, so Name matches the name column.
		return new Select().from(Course.class).orderBy("Name ASC").execute();
	}
	
	public List<Exam> getExams()
	{
		// Reads the rows of the child table whose Course column holds this course's id.
		return getMany(Exam.class, "Course");
	}
	
	public List<Lesson> getLessons()
	{
		return getMany(Lesson.class, "Course");
	}
	
	public static boolean isDuplicated(String name)
	{
		// Matches the exact name; executeSingle returns null when no row matches, which gives
		// false.
		Course course = new Select().from(Course.class).where("name = ?", name).executeSingle();
		return course != null;
	}
	
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getCredits() {
		return credits;
	}

	public void setCredits(int credits) {
		this.credits = credits;
	}

	public int getYear() {
		return year;
	}

	public void setYear(int year) {
		this.year = year;
	}

	public String getURL() {
		return URL;
	}

	public void setURL(String URL) {
		this.URL = URL;
	}

	public String getProfessor() {
		return professor;
	}

	public void setProfessor(String professor) {
		this.professor = professor;
	}

	public String getMail() {
		return mail;
	}

	public void setMail(String mail) {
		this.mail = mail;
	}
	
}
