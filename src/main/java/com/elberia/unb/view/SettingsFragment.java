/*
 * Lets the user choose between weighted and arithmetic averages. The choice is stored as an int
 * under MainActivity.AVERAGE_ALGORITHM in the WelcomeActivity.REG_PREF preferences. onCreateView
 * reads the stored value into averageAlgorithm and shows its label. Tapping the row opens a
 * context menu whose radio items are checked from averageAlgorithm. Picking an item updates the
 * field, writes the preference, closes the menu and refreshes the label, so the field and the
 * stored value change together.
 */
package com.elberia.unb.view;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elberia.unb.R;
import com.elberia.unb.controller.MainActivity;
import com.elberia.unb.controller.WelcomeActivity;

/**
 * Fragment indicating the settings the user can apply.
 */
public class SettingsFragment extends Fragment {

    /**
     * Index of the weighted average item in the context menu, also its stored value.
     */
    private static final int WEIGHTED_RADIO_BUTTON_INDEX = 0;
    
    /**
     * Index of the arithmetic average item in the context menu, also its stored value.
     */
    private static final int ARITHMETIC_RADIO_BUTTON_INDEX = 1;
    
    /**
     * The average algorithm chosen by the user.
     */
    private int averageAlgorithm;

    /**
     * SharedPreferences instance.
     */
    private SharedPreferences sharedPref;
    
    /**
     * TextView describing the chosen average algorithm.
     */
    private TextView averageAlgorithmTxv;
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.settings_fragment, container, false);
        
        LinearLayout chooseAverage = (LinearLayout) rootView.findViewById(R.id.choose_average_algorithm);
        chooseAverage.setClickable(true);
        
        chooseAverage.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View view) {
                // The view is registered only when tapped, right before opening. openContextMenu
                // then leads to onCreateContextMenu below.
                registerForContextMenu(view);
                getActivity().openContextMenu(view);
            }
        });
        averageAlgorithmTxv = (TextView) rootView.findViewById(R.id.average_algorithm);
        sharedPref = getActivity().getSharedPreferences(WelcomeActivity.REG_PREF, Context.MODE_PRIVATE);
        // When nothing has been stored yet, the default is weighted (0).
        int avAlg = sharedPref.getInt(MainActivity.AVERAGE_ALGORITHM, WEIGHTED_RADIO_BUTTON_INDEX);
        // Any stored value other than 0 maps to arithmetic; a stored 5, for example, is treated as
        // 1. This keeps averageAlgorithm limited to 0 or 1.
        if(avAlg == WEIGHTED_RADIO_BUTTON_INDEX) {
            averageAlgorithm = WEIGHTED_RADIO_BUTTON_INDEX;
        }
        else {
            averageAlgorithm = ARITHMETIC_RADIO_BUTTON_INDEX;
        }
        changeText();
        return rootView;
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, view, menuInfo);
        MenuInflater inf = getActivity().getMenuInflater();
        inf.inflate(R.menu.average_type_context_menu, menu);
        // Items are taken by position, so the menu resource must list weighted first and
        // arithmetic second, matching the two index constants that also serve as stored values.
        MenuItem weightedRadioButton = menu.getItem(WEIGHTED_RADIO_BUTTON_INDEX);
        MenuItem arithmeticRadioButton = menu.getItem(ARITHMETIC_RADIO_BUTTON_INDEX);
        
        // The checked item is set from averageAlgorithm each time the menu is built, so it
        // reflects the latest choice.
        if(averageAlgorithm == WEIGHTED_RADIO_BUTTON_INDEX) {
            weightedRadioButton.setChecked(true);
        }
        else {
            arithmeticRadioButton.setChecked(true);
        }
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        boolean consumed;
        // Items are matched by resource id rather than position. Any other id goes to the parent
        // handler, and its result is returned.
        switch(item.getItemId()) {
        case R.id.weighted_radio:
            averageAlgorithm = WEIGHTED_RADIO_BUTTON_INDEX;
            // The field is updated before changeText because changeText reads the field, not the
            // preference.
            persistSettings(WEIGHTED_RADIO_BUTTON_INDEX);
            changeText();
            consumed = true;
            break;
        case R.id.arithmetic_radio:
            averageAlgorithm = ARITHMETIC_RADIO_BUTTON_INDEX;
            persistSettings(ARITHMETIC_RADIO_BUTTON_INDEX);
            changeText();
            consumed = true;
            break;
        default:
                consumed = super.onContextItemSelected(item);
        }
        return consumed;
    }
    
    /**
     * Stores the average algorithm.
     * @param algorithm the average algorithm to store
     */
    private void persistSettings(int algorithm) {
        // apply() updates the in-memory preferences at once and writes to disk in the background;
        // the menu is closed after the write is queued.
        sharedPref.edit().putInt(MainActivity.AVERAGE_ALGORITHM, algorithm).apply();
        getActivity().closeContextMenu();
    }
    
    /**
     * Change the TextView content based on the average algorithm.
     */
    private void changeText() {
        // Any value other than the weighted index shows the arithmetic label.
        averageAlgorithmTxv.setText(averageAlgorithm == WEIGHTED_RADIO_BUTTON_INDEX ? R.string.weighted : R.string.arithmetic);
    }
}
