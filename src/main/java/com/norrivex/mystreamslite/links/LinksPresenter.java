/*
 * Loads one item's playlist and starts playback of its entries. setView stores the fragment and
 * activity. getItems looks up the item's URL in the database and passes it to M3uHandler. When the
 * "DownloadListFinished" broadcast arrives, loadList hides the loading view and either lists the
 * entries or shows an error with a button that opens the item's edit screen. setStream stores the
 * chosen entry, and checkCount plays it, sometimes after an interstitial ad. Entries with a swfUrl
 * are sent with RTMP extras.
 */
package com.norrivex.mystreamslite.links;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.norrivex.mystreamslite.R;
import com.norrivex.mystreamslite.VideoPlayerIntent;
import com.norrivex.mystreamslite.edit.folder.EditFolderFragment;
import com.norrivex.mystreamslite.handlers.DatabaseHandler;
import com.norrivex.mystreamslite.handlers.M3uHandler;

class LinksPresenter {

    private LinksFragment linksView;
    private M3uHandler m3uHandler;
    private FragmentActivity linksActivity;
    private int id;
    /**
     * Created by loadInterstitial, which runs from the fragment when count is above 7 or from
     * checkCount when count is exactly 7.
     */
    private InterstitialAd mInterstitial;

    private String defTitle;
    private String defUrl;
    private String defPlaypath;
    private String defSwfUrl;
    private String defPageUrl;

    public void setView(LinksFragment linksView) {

        this.linksView = linksView;
        this.linksActivity = linksView.getActivity();
    }

    void loadInterstitial() {
        mInterstitial = new InterstitialAd(linksActivity);
        mInterstitial.setAdUnitId(linksActivity.getResources().getString(R.string.interstitial_ad_unit_id));

        // Create ad request.
        AdRequest adRequestInterstitial = new AdRequest.Builder()
                .addTestDevice("YOUR_TEST_DEVICE_ID")
                .build();

        mInterstitial.loadAd(adRequestInterstitial);
        mInterstitial.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {

            }

            @Override
            public void onAdClosed() {

                // After the ad is dismissed, this plays the entry last passed to setStream.
                playStream();
            }
        });
    }

    private void playStream() {

        // Keys and values pair up by index: playpath, swfUrl, pageUrl.
        String[] keys = {"rtmp_playpath", "rtmp_swfurl", "rtmp_pageurl"};
        String[] values = {defPlaypath, defSwfUrl, defPageUrl};

        // An empty swfUrl sends null arrays, so no RTMP options are passed. setStream must have
        // supplied a non-null swfUrl, or this check throws.
        if (defSwfUrl.length() < 1) {
            keys = null;
            values = null;
        }

        Intent intent = new Intent(linksActivity, VideoPlayerIntent.class);
        intent.putExtra("title", defTitle);
        intent.putExtra("url", defUrl);
        intent.putExtra("keys", keys);
        intent.putExtra("values", values);
        linksActivity.startActivity(intent);
    }

    void setDownloadReceiver() {

        IntentFilter filter = new IntentFilter("DownloadListFinished");
        linksActivity.registerReceiver(PlaylistDownloadReceiver, filter);
    }

    /**
     * The receiver is created with the presenter, so the same object is used for both registering
     * and unregistering.
     */
    private BroadcastReceiver PlaylistDownloadReceiver = new BroadcastReceiver(){
        @Override
        public void onReceive(Context context, Intent intent) {
            System.out.println("Playlist downloaded");
            // A receiver registered this way runs on the main thread, so loadList can update views
            // directly.
            loadList();
        }
    };

    private void loadList(){

        linksView.linearLoading.setVisibility(View.GONE);

        // getItems must have run before the broadcast, because it creates m3uHandler.
        if (m3uHandler.getItems().size() > 0) {

            LinksAdapter linksAdapter = new LinksAdapter(linksView, m3uHandler.getItems());

            linksView.recyclerView.setLayoutManager(new LinearLayoutManager(linksActivity));
            linksView.recyclerView.setAdapter(linksAdapter);
        } else {
            System.out.println("ERROR m3U size is : " + m3uHandler.getItems().size());
            linksView.setError();

            // The listener is attached only in the empty case. setError has already made the
            // button visible.
            linksView.errorButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Fragment fragment = new EditFolderFragment();

                    Bundle bundle = new Bundle();
                    // Uses the id stored by getItems, so the edit screen opens for this playlist's
                    // item.
                    bundle.putInt("id", id);
                    fragment.setArguments(bundle);

                    FragmentManager fragmentManager = linksActivity.getSupportFragmentManager();
                    fragmentManager.beginTransaction()
                            .replace(R.id.container, fragment)
                            .addToBackStack(LinksFragment.class.getName())
                            .commit();
                }
            });
        }
    }

    void getItems(int id) {
        // Kept so the error button can open the edit screen for this item.
        this.id = id;

        DatabaseHandler db = new DatabaseHandler(linksActivity);
        String url = db.getItem(id).getUrl();
        // Only the URL is needed, so the database is closed right away.
        db.close();

        m3uHandler = new M3uHandler();
        m3uHandler.ParsePlaylist(url, linksActivity);
    }

    void setStream(String title, String url, String playpath, String swfUrl, String pageUrl) {

        this.defTitle = title;
        this.defUrl = url;
        this.defPlaypath = playpath;
        this.defSwfUrl = swfUrl;
        this.defPageUrl = pageUrl;
    }

    void checkCount() {

        SharedPreferences pref = linksActivity.getSharedPreferences("PREFERENCE", Context.MODE_PRIVATE);
        int count = pref.getInt("count", 0);
        // At exactly 7, an ad starts loading for the next play, and this play still starts
        // immediately below.
        if (count == 7) {
            loadInterstitial();
        }
        if (count > 7) {
            if (mInterstitial.isLoaded()){

                count = 0;
                // The count is reset only when an ad is actually shown. An ad that is not loaded
                // does not delay playback.
                pref.edit().putInt("count", count).apply();

                if (mInterstitial != null) {
                    // show returns at once, and playback starts from onAdClosed.
                    mInterstitial.show();
                }

                // Load another one for next time
                loadInterstitial();

            } else {
                playStream();
            }
        } else {
            playStream();
        }
    }

    void unregisterReceiver() {

        // Must use the same receiver object that setDownloadReceiver registered.
        linksActivity.unregisterReceiver(PlaylistDownloadReceiver);
    }
}
