package com.norrivex.mystreamslite;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.norrivex.mystreamslite.handlers.DatabaseHandler;
import com.norrivex.mystreamslite.models.Item;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /** Launches the activity that the manifest names for the launcher. */
    @SuppressWarnings("unchecked")
    static Activity launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static List<String> homeTitles(Activity activity) {
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recyclerView);
        List<String> titles = new ArrayList<String>();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.textView1)).getText().toString());
        }
        return titles;
    }

    @Test
    public void launcherOpensTheHomeListOfStoredItems() throws Exception {
        DatabaseHandler db = new DatabaseHandler(RuntimeEnvironment.getApplication());
        db.addItem(new Item("News", "http://127.0.0.1/news.m3u", 0, 0, 0, 0, "0", "0", "0", "0"));
        db.addItem(new Item("Radio", "http://127.0.0.1/radio", 1, 0, 0, 0, "0", "0", "0", "0"));
        db.close();

        Activity activity = launch();

        assertEquals(MainActivity.class, activity.getClass());
        List<String> titles = homeTitles(activity);
        assertEquals(2, titles.size());
        assertEquals("News", titles.get(0));
        assertEquals("Radio", titles.get(1));
    }
}
