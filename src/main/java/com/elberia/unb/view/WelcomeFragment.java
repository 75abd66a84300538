package com.elberia.unb.view;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.elberia.unb.R;

/**
 * Fragment shown when the application is used for the first time, to show
 * information message for the user.
 */
public class WelcomeFragment extends Fragment implements View.OnClickListener {

    /**
     * Interface allowing the attached Activity to manage fragment change.
     */
    public interface OpenNextFragmentInterface {
        /**
         * Opens next fragment.
         */
        public void openNextFragment();
    }

    /**
     * The activity that implements the previous interface.
     */
    private OpenNextFragmentInterface mOpenNextFragmentInterface;

    /**
     * Fails as soon as the fragment attaches, rather than later on the first click, when the host
     * does not implement the interface.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            mOpenNextFragmentInterface = (OpenNextFragmentInterface) activity;
        } catch (ClassCastException e) {
            // Rethrown with the activity's name so the cause is clear in the error.
            throw new ClassCastException(activity.toString() + " must implement OpenNextFragmentInterface");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.welcome_fragment,
                container, false);
        Button startButton = (Button) rootView.findViewById(R.id.start_button);
        startButton.setOnClickListener(this);
        return rootView;
    }

    /*
     * (non-Javadoc)
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(View view) {
        // The actual fragment change is left to the host activity, which this fragment reaches
        // only through the interface.
        mOpenNextFragmentInterface.openNextFragment();
    }

}
