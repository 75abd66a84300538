/*
 * Turns the averages of a GraduationInformation into display strings. The constructor picks the
 * weighted or arithmetic strategy from the stored preference and loads every complete exam through
 * reset. The calculate, forecast and delta methods then read that state and pass each float
 * through formatAverage, which turns NaN into an empty string.
 */
package com.elberia.unb.view.utilities;

import android.content.Context;
import android.content.SharedPreferences;

import com.elberia.unb.controller.MainActivity;
import com.elberia.unb.controller.WelcomeActivity;
import com.elberia.unb.data.Exam;
import com.elberia.unb.statistics.ArithmeticGraduationInformation;
import com.elberia.unb.statistics.GraduationInformation;
import com.elberia.unb.statistics.Mark;
import com.elberia.unb.statistics.WeightedGraduationInformation;

import java.text.DecimalFormat;

/**
 * Presenter for the GraduationInformation.
 */
public class GraduationInformationPresenter {

    private static final String EMPTY_STRING = "";
    /**
     * This is the DecimalFormat pattern: at least one integer digit and exactly one decimal,
     * written with the locale's separator.
     */
    private static final String ROUNDING_MODE = "0.0";
    private final GraduationInformation graduationInformation;

    public GraduationInformationPresenter(Context context) {
        SharedPreferences sharedPref = context.getSharedPreferences(
                WelcomeActivity.REG_PREF, Context.MODE_PRIVATE);

        // A stored WEIGHTED, or no stored value, selects the weighted average. Any other value selects
        // the arithmetic one.
        if (sharedPref.getInt(MainActivity.AVERAGE_ALGORITHM, MainActivity.WEIGHTED) == MainActivity.WEIGHTED) {
            graduationInformation = new WeightedGraduationInformation();
        } else {
            graduationInformation = new ArithmeticGraduationInformation();
        }
        // This runs after the strategy is chosen, so the new object already holds the complete
        // exams before any average is read.
        reset();
    }

    public String calculateAverage() {
        return formatAverage(graduationInformation.realAverage());
    }

    public String calculateAverageDegree() {
        return formatAverage(graduationInformation.degree());
    }

    public String forecastAverage(int examMark, int courseCredits) {
        graduationInformation.addForecast(new Mark(examMark, courseCredits));
        return formatAverage(graduationInformation.forecastAverage());
    }

    public String getDelta() {
        float delta = graduationInformation.averageDelta();
        String result;
        // Only positive deltas get a "+", since DecimalFormat already writes a "-" for negatives.
        // For example, 1.46 gives "+1.5", while NaN fails the test and becomes "".
        if (delta > 0) {
            result = "+" + formatAverage(delta);
        } else {
            result = formatAverage(delta);
        }
        return result;
    }

    private String formatAverage(float average) {
        String result;
        if (Float.isNaN(average)) {
            result = EMPTY_STRING;
        } else {
            DecimalFormat mDecimalFormat = new DecimalFormat(ROUNDING_MODE);
            // For example, 27.46 becomes "27.5", or "27,5" where the locale uses a comma.
            result = mDecimalFormat.format(average);
        }
        return result;
    }

    public void reset() {
        graduationInformation.reset();
        graduationInformation.addExams(Exam.getAllComplete());
    }
}
