/*
 * Plain JUnit, without the Robolectric runner. Exams built in memory are fed to the weighted and
 * the arithmetic GraduationInformation. Their real average, degree, forecast average and delta are
 * then compared with worked values.
 */
package com.elberia.unb.statistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.elberia.unb.data.Course;
import com.elberia.unb.data.Exam;

import java.util.Arrays;
import java.util.GregorianCalendar;

import org.junit.Test;

/**
 * The average rules: weighted and arithmetic averages, degree, forecast and delta.
 */
public class GraduationInformationTest {

    /**
     * Each exam gets its own course, whose credits weight its mark in the weighted average.
     */
    private static Exam exam(int mark, int credits) {
        return new Exam("e" + mark, mark, false, new GregorianCalendar(), true,
                new Course("c" + mark, credits, 1, "", "", ""));
    }

    private static GraduationInformation withMarks(GraduationInformation info) {
        info.addExams(Arrays.asList(exam(30, 6), exam(24, 12)));
        return info;
    }

    @Test
    public void averagesDegreeAndForecast() {
        GraduationInformation weighted = withMarks(new WeightedGraduationInformation());
        GraduationInformation arithmetic = withMarks(new ArithmeticGraduationInformation());
        // Weighted (30*6 + 24*12) / 18 = 26; arithmetic (30 + 24) / 2 = 27.
        assertEquals(26f, weighted.realAverage(), 1e-4);
        assertEquals(27f, arithmetic.realAverage(), 1e-4);
        // Degree scales the average from 30 to 110: 26 * 110 / 30 ≈ 95.33, and 27 * 110 / 30 = 99.
        assertEquals(26f * 110 / 30, weighted.degree(), 1e-4);
        assertEquals(99f, arithmetic.degree(), 1e-4);

        // Two forecasts count together; the real average stays.
        for (GraduationInformation info : Arrays.asList(weighted, arithmetic)) {
            info.addForecast(new Mark(18, 6));
            info.addForecast(new Mark(30, 6));
        }
        // Weighted (468 + 108 + 180) / 30 = 25.2; arithmetic 102 / 4 = 25.5.
        assertEquals(25.2f, weighted.forecastAverage(), 1e-4);
        // Delta is forecast minus real: 25.2 - 26 = -0.8, and for the arithmetic case 25.5 - 27 =
        // -1.5.
        assertEquals(-0.8f, weighted.averageDelta(), 1e-4);
        assertEquals(26f, weighted.realAverage(), 1e-4);
        assertEquals(25.5f, arithmetic.forecastAverage(), 1e-4);
        assertEquals(-1.5f, arithmetic.averageDelta(), 1e-4);

        weighted.reset();
        weighted.addExam(exam(28, 6));
        // After reset only the new exam counts, giving 28 and not (468 + 168) / 24 = 26.5, so
        // reset drops both the earlier exams and the forecasts.
        assertEquals(28f, weighted.forecastAverage(), 1e-4);
    }

    @Test
    public void noMarksGiveNaN() {
        for (GraduationInformation info : Arrays.asList(new WeightedGraduationInformation(),
                new ArithmeticGraduationInformation())) {
            // With no marks, every average is NaN rather than zero.
            assertTrue(Float.isNaN(info.realAverage()));
            assertTrue(Float.isNaN(info.degree()));
            assertTrue(Float.isNaN(info.forecastAverage()));
            // Forecasts alone give a forecast but no real average, so no delta.
            info.addForecast(new Mark(27, 6));
            assertEquals(27f, info.forecastAverage(), 1e-4);
            assertTrue(Float.isNaN(info.averageDelta()));
        }
    }
}
