/*
 * Builds one row per planned exam with its name, date and room. A recycled row is reused through
 * the ViewHolder kept in its tag, so findViewById runs only when a row is first inflated.
 */
package com.elberia.unb.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elberia.unb.R;
import com.elberia.unb.data.PlannedExam;

import java.text.DateFormat;
import java.util.List;

/**
 * Adapter used to show the list of planned exams.
 */
public class PlannedExamRowAdapter extends AbstractRowAdapter<PlannedExam> {

    /**
     * @inheritDoc
     */
    public PlannedExamRowAdapter(Context context, int resource, List<PlannedExam> list) {
        super(context, resource, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View oneRow = convertView;
        final ViewHolder mViewHolder;

        // A null convertView means there is no recycled row to reuse, so a new row is inflated and
        // its three TextViews are cached.
        if (oneRow == null) {
            LayoutInflater inflater = (LayoutInflater) this.getContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            oneRow = inflater.inflate(rowLayout, null);
            mViewHolder = new ViewHolder();
            mViewHolder.name = (TextView) oneRow.findViewById(R.id.planned_exam_name);
            mViewHolder.date = (TextView) oneRow.findViewById(R.id.planned_exam_date);
            mViewHolder.room = (TextView) oneRow.findViewById(R.id.planned_exam_room);
            oneRow.setTag(mViewHolder);
        } else {
            // Any row reused here was built by this method and tagged with its holder.
            mViewHolder = (ViewHolder) oneRow.getTag();
        }

        PlannedExam mPlannedExam = getItem(position);

        mViewHolder.name.setText(mPlannedExam.getName());
        // The SHORT format follows the device locale, as in the planned exam form.
        mViewHolder.date.setText(DateFormat.getDateInstance(DateFormat.SHORT)
                .format(mPlannedExam.getDate().getTime()));
        // The room is set on each call, so a reused row does not keep the room of the exam it
        // showed before.
        mViewHolder.room.setText(mPlannedExam.getRoom());
        return oneRow;
    }

    private class ViewHolder {
        public TextView name;
        public TextView date;
        public TextView room;
    }
}
