/*
 * Edits a stored exam by overriding the add-exam form's setView hook. The hook loads the Exam by
 * id, fills the name, mark, date, honors and completion controls, and retitles the header. It uses
 * the inherited rootView, so the layout must already be inflated when setView runs. The loaded
 * exam is kept in a field so that isDuplicated lets the exam keep its own name.
 */
package com.elberia.unb.view;

import android.widget.TextView;

import com.activeandroid.Model;
import com.elberia.unb.R;
import com.elberia.unb.controller.MainActivity;
import com.elberia.unb.data.Exam;

import java.text.DateFormat;

/**
 * Fragment shown to modify exam information.
 */
public class ModifyExamFragment extends AddExamFragment {
    
    /**
     * Represents the exam to modify.
     */
    private Exam exam;

    /* (non-Javadoc)
     * @see com.elberia.unb.view.AddExamFragment#setView()
     */
    @Override
    protected void setView() {
        long id = getArguments().getLong(MainActivity.ID);
        exam = Model.load(Exam.class, id);
        examNameEdt.setText(exam.getName());
        markEdt.setText(String.valueOf(exam.getMark()));
        // The inherited date field is set as well as the label, so the form holds the exam's
        // stored date and not only its displayed text.
        date = exam.getDate();
        // The SHORT date style follows the device's default locale, so the label's order and
        // separators change with the locale.
        String formattedDate = DateFormat.getDateInstance(DateFormat.SHORT).format(date.getTime());
        dateTxv.setText(formattedDate);
        honorsCheckBox.setChecked(exam.isWithHonors());
        // Both radio buttons are driven from the same flag with opposite values, so exactly one of
        // them is checked.
        completeRadioButton.setChecked(exam.isComplete());
        partialRadioButton.setChecked(!exam.isComplete());
        TextView headerTxv = (TextView) rootView.findViewById(R.id.add_exam_details);
        headerTxv.setText(R.string.modify_your_exam);
    }

    /* (non-Javadoc)
     * @see com.elberia.unb.view.AddExamFragment#isDuplicated(java.lang.String)
     */
    @Override
    protected boolean isDuplicated(String examName) {
        // Exact, case-sensitive match against the exam's current name. Only a different name goes
        // to the parent's duplicate check.
        if(examName.equals(exam.getName())) {
            return false;
        }
        return super.isDuplicated(examName);
    }
    
}
