/*
 * Observable whose notifyExamDelete calls setChanged first, since java.util.Observable skips
 * notifying observers unless changed.
 */
package com.elberia.unb.controller.menu;

import java.util.Observable;

public class ExamDeletionObservable extends Observable {
	
	public ExamDeletionObservable()
	{
		super();
	}
	
	public void notifyExamDelete()
	{
		setChanged();
		notifyObservers();
	}

}
