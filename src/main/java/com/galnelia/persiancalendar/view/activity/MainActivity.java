/*
 * Each screen change builds a fresh fragment and replaces whatever fills the activity's content
 * view, so only one screen is attached there at a time.
 */
package com.galnelia.persiancalendar.view.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;

import com.galnelia.persiancalendar.R;
import com.galnelia.persiancalendar.view.fragments.AboutFragment;
import com.galnelia.persiancalendar.view.fragments.SettingsFragment;

/**
 * The launcher activity: shows the settings screen, and its options menu switches between the
 * settings and about screens.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        show(new SettingsFragment());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The string resource ids serve as both item ids and titles, which is why
        // onOptionsItemSelected can compare against R.string.about.
        menu.add(Menu.NONE, R.string.settings, Menu.NONE, R.string.settings);
        menu.add(Menu.NONE, R.string.about, Menu.NONE, R.string.about);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any item other than about, settings included, shows a new settings screen.
        show(item.getItemId() == R.string.about ? new AboutFragment() : new SettingsFragment());
        return true;
    }

    private void show(Fragment fragment) {
        // commit() is asynchronous, so the new fragment is in place only after the main looper
        // runs the transaction.
        getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commit();
    }
}
