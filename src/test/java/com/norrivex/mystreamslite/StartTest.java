/*
 * Checks that the launcher intent opens MainActivity with the stored items listed. It also checks
 * that a row rebound for an item without an image shows the folder icon again instead of keeping
 * the previous item's picture, telling the two apart by drawable height.
 */
package com.norrivex.mystreamslite;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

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

    @Test
    @SuppressWarnings("unchecked")
    public void aRowRecycledForAnItemWithNoImageShowsTheFolderIcon() throws Exception {
        File picture = new File(Ui.app().getCacheDir(), "wide.png");
        // A 4x2 PNG in the cache directory becomes Pictured's image, and the row must later show a
        // drawable half the icon's height.
        ImageIO.write(new BufferedImage(4, 2, BufferedImage.TYPE_INT_RGB), "png", picture);
        Ui.store("Pictured", "http://127.0.0.1/news.m3u", 0, "file://" + picture.getPath());
        Ui.store("Plain", "http://127.0.0.1/radio", 1, "0");
        Activity activity = Ui.launch().get();
        View row = Ui.row(activity, "Pictured");
        ImageView image = row.findViewById(R.id.imageView1);
        int iconHeight = image.getDrawable().getIntrinsicHeight();
        // The image loads off the main thread, so the loop polls for up to 1000 rounds of 10 ms
        // until the height differs from the icon's.
        for (int i = 0; i < 1000 && image.getDrawable().getIntrinsicHeight() == iconHeight; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
        }
        assertEquals(iconHeight / 2, image.getDrawable().getIntrinsicHeight());

        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Binding position 1, Plain with imgUrl "0", into Pictured's holder mimics recycling, and
        // the icon height must come back.
        list.getAdapter().bindViewHolder(list.getChildViewHolder(row), 1);
        Ui.idle();

        assertEquals("Plain", ((TextView) row.findViewById(R.id.textView1)).getText().toString());
        assertEquals(iconHeight, image.getDrawable().getIntrinsicHeight());
    }
}
