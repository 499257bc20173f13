package com.norrivex.mystreamslite;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherOpensTheHomeListOfStoredItems() throws Exception {
        Ui.store("News", "http://127.0.0.1/news.m3u", 0, "0");
        Ui.store("Radio", "http://127.0.0.1/radio", 1, "0");

        Activity activity = Ui.launch().get();

        assertEquals(MainActivity.class, activity.getClass());
        assertEquals(Arrays.asList("News", "Radio"), Ui.rows(activity));
    }
}
