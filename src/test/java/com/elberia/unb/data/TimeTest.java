/*
 * Checks Time's compact form, its ordering and its text form. It also checks that Lesson.getAllOn
 * returns only one day's lessons, sorted by start time rather than by stored text.
 */
package com.elberia.unb.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * Rules of Time and of the lessons of one day ordered by start time.
 */
@RunWith(RobolectricTestRunner.class)
public class TimeTest {

    @Test
    public void timesOrderAsTheTimeOfDay() {
        // Ascending times, with neighbours across an hour boundary (9:59, then 10:00) and both
        // ends of the day.
        Time[] times = {new Time(0, 0), new Time(9, 59), new Time(10, 0), new Time(10, 1),
                new Time(23, 0), new Time(23, 59)};
        for (int i = 0; i < times.length; i++) {
            // compactTime must round-trip to the same hour and minute.
            Time back = new Time(times[i].compactTime());
            assertEquals(times[i].getHour(), back.getHour());
            assertEquals(times[i].getMinute(), back.getMinute());
            if (i > 0) {
                // The compact value and compareTo must both follow time-of-day order, checked in
                // both directions.
                assertTrue(times[i - 1].compactTime() < times[i].compactTime());
                assertTrue(times[i - 1].compareTo(times[i]) < 0);
                assertTrue(times[i].compareTo(times[i - 1]) > 0);
            }
        }
        assertEquals(0, new Time(10, 1).compareTo(new Time(10, 1)));
        // Hours and minutes are padded to two digits.
        assertEquals("09:05", new Time(9, 5).toString());
        assertEquals("23:59", new Time(23, 59).toString());
    }

    @Test
    public void getAllOnGivesThatDaysLessonsByStartTime() {
        Course course = new Course("Analisi", 6, 1, null, null, null);
        course.save();
        // Stored as 1000, 930 and 1405: text order would put 930 last.
        new Lesson(course, Day.MONDAY, new Time(10, 0), new Time(11, 0), "B", null).save();
        new Lesson(course, Day.MONDAY, new Time(9, 30), new Time(10, 0), "A", null).save();
        new Lesson(course, Day.TUESDAY, new Time(8, 0), new Time(9, 0), "T", null).save();
        new Lesson(course, Day.MONDAY, new Time(14, 5), new Time(16, 0), "C", null).save();

        // Only the three Monday lessons, ordered 9:30, 10:00, 14:05, although they were saved in
        // another order.
        List<Lesson> monday = Lesson.getAllOn(Day.MONDAY);
        assertEquals(3, monday.size());
        assertEquals("A", monday.get(0).getRoom());
        assertEquals("B", monday.get(1).getRoom());
        assertEquals("C", monday.get(2).getRoom());
        assertEquals("09:30", monday.get(0).getStarts().toString());
        assertEquals("16:00", monday.get(2).getEnds().toString());
        // Tuesday's single lesson stays apart from Monday's.
        assertEquals("T", Lesson.getAllOn(Day.TUESDAY).get(0).getRoom());
    }
}
