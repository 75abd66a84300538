/*
 * Hosts the app's main screen. On first launch it hands off to WelcomeActivity; otherwise it
 * builds a navigation drawer whose entries swap section fragments into the content frame. A drawer
 * click goes through onItemClick to selectItem, which maps the position to a fragment, a title and
 * a checked row. As the DetailOpener, it pushes a detail fragment onto the back stack, carrying
 * the model's id under ID. The drawer, toggle and fragment manager fields are set in onCreate, and
 * later callbacks rely on them.
 */
package com.elberia.unb.controller;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.app.ActionBarDrawerToggle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.elberia.unb.R;
import com.elberia.unb.data.Course;
import com.elberia.unb.data.Exam;
import com.elberia.unb.data.Lesson;
import com.elberia.unb.data.PlannedExam;
import com.elberia.unb.interfaces.DetailOpener;
import com.elberia.unb.view.CourseDetailFragment;
import com.elberia.unb.view.CoursesTimetableFragment;
import com.elberia.unb.view.ExamDetailFragment;
import com.elberia.unb.view.HomeFragment;
import com.elberia.unb.view.LessonDetailFragment;
import com.elberia.unb.view.ListCoursesFragment;
import com.elberia.unb.view.ListExamsFragment;
import com.elberia.unb.view.ListPlannedExamsFragment;
import com.elberia.unb.view.MarkForecastFragment;
import com.elberia.unb.view.PlannedExamDetailFragment;

import java.util.Locale;

/**
 * Main {@code Activity} where all other {@code Fragment}s are added/replaced.
 */
public class MainActivity extends ActionBarActivity implements DetailOpener, AdapterView.OnItemClickListener {

    //preferences keys
    public static final String REGISTERED = "already_accessed";
    /**
     * Key for the average algorithm preference; WEIGHTED (0) and ARITHMETIC (1) name the two
     * algorithms.
     */
    public static final String AVERAGE_ALGORITHM = "average_algorithm";
    //grade average algorithms
    public static final int WEIGHTED = 0;
    public static final int ARITHMETIC = 1;
    /**
     * Bundle key for a model's database id: detail fragments receive it here, and the add and
     * modify activities use the same key in their extras and saved state.
     */
    public static final String ID = "id";
    /**
     * Device API level, read once when the class is loaded.
     */
    public static final int SDK_VERSION = Build.VERSION.SDK_INT;
    //the position of the displayed fragment (according to listView id)
    private static final int HOME = 0;
    /**
     * Section positions count up from HOME, so they run from 0 to 5. They must follow the order of
     * R.array.drawerItems, because selectItem uses the same number both as the switch case and as
     * the title index.
     */
    private static final int COURSES = HOME + 1;
    private static final int EXAMS = COURSES + 1;
    private static final int LESSONS_CALENDAR = EXAMS + 1;
    private static final int FORECAST_AVERAGE = LESSONS_CALENDAR + 1;
    private static final int PLANNED_EXAMS = FORECAST_AVERAGE + 1;
    /**
     * Tag given only to the mark forecast fragment, so that onStart can find it again.
     */
    private static final String GRADE_FORECAST_FRAG = "grade_forecast_frag";
    private String[] drawerItems; //titles of the drawer items
    private DrawerLayout drawerLayout;
    private ListView drawerList;

    private ActionBarDrawerToggle drawerToggle;

    /**
     * Assigned only on the registered path of onCreate.
     */
    private FragmentManager fragmentManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        //set default locale
        Locale.setDefault(Locale.ITALIAN);

        //checks whether the user is opening the app for the first time
        SharedPreferences sharedPref = getSharedPreferences(WelcomeActivity.REG_PREF, Context.MODE_PRIVATE);

        //if first time, show WelcomeActivity and then finish
        if (!sharedPref.getBoolean(REGISTERED, false)) {
            // REGISTERED is read from the WelcomeActivity.REG_PREF file and defaults to false, so
            // a fresh install starts WelcomeActivity and ends this activity instead of building
            // the drawer.
            Intent intent = new Intent(this, WelcomeActivity.class);
            startActivity(intent);
            finish();
        } else {

            setNavigationDrawer();

            //local reference to the fragment manager
            fragmentManager = getSupportFragmentManager();

            //Show home fragment, unless the shown section was restored
            if (savedInstanceState == null) {
                // Home is installed with replace and no back stack entry, so it is the root
                // content and Back from it leaves the activity.
                fragmentManager.beginTransaction()
                        .replace(R.id.content_frame, new HomeFragment())
                        .commit();
            }
        }
    }

    /**
     * Wires the drawer list, its adapter and click listener, the toggle and the action bar.
     * onPostCreate, onConfigurationChanged and onOptionsItemSelected all expect drawerToggle to
     * have been set here first.
     */
    private void setNavigationDrawer() {

        //local reference to listview
        drawerList = (ListView) findViewById(R.id.left_drawer);

        //local reference to drawer layout
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);

        //local reference to drawer item names
        drawerItems = getResources().getStringArray(R.array.drawerItems);

        //set the drawer shadow on the start edge
        drawerLayout.setDrawerShadow(R.drawable.drawer_shadow, GravityCompat.START);

        //set list elements
        drawerList.setAdapter(new ArrayAdapter<>(this, R.layout.drawer_list_item, drawerItems));
        // Clicks reach onItemClick with a position into the same drawerItems array the adapter
        // displays.
        drawerList.setOnItemClickListener(this);

        //listener for drawer opening and closing
        drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, R.string.save, R.string.app_name) {
            @Override
            public void onDrawerClosed(View view) {
                super.onDrawerClosed(view);
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
            }
        };
        // Registering the toggle as the drawer listener lets it update the action bar indicator as
        // the drawer opens and closes.
        drawerLayout.setDrawerListener(drawerToggle);

        //customize action bar
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Together with display-home-as-up, this makes the drawer indicator tappable;
        // onOptionsItemSelected passes those taps to drawerToggle.
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setElevation(0);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Sync the toggle state after onRestoreInstanceState has occurred.
        drawerToggle.syncState();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Forwarded so the toggle can refresh its indicator for the new configuration.
        drawerToggle.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onStart() {
        super.onStart();

        //Restore mark forecast fragment
        Fragment fragment = fragmentManager.findFragmentByTag(GRADE_FORECAST_FRAG);
        // Only the forecast section is re-selected here. selectItem swaps in a fresh
        // MarkForecastFragment under the same tag and resets the title, the checked row and the
        // drawer.
        if (fragment != null && fragment.isVisible()) {
            selectItem(FORECAST_AVERAGE);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.main, menu);
        return super.onCreateOptionsMenu(menu);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean toReturn;

        // The toggle consumes the home button tap, opening or closing the drawer; the menu ids are
        // checked only when it returns false.
        if (drawerToggle.onOptionsItemSelected(item)) {
            toReturn = true;
        } else {
            switch (item.getItemId()) {
                case R.id.action_settings:
                    //Open settings activity
                    Intent intent = new Intent(this, SettingsActivity.class);
                    startActivity(intent);
                    toReturn = true;
                    break;
                default:
                    // Any other item falls through to the default handling, and its result is
                    // returned unchanged.
                    toReturn = super.onOptionsItemSelected(item);
                    break;
            }
        }
        return toReturn;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        //Simply select the clicked item
        selectItem(position);
    }

    /**
     * Replaces the content frame with the chosen {@code Fragment}.
     *
     * @param position of the important section among {@code Fragment}s.
     */
    private void selectItem(int position) {

        // Sections are swapped with replace and no back stack entry, so moving between sections
        // adds no history. For example, position 4 matches FORECAST_AVERAGE and installs
        // MarkForecastFragment under GRADE_FORECAST_FRAG.
        switch (position) {
            case HOME:
                fragmentManager.beginTransaction()
                        .replace(R.id.content_frame, new HomeFragment())
                        .commit();
                break;
            case COURSES:
                fragmentManager.beginTransaction()
                        .replace(R.id.content_frame, new ListCoursesFragment())
                        .commit();
                break;
            case EXAMS:
                fragmentManager.beginTransaction()
                        .replace(R.id.content_frame, new ListExamsFragment())
                        .commit();
                break;
            case LESSONS_CALENDAR:
                fragmentManager.beginTransaction()
                        .replace(R.id.content_frame, new CoursesTimetableFragment())
                        .commit();
                break;
            case FORECAST_AVERAGE:
                MarkForecastFragment fragment = new MarkForecastFragment();
                fragmentManager.beginTransaction()
                        .replace(R.id.content_frame, fragment, GRADE_FORECAST_FRAG)
                        .commit();
                break;
            case PLANNED_EXAMS:
                fragmentManager.beginTransaction()
                        .replace(R.id.content_frame, new ListPlannedExamsFragment())
                        .commit();
                break;

            // An unmatched position changes no fragment, yet the lines below still use it, so it
            // must be a valid index into drawerItems.
            default:
                break;
        }

        //highlight selected item, update the title, and close the drawer
        drawerList.setItemChecked(position, true);
        // Example: position 2 sets the title to drawerItems[2], the third entry of
        // R.array.drawerItems.
        setTitle(drawerItems[position]);
        drawerLayout.closeDrawer(drawerList);

    }

    // Listener methods for fragments implementation

    @Override
    public void openCourseDetails(Course course) {
        // Only the id travels in the arguments, not the Course object, so the detail fragment
        // works from the id alone.
        Fragment fragment = new CourseDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putLong(ID, course.getId());
        fragment.setArguments(bundle);
        // Unlike selectItem, this transaction is added to the back stack, so Back pops the detail
        // and shows the previous content again.
        fragmentManager.beginTransaction()
                .replace(R.id.content_frame, fragment)
                .addToBackStack(null)
                .commit();
    }

    @Override
    public void openExamDetails(Exam exam) {
        // Same pattern as openCourseDetails: the exam id goes under ID and the detail is pushed
        // onto the back stack.
        Fragment fragment = new ExamDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putLong(ID, exam.getId());
        fragment.setArguments(bundle);
        fragmentManager.beginTransaction()
                .replace(R.id.content_frame, fragment)
                .addToBackStack(null)
                .commit();
    }

    @Override
    public void openExamPlannedDetails(PlannedExam exam) {
        // Planned exams get their own detail fragment, but the same id-under-ID arguments and back
        // stack push.
        Fragment fragment = new PlannedExamDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putLong(ID, exam.getId());
        fragment.setArguments(bundle);
        fragmentManager.beginTransaction()
                .replace(R.id.content_frame, fragment)
                .addToBackStack(null)
                .commit();
    }

    @Override
    public void openLessonDetails(Lesson lesson) {
        // The lesson detail follows the same pattern: id only, pushed so that Back returns to the
        // timetable or list.
        Fragment fragment = new LessonDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putLong(ID, lesson.getId());
        fragment.setArguments(bundle);
        fragmentManager.beginTransaction()
                .replace(R.id.content_frame, fragment)
                .addToBackStack(null)
                .commit();
    }


}
