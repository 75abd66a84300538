package com.elberia.unb.view;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.elberia.unb.R;
import com.elberia.unb.controller.AddExamActivity;
import com.elberia.unb.data.Exam;
import com.elberia.unb.interfaces.SaveExam;
import com.elberia.unb.view.utilities.CheckForm;
import com.elberia.unb.view.utilities.TextInputUtilities;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * It shows the Fragment in which the user can add the details associated with an exam,
 * like the name of the exam, the mark that he got, the date and the stress level tied 
 * with the relative exam (if it was partial or complete and if it came with honors or not).
 * It works with saving the information inserted in the Fragment using an Interface defined 
 * on the parent Activity
 */
public class AddExamFragment extends Fragment implements View.OnClickListener,
		DatePickerDialog.OnDateSetListener, TextWatcher {
	
	private SaveExam mSaveExam;
	/**
	 * Starts as the current moment; onDateSet changes it in place, and this same object is handed
	 * to onExamInformationAdded.
	 */
	protected GregorianCalendar date = (GregorianCalendar) GregorianCalendar.getInstance();
	
	protected EditText examNameEdt, markEdt;
	protected CheckBox honorsCheckBox;
	protected TextView dateTxv;
	/**
	 * Child positions inside the radio group, so the layout must list the complete button before
	 * the partial one.
	 */
	private static final int COMPLETE_RADIO_BUTTON_ID = 0;
	private static final int PARTIAL_RADIO_BUTTON_ID = 1;
	protected RadioButton completeRadioButton, partialRadioButton;
	protected ViewGroup rootView;

	@Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
        	mSaveExam = (SaveExam) activity;
        } catch(ClassCastException e) {
        	String message = activity.toString() + " must implement SaveExam";
            throw new ClassCastException(message);
        }
    }

	/**
	 * 
	 * Inflates the layout with all the needed fields
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = (ViewGroup) inflater.inflate(R.layout.edit_exam_fragment,
				container, false);
		examNameEdt = (EditText) rootView
				.findViewById(R.id.exam_name_editText);
		examNameEdt.requestFocus();
		
		markEdt = (EditText) rootView.findViewById(R.id.mark_editText);
		markEdt.addTextChangedListener(this);
		
		dateTxv = (TextView) rootView.findViewById(R.id.set_date);
		dateTxv.setOnClickListener(this);
		
		honorsCheckBox = (CheckBox) rootView.findViewById(R.id.with_honors_checkBox);
		honorsCheckBox.setOnClickListener(this);
		
		RadioGroup partialCompleteRadioGroup = (RadioGroup) rootView.findViewById(R.id.partial_complete_radioGroup);
		completeRadioButton = (RadioButton) partialCompleteRadioGroup.getChildAt(COMPLETE_RADIO_BUTTON_ID);
		partialRadioButton = (RadioButton) partialCompleteRadioGroup.getChildAt(PARTIAL_RADIO_BUTTON_ID);
		
		Button addCourseDetails = (Button) rootView.findViewById(R.id.save_button);
		addCourseDetails.setOnClickListener(this);

		setView();
		return rootView;
	}
	/**
	 * Needs an AddExamActivity.COURSE_NAME argument. The exam name starts as the course name, and that name is
	 * what isDuplicated checks.
	 */
	protected void setView() {
		//The Student has already all the courses in the system, so, he can only choose the course for which
		//to add this exam
		examNameEdt.setText(getArguments().getString(AddExamActivity.COURSE_NAME));
		//It is checked by default;
		completeRadioButton.setChecked(true);
	}

	/**
	 * 
	 * It checks if the exam is yet present in the system or not by checking its name,
	 * and if it is present it warns the user with a Toast.
	 * 
	 * @param name
	 * @return
	 */
	protected boolean isDuplicated(String name) {
		boolean isDuplicated = Exam.isDuplicated(name);
		if (isDuplicated) {
			Toast.makeText(getActivity(), R.string.duplicate_exam_toast_message, Toast.LENGTH_SHORT).show();
		}
		return isDuplicated;
	}

	/**
	 * 
	 * When the user clicks save it passes all the information inserted by the user by means of the GUI
	 * to the SaveExam callback; it also opens the date picker and keeps the honors checkbox consistent
	 * with the typed mark.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case (R.id.save_button):
			CheckForm mCheckForm = new CheckForm(getActivity());
			String examName = examNameEdt.getText().toString();
			// The single | runs both empty checks. The && chain then stops early, so the duplicate
			// toast appears only once the mark is present and valid.
			if (!(mCheckForm.isEmpty(markEdt) | mCheckForm.isEmpty(dateTxv)) 
					&& !mCheckForm.isGradeIncorrect(markEdt)
					&& !isDuplicated(examName)) {
				int examMark = Integer.parseInt(markEdt.getText().toString());
				boolean isHonors = honorsCheckBox.isChecked();
				boolean isComplete = completeRadioButton.isChecked();
				mSaveExam.onExamInformationAdded(examName, examMark, date, isHonors, isComplete);
			}
			break;
		case (R.id.set_date):
			// Calendar months are zero-based, as DatePicker expects, so they pass through
			// unchanged; onDateSet relies on the same convention.
			new DatePickerDialog(getActivity(), this, date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH)).show();
			break;
		case (R.id.with_honors_checkBox):
			String typedMark = markEdt.getText().toString();
			//Honors can only be checked when the typed mark is 30.
			if (!typedMark.equals(String.valueOf(Exam.MAX_MARK))) {
				honorsCheckBox.setChecked(false);
			}else{
				if (honorsCheckBox.isChecked()) {
					honorsCheckBox.setChecked(true);
				}else{
					honorsCheckBox.setChecked(false);
				}
			}
			break;
		}
	}
	
	/**
	 * 
	 * Defines what to do when the user set a new date for an exam, that is shown using a DataPicker Dialog
	 */
	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear,
			int dayOfMonth) {
		date.set(year, monthOfYear, dayOfMonth);
		// The SHORT format follows the device locale.
		String dateString = DateFormat.getDateInstance(DateFormat.SHORT).format(date.getTime());
		dateTxv.setText(dateString);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) { 
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Two digits complete a mark out of 30, so the keyboard is hidden at that point.
		if (s.length() == CheckForm.SMALL_EDIT_TEXT_LENGTH) {
			//If the mark is 30 I let the viewer decide if the student has honors or not
			if (!s.toString().equals(String.valueOf(Exam.MAX_MARK))) {
				//If he didn't get 30 he is surely not with honors
				honorsCheckBox.setChecked(false);
			}
			TextInputUtilities.hideKeyboard(getActivity());
		} 
	}

	@Override
	public void afterTextChanged(Editable s) {	
		
	}

}
