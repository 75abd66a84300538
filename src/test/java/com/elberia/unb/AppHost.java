package com.elberia.unb;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.ActionMode;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.elberia.unb.controller.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * Robolectric as the app's host: starts activities as Android would and taps views.
 */
public final class AppHost {

    private AppHost() {
    }

    /**
     * Starts the app as a user tapping its launcher icon: the manifest's launcher activity.
     */
    public static Activity launch() {
        Context app = RuntimeEnvironment.getApplication();
        return start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    /**
     * Stores a registration (180 credits and the university URL), as the first start does.
     */
    public static void register() {
        RuntimeEnvironment.getApplication().getSharedPreferences("reg_pref", Context.MODE_PRIVATE)
                .edit().putBoolean(MainActivity.REGISTERED, true).putInt("tot_credits_number", 180)
                .putString("university_url", "https://www.uni.example").commit();
    }

    /**
     * Starts a registered app: MainActivity on the home screen.
     */
    public static MainActivity launchRegistered() {
        register();
        return (MainActivity) launch();
    }

    /**
     * Selects the drawer entry and returns the content's list, rows laid out (null without one).
     */
    public static ListView drawer(MainActivity main, int entry) {
        ((ListView) main.findViewById(R.id.left_drawer)).performItemClick(null, entry, entry);
        idle();
        ListView list = (ListView) main.findViewById(android.R.id.list);
        return list == null ? null : laidOut(list);
    }

    public static ListView laidOut(ListView list) {
        list.measure(MeasureSpec.makeMeasureSpec(480, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(800, MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list;
    }

    /**
     * Taps a row as the user does.
     */
    public static void tapRow(ListView list, int position) {
        list.performItemClick(list.getChildAt(position), position, list.getItemIdAtPosition(position));
        idle();
    }

    /**
     * Checks the row, which starts the list's action mode, and taps the mode's menu item.
     */
    public static void actionItem(ListView list, int position, int itemId) {
        list.setItemChecked(position, true);
        ActionMode mode = ReflectionHelpers.getField(list, "mChoiceActionMode");
        if (!mode.getMenu().performIdentifierAction(itemId, 0)) {
            throw new AssertionError("no action item " + itemId);
        }
        idle();
    }

    /**
     * Now moved by that many days (back when negative).
     */
    public static GregorianCalendar inDays(int days) {
        GregorianCalendar day = new GregorianCalendar();
        day.add(Calendar.DAY_OF_MONTH, days);
        return day;
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /**
     * Starts the activity the intent names. One that finishes in onCreate is not started further
     * (Android skips its onStart), and the activity it started comes up instead.
     */
    public static Activity start(Intent intent) {
        ActivityController<? extends Activity> controller = controller(intent);
        controller.create();
        if (controller.get().isFinishing()) {
            return next(controller.get());
        }
        return controller.start().postCreate(null).resume().visible().get();
    }

    /**
     * Starts the activity that the given one started last.
     */
    public static Activity next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            throw new AssertionError(from + " started no activity");
        }
        return start(intent);
    }

    private static ActivityController<? extends Activity> controller(Intent intent) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class);
            return Robolectric.buildActivity(type, intent);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Taps the view and lets the main thread run what the tap posted.
     */
    public static void click(View view) {
        if (!view.performClick()) {
            throw new AssertionError("nothing handles a tap on " + view);
        }
        idle();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The texts of the visible views, one a line, hints in brackets: what the screen shows.
     */
    public static String screen(Activity activity) {
        StringBuilder out = new StringBuilder();
        describe(activity.getWindow().getDecorView(), out);
        return out.toString();
    }

    private static void describe(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            if (text.length() > 0) {
                out.append(text.getText()).append('\n');
            } else if (text.getHint() != null) {
                out.append('[').append(text.getHint()).append("]\n");
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                describe(group.getChildAt(i), out);
            }
        }
    }
}
