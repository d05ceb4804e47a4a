/*
 * Reads the device's last known location, trying GPS first and then the network, and shows it as
 * text. It saves the location to the GPSLocationPreference only on confirmation, and only when one
 * was found.
 */
package com.galnelia.persiancalendar.view.preferences;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.support.v7.preference.PreferenceDialogFragmentCompat;
import android.view.View;
import android.widget.TextView;

import com.galnelia.persiancalendar.R;

public class GPSLocationFragment extends PreferenceDialogFragmentCompat {
  // "latitude,longitude" of the last known location; null when there is none or no permission.
  private String location;

  @Override
  protected View onCreateDialogView(Context context) {
    LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    try {
      // Only a cached fix is read and no new location is requested, so a device that has not
      // located itself shows the no-location text.
      Location last = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
      if (last == null)
        last = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
      if (last != null)
        location = last.getLatitude() + "," + last.getLongitude();
    } catch (SecurityException e) {
      // No location permission: location stays null.
    }
    TextView textView = new TextView(context);
    textView.setText(location != null ? location : context.getString(R.string.gps_no_location));
    return textView;
  }

  @Override
  public void onDialogClosed(boolean positiveResult) {
    // A cancelled dialog or a missing location leaves the stored value as it was.
    if (positiveResult && location != null)
      ((GPSLocationPreference) getPreference()).setLocation(location);
  }
}
