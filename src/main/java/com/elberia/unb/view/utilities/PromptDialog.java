package com.elberia.unb.view.utilities;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;

/**
 * Utility class used to prompt the user of an action.
 */
public class PromptDialog extends DialogFragment {

    private static final String NEGATIVE_BUTTON = "negative_button";
    private static final String POSITIVE_BUTTON = "positive_button";
    private static final String TITLE = "title";
    private static final String MESSAGE = "message";
    private AlertDialogInterface mAlertDialogInterface;

    /**
     * Utility function to construct the dialog.
     *
     * @param title          the string used in the title.
     * @param message        the string used in the message.
     * @param positiveButton the string used in the positive response.
     * @param negativeButton the string used in the negative response.
     * @return the newly created PromptDialog.
     */
    public static PromptDialog newInstance
    (int title, int message, int positiveButton, int negativeButton) {
        PromptDialog frag = new PromptDialog();
        Bundle args = new Bundle();
        args.putInt(TITLE, title);
        args.putInt(MESSAGE, message);
        args.putInt(POSITIVE_BUTTON, positiveButton);
        args.putInt(NEGATIVE_BUTTON, negativeButton);
        frag.setArguments(args);
        return frag;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            mAlertDialogInterface = (AlertDialogInterface) activity;
        } catch (ClassCastException e) {
            String message = activity.toString() + " must implement AlertDialogInterface";
            throw new ClassCastException(message);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        int title = getArguments().getInt(TITLE);
        int message = getArguments().getInt(MESSAGE);
        int positiveButton = getArguments().getInt(POSITIVE_BUTTON);
        int negativeButton = getArguments().getInt(NEGATIVE_BUTTON);
        return new AlertDialog.Builder(getActivity())
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(positiveButton, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Both buttons forward to the host activity captured in onAttach.
                        mAlertDialogInterface.doPositiveClick();
                    }
                })
                .setNegativeButton(negativeButton, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mAlertDialogInterface.doNegativeClick();
                    }
                }).create();
    }

    /**
     * Interface used to launch actions depending on the selected button.
     */
    public interface AlertDialogInterface {
        void doPositiveClick();

        void doNegativeClick();
    }
}
