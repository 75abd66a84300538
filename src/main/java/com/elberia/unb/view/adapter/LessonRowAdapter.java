/*
 * Builds the timetable rows for one day's lessons, one row per lesson, showing the course name,
 * start and end times and room. getView either inflates a new row and keeps its four TextViews in
 * a ViewHolder set as the row's tag, or reuses a recycled row and reads that holder back from its
 * tag.
 */
package com.elberia.unb.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elberia.unb.R;
import com.elberia.unb.data.Day;
import com.elberia.unb.data.Lesson;

import java.util.List;

/**
 * Adapter used to show the lessons of one day in the timetable.
 */
public class LessonRowAdapter extends AbstractRowAdapter<Lesson> {

    /**
     * The day whose lessons are shown, so the list can be reloaded for the same day.
     */
    private final Day day;

    /**
     * @inheritDoc
     */
    public LessonRowAdapter(Context context, int resource, List<Lesson> list, Day day) {
        super(context, resource, list);
        // Kept only so callers can ask which day this adapter's list belongs to.
        this.day = day;
    }

    public Day getDay() {
        return day;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View oneRow = convertView;
        final ViewHolder mViewHolder;

        // ListView passes null when it has no recycled row; only then is the layout inflated and
        // each view looked up once.
        if (oneRow == null) {
            LayoutInflater inflater = (LayoutInflater) this.getContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            oneRow = inflater.inflate(rowLayout, null);
            mViewHolder = new ViewHolder();
            mViewHolder.course = (TextView) oneRow.findViewById(R.id.lesson_course);
            mViewHolder.starts = (TextView) oneRow.findViewById(R.id.lesson_start);
            mViewHolder.ends = (TextView) oneRow.findViewById(R.id.lesson_end);
            mViewHolder.room = (TextView) oneRow.findViewById(R.id.lesson_room);
            oneRow.setTag(mViewHolder);
        } else {
            // A recycled row carries a ViewHolder, because every row built above gets one as its
            // tag before it is returned.
            mViewHolder = (ViewHolder) oneRow.getTag();
        }

        Lesson mLesson = getItem(position);

        mViewHolder.course.setText(mLesson.getCourse().getName());
        // Time.toString pads hour and minute to two digits, so a lesson at 9:05 shows 09:05.
        mViewHolder.starts.setText(mLesson.getStarts().toString());
        mViewHolder.ends.setText(mLesson.getEnds().toString());
        mViewHolder.room.setText(mLesson.getRoom());
        return oneRow;
    }

    private class ViewHolder {
        public TextView course;
        public TextView starts;
        public TextView ends;
        public TextView room;
    }
}
