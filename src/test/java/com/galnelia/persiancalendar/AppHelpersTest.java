/*
 * Robolectric tests of the static helpers on AP, of the TimePickerNote screen and of ADS. Each
 * test checks stored values or activity state only through public calls.
 */
package com.galnelia.persiancalendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;
import android.widget.TimePicker;

import com.galnelia.persiancalendar.view.activity.TimePickerNote;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AppHelpersTest {
  private final Application application = RuntimeEnvironment.getApplication();

  @Test
  public void apKeepsValuesPerFileAndKnowsPackages() {
    // The running test application must itself be an AP.
    assertTrue(application instanceof AP);
    AP.saveInt("one", "key", 3);
    AP.saveString("one", "text", "value");
    assertEquals(3, AP.getInt("one", "key"));
    assertEquals("value", AP.getString("one", "text"));
    // Values are kept per file name: the same keys under "two" are expected to read as 0 and an
    // empty string.
    assertEquals(0, AP.getInt("two", "key"));
    assertEquals("", AP.getString("two", "text"));
    assertTrue(AP.isPackageInstalled(application, application.getPackageName()));
    // Expected false for a package name that is not installed.
    assertFalse(AP.isPackageInstalled(application, "com.example.missing"));
  }

  @Test
  public void timePickerShowsAndSavesTimeOfItsDate() {
    // Seeds hour 7 and minute 30 in file "calenderfragment", under keys made of the date string
    // followed by "timehour" and "timemin".
    AP.saveInt("calenderfragment", "1403-01-05timehour", 7);
    AP.saveInt("calenderfragment", "1403-01-05timemin", 30);
    Intent intent = new Intent(application, TimePickerNote.class).putExtra("dat", "1403-01-05");
    TimePickerNote activity = Robolectric.buildActivity(TimePickerNote.class, intent).setup().get();
    TimePicker picker = activity.findViewById(R.id.timePicker1);
    TextView line = activity.findViewById(R.id.timeview);
    // The picker is expected to open on the time seeded for the date passed as "dat".
    assertEquals(7, picker.getHour());
    assertEquals(30, picker.getMinute());
    assertTrue(line.getText().toString().startsWith("اعلان برای 30 : 7 و برای 1403-01-05"));

    picker.setHour(21);
    // Changing only the hour is expected to store 21 at once, leave the minute at 30 and leave
    // another date's key unset.
    assertEquals(21, AP.getInt("calenderfragment", "1403-01-05timehour"));
    assertEquals(30, AP.getInt("calenderfragment", "1403-01-05timemin"));
    assertEquals(0, AP.getInt("calenderfragment", "1403-01-06timehour"));
    assertTrue(line.getText().toString().startsWith("اعلان برای 30 : 21"));

    // Clicking btn_sabt is expected to close the screen.
    activity.findViewById(R.id.btn_sabt).performClick();
    assertTrue(activity.isFinishing());
  }

  @Test
  public void adsFinishesWhenPaused() {
    ActivityController<ADS> controller = Robolectric.buildActivity(ADS.class).setup();
    assertFalse(controller.get().isFinishing());
    // Not finishing after setup, but finishing once paused.
    assertTrue(controller.pause().get().isFinishing());
  }
}
