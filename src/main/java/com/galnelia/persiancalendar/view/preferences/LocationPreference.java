/*
 * A ListPreference with only the XML inflation constructor, adding nothing to list selection or
 * storage.
 */
package com.galnelia.persiancalendar.view.preferences;

import android.content.Context;
import android.support.v7.preference.ListPreference;
import android.util.AttributeSet;

public class LocationPreference extends ListPreference {
  public LocationPreference(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
