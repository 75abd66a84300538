/*
 * Shows one row per exam with its name, its mark and a complete or partial label, reusing row
 * views through a ViewHolder stored as the row's tag.
 */
package com.elberia.unb.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elberia.unb.R;
import com.elberia.unb.data.Exam;

import java.util.List;

/**
 * Adapter used to show a list of exams in the Exam Activity.
 */
public class ExamRowAdapter extends AbstractRowAdapter<Exam> {

    /**
     * These hold string resource ids, not text, and the setText(int) call for the label resolves
     * them.
     */
    public static final int COMPLETE = R.string.complete;
    public static final int PARTIAL = R.string.partial;

    /**
     * @inheritDoc
     */
    public ExamRowAdapter(Context context, int resource, List<Exam> list) {
        // Unlike CourseRowAdapter, this passes the caller's list on directly, so it becomes the
        // adapter's backing list and refreshList's clear and addAll change it.
        super(context, resource, list);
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
            mViewHolder.name = (TextView) oneRow.findViewById(R.id.examName);
            mViewHolder.grade = (TextView) oneRow.findViewById(R.id.examGrade);
            mViewHolder.complete = (TextView) oneRow.findViewById(R.id.complete);
            oneRow.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) oneRow.getTag();
        }

        Exam mExam = getItem(position);

        mViewHolder.name.setText(mExam.getName());
        boolean isComplete = mExam.isComplete();
        int complete = isComplete ? COMPLETE : PARTIAL;
        mViewHolder.complete.setText(complete);
        // The mark goes through String.valueOf so it is shown as a number rather than looked up as
        // a resource id by setText(int).
        mViewHolder.grade.setText(String.valueOf(mExam.getMark()));
        return oneRow;
    }

    private class ViewHolder {
        public TextView name;
        public TextView grade;
        public TextView complete;
    }
}
