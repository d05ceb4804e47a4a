/*
 * A MultiSelectListPreference with only the XML inflation constructor; the chosen values persist
 * as a string set.
 */
package com.galnelia.persiancalendar.view.preferences;

import android.content.Context;
import android.support.v14.preference.MultiSelectListPreference;
import android.util.AttributeSet;

public class PrayerSelectPreference extends MultiSelectListPreference {
  public PrayerSelectPreference(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
