/*
 * A dialog preference whose persisted value is the "latitude,longitude" string; this class offers
 * a setter but no getter.
 */
package com.galnelia.persiancalendar.view.preferences;

import android.content.Context;
import android.support.v7.preference.DialogPreference;
import android.util.AttributeSet;

public class GPSLocationPreference extends DialogPreference {
  public GPSLocationPreference(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void setLocation(String location) {
    persistString(location);
  }
}
