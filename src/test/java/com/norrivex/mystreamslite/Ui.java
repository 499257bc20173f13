/*
 * Test helpers shared by all test classes. They seed and read the database through
 * DatabaseHandler, read the "PREFERENCE" preferences, launch the app from its launcher intent, and
 * drive views, menus and dialogs under Robolectric. Methods that act on the UI call idle
 * afterwards, so queued main-looper work such as list layout and fragment transactions has run
 * before a test asserts.
 */
package com.norrivex.mystreamslite;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.norrivex.mystreamslite.handlers.DatabaseHandler;
import com.norrivex.mystreamslite.models.Item;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

/** Drives the app as a user does: launch, rows, menus and dialogs. */
final class Ui {

    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    static void store(String title, String url, int type, String imgUrl) {
        DatabaseHandler db = new DatabaseHandler(app());
        // Only title, url, type and imgUrl vary; the remaining numeric and string arguments are
        // fixed at 0 and "0". Each call opens and closes its own handler.
        db.addItem(new Item(title, url, type, 0, 0, 0, imgUrl, "0", "0", "0"));
        db.close();
    }

    static List<Item> stored() {
        DatabaseHandler db = new DatabaseHandler(app());
        List<Item> items = db.getAllItems();
        db.close();
        return items;
    }

    static SharedPreferences prefs() {
        // Mode 0 is Context.MODE_PRIVATE, the same file and mode that HomeFragment reads.
        return app().getSharedPreferences("PREFERENCE", 0);
    }

    /** Launches the activity that the manifest names for the launcher. */
    @SuppressWarnings("unchecked")
    static ActivityController<? extends Activity> launch() throws Exception {
        Intent intent = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        // The class is resolved by name, so tests follow whatever the manifest names as launcher;
        // setup runs create, start, resume and visible in turn.
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** Runs the player that the last tap started until it finishes, then returns to the app. */
    static Intent play(ActivityController<? extends Activity> app) {
        // Takes the intent that the last tap started and stops the app as leaving it would. It
        // then runs the player until it finishes and restarts and resumes the app, so that resume
        // logic such as focus restore and ad loading runs.
        Intent started = shadowOf(app.get()).getNextStartedActivity();
        app.pause().stop();
        Activity player = Robolectric.buildActivity(VideoPlayerIntent.class, started).setup().get();
        idle();
        assertTrue(player.isFinishing());
        app.restart().resume();
        idle();
        return started;
    }

    /** Waits, for ten seconds at most, until the playlist has downloaded and its loading view hides. */
    static void awaitPlaylist(Activity activity) throws InterruptedException {
        View loading = activity.findViewById(R.id.loadingMain);
        // 1000 rounds of 10 ms make the ten seconds; on timeout the loop returns quietly and
        // leaves the later assertions to fail.
        for (int i = 0; i < 1000 && loading.getVisibility() != View.GONE; i++) {
            Thread.sleep(10);
            idle();
        }
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The titles of the rows that the shown list holds. */
    static List<String> rows(Activity activity) {
        idle();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        List<String> titles = new ArrayList<String>();
        // Only attached children are read, so rows scrolled out of the RecyclerView are not
        // listed.
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.textView1)).getText().toString());
        }
        return titles;
    }

    static View row(Activity activity, String title) {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // An absent title gives index -1, and getChildAt then returns null, so callers fail on the
        // view they receive.
        int index = rows(activity).indexOf(title);
        return list.getChildAt(index);
    }

    static void menu(Activity activity, int id) {
        shadowOf(activity).clickMenuItem(id);
        idle();
    }

    static AlertDialog dialog() {
        // Returns the most recently shown dialog, so callers must read it right after the action
        // that opens it.
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    static String message(AlertDialog dialog) {
        return shadowOf(dialog).getTitle() + ": " + shadowOf(dialog).getMessage();
    }

    static void click(View view) {
        view.performClick();
        idle();
    }
}
