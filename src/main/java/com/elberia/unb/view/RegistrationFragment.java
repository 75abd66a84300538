package com.elberia.unb.view;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.elberia.unb.R;
import com.elberia.unb.controller.MainActivity;
import com.elberia.unb.controller.WelcomeActivity;
import com.elberia.unb.view.utilities.CheckForm;

/**
 * Fragment shown when the application firstly runs, to store registration preferences.
 */
public class RegistrationFragment extends Fragment implements View.OnClickListener {
    
    /**
     * Key to store university url.
     */
    public static final String UNIVERSITY_URL = "university_url";
    
    /**
     * Key to store total credits number.
     */
    public static final String TOT_CREDITS_NUMBER = "tot_credits_number";
    
    /**
     * Represents the total credits number inserted.
     */
    private EditText totCredits;
    
    /**
     * Represents the university URL inserted.
     */
    private EditText universityURL;
    
    /**
     * SharedPreferences instance.
     */
    private SharedPreferences sharedPref;
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.registration_fragment, container, false);
        Button saveButton = (Button) rootView.findViewById(R.id.save_button);
        totCredits = (EditText) rootView.findViewById(R.id.tot_credits_num);
        universityURL = (EditText) rootView.findViewById(R.id.university_url);

        saveButton.setOnClickListener(this);
        // The same WelcomeActivity.REG_PREF file is read by SettingsFragment; both must use this name to share
        // the stored values.
        sharedPref = getActivity().getSharedPreferences(WelcomeActivity.REG_PREF, Context.MODE_PRIVATE);
        return rootView;
    }

    /* (non-Javadoc)
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(View view) {
        CheckForm checkForm = new CheckForm(getActivity());
        // Nothing is stored and no screen opens unless the credits field is filled and passes the
        // credits check; the URL is stored as typed, even when empty.
        if (!checkForm.isEmpty(totCredits) && !checkForm.areCreditsIncorrect(totCredits)) {
            String url = universityURL.getText().toString();
            SharedPreferences.Editor editor = sharedPref.edit();
            editor.putInt(TOT_CREDITS_NUMBER, Integer.valueOf(totCredits.getText().toString()));
            editor.putString(UNIVERSITY_URL, url);
            // Written in the same edit as the other values, so the flag and the registration data
            // are applied together.
            editor.putBoolean(MainActivity.REGISTERED, true);
            // apply writes to disk in the background without blocking the click; the new values
            // are already visible to readers of these preferences.
            editor.apply();
            Intent intent = new Intent(getActivity(), MainActivity.class);
            startActivity(intent);
        }
    }

}
