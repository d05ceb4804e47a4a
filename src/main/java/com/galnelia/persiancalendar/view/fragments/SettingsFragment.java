/*
 * Shows the preference screen from R.xml.preferences and opens the app's own dialog fragment for
 * each custom preference type. The "Athan" entry stays enabled only while StringHelper can supply
 * an athan file. That check runs once on creation and again on every local "update-preference"
 * broadcast, through a receiver registered in onCreatePreferences and unregistered in onDestroy.
 */
package com.galnelia.persiancalendar.view.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.preference.Preference;
import android.support.v7.preference.PreferenceFragmentCompat;

import com.galnelia.persiancalendar.R;
import com.galnelia.persiancalendar.util.StringHelper;
import com.galnelia.persiancalendar.view.preferences.AthanNumericFragment;
import com.galnelia.persiancalendar.view.preferences.AthanNumericPreference;
import com.galnelia.persiancalendar.view.preferences.AthanVolumeFragment;
import com.galnelia.persiancalendar.view.preferences.AthanVolumePreference;
import com.galnelia.persiancalendar.view.preferences.GPSLocationFragment;
import com.galnelia.persiancalendar.view.preferences.GPSLocationPreference;
import com.galnelia.persiancalendar.view.preferences.LocationFragment;
import com.galnelia.persiancalendar.view.preferences.LocationPreference;
import com.galnelia.persiancalendar.view.preferences.PrayerSelectFragment;
import com.galnelia.persiancalendar.view.preferences.PrayerSelectPreference;
import com.galnelia.persiancalendar.view.preferences.ShapedListFragment;
import com.galnelia.persiancalendar.view.preferences.ShapedListPreference;

public class SettingsFragment extends PreferenceFragmentCompat {
  /**
   * Looked up once, so later broadcasts can update the same entry.
   */
  private Preference athanPreference;

  private StringHelper stringHelper;

  /**
   * Any matching broadcast triggers a recheck. The intent's contents are not read.
   */
  private BroadcastReceiver receiver = new BroadcastReceiver() {
    @Override
    public void onReceive(Context context, Intent intent) {
      updateAthanPreference();
    }
  };

  @Override
  public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
    stringHelper = StringHelper.getInstance(getContext());

    stringHelper.init(getActivity(), getString(R.string.settings), "");

    addPreferencesFromResource(R.xml.preferences);

    athanPreference = findPreference("Athan");
    // Sets the initial state before the receiver is registered, so the screen is correct even if
    // no broadcast ever arrives.
    updateAthanPreference();

    // The same receiver object is passed again in onDestroy() with the "update-preference" filter, so both
    // calls refer to one instance.
    LocalBroadcastManager.getInstance(getContext()).registerReceiver(receiver, new IntentFilter("update-preference"));
  }

  public void updateAthanPreference() {
    // The athan counts as broken only when getAthanFile returns null. stringHelper is set at the
    // start of onCreatePreferences(...), so this method must not run before that.
    boolean broken = stringHelper.getAthanFile() == null;
    // A disabled entry cannot be tapped, and its summary explains why. The empty summary in the
    // else branch clears an earlier disabled message once the file becomes available again.
    athanPreference.setEnabled(!broken);
    if (broken)
      athanPreference.setSummary(R.string.athan_disabled_summary);
    else
      athanPreference.setSummary("");
  }

  @Override
  public void onDisplayPreferenceDialog(Preference preference) {
    // Stays null for preference types without a custom dialog; those go to the library's handling
    // in the else branch, and the block after the chain then does nothing.
    android.support.v4.app.DialogFragment dialogFragment = null;

    if (preference instanceof PrayerSelectPreference) {
      dialogFragment = new PrayerSelectFragment();
    } else if (preference instanceof AthanVolumePreference) {
      dialogFragment = new AthanVolumeFragment();
    } else if (preference instanceof LocationPreference) {
      dialogFragment = new LocationFragment();
    } else if (preference instanceof AthanNumericPreference) {
      dialogFragment = new AthanNumericFragment();
    } else if (preference instanceof GPSLocationPreference) {
      dialogFragment = new GPSLocationFragment();
    } else if (preference instanceof ShapedListPreference) {
      dialogFragment = new ShapedListFragment();
    } else {
      super.onDisplayPreferenceDialog(preference);
    }

    if (dialogFragment != null) {
      // The dialog's only argument is the preference key under "key", with this fragment set as
      // its target.
      Bundle bundle = new Bundle(1);
      bundle.putString("key", preference.getKey());
      dialogFragment.setArguments(bundle);
      dialogFragment.setTargetFragment(this, 0);
      // The dialog's class name serves as its fragment tag.
      dialogFragment.show(getFragmentManager(), dialogFragment.getClass().getName());
    }
  }

  @Override
  public void onDestroy() {
    // Passes the same receiver as in onCreatePreferences(...), and does so before super.onDestroy().
    LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(receiver);
    super.onDestroy();
  }
}
