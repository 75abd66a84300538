package com.elberia.unb.controller;

import android.os.Bundle;
import android.widget.Toast;

import com.elberia.unb.R;
import com.elberia.unb.data.Lesson;
import com.elberia.unb.data.Time;
import com.elberia.unb.interfaces.SaveLesson;

/**
 * Abstract superclass for {@code Activity}s that deal with {@code Lesson}s. It implements
 * {@link com.elberia.unb.interfaces.SaveLesson}.
 */
public abstract class SaveLessonActivity extends AbstractEditModelActivity implements SaveLesson {


    /**
     * The {@code Lesson} that will be saved at the end of interaction with {@code Fragment}s of this {@code Activity}.
     */
    protected Lesson lesson;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigned after super.onCreate(), which has already set extras. AddLessonActivity's
        // WEEKDAY lookup depends on that.
        lesson = getLessonToSave();
    }

    @Override
    public void onLessonInformationAdded(Time starts, Time ends, String room, String description) {
        // Day and course come from the subclass. Only the times, room and description are set
        // here.
        lesson.setStarts(starts);
        lesson.setEnds(ends);
        lesson.setRoom(room);
        lesson.setDescription(description);

        lesson.save();

        Toast.makeText(this, R.string.successful_lesson_saving_toast, Toast.LENGTH_SHORT).show();
        finish();
    }

    /**
     * Returns the {@link com.elberia.unb.data.Lesson} to be saved according to whether it must be modified or created.
     *
     * @return the {@code Lesson} that will be saved at the end of {@code Activity}.
     */
    protected abstract Lesson getLessonToSave();
}
