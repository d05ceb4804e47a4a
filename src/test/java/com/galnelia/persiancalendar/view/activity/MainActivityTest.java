/*
 * Drives MainActivity under Robolectric and checks three things. It checks which fragment fills
 * the content view after each menu switch, and what the about screen shows for a given version
 * name. It also checks how the settings screen's Athan preference follows the athan.mp3 file and
 * the "update-preference" local broadcast.
 */
package com.galnelia.persiancalendar.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.preference.Preference;
import android.view.Menu;
import android.widget.TextView;

import com.galnelia.persiancalendar.R;
import com.galnelia.persiancalendar.util.StringHelper;
import com.galnelia.persiancalendar.view.fragments.AboutFragment;
import com.galnelia.persiancalendar.view.fragments.SettingsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
  private final Context context = RuntimeEnvironment.getApplication();

  private Fragment shown(MainActivity activity) {
    // Fragment transactions commit asynchronously, so the main looper is idled before the content
    // view is read.
    shadowOf(Looper.getMainLooper()).idle();
    return activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
  }

  @Test
  public void opensOnSettingsAndMenuSwitchesScreens() {
    MainActivity activity = Robolectric.setupActivity(MainActivity.class);
    assertTrue(shown(activity) instanceof SettingsFragment);
    // The settings screen is expected to set the action bar title to the settings string.
    assertEquals(context.getString(R.string.settings), activity.getSupportActionBar().getTitle());

    // A RoboMenu lets the test call the menu callbacks directly, with no real options menu.
    Menu menu = new RoboMenu(activity);
    activity.onCreateOptionsMenu(menu);
    activity.onOptionsItemSelected(menu.findItem(R.string.about));
    assertTrue(shown(activity) instanceof AboutFragment);
    activity.onOptionsItemSelected(menu.findItem(R.string.settings));
    assertTrue(shown(activity) instanceof SettingsFragment);
  }

  @Test
  public void aboutShowsVersionAndCredits() {
    // Set before the activity starts, so the about screen reads this version name.
    shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName()).versionName = "1.20-beta";
    MainActivity activity = Robolectric.setupActivity(MainActivity.class);
    Menu menu = new RoboMenu(activity);
    activity.onCreateOptionsMenu(menu);
    activity.onOptionsItemSelected(menu.findItem(R.string.about));
    Fragment about = shown(activity);

    assertEquals(context.getString(R.string.about), activity.getSupportActionBar().getTitle());
    String label = StringHelper.getInstance(context).translate(context.getString(R.string.version));
    // Expected as the shaped label, a space and the numeric part 1.20 in Persian digits; the
    // "-beta" suffix does not appear.
    assertEquals(label + " \u06F1.\u06F2\u06F0", ((TextView) about.getView().findViewById(R.id.version2)).getText().toString());
    TextView license = about.getView().findViewById(R.id.license);
    assertTrue(license.getText().toString().startsWith("Android Persian Calendar Version 1.20-beta\nThis app uses:"));
    // The license text must carry at least one link span.
    assertTrue(license.getUrls().length > 0);
  }

  @Test
  public void athanFollowsItsFileAndUpdateBroadcasts() throws Exception {
    ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
    SettingsFragment settings = (SettingsFragment) shown(controller.get());
    Preference athan = settings.findPreference("Athan");
    // With no athan file yet, the preference is expected to be disabled and to show the disabled
    // summary.
    assertFalse(athan.isEnabled());
    assertEquals(context.getString(R.string.athan_disabled_summary), athan.getSummary());

    File file = new File(context.getFilesDir(), "athan.mp3");
    assertTrue(file.createNewFile());
    // Creating the file alone changes nothing; the preference rereads its state only on the
    // broadcast.
    assertFalse(athan.isEnabled());
    LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("update-preference"));
    // LocalBroadcastManager delivers on the main looper, so the looper is idled before checking.
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(athan.isEnabled());
    assertEquals("", athan.getSummary());

    // Once the screen is destroyed its receiver no longer answers.
    controller.pause().stop().destroy();
    assertTrue(file.delete());
    LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("update-preference"));
    shadowOf(Looper.getMainLooper()).idle();
    // Still enabled even though the file is now gone.
    assertTrue(athan.isEnabled());
  }
}
