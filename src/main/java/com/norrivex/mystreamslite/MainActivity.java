/*
 * Hosts every screen as a fragment in one container, starting with the home list, and routes Back
 * so that a screen left without a back stack entry returns to home instead of closing the app.
 */
package com.norrivex.mystreamslite;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.ActionBarActivity;

import com.norrivex.mystreamslite.home.HomeFragment;

/**
 * The launcher activity. Its container holds the home list and the screens opened from it.
 */
public class MainActivity extends ActionBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The home fragment is added only on a fresh start, because after recreation the fragment
        // manager restores the container's fragment itself and adding it again would stack a
        // second home list.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.container, new HomeFragment()).commit();
        }
    }

    @Override
    public void onBackPressed() {
        // The edit screen is opened without a back stack entry, so Back from it returns home here.
        FragmentManager fragmentManager = getSupportFragmentManager();
        // With an empty back stack the default Back would finish the activity, so a non-home
        // screen is replaced by a new HomeFragment; on home, or with entries left, the default
        // pops or exits.
        if (fragmentManager.getBackStackEntryCount() == 0
                && !(fragmentManager.findFragmentById(R.id.container) instanceof HomeFragment)) {
            fragmentManager.beginTransaction().replace(R.id.container, new HomeFragment()).commit();
        } else {
            super.onBackPressed();
        }
    }
}
