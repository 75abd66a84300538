/*
 * Lists exams with one ExamRowAdapter whose contents switch between complete and partial exams,
 * chosen by two toggle buttons, and shows the current average above the list. The
 * completeExamsSelected flag decides which query loadList runs and which button is styled as
 * selected. The lifecycle order matters: onCreateView creates the adapter with the complete exams,
 * onActivityCreated wraps it in an ExamActionModeMenu and registers this fragment as its observer,
 * and onResume builds the presenter that updateAverage needs, re-queries the data and restores the
 * scroll position. Notifications from the action-mode menu reload the visible list and the
 * average.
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
import android.widget.TextView;

import com.elberia.unb.R;
import com.elberia.unb.controller.AddExamActivity;
import com.elberia.unb.controller.menu.ExamActionModeMenu;
import com.elberia.unb.data.Exam;
import com.elberia.unb.interfaces.DetailOpener;
import com.elberia.unb.view.adapter.ExamRowAdapter;
import com.elberia.unb.view.utilities.GraduationInformationPresenter;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class ListExamsFragment extends ListFragment implements View.OnClickListener, Observer {

    private final int selectedColorID = R.color.light_primary_color;
    private final int deselectedColorID = R.color.dark_primary_color;
    private final int selectedBackground = R.drawable.button_green_pressed;
    private final int unSelectedBackground = R.drawable.button_green;
    /**
     * True shows complete exams, false shows partial ones; set back to true whenever the view is
     * recreated.
     */
    private boolean completeExamsSelected = true;
    private Button completeButton;
    private Button partialButton;
    private ViewGroup rootView;
    private GraduationInformationPresenter mGraduationInformationPresenter;
    /**
     * List scroll state saved in onPause; null until the first pause.
     */
    private Parcelable state;
    private ExamActionModeMenu mExamActionModeMenu;
    private List<Exam> allCompleteExams;
    private List<Exam> allPartialExams;
    private DetailOpener mDetailOpener;
    public static final String EMPTY_STRING = "";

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
        mExamActionModeMenu = new ExamActionModeMenu((ExamRowAdapter) getListAdapter(), getActivity());
        // Makes update() run whenever the menu's observable notifies its observers, so the list
        // and the average are reloaded at that moment.
        mExamActionModeMenu.getObservable().addObserver(this);
        getListView().setMultiChoiceModeListener(mExamActionModeMenu);
    }

    //Refresh the adapter, read average
    //We retrieve the list position stored in onPause.
    //Also we make sure card is closed
    @Override
    public void onResume() {
        super.onResume();
        // Re-queried on every resume, which also runs after returning from the AddExamActivity
        // started by the add button, so new exams are picked up.
        this.allCompleteExams = Exam.getAllComplete();
        this.allPartialExams = Exam.getAllPartial();
        // Created here rather than in onCreateView; updateAverage and update() both use it, so
        // they must not run before the first onResume.
        mGraduationInformationPresenter = new GraduationInformationPresenter(getActivity());
        updateAverage();
        loadList();
        if (state != null) {
            getListView().onRestoreInstanceState(state);
        }
        closeActionModeMenu();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        rootView = (ViewGroup) inflater.inflate(R.layout.list_exams_fragment, container, false);
        Button addButton = (Button) rootView.findViewById(R.id.addExamButton);
        addButton.setOnClickListener(this);
        completeButton = (Button) rootView.findViewById(R.id.complete_button);
        completeButton.setOnClickListener(this);
        partialButton = (Button) rootView.findViewById(R.id.partial_button);
        partialButton.setOnClickListener(this);
        allCompleteExams = Exam.getAllComplete();
        allPartialExams = Exam.getAllPartial();
        setListAdapter(new ExamRowAdapter(getActivity(),
                R.layout.exam_row, allCompleteExams));
        // Matches the flag to the adapter, which was just filled with complete exams, so the next
        // loadList styles the complete button as selected.
        completeExamsSelected = true;
        return rootView;
    }

    //We store the list position and close the card
    @Override
    public void onPause() {
        super.onPause();
        state = getListView().onSaveInstanceState();
        closeActionModeMenu();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.complete_button:
                completeExamsSelected = true;
                // The action mode is closed before the list is swapped so positions selected in
                // the old list do not carry over to the new one.
                closeActionModeMenu();
                loadList();
                break;
            case R.id.partial_button:
                completeExamsSelected = false;
                closeActionModeMenu();
                loadList();
                break;
            case R.id.addExamButton:
                Intent mIntent = new Intent(getActivity(), AddExamActivity.class);
                startActivity(mIntent);
                break;
        }
    }

    // Refresh list and update color of buttons
    private void loadList() {
        // For example, after the partial button the flag is false, so the adapter gets
        // Exam.getAllPartial(), the partial button gets the pressed background and light text, and
        // the complete button gets the normal background and dark text.
        if (completeExamsSelected) {
            refreshCompleteList();
            completeButton.setBackgroundResource(selectedBackground);
            partialButton.setBackgroundResource(unSelectedBackground);
            completeButton.setTextColor(getResources().getColor(selectedColorID));
            partialButton.setTextColor(getResources().getColor(deselectedColorID));
        } else {
            refreshPartialList();
            completeButton.setBackgroundResource(unSelectedBackground);
            partialButton.setBackgroundResource(selectedBackground);
            completeButton.setTextColor(getResources().getColor(deselectedColorID));
            partialButton.setTextColor(getResources().getColor(selectedColorID));
        }
    }

    private void closeActionModeMenu() {
        if (mExamActionModeMenu != null) {
            mExamActionModeMenu.close();
        }
    }

    @Override
    public void update(Observable observable, Object o) {
        loadList();
        updateAverage();
    }

    private void updateAverage() {
        TextView averageTextView = (TextView) rootView.findViewById(R.id.averageTextView);
        mGraduationInformationPresenter.reset();
        averageTextView.setText(mGraduationInformationPresenter.calculateAverage());
    }

    private void refreshPartialList() {
        // Queries again instead of reusing the list loaded in onResume, so a refresh from update()
        // or from a toggle sees the current data.
        allPartialExams = Exam.getAllPartial();
        ((ExamRowAdapter) getListAdapter()).refreshList(allPartialExams);
    }

    private void refreshCompleteList() {
        allCompleteExams = Exam.getAllComplete();
        ((ExamRowAdapter) getListAdapter()).refreshList(allCompleteExams);
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);
        // Taken from the ListView so the position is read in list coordinates.
        Exam exam = (Exam) l.getItemAtPosition(position);
        mDetailOpener.openExamDetails(exam);
    }

}
