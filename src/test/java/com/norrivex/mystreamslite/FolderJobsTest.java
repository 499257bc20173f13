/*
 * Exercises adding, editing, deleting and sharing folders and streams through the launched app. Ui
 * taps menus, rows and dialogs, and the tests then read the database back to check what was
 * stored. Each test seeds rows with Ui.store before launching, so the home list starts from a
 * known state. Assertions compare action bar titles, row titles, dialog text and stored Item
 * fields.
 */
package com.norrivex.mystreamslite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.ActionBarActivity;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.norrivex.mystreamslite.models.Item;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FolderJobsTest {

    /**
     * Writes the three form fields of the add or edit screen, overwriting earlier input; an image
     * field left empty is stored as "0", as the first test checks.
     */
    private static void fill(Activity activity, String title, String url, String imgUrl) {
        ((EditText) activity.findViewById(R.id.titleField)).setText(title);
        ((EditText) activity.findViewById(R.id.urlField)).setText(url);
        ((EditText) activity.findViewById(R.id.imgUrlField)).setText(imgUrl);
    }

    /**
     * Tries one save with the given title and URL and checks the refusal dialog, whose text
     * Ui.message joins as title, ": " and message, for example "Unable to Save: URL not Set!". The
     * fields are overwritten on each call, so several calls can run on one screen.
     */
    private static void assertRefused(Activity activity, String title, String url, String why) {
        fill(activity, title, url, "");
        Ui.menu(activity, R.id.action_done);
        assertEquals("Unable to Save: " + why, Ui.message(Ui.dialog()));
    }

    /**
     * Titles carry a leading space, for example " Add Folder", so every comparison includes it.
     */
    private static String title(Activity activity) {
        return ((ActionBarActivity) activity).getSupportActionBar().getTitle().toString();
    }

    /** Long-presses the row and picks Edit, Delete or Share in EditDialog. */
    private static AlertDialog choose(Activity activity, String row, int option) {
        Ui.row(activity, row).performLongClick();
        AlertDialog dialog = Ui.dialog();
        // The dialog header repeats the row title with a leading space, which confirms that the
        // long press reached the intended row.
        assertEquals(" " + row, ((TextView) dialog.findViewById(R.id.textView1)).getText().toString());
        Ui.click(dialog.findViewById(option));
        return dialog;
    }

    @Test
    public void addFolderAndStreamFromTheHomeMenu() throws Exception {
        Activity activity = Ui.launch().get();

        // Saving with no radio choice stores a folder: type 0, and imgUrl "0" for the empty image
        // field.
        Ui.menu(activity, R.id.action_add);
        assertEquals(" Add Folder", title(activity));
        fill(activity, "News", "http://127.0.0.1/news.m3u", "");
        Ui.menu(activity, R.id.action_done);

        Ui.menu(activity, R.id.action_add);
        fill(activity, "Radio", "http://127.0.0.1/radio", "http://127.0.0.1/radio.png");
        // Choosing fromStream makes this second item a stream of type 1, which keeps the image URL
        // as typed.
        activity.findViewById(R.id.fromStream).performClick();
        Ui.menu(activity, R.id.action_done);

        // After each save the app is back on the home list, so the second Add starts from home and
        // both rows show in insertion order.
        assertEquals(" Streams", title(activity));
        assertEquals(Arrays.asList("News", "Radio"), Ui.rows(activity));
        List<Item> items = Ui.stored();
        assertEquals(0, items.get(0).getType());
        assertEquals("0", items.get(0).getImgUrl());
        assertEquals(1, items.get(1).getType());
        assertEquals("http://127.0.0.1/radio.png", items.get(1).getImgUrl());
    }

    @Test
    public void addRefusesMissingFieldsAndATakenTitle() throws Exception {
        // The one stored "News" row lets the title clash fire; the checks run as missing title,
        // missing URL, then clash, and none of them stores a row or leaves the add screen.
        Ui.store("News", "http://127.0.0.1/news.m3u", 0, "0");
        Activity activity = Ui.launch().get();
        Ui.menu(activity, R.id.action_add);

        assertRefused(activity, "", "http://127.0.0.1/a.m3u", "Title not Set!");
        assertRefused(activity, "Sport", "", "URL not Set!");
        assertRefused(activity, "News", "http://127.0.0.1/b.m3u", "Folder with that title already Exists!");
        assertEquals(1, Ui.stored().size());
        assertEquals(" Add Folder", title(activity));

        // Help shows the add_folder_help string under the title "Add Folder Help!".
        Ui.menu(activity, R.id.action_help);
        assertEquals("Add Folder Help!: " + activity.getString(R.string.add_folder_help), Ui.message(Ui.dialog()));
    }

    @Test
    public void editChangesTheStoredItemAndKeepsItsType() throws Exception {
        // Type 1 marks a stream, so the edit screen must show fromStream checked and fromFile not
        // clickable, and the saved row must keep type 1.
        Ui.store("News", "http://127.0.0.1/news.m3u", 1, "0");
        Activity activity = Ui.launch().get();

        choose(activity, "News", R.id.edit);
        assertEquals(" Edit Folder", title(activity));
        assertEquals("News", ((EditText) activity.findViewById(R.id.titleField)).getText().toString());
        // A stored image value of "0" shows as an empty field rather than as the text "0".
        assertEquals("", ((EditText) activity.findViewById(R.id.imgUrlField)).getText().toString());
        RadioButton fromStream = (RadioButton) activity.findViewById(R.id.fromStream);
        assertTrue(fromStream.isChecked());
        assertFalse(activity.findViewById(R.id.fromFile).isClickable());

        fill(activity, "World News", "http://127.0.0.1/world.m3u", "http://127.0.0.1/world.png");
        Ui.menu(activity, R.id.action_done);

        assertEquals(Arrays.asList("World News"), Ui.rows(activity));
        Item item = Ui.stored().get(0);
        assertEquals("http://127.0.0.1/world.m3u", item.getUrl());
        assertEquals("http://127.0.0.1/world.png", item.getImgUrl());
        assertEquals(1, item.getType());
    }

    @Test
    public void editChecksTitlesAndUpLeavesWithoutSaving() throws Exception {
        Ui.store("News", "http://127.0.0.1/news.m3u", 0, "0");
        Ui.store("Sport", "http://127.0.0.1/sport.m3u", 0, "0");
        Activity activity = Ui.launch().get();
        choose(activity, "News", R.id.edit);

        // Renaming News to the taken title Sport is refused, and an empty URL is refused even
        // under the row's own title.
        assertRefused(activity, "Sport", "http://127.0.0.1/news.m3u", "Folder with that title already Exists!");
        assertRefused(activity, "News", "", "URL not Set!");

        fill(activity, "Newsroom", "http://127.0.0.1/changed.m3u", "");
        // Up leaves the edit screen and discards the typed changes, so the stored URL keeps its
        // old value.
        Ui.menu(activity, android.R.id.home);
        assertEquals(Arrays.asList("News", "Sport"), Ui.rows(activity));
        assertEquals("http://127.0.0.1/news.m3u", Ui.stored().get(0).getUrl());

        // Its own unchanged title is no clash.
        choose(activity, "News", R.id.edit);
        // The save updates the same row in place, so the list order stays News, Sport and only the
        // URL changes.
        fill(activity, "News", "http://127.0.0.1/changed.m3u", "");
        Ui.menu(activity, R.id.action_done);
        assertEquals(Arrays.asList("News", "Sport"), Ui.rows(activity));
        assertEquals("http://127.0.0.1/changed.m3u", Ui.stored().get(0).getUrl());
    }

    @Test
    public void deleteAsksFirstAndCancelKeepsTheItem() throws Exception {
        Ui.store("News", "http://127.0.0.1/news.m3u", 0, "0");
        Ui.store("Sport", "http://127.0.0.1/sport.m3u", 0, "0");
        Activity activity = Ui.launch().get();

        choose(activity, "News", R.id.delete);
        AlertDialog confirm = Ui.dialog();
        assertEquals("Are you sure? Delete  News ?", ((TextView) confirm.findViewById(R.id.textView2)).getText().toString());
        // The negative button leaves both rows stored; the positive button on a second attempt
        // removes only News.
        Ui.click(confirm.getButton(DialogInterface.BUTTON_NEGATIVE));
        assertEquals(2, Ui.stored().size());

        choose(activity, "News", R.id.delete);
        Ui.click(Ui.dialog().getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(Arrays.asList("Sport"), Ui.rows(activity));
        assertEquals(1, Ui.stored().size());
    }

    @Test
    public void shareSendsTheTitleAndUrlAsText() throws Exception {
        Ui.store("News", "http://127.0.0.1/news.m3u", 0, "0");
        Activity activity = Ui.launch().get();

        choose(activity, "News", R.id.share);

        // Share starts a chooser that wraps an ACTION_SEND text/plain intent; only the end of the
        // text is checked, so any prefix before "News" and the URL passes.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("News http://127.0.0.1/news.m3u"));
    }
}
