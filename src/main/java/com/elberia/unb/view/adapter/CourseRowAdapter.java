/*
 * Shows one row per course with its name, credits, year and a color marker. getView inflates each
 * row once and keeps its views in a ViewHolder tag that recycled rows reuse. The marker is primary
 * if any of the course's exams is complete, and accent otherwise.
 */
package com.elberia.unb.view.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.elberia.unb.R;
import com.elberia.unb.controller.MainActivity;
import com.elberia.unb.data.Course;
import com.elberia.unb.data.Exam;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter used to show a list of courses in the main page of the app.
 */
public class CourseRowAdapter extends AbstractRowAdapter<Course> {

    /**
     * @inheritDoc
     */
    public CourseRowAdapter(Context context, int resource, List<Course> list) {
        // The base adapter gets a fresh list that the courses are copied into, so refreshList's
        // clear and addAll leave the caller's list alone.
        super(context, resource, new ArrayList<Course>());
        this.addAll(list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View oneRow = convertView;
        final ViewHolder mViewHolder;

        if (oneRow == null) {
            LayoutInflater inflater = (LayoutInflater) this.getContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            oneRow = inflater.inflate(rowLayout, null);
            mViewHolder = new ViewHolder();
            mViewHolder.name = (TextView) oneRow.findViewById(R.id.course_name);
            mViewHolder.credits = (TextView) oneRow.findViewById(R.id.courseCreditsValue);
            mViewHolder.year = (TextView) oneRow.findViewById(R.id.courseYearValue);
            mViewHolder.completeColor = (ImageView) oneRow.findViewById(R.id.complete_color);
            oneRow.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) oneRow.getTag();
        }

        Course course = getItem(position);

        mViewHolder.name.setText(course.getName());
        // String.valueOf keeps the number away from the setText(int) overload, which would read it
        // as a string resource id.
        mViewHolder.credits.setText(String.valueOf(course.getCredits()));
        mViewHolder.year.setText(String.valueOf(course.getYear()));
        // The accent color is set first on every call because a recycled row may still show the
        // primary color of the course it showed before.
        setButtonBackground(getContext().getResources().getDrawable(
                R.drawable.accent_color_solid), mViewHolder.completeColor);

        // Stops at the first complete exam, so exams [partial, complete] leave the marker primary,
        // and a course with no exams keeps the accent color.
        for (Exam exam : course.getExams()) {
            if (exam.isComplete()) {
                setButtonBackground(getContext().getResources().getDrawable(
                        R.drawable.primary_color_solid), mViewHolder.completeColor);
                break;
            }
        }
        return oneRow;
    }

    @SuppressLint("NewApi")
    private void setButtonBackground(Drawable drawable, ImageView view) {
        // setBackground exists only from Jelly Bean on, so older versions fall back to
        // setBackgroundDrawable.
        if (MainActivity.SDK_VERSION < Build.VERSION_CODES.JELLY_BEAN) {
            view.setBackgroundDrawable(drawable);
        } else {
            view.setBackground(drawable);
        }
    }

    private class ViewHolder {
        public TextView name;
        public TextView credits;
        public TextView year;
        public ImageView completeColor;
    }
}
