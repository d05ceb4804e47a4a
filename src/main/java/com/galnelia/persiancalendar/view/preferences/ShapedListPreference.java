/*
 * A ListPreference with only the XML inflation constructor and no behaviour of its own.
 */
package com.galnelia.persiancalendar.view.preferences;

import android.content.Context;
import android.support.v7.preference.ListPreference;
import android.util.AttributeSet;

public class ShapedListPreference extends ListPreference {
  public ShapedListPreference(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
