/*
 * Shows a progress summary: the number of complete exams, the credits they earn against a total
 * saved at registration (as text and as a progress bar), and two averages from
 * GraduationInformationPresenter. The counts and bar are filled once in onCreateView. The averages
 * are recomputed in every onResume, which the fragment lifecycle runs after onCreateView, so both
 * text views already exist. The registration SharedPreferences file is state read both at creation
 * and on each click. The website button opens the saved university URL, or a dialog that lets the
 * user correct and store it.
 */
package com.elberia.unb.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.elberia.unb.R;
import com.elberia.unb.controller.WelcomeActivity;
import com.elberia.unb.data.Course;
import com.elberia.unb.data.Exam;
import com.elberia.unb.view.utilities.GraduationInformationPresenter;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class HomeFragment extends Fragment implements View.OnClickListener {

    private static final String SLASH = "/";
    /**
     * Kept as fields because onResume, not onCreateView, fills them each time the fragment comes
     * back to the foreground.
     */
    private TextView averageGradeTxv;
    private TextView averageDegreeGradeTxv;

    @Override
    public void onResume() {
        super.onResume();
        GraduationInformationPresenter mGraduationInformationPresenter =
                new GraduationInformationPresenter(getActivity());
        averageGradeTxv.setText(mGraduationInformationPresenter.calculateAverage());
        averageDegreeGradeTxv.setText(mGraduationInformationPresenter.calculateAverageDegree());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        ViewGroup rootView;
        rootView = (ViewGroup) inflater.inflate(
                R.layout.home_fragment, container, false);
        SharedPreferences sharedPref = getActivity()
                .getSharedPreferences(WelcomeActivity.REG_PREF, Context.MODE_PRIVATE);
        // Defaults to 0 when registration stored no total; the bar's maximum is then 0 and the
        // total text reads "/0".
        int totalCredits = sharedPref.getInt(RegistrationFragment.TOT_CREDITS_NUMBER, 0);
        ProgressBar progress = (ProgressBar) rootView.findViewById(R.id.progress_bar);
        progress.setMax(totalCredits);

        averageGradeTxv = (TextView) rootView.findViewById(R.id.average_grade);
        averageDegreeGradeTxv = (TextView) rootView.findViewById(R.id.degree_average_grade);

        TextView examsNumberTxv = (TextView) rootView.findViewById(R.id.number_of_exams);
        TextView reachedCreditsTxv = (TextView) rootView.findViewById(R.id.number_of_credits);
        TextView totalCreditsTxv = (TextView) rootView.findViewById(R.id.total_number_of_credits);

        List<Exam> allCompleteExams = Exam.getAllComplete();
        // Courses go into a set so that a course shared by several complete exams adds its credits
        // once, provided those exams return equal Course objects: two exams of one 6-credit course
        // and one exam of a 9-credit course show 3 exams and 15 credits.
        Set<Course> set = new HashSet<>();
        for (Exam exam : allCompleteExams) {
            set.add(exam.getCourse());
        }
        int reachedCredits = 0;
        for (Course course : set) {
            reachedCredits += course.getCredits();
        }
        reachedCreditsTxv.setText(String.valueOf(reachedCredits));
        examsNumberTxv.setText(String.valueOf(allCompleteExams.size()));
        totalCreditsTxv.setText(SLASH + totalCredits);
        // ProgressBar clamps progress to the maximum set above, so credits beyond the stored total
        // give a full bar while the text still shows the real number.
        progress.setProgress(reachedCredits);

        Button websiteButton = (Button) rootView.findViewById(R.id.website_button);
        websiteButton.setOnClickListener(this);
        return rootView;
    }

    @Override
    public void onClick(View view) {
        final SharedPreferences sharedPref = getActivity()
                .getSharedPreferences(WelcomeActivity.REG_PREF, Context.MODE_PRIVATE);
        // Null when no URL was saved; URLUtil.isValidUrl returns false for null, so that case also
        // opens the dialog.
        final String url = sharedPref.getString(RegistrationFragment.UNIVERSITY_URL, null);
        if (URLUtil.isValidUrl(url)) {
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(url));
            startActivity(i);
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle(R.string.wrong_URL);
            LayoutInflater inflater = getActivity().getLayoutInflater();
            View dialogView = inflater.inflate(R.layout.wrong_url_dialog, null);
            final EditText urlEdt = (EditText) dialogView.findViewById(R.id.edit_url);
            // Prefills the field with the rejected value so the user edits it instead of retyping
            // it.
            urlEdt.setText(url);
            builder.setView(dialogView);
            builder.setPositiveButton(R.string.modify, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {
                    // Only stores the edited text and opens nothing, so the new value is checked
                    // on the next press of the website button; apply writes to disk
                    // asynchronously.
                    sharedPref.edit()
                            .putString(RegistrationFragment.UNIVERSITY_URL, urlEdt.getText().toString()).apply();
                    dialog.dismiss();
                }
            });
            builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            AlertDialog dialog = builder.create();
            dialog.show();
        }
    }

}
