/*
 * Opens the main screen as a registered user, clicks each drawer entry in turn and checks both the
 * fragment in content_frame and the activity title. It then opens the settings from the action bar
 * menu.
 */
package com.elberia.unb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.widget.ListView;

import com.elberia.unb.controller.MainActivity;
import com.elberia.unb.controller.SettingsActivity;
import com.elberia.unb.view.CoursesTimetableFragment;
import com.elberia.unb.view.HomeFragment;
import com.elberia.unb.view.ListCoursesFragment;
import com.elberia.unb.view.ListExamsFragment;
import com.elberia.unb.view.ListPlannedExamsFragment;
import com.elberia.unb.view.MarkForecastFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job 3: the drawer switches the sections and the action bar opens the settings.
 */
@RunWith(RobolectricTestRunner.class)
public class NavigationTest {

    @Test
    public void drawerSwitchesSectionsAndMenuOpensSettings() {
        // Written before launch; the cast below expects the app to open on MainActivity.
        RuntimeEnvironment.getApplication().getSharedPreferences("reg_pref", Context.MODE_PRIVATE)
                .edit().putBoolean(MainActivity.REGISTERED, true).putInt("tot_credits_number", 180)
                .commit();
        MainActivity main = (MainActivity) AppHost.launch();
        ListView drawer = (ListView) main.findViewById(R.id.left_drawer);
        String[] titles = main.getResources().getStringArray(R.array.drawerItems);
        // Indexed like the drawer: sections[i] and titles[i] belong to drawer position i.
        Class<?>[] sections = {HomeFragment.class, ListCoursesFragment.class,
                ListExamsFragment.class, CoursesTimetableFragment.class,
                MarkForecastFragment.class, ListPlannedExamsFragment.class};

        // Home last, so it is reached from another section.
        for (int i : new int[] {1, 2, 3, 4, 5, 0}) {
            // Idle lets the section switch finish before it is checked; the title string doubles
            // as the assertion message.
            drawer.performItemClick(drawer.getChildAt(i), i, i);
            AppHost.idle();
            assertTrue(titles[i], sections[i].isInstance(
                    main.getSupportFragmentManager().findFragmentById(R.id.content_frame)));
            assertEquals(titles[i], main.getTitle().toString());
        }

        // clickMenuItem returns true when the item was handled, and the next started activity must
        // be SettingsActivity.
        assertTrue(shadowOf(main).clickMenuItem(R.id.action_settings));
        assertTrue(AppHost.next(main) instanceof SettingsActivity);
    }
}
