/*
 * Robolectric tests that launch the main activity, click settings preferences, drive the dialog
 * each one opens and check what lands in the default shared preferences. Every check follows the
 * same path: click finds the preference in the settings fragment and looks up the resulting dialog
 * fragment, the test works the dialog's list, seek bar, text field or OK button, and then reads
 * the stored value back. The main looper is idled after clicks and confirmations so queued work
 * has run before anything is looked up or asserted.
 */
package com.galnelia.persiancalendar.view.preferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.preference.PreferenceDialogFragmentCompat;
import android.support.v7.preference.PreferenceManager;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import com.galnelia.persiancalendar.R;
import com.galnelia.persiancalendar.util.StringHelper;
import com.galnelia.persiancalendar.view.activity.MainActivity;
import com.galnelia.persiancalendar.view.fragments.SettingsFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class PreferencesTest {
  private final Context context = RuntimeEnvironment.getApplication();
  /**
   * The assertions read back the values the dialogs store under each preference key.
   */
  private final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
  private MainActivity activity;

  @Before
  public void startWithAthanFile() throws Exception {
    // "Athan" is enabled, and so clickable, only while the athan file exists.
    new File(context.getFilesDir(), "athan.mp3").createNewFile();
    // setupActivity takes the activity through create, start and resume, so the settings fragment
    // is attached before any test clicks.
    activity = Robolectric.setupActivity(MainActivity.class);
  }

  /** Clicks the preference in the running settings screen and returns the dialog fragment it shows. */
  private PreferenceDialogFragmentCompat click(String key, Class<?> fragmentClass) {
    idle();
    // This assumes a SettingsFragment fills the content container; anything else fails the cast.
    SettingsFragment settings = (SettingsFragment) activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
    settings.findPreference(key).performClick();
    idle();
    // The dialog fragment is tagged with its class name. A missing fragment comes back null and
    // fails with a NullPointerException at the class check below.
    PreferenceDialogFragmentCompat fragment = (PreferenceDialogFragmentCompat)
        activity.getSupportFragmentManager().findFragmentByTag(fragmentClass.getName());
    assertEquals(fragmentClass, fragment.getClass());
    return fragment;
  }

  private static AlertDialog dialog(PreferenceDialogFragmentCompat fragment) {
    return (AlertDialog) fragment.getDialog();
  }

  private static View custom(PreferenceDialogFragmentCompat fragment) {
    // Takes the first child of the AlertDialog's custom panel, the view the fragment supplied,
    // such as the volume SeekBar or the GPS TextView.
    return ((ViewGroup) dialog(fragment).findViewById(android.support.v7.appcompat.R.id.custom)).getChildAt(0);
  }

  private static void ok(PreferenceDialogFragmentCompat fragment) {
    dialog(fragment).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    idle();
  }

  private static void idle() {
    shadowOf(Looper.getMainLooper()).idle();
  }

  @Test
  public void eachPreferenceOpensItsDialogAndSaves() {
    PreferenceDialogFragmentCompat prayers = click("Athan", PrayerSelectFragment.class);
    // In the prayer list, the row at position 1 maps to "DHUHR". Nothing is stored until OK, so
    // the set holds exactly one element.
    dialog(prayers).getListView().performItemClick(null, 1, 1);
    ok(prayers);
    assertEquals(Collections.singleton("DHUHR"), preferences.getStringSet("Athan", null));

    PreferenceDialogFragmentCompat volume = click("AthanVolume", AthanVolumeFragment.class);
    ((SeekBar) custom(volume)).setProgress(3);
    ok(volume);
    assertEquals(3, preferences.getInt("AthanVolume", 0));

    PreferenceDialogFragmentCompat city = click("Location", LocationFragment.class);
    // Choosing a city saves straight from the item click with no OK press. Row 2 maps to
    // "ISFAHAN".
    dialog(city).getListView().performItemClick(null, 2, 2);
    idle();
    assertEquals("ISFAHAN", preferences.getString("Location", null));

    PreferenceDialogFragmentCompat numeric = click("AthanGap", AthanNumericFragment.class);
    EditText edit = dialog(numeric).findViewById(android.R.id.edit);
    // The gap field must accept only numbers, but the value is still stored as a String.
    assertEquals(InputType.TYPE_CLASS_NUMBER, edit.getInputType());
    edit.setText("15");
    ok(numeric);
    assertEquals("15", preferences.getString("AthanGap", null));

    // Permission and a last known GPS location are set before the click, so the dialog can show
    // them when it opens.
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    Location location = new Location(LocationManager.GPS_PROVIDER);
    location.setLatitude(35.5);
    location.setLongitude(51.25);
    shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE))
        .setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
    PreferenceDialogFragmentCompat gps = click("GPSLocation", GPSLocationFragment.class);
    // The coordinates appear as latitude and longitude joined by a comma with no space, and that
    // exact text is stored.
    assertEquals("35.5,51.25", ((TextView) custom(gps)).getText().toString());
    ok(gps);
    assertEquals("35.5,51.25", preferences.getString("GPSLocation", null));

    PreferenceDialogFragmentCompat language = click("AppLanguage", ShapedListFragment.class);
    // The expected first row is the raw languages array entry after StringHelper.translate, so the
    // adapter must hold the translated text.
    String shaped = StringHelper.getInstance(context).translate(context.getResources().getStringArray(R.array.languages)[0]);
    assertEquals(shaped, dialog(language).getListView().getAdapter().getItem(0).toString());
    dialog(language).getListView().performItemClick(null, 1, 1);
    idle();
    assertEquals("en", preferences.getString("AppLanguage", null));
  }

  @Test
  public void gpsWithoutLocationSavesNothing() {
    // With no permission and no location set, the dialog shows the no-location message, and
    // pressing OK leaves the key absent.
    PreferenceDialogFragmentCompat gps = click("GPSLocation", GPSLocationFragment.class);
    assertEquals(context.getString(R.string.gps_no_location), ((TextView) custom(gps)).getText().toString());
    ok(gps);
    assertFalse(preferences.contains("GPSLocation"));
  }
}
