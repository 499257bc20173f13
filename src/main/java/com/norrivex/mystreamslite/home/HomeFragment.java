/*
 * Shows the stored folders and streams in a RecyclerView that is handed to HomePresenter.addItems,
 * and offers an add action that opens CreateFolderFragment. The view is bound in onCreateView, but
 * the presenter is built only in onActivityCreated, so anything that uses homePresenter must run
 * after that point. On every resume the fragment reads the "PREFERENCE" preferences to give focus
 * back to the last tapped row and, once the play count passes 7, calls loadInterstitial.
 */
package com.norrivex.mystreamslite.home;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norrivex.mystreamslite.R;
import com.norrivex.mystreamslite.create.folder.CreateFolderFragment;

/**
 * The home list of stored folders and streams.
 */
public class HomeFragment extends Fragment {

    @BindView(R.id.recyclerView) RecyclerView recyclerView;

    private View rootView;
    HomePresenter homePresenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_home, container, false);
        ButterKnife.bind(this, rootView);

        ActionBar actionBar = ((ActionBarActivity) getActivity()).getSupportActionBar();
        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setHomeButtonEnabled(false);
        actionBar.setDisplayHomeAsUpEnabled(false);
        // The leading space is part of the title text, and the tests compare titles such as " Add
        // Folder" with it included.
        actionBar.setTitle(" " + getString(R.string.app_name));

        // Without this call onCreateOptionsMenu is never invoked for this fragment, and the
        // home_menu actions would not appear.
        setHasOptionsMenu(true);

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        homePresenter = new HomePresenter();
        homePresenter.setView(this);
        homePresenter.addItems(recyclerView);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing first drops items left by the fragment that was in the container before, so its
        // actions do not linger beside home_menu.
        menu.clear();
        inflater.inflate(R.menu.home_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The transaction is put on the back stack, so Back from the add screen pops to home
        // through the default branch of MainActivity.onBackPressed.
        if (item.getItemId() == R.id.action_add) {
            getActivity().getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, new CreateFolderFragment())
                    .addToBackStack(HomeFragment.class.getName())
                    .commit();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();

        SharedPreferences pref = getActivity().getSharedPreferences("PREFERENCE", Context.MODE_PRIVATE);
        // HomeAdapter stores the tapped row's id, which is also the row's view id.
        View row = rootView.findViewById(pref.getInt("folderFocus", 0));
        if (row != null) {
            row.requestFocusFromTouch();
        }
        // Above 7 plays an ad is loaded, so that checkCount finds one when a stream is tapped.
        if (pref.getInt("count", 0) > 7) {
            homePresenter.loadInterstitial();
        }
    }
}
