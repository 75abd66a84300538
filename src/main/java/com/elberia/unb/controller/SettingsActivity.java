/*
 * Shows the settings screen: it inflates a frame layout and puts a new SettingsFragment into its
 * content_frame container.
 */
package com.elberia.unb.controller;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;

import com.elberia.unb.R;
import com.elberia.unb.view.SettingsFragment;

/**
 * Settings {@code Activity} that shows {@link com.elberia.unb.view.SettingsFragment}.
 */
public class SettingsActivity extends ActionBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.frame_layout);

        // replace removes any fragment already in content_frame, including one the system restores
        // after recreation, so only one settings fragment is shown.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.content_frame, new SettingsFragment())
                .commit();
    }
}
