/*
 * Lists planned exams with a PlannedExamRowAdapter, adds a multi-select action mode through
 * PlannedExamActionModeMenu, opens a tapped planned exam through the host's DetailOpener, and
 * starts AddPlannedExamActivity from its add button. The adapter is created in onCreateView and
 * kept in a field because onActivityCreated, which runs afterwards, hands that same instance to
 * the action-mode menu. On each resume the adapter is refilled from PlannedExam.getAll(), so exams
 * added in the other activity appear, and the scroll position saved in onPause is restored.
 */
package com.elberia.unb.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v4.app.ListFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import com.elberia.unb.R;
import com.elberia.unb.controller.AddPlannedExamActivity;
import com.elberia.unb.controller.menu.PlannedExamActionModeMenu;
import com.elberia.unb.data.PlannedExam;
import com.elberia.unb.interfaces.DetailOpener;
import com.elberia.unb.view.adapter.PlannedExamRowAdapter;

import java.util.List;

public class ListPlannedExamsFragment extends ListFragment implements View.OnClickListener {

    private DetailOpener mDetailOpener;
    private PlannedExamRowAdapter mPlannedExamRowAdapter;
    private PlannedExamActionModeMenu mPlannedExamActionModeMenu;
    /**
     * Null until the first onPause, so nothing is restored on the first resume.
     */
    private Parcelable state;

    //Executed before onCreateView
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            mDetailOpener = (DetailOpener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement DetailOpener");
        }
    }

    //Executed after onCreateView. Used here since getListView() can be used without throwing errors
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getListView().setChoiceMode(ListView.CHOICE_MODE_MULTIPLE_MODAL);
        // Uses mPlannedExamRowAdapter, which is set in onCreateView; the fragment lifecycle calls
        // onCreateView first, so the adapter exists here.
        mPlannedExamActionModeMenu = new PlannedExamActionModeMenu(mPlannedExamRowAdapter,
                getActivity());
        getListView().setMultiChoiceModeListener(mPlannedExamActionModeMenu);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.planned_exam_fragment,
                container, false);
        Button addButton = (Button) rootView.findViewById(R.id.add_planned_exam);
        addButton.setOnClickListener(this);
        List<PlannedExam> plannedExams = PlannedExam.getAll();
        mPlannedExamRowAdapter =
                new PlannedExamRowAdapter(getActivity(), R.layout.planned_exam_row, plannedExams);
        setListAdapter(mPlannedExamRowAdapter);
        return rootView;
    }

    //Close the card and store the position in list
    @Override
    public void onPause() {
        super.onPause();
        state = getListView().onSaveInstanceState();
        closeActionModeMenu();
    }

    //Refresh adapter, restore previous position and close card
    @Override
    public void onResume() {
        super.onResume();
        ((PlannedExamRowAdapter) getListAdapter()).refreshList(PlannedExam.getAll());
        if (state != null) {
            getListView().onRestoreInstanceState(state);
        }
        closeActionModeMenu();
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // Read from the ListView so the position is in list coordinates, including any header
        // views.
        PlannedExam plannedExam = (PlannedExam) l.getItemAtPosition(position);
        mDetailOpener.openExamPlannedDetails(plannedExam);
    }

    @Override
    public void onClick(View view) {
        // The add button is the only view this listener is registered on, so the clicked view is
        // not checked.
        Intent mIntent = new Intent(getActivity(), AddPlannedExamActivity.class);
        startActivity(mIntent);
    }

    private void closeActionModeMenu() {
        if (mPlannedExamActionModeMenu != null) {
            mPlannedExamActionModeMenu.close();
        }
    }
}
