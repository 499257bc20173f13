/*
 * Runs a local HTTP server on a free port so that folders can point at real playlist URLs. The
 * tests check opening a folder's playlist, playing entries through VideoPlayerIntent, the error
 * view for failed downloads, and the play count that decides when an interstitial is loaded.
 * servePlaylists starts the server before each test and stopServing stops it after; base holds the
 * server's root URL with the chosen port. Tests wait for downloads with Ui.awaitPlaylist and run
 * the player with Ui.play.
 */
package com.norrivex.mystreamslite;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class PlaylistJobsTest {

    /**
     * News is followed by two URL lines, so the list shows News twice, once for news.mp4 and once
     * for news-hd.mp4. The Sport line's space-separated options reach the player as the keys
     * rtmp_playpath, rtmp_swfurl and rtmp_pageurl with their values, while the url extra keeps
     * only the part before the first space.
     */
    private static final String PLAYLIST = "#EXTM3U\n"
            + "#EXTINF:-1 group-title=\"News, Weather\",News\n"
            + "http://127.0.0.1/news.mp4\n"
            + "http://127.0.0.1/news-hd.mp4\n"
            + "#EXTINF:-1,Sport\n"
            + "rtmp://127.0.0.1/live/sport playpath=sport swfUrl=http://127.0.0.1/player.swf pageUrl=http://127.0.0.1/sport.html\n";

    private HttpServer server;
    private String base;

    @Before
    public void servePlaylists() throws Exception {
        // Port 0 lets the system choose a free port, which base reads back from getAddress.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            // Sends status 200 with no fixed length and writes only the header and the News entry,
            // then throws, so the download ends with its body cut short.
            if (path.equals("/broken.m3u")) {
                exchange.sendResponseHeaders(200, 0);
                exchange.getResponseBody().write(PLAYLIST.substring(0, PLAYLIST.indexOf("#EXTINF:-1,")).getBytes("utf-8"));
                exchange.getResponseBody().flush();
                throw new IOException("connection lost");
            }
            // list.m3u serves the full playlist and empty.m3u only the header line with no
            // entries; any other path gets a 404 with no body, because -1 means no response body.
            String body = path.equals("/list.m3u") ? PLAYLIST : path.equals("/empty.m3u") ? "#EXTM3U\n" : null;
            byte[] bytes = body == null ? new byte[0] : body.getBytes("utf-8");
            exchange.sendResponseHeaders(body == null ? 404 : 200, bytes.length == 0 ? -1 : bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopServing() {
        server.stop(0);
    }

    private static String title(Activity activity) {
        return ((ActionBarActivity) activity).getSupportActionBar().getTitle().toString();
    }

    /**
     * Taps the folder row and then blocks until its playlist download settles.
     */
    private static Activity open(Activity activity, String folder) throws InterruptedException {
        Ui.click(Ui.row(activity, folder));
        Ui.awaitPlaylist(activity);
        return activity;
    }

    /**
     * Checks that the next started activity is the player with the given title and url extras, and
     * returns the intent so callers can inspect further extras.
     */
    private static Intent assertPlays(Activity activity, String title, String url) {
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoPlayerIntent.class.getName(), started.getComponent().getClassName());
        assertEquals(title, started.getStringExtra("title"));
        assertEquals(url, started.getStringExtra("url"));
        return started;
    }

    @Test
    public void folderOpensItsPlaylistAndAnEntryPlays() throws Exception {
        Ui.store("Folder", base + "/list.m3u", 0, "0");
        Activity activity = open(Ui.launch().get(), "Folder");

        assertEquals(" Folder", title(activity));
        assertEquals(Arrays.asList("News", "News", "Sport"), Ui.rows(activity));
        // The error button under R.id.edit stays hidden after a successful download.
        assertEquals(View.GONE, activity.findViewById(R.id.edit).getVisibility());

        Ui.click(Ui.row(activity, "News"));
        // The first News row plays the first URL line, and a plain HTTP entry has no keys extra.
        assertNull(assertPlays(activity, "News", "http://127.0.0.1/news.mp4").getStringArrayExtra("keys"));

        Ui.click(Ui.row(activity, "Sport"));
        Intent sport = assertPlays(activity, "Sport", "rtmp://127.0.0.1/live/sport");
        assertArrayEquals(new String[]{"rtmp_playpath", "rtmp_swfurl", "rtmp_pageurl"}, sport.getStringArrayExtra("keys"));
        assertArrayEquals(new String[]{"sport", "http://127.0.0.1/player.swf", "http://127.0.0.1/sport.html"},
                sport.getStringArrayExtra("values"));

        Ui.menu(activity, R.id.action_help);
        assertEquals("Links Help!: " + activity.getString(R.string.links_help), Ui.message(Ui.dialog()));

        // Up leaves the playlist and shows the home list again.
        Ui.menu(activity, android.R.id.home);
        assertEquals(Arrays.asList("Folder"), Ui.rows(activity));
    }

    @Test
    public void failingPlaylistsShowTheErrorAndEditMendsTheUrl() throws Exception {
        // Binding a socket and then closing it frees a port that refuses connections. So Closed
        // fails at connect, Missing gets a 404, Broken gets a cut body and Empty gets no entries,
        // and each one must end in the same error view.
        ServerSocket closed = new ServerSocket(0, 1, java.net.InetAddress.getByName("127.0.0.1"));
        closed.close();
        Ui.store("Missing", base + "/missing.m3u", 0, "0");
        Ui.store("Closed", "http://127.0.0.1:" + closed.getLocalPort() + "/list.m3u", 0, "0");
        Ui.store("Broken", base + "/broken.m3u", 0, "0");
        Ui.store("Empty", base + "/empty.m3u", 0, "0");
        Activity activity = Ui.launch().get();

        for (String folder : new String[]{"Missing", "Closed", "Broken", "Empty"}) {
            open(activity, folder);
            assertEquals(Collections.emptyList(), Ui.rows(activity));
            assertTrue(((TextView) activity.findViewById(R.id.errorText)).getText().toString().startsWith("ERROR Downloading PlayList!"));
            assertEquals("Edit " + folder + "?", ((TextView) activity.findViewById(R.id.text2)).getText().toString());
            assertEquals(View.VISIBLE, activity.findViewById(R.id.edit).getVisibility());
            // Each failure except the last is left by Up, so Empty's error screen is still shown
            // for the edit step below.
            if (!folder.equals("Empty")) Ui.menu(activity, android.R.id.home);
        }

        // The error button opens the edit screen for the failed folder, and saving a working URL
        // reloads that folder's playlist: the title stays " Empty" and the error text is cleared.
        Ui.click(activity.findViewById(R.id.edit));
        assertEquals(" Edit Folder", title(activity));
        ((EditText) activity.findViewById(R.id.urlField)).setText(base + "/list.m3u");
        Ui.menu(activity, R.id.action_done);
        Ui.awaitPlaylist(activity);

        assertEquals(" Empty", title(activity));
        assertEquals(Arrays.asList("News", "News", "Sport"), Ui.rows(activity));
        assertEquals(View.GONE, activity.findViewById(R.id.edit).getVisibility());
        assertEquals("", ((TextView) activity.findViewById(R.id.errorText)).getText().toString());
    }

    @Test
    public void playerShowsTheTitleThenPlaysCountsAndFinishes() {
        // Starting from a count of 3, one playback must raise it to 4, set okToClose, hide the
        // progress view and finish the player.
        Ui.prefs().edit().putInt("count", 3).commit();
        Intent intent = new Intent(Ui.app(), VideoPlayerIntent.class)
                .putExtra("title", "Sport").putExtra("url", "rtmp://127.0.0.1/live/sport")
                .putExtra("keys", new String[]{"rtmp_playpath"}).putExtra("values", new String[]{"sport"});
        ActivityController<VideoPlayerIntent> player = Robolectric.buildActivity(VideoPlayerIntent.class, intent).create();

        // The title and the visible progress view are already in place after create, before start.
        assertEquals("Sport", ((TextView) player.get().findViewById(R.id.textView1)).getText().toString());
        assertEquals(View.VISIBLE, player.get().findViewById(R.id.progress).getVisibility());

        player.start().resume().visible();
        Ui.idle();

        assertEquals(4, Ui.prefs().getInt("count", 0));
        assertTrue(Ui.prefs().getBoolean("okToClose", false));
        assertEquals(View.INVISIBLE, player.get().findViewById(R.id.progress).getVisibility());
        assertTrue(player.get().isFinishing());
    }

    @Test
    public void streamFromHomePlaysAtOnceUntilCountPassesSevenThenAfterTheAd() throws Exception {
        Ui.store("Folder", base + "/list.m3u", 0, "0");
        Ui.store("Radio", "http://127.0.0.1/radio", 1, "0");
        // At count 7 the first tap plays at once and raises the count to 8; the resume that
        // follows loads the ad, so the second tap resets the count to 0 and still plays.
        Ui.prefs().edit().putInt("count", 7).commit();
        ActivityController<? extends Activity> app = Ui.launch();

        Ui.click(Ui.row(app.get(), "Radio"));
        // Focus is moved to Folder before playing, so Radio being focused afterwards proves that
        // HomeFragment.onResume restored folderFocus.
        Ui.row(app.get(), "Folder").requestFocus();
        Intent started = Ui.play(app);
        assertEquals("Radio", started.getStringExtra("title"));
        assertEquals("http://127.0.0.1/radio", started.getStringExtra("url"));
        assertNull(started.getStringArrayExtra("keys"));
        assertEquals(8, Ui.prefs().getInt("count", 0));
        assertTrue(Ui.row(app.get(), "Radio").isFocused());

        Ui.click(Ui.row(app.get(), "Radio"));
        assertEquals(0, Ui.prefs().getInt("count", 0));
        assertPlays(app.get(), "Radio", "http://127.0.0.1/radio");
    }

    @Test
    public void playlistRowsChainFocusAndKeepItAcrossAPlayAndTheAd() throws Exception {
        Ui.store("Folder", base + "/list.m3u", 0, "0");
        Ui.prefs().edit().putInt("count", 7).commit();
        ActivityController<? extends Activity> app = Ui.launch();
        Activity activity = open(app.get(), "Folder");

        // Playlist rows get view ids from 8888 in list order, so 8889 is the second row, the
        // news-hd News entry. Each row's down focus points to the next id and its up focus to the
        // previous one, and the last row, 8890, points down to itself.
        View second = activity.findViewById(8889);
        assertEquals("News", ((TextView) second.findViewById(R.id.textView1)).getText().toString());
        assertEquals(8890, second.getNextFocusDownId());
        assertEquals(8888, second.getNextFocusUpId());
        assertEquals(8890, activity.findViewById(8890).getNextFocusDownId());

        Ui.click(second);
        // The tapped row's id is saved as linksFocus; focusing 8888 before playing shows that
        // focus returns to 8889 afterwards.
        assertEquals(8889, Ui.prefs().getInt("linksFocus", 0));
        activity.findViewById(8888).requestFocus();
        assertEquals("http://127.0.0.1/news-hd.mp4", Ui.play(app).getStringExtra("url"));
        assertEquals(8, Ui.prefs().getInt("count", 0));
        assertTrue(activity.findViewById(8889).isFocused());

        Ui.click(Ui.row(activity, "Sport"));
        assertEquals(0, Ui.prefs().getInt("count", 0));
        assertPlays(activity, "Sport", "rtmp://127.0.0.1/live/sport");

        Ui.menu(activity, android.R.id.home);
        // Leaving the playlist by Up resets linksFocus to 0.
        assertEquals(0, Ui.prefs().getInt("linksFocus", -1));
    }
}
