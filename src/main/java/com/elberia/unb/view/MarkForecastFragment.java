/*
 * Forecasts how the average would change if the user passed further exams. Grade and credits
 * fields are inflated into an empty layout. Each Calculate press validates them with CheckForm,
 * then passes them to a GraduationInformationPresenter and shows its forecastAverage result and
 * getDelta, while numberOfExams counts the exams added so far. Reset clears the count, the
 * presenter and all fields. As a TextWatcher on both fields, the fragment moves focus to credits
 * once the grade field is full and hides the keyboard once the credits field is full.
 */
package com.elberia.unb.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elberia.unb.R;
import com.elberia.unb.view.utilities.CheckForm;
import com.elberia.unb.view.utilities.GraduationInformationPresenter;
import com.elberia.unb.view.utilities.TextInputUtilities;

public class MarkForecastFragment extends Fragment implements TextWatcher, View.OnClickListener {

    private final static int LIMIT = 100; //Use max 100 exams in forecast
    private GraduationInformationPresenter mGraduationInformationPresenter;
    private EditText markEdt;
    private EditText creditsEdt;
    private TextView forecastAverageTxv;
    private TextView variationTxv;
    private TextView numberOfExamsTxv;
    private TextView averageDescriptorTxv;
    /**
     * Exams added since the last reset; 0 means the current average is shown and onResume may
     * rebuild the presenter.
     */
    private int numberOfExams;
    /**
     * Grade parsed in updateAverage and read by calculateForecast during the same call.
     */
    private int examGrade;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        ViewGroup rootView = (ViewGroup) inflater.inflate(
                R.layout.mark_forecast_fragment, container, false);
        LinearLayout parentLayout = (LinearLayout) rootView.findViewById(
                R.id.empty_linear_layout);
        View gradeEditTextLayout = inflater.inflate(R.layout.mark_edit_text_layout, rootView, false);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // The same params, with weight 1, are given to both inserted layouts so they take equal
        // shares of the parent's spare space.
        layoutParams.weight = 1;
        parentLayout.addView(gradeEditTextLayout, layoutParams);
        markEdt = (EditText) gradeEditTextLayout.findViewById(R.id.mark_editText);
        markEdt.addTextChangedListener(this);

        View creditsEditTextLayout = inflater.inflate(
                R.layout.credits_edit_text_layout, rootView, false);
        parentLayout.addView(creditsEditTextLayout, layoutParams);
        creditsEdt = (EditText) creditsEditTextLayout.findViewById(
                R.id.credits_editText);
        creditsEdt.addTextChangedListener(this);

        numberOfExams = 0;
        forecastAverageTxv = (TextView) rootView.findViewById(R.id.mark);
        variationTxv = (TextView) rootView.findViewById(R.id.variation);
        numberOfExamsTxv = (TextView) rootView.findViewById(R.id.number_of_exams_txv);
        averageDescriptorTxv = (TextView) rootView.findViewById(R.id.average_grade_descriptor);
        Button calculateButton = (Button) rootView.findViewById(R.id.calculate);
        Button resetButton = (Button) rootView.findViewById(R.id.reset);
        calculateButton.setOnClickListener(this);
        resetButton.setOnClickListener(this);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The current average is shown before any exam has been added. Once exams are added the
        // presenter keeps them, matching the count shown.
        if (numberOfExams == 0) {
            mGraduationInformationPresenter = new GraduationInformationPresenter(getActivity());
            forecastAverageTxv.setText(mGraduationInformationPresenter.calculateAverage());
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.calculate:
                updateAverage();
                break;
            case R.id.reset:
                resetCalculation();
                break;
        }
    }

    private void resetCalculation() {
        this.numberOfExams = 0;
        // The presenter was set in onResume, which runs before any button can be pressed.
        mGraduationInformationPresenter.reset();
        forecastAverageTxv.setText(mGraduationInformationPresenter.calculateAverage());
        averageDescriptorTxv.setText(R.string.current_average);
        numberOfExamsTxv.setText("");
        variationTxv.setText("");
        markEdt.setText("");
        creditsEdt.setText("");
        markEdt.requestFocus();
    }

    private void updateAverage() {
        if (!isInputIncorrect()) {
            examGrade = Integer.parseInt(markEdt.getText().toString());
            // Checked before the increment, so the label switches to the new-average text only on
            // the first exam after a reset.
            if (numberOfExams == 0) {
                averageDescriptorTxv.setText(R.string.new_average);
            }
            // At the limit the calculation restarts instead: with 100 exams already added, the
            // next press calls resetCalculation and the entered exam is not counted.
            if (numberOfExams == LIMIT) {
                resetCalculation();
            } else {
                numberOfExams++;
                //Singular or plural label for the number of exams
                String added;
                if (numberOfExams == 1) {
                    added = getResources().getString(R.string.exam_added);
                } else {
                    added = getResources().getString(R.string.exams_added);
                }
                // For example, the first exam shows "1 " followed by the exam_added string, and
                // the second shows "2 " followed by exams_added.
                numberOfExamsTxv.setText(String.valueOf(numberOfExams) + " " + added);
                forecastAverageTxv.setText(calculateForecast());
                String variation = mGraduationInformationPresenter.getDelta();
                variationTxv.setText(variation);
            }
        }
    }

    //Pass parameters to methods that calculates the forecast average
    //See GraduationInformationPresenter
    private String calculateForecast() {
        // Parsing runs only after isInputIncorrect returned false for both fields.
        int courseCredits = Integer.parseInt(creditsEdt.getText().toString());
        return mGraduationInformationPresenter.forecastAverage(examGrade, courseCredits);
    }

    private boolean isInputIncorrect() {
        CheckForm mCheckForm = new CheckForm(getActivity());
        // The single | evaluates isEmpty on both fields even when the first one is empty; the ||
        // operators then stop at the first true result.
        return (mCheckForm.isEmpty(markEdt) |
                mCheckForm.isEmpty(creditsEdt)) ||
                (mCheckForm.isGradeIncorrect(markEdt) ||
                        mCheckForm.areCreditsIncorrect(creditsEdt));
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        changeFocus();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    private void changeFocus() {
        // Focus moves forward only when the grade field has focus and reaches
        // CheckForm.SMALL_EDIT_TEXT_LENGTH characters; the keyboard hides when the credits field
        // reaches the same length.
        if (markEdt.hasFocus() && markEdt.getText().length() == CheckForm.SMALL_EDIT_TEXT_LENGTH) {
            creditsEdt.requestFocus();
        }
        if (creditsEdt.hasFocus() && creditsEdt.getText().length() == CheckForm.SMALL_EDIT_TEXT_LENGTH) {
            TextInputUtilities.hideKeyboard(getActivity());
        }
    }

}
