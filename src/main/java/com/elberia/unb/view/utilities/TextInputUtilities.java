package com.elberia.unb.view.utilities;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Utility class used to hide keyboard from the screen.
 */
public class TextInputUtilities {

    /**
     * Hides keyboard from the screen.
     *
     * @param activity the current activity.
     */
    public static void hideKeyboard(Activity activity) {
        // Nothing focused means no window token to pass, so the method does nothing.
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager inputManager = (InputMethodManager) activity
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            // HIDE_NOT_ALWAYS leaves the keyboard open if it was shown with SHOW_FORCED.
            inputManager.hideSoftInputFromWindow(view.getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
