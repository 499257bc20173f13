/*
 * Builds the home list and decides how a chosen stream is started. setView must be called first,
 * because it stores the fragment and activity, opens the database and makes sure an image size
 * exists in preferences. addItems fills a RecyclerView with every stored item. setStream records a
 * title and URL. checkCount then either starts the player at once or, when the stored "count" is
 * above 7 and an interstitial is loaded, resets the count and shows the ad. In that case playback
 * starts when the ad closes.
 */
package com.norrivex.mystreamslite.home;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.norrivex.mystreamslite.R;
import com.norrivex.mystreamslite.VideoPlayerIntent;
import com.norrivex.mystreamslite.handlers.DatabaseHandler;

class HomePresenter {

    private HomeFragment homeView;
    private DatabaseHandler db;
    private FragmentActivity homeActivity;
    private InterstitialAd mInterstitial;

    private int imgSize;
    private String defTitle;
    private String defUrl;

    public void setView(HomeFragment homeView) {

        this.homeView = homeView;
        this.homeActivity = homeView.getActivity();
        db = new DatabaseHandler(homeActivity);

        SharedPreferences pref = homeActivity.getSharedPreferences("PREFERENCE", Context.MODE_PRIVATE);
        // A value of 0 means no size has been saved yet, so a default is computed and stored.
        imgSize = pref.getInt("imgSize", 0);
        if (imgSize == 0) {
            imgSize = getDefaultImageSize();
        }
    }

    public void loadInterstitial() {
        mInterstitial = new InterstitialAd(homeActivity);
        mInterstitial.setAdUnitId(homeView.getResources().getString(R.string.interstitial_ad_unit_id));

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

                // Playback waits until the ad is dismissed and uses the last title and URL passed
                // to setStream.
                playStream(defTitle, defUrl);
            }
        });
    }

    private void playStream(String title, String url) {

        // The links screen sends RTMP keys here. Home items send null arrays instead.
        String[] keys = null;
        String[] values = null;

        Intent intent = new Intent(homeActivity, VideoPlayerIntent.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        intent.putExtra("keys", keys);
        intent.putExtra("values", values);
        homeView.startActivity(intent);
    }

    public void addItems(RecyclerView recyclerView) {

        HomeAdapter homeAdapter = new HomeAdapter(
                homeView,
                db.getAllItems());

        // A new adapter and layout manager are set on each call, so the rows are reread from the
        // database.
        recyclerView.setLayoutManager(new LinearLayoutManager(homeActivity));
        recyclerView.setAdapter(homeAdapter);
    }

    public int getDefaultImageSize() {
        int result;

        DisplayMetrics metrics =  homeView.getResources().getDisplayMetrics();
        // For example, a 480 dpi screen gives 160. commit writes synchronously, so the value is
        // stored before this method returns.
        result = metrics.densityDpi / 3;
        homeActivity.getSharedPreferences("PREFERENCE", Context.MODE_PRIVATE).edit().putInt("imgSize", result).commit();
        return result;
    }

    public void setStream(String title, String url) {

        this.defTitle = title;
        this.defUrl = url;
    }

    public void checkCount() {

        SharedPreferences pref = homeActivity.getSharedPreferences("PREFERENCE", Context.MODE_PRIVATE);
        int count = pref.getInt("count", 0);
        // At a count of 7 or below, and when no ad has loaded yet, the stream plays immediately
        // without waiting.
        if (count > 7) {
            if (mInterstitial.isLoaded()){
                count = 0;
                // The count is reset only when an ad is actually shown.
                pref.edit().putInt("count", count).commit();

                if (mInterstitial != null) {
                    mInterstitial.show();
                }

                // Load another one for next time
                this.loadInterstitial();
            } else {
                this.playStream(defTitle, defUrl);
            }
        } else {
            this.playStream(defTitle, defUrl);
        }
    }
}
