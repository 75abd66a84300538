package com.elberia.unb.controller;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.ActionBarActivity;

import com.elberia.unb.R;
import com.elberia.unb.view.RegistrationFragment;
import com.elberia.unb.view.WelcomeFragment;

/**
 * Welcome {@code Activity} that shows {@link com.elberia.unb.view.WelcomeFragment} first, and {@link com.elberia.unb.view.RegistrationFragment}
 * second (only at first opening).
 */
public class WelcomeActivity extends ActionBarActivity implements WelcomeFragment.OpenNextFragmentInterface {

    /**
     * This preference file name is shared: MainActivity and SavePlannedExamActivity read their
     * flags from it.
     */
    public static final String REG_PREF = "reg_pref";
    private FragmentManager fragmentManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.frame_layout);

        getSupportActionBar().hide();

        //Show welcome fragment
        fragmentManager = getSupportFragmentManager();
        // No back stack entry, so Back from the welcome screen leaves the activity.
        fragmentManager.beginTransaction()
                .replace(R.id.content_frame, new WelcomeFragment())
                .commit();

    }

    /**
     * Implementation of the {@link com.elberia.unb.view.WelcomeFragment.OpenNextFragmentInterface} that simply replaces {@code WelcomeFragment}
     * with {@link com.elberia.unb.view.RegistrationFragment}.
     */
    @Override
    public void openNextFragment() {
        // Back from registration returns to the welcome fragment.
        fragmentManager.beginTransaction()
                .replace(R.id.content_frame, new RegistrationFragment())
                .addToBackStack(null)
                .commit();

    }
}
