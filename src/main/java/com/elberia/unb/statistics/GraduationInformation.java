package com.elberia.unb.statistics;

import com.elberia.unb.data.Exam;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A "statistic calculator", to be used to compute the average for across all exams, enlisted
 * and with anticipates to be taken.
 */
public abstract class GraduationInformation {
	/**
	 * Exam marks go up to 30 and the degree is out of 110; degree() scales between the two.
	 */
	public final static int MAX_EXAM_GRADE = 30; 
	public final static int MAX_DEGREE_GRADE = 110;
	/**
	 * Marks of exams already taken; forecastMarks holds anticipated ones and is read only by
	 * forecastAverage.
	 */
	private List<Mark> realMarks;
	private List<Mark> forecastMarks;
	
	
	/**
	 * Creates an empty GraduationInformation.
	 */
	public GraduationInformation() {
		realMarks = new ArrayList<Mark>();
		forecastMarks = new ArrayList<Mark>();
	}
	
	/**
	 * Adds a list of exams to the real marks, used to compute both the realAverage
	 * and the forecastAverage
	 * 
	 * @param exams
	 */
	public void addExams(List<Exam> exams) {
		for(Exam exam: exams){
			addExam(exam);
		}
	}

	/**
	 * Add a single exam to the real marks, used to compute both the realAverage
	 * and the forecastAverage
	 * 
	 * @param exam
	 */
	public void addExam(Exam exam) {
		// Each exam is stored as its mark plus its course's credits, so every exam needs a course.
		realMarks.add(new Mark(exam.getMark(), exam.getCourse().getCredits()));
	}

	/**
	 * Add an exam on the list o grade that have to be taken and are anticipated
	 * 
	 * @param mark
	 */
	public void addForecast(Mark mark) {
		forecastMarks.add(mark);
	}
	public void reset() {
		forecastMarks.clear();
		realMarks.clear();
	}
	
	/**
	 * Calculates the degree using the following formula
	 * 
	 * X : 110 = Y : MAX_EXAM_GRADE
	 * @return the degree in a range between 66 and 110
	 */
	
	public float degree() {
		// Scales the real average onto 110; for example, an average of 27 gives 27*110/30 = 99.
		return (realAverage() * MAX_DEGREE_GRADE)/(MAX_EXAM_GRADE);
	}
	/** 
	 * Returns a forecast on the results of the average of the degree, considering
	 * the exams that have already a mark and the exams that have an anticipated mark
	 * @return
	 */
	public float forecastAverage() {
		// Both lists are copied into a new list, so neither stored list is changed.
		ArrayList<Mark> marks = new ArrayList<Mark>();
		marks.addAll(forecastMarks);
		marks.addAll(realMarks);
		return calculateMarksAverage(marks.iterator());
	}
	/**
	 * Returns the real grade average, considering only the exams that has been taken
	 * @return
	 */
	public float realAverage() {
		return calculateMarksAverage(realMarks.iterator());
	}

	/**
	 * Returns the difference between the average that the user has right now and 
	 * the average forecast by the program calculated of the anticipated grade that the user
	 * inserted on the application.
	 * @return
	 */
	public float averageDelta() {
		// Positive when the anticipated marks would raise the average.
		return forecastAverage() - realAverage();
	}

	protected abstract float calculateMarksAverage(Iterator<Mark> iterator);

}
