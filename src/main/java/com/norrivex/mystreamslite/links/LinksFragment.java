/*
 * Screen that lists the entries of one item's playlist. onCreateView reads the title and id
 * arguments, binds the views and sets up the action bar with an Up arrow. onActivityCreated
 * creates the presenter, preloads an ad when "count" is above 7, registers for the
 * "DownloadListFinished" broadcast and starts parsing the playlist for the id. The presenter then
 * fills recyclerView or calls setError. onResume moves focus back to the row saved under
 * "linksFocus", and onDestroyView unregisters the receiver and resets that key.
 */
package com.norrivex.mystreamslite.links;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.ads.InterstitialAd;
import com.norrivex.mystreamslite.R;
import com.norrivex.mystreamslite.dialogs.MyDialog;
import com.norrivex.mystreamslite.handlers.M3uHandler;

public class LinksFragment extends Fragment {

    private View rootView;
    private FragmentActivity thisActivity;

    @BindView(R.id.recyclerView) RecyclerView recyclerView;
    @BindView(R.id.loadingMain) LinearLayout linearLoading;
    @BindView(R.id.edit) LinearLayout errorButton;
    @BindView(R.id.textView1) TextView titleText;
    @BindView(R.id.errorText) TextView errorText;
    @BindView(R.id.text2) TextView errorButtonText;

    int size;
    M3uHandler list;
    LinearLayout linear;
    /**
     * LinksAdapter's click listeners read this field directly. It exists only after
     * onActivityCreated.
     */
    LinksPresenter linksPresenter;
    InterstitialAd mInterstitial;
    ActionBar actionBar;
    /**
     * The database ID of the item whose URL holds the playlist. It stays 0 when no arguments were
     * set.
     */
    int id;

    String defTitle;
    String defUrl;
    String defPlaypath;
    String defSwfUrl;
    String defPageUrl;
    String mainTitle;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        thisActivity = getActivity();

        Bundle bundle = getArguments();
        // Without arguments, mainTitle stays null and the action bar shows " null".
        if (bundle != null) {
            mainTitle = bundle.getString("title");
            id = bundle.getInt("id");
        }

        rootView = inflater.inflate(R.layout.fragment_links, container, false);
        ButterKnife.bind(this, rootView);

        // The host activity must be an ActionBarActivity, or this cast throws ClassCastException.
        actionBar = ((ActionBarActivity) getActivity()).getSupportActionBar();
        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setHomeButtonEnabled(false);
        // The Up arrow arrives as android.R.id.home in onOptionsItemSelected.
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle(" " + mainTitle);

        // Without this call, onCreateOptionsMenu is not called for this fragment.
        setHasOptionsMenu(true);

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // A new presenter is made each time the view is recreated, so its receiver and stream
        // fields start empty.
        linksPresenter = new LinksPresenter();
        linksPresenter.setView(this);

        int count = thisActivity.getSharedPreferences("PREFERENCE", Context.MODE_PRIVATE).getInt("count", 0);
        // The ad is loaded early so that the presenter's checkCount can find it loaded on the
        // first play.
        if (count > 7) {
            linksPresenter.loadInterstitial();
        }
        // The receiver is registered before getItems starts the parse, so the finish broadcast has
        // a listener.
        linksPresenter.setDownloadReceiver();
        linksPresenter.getItems(id);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing the menu removes items added by the host, so only the links menu shows.
        menu.clear();
        inflater.inflate(R.menu.links_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case R.id.action_help:

                String help = getResources().getString(R.string.links_help);
                MyDialog dialog = new MyDialog();
                dialog.CreateDialog(thisActivity, "Links Help!", help);

                return true;

            case android.R.id.home:
                // Up behaves like Back and pops this screen off the back stack.
                thisActivity.onBackPressed();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        try {
            // The current focus is cleared so the saved row can take it. Any failure in this
            // block, such as no focused view or a saved ID with no row yet, is caught and ignored,
            // and focus stays where it was.
            View focusedView = thisActivity.getWindow().getCurrentFocus();
            focusedView.clearFocus();

            SharedPreferences pref = thisActivity.getSharedPreferences("PREFERENCE", Context.MODE_PRIVATE);
            int focusId = pref.getInt("linksFocus", 0);

            // 0 means no row was saved. onDestroyView writes 0.
            if (focusId != 0) {
                View view = rootView.findViewById(focusId);
                view.requestFocusFromTouch();
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with setDownloadReceiver in onActivityCreated, which runs again for each new view,
        // so a list left on the back stack stops hearing later downloads. unregisterReceiver on a
        // receiver that was never registered throws.
        linksPresenter.unregisterReceiver();

        // Resetting the key means the next list opened does not try to focus a row ID left over
        // from this one.
        thisActivity.getSharedPreferences("PREFERENCE", Context.MODE_PRIVATE).edit().putInt("linksFocus", 0).apply();
    }

    /**
     * Called by the presenter when the playlist yields no entries. The presenter attaches the edit
     * button's click listener after this call.
     */
    public void setError() {

        errorButton.setVisibility(View.VISIBLE);
        errorText.setText("ERROR Downloading PlayList! Please check URL Link or Internet Connection!");
        errorButtonText.setText("Edit " + mainTitle + "?");
    }
}
