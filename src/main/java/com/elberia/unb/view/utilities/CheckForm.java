package com.elberia.unb.view.utilities;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.elberia.unb.R;
import com.elberia.unb.controller.MainActivity;
import com.elberia.unb.data.Exam;
import com.elberia.unb.data.Time;

/**
 * Utility class used to check and verify several rules.
 */
public class CheckForm {

    private static final int PREVIOUS_TIME_WARNING = R.string.previous_time;
    private static final int WARNING = R.string.empty_field_warning;
    public static final int SMALL_EDIT_TEXT_LENGTH = 2;
    private static final int GRADE_ERROR_WARNING = R.string.grade_error_warning;
    private static final int CREDITS_ERROR_WARNING = R.string.credits_error_warning;
    private final Context context;
    private final Drawable errorEditTextBackground;
    private final Drawable editTextBackground;
    /**
     * The toast built in the constructor has no view yet; isEmpty shows its warning while this
     * toast has no view or is not on screen.
     */
    private Toast toast;

    /**
     * Both backgrounds are loaded once, so removeErrorState can compare against the same default
     * instance.
     */
    public CheckForm(Context context) {
        this.context = context;
        errorEditTextBackground = context.getResources()
                .getDrawable(R.drawable.edit_text_error);
        editTextBackground = context.getResources()
                .getDrawable(R.drawable.edit_text_selector);
        toast = new Toast(context);
    }

    /**
     * Verifies if an EditText is empty or not.
     *
     * @param editText the EditText to check.
     * @return true if empty, false is not.
     */
    public boolean isEmpty(final TextView editText) {
        boolean result;
        if (editText.getText().toString().trim().length() == 0) {
            // The warning is shown unless the stored toast is on screen. The constructor's toast
            // has no view, so the first empty field shows it.
            if (toast.getView() == null || !toast.getView().isShown()) {
                toast = Toast.makeText(context, WARNING, Toast.LENGTH_SHORT);
                toast.show();
            }
            setErrorState(editText);
            editText.requestFocus();
            // The watcher removes the error background as soon as the user edits the field.
            editText.addTextChangedListener(new ErrorRemovingTextWatcher(editText));
            result = true;
        } else {
            result = false;
        }
        return result;
    }

    /**
     * Checks if the ending time is after the starting time.
     *
     * @param endTime    the ending time.
     * @param startTime  the starting time.
     * @param endTimeTxv the TextView corresponding to the ending time.
     * @return true if the ending time is after the starting time, false otherwise.
     */
    public boolean checkEndTime(Time endTime, Time startTime, TextView endTimeTxv) {
        boolean result;
        // Equal times are rejected too, so the end must be strictly after the start. For example,
        // 10:00 to 10:00 fails.
        if (startTime.compareTo(endTime) >= 0) {
            Toast.makeText(context, PREVIOUS_TIME_WARNING, Toast.LENGTH_SHORT).show();
            setErrorState(endTimeTxv);
            endTimeTxv.addTextChangedListener(new ErrorRemovingTextWatcher(endTimeTxv));
            result = false;
        } else {
            result = true;
        }
        return result;
    }

    /**
     * Verifies if the grade is correct or not (between 18 and 30).
     *
     * @param markEdt the EditTExt containing the grade.
     * @return true if the grade is not correct, false otherwise.
     */
    public boolean isGradeIncorrect(EditText markEdt) {
        // parseInt throws NumberFormatException on empty or non-numeric text, so the field must
        // pass isEmpty first.
        int mark = Integer.parseInt(markEdt.getText().toString());
        boolean result;
        // Valid marks are 18 to 30 inclusive: 17 and 31 are rejected, 18 and 30 are accepted.
        if (mark > Exam.MAX_MARK || mark < Exam.MIN_MARK) {
            Toast.makeText(context.getApplicationContext(),
                    GRADE_ERROR_WARNING, Toast.LENGTH_LONG).show();
            setErrorState(markEdt);
            markEdt.addTextChangedListener(new ErrorRemovingTextWatcher(markEdt));
            result = true;
        } else {
            result = false;
        }
        return result;
    }

    /**
     * Verifies if the credits are correct or not (greater than 0).
     *
     * @param creditsEdt the EditTExt containing the number of credits.
     * @return true if the credits are not correct, false otherwise.
     */
    public boolean areCreditsIncorrect(EditText creditsEdt) {
        // The same parseInt precondition applies as in isGradeIncorrect.
        int credits = Integer.parseInt(creditsEdt.getText().toString());
        boolean result;
        // Zero and negative credits are rejected; 1 is the smallest accepted value.
        if (credits <= 0) {
            Toast.makeText(context.getApplicationContext(),
                    CREDITS_ERROR_WARNING, Toast.LENGTH_LONG).show();
            setErrorState(creditsEdt);
            creditsEdt.addTextChangedListener(new ErrorRemovingTextWatcher(creditsEdt));
            result = true;
        } else {
            result = false;
        }
        return result;
    }

    private void setErrorState(TextView editText) {
        setEditTextBackground(errorEditTextBackground, editText);
    }

    private void removeErrorState(TextView editText) {
        // Skips the reset when the field already shows the default background.
        if (!editText.getBackground().equals(editTextBackground)) {
            setEditTextBackground(editTextBackground, editText);
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void setEditTextBackground(Drawable background, TextView editText) {
        if (MainActivity.SDK_VERSION < Build.VERSION_CODES.JELLY_BEAN) {
            editText.setBackgroundDrawable(background);
        } else {
            editText.setBackground(background);
        }
    }

    /**
     * Implements the interface needed to remove the error behavior on Edit Text.
     */
    public class ErrorRemovingTextWatcher implements TextWatcher {

        private final TextView mEditText;

        public ErrorRemovingTextWatcher(TextView editText) {
            mEditText = editText;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            removeErrorState(mEditText);
        }

        @Override
        public void afterTextChanged(Editable editable) {
        }
    }
}
