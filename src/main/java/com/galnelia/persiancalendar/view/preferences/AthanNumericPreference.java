/*
 * An EditTextPreference with only the constructor that preference XML inflation calls, and no
 * behaviour of its own.
 */
package com.galnelia.persiancalendar.view.preferences;

import android.content.Context;
import android.support.v7.preference.EditTextPreference;
import android.util.AttributeSet;

public class AthanNumericPreference extends EditTextPreference {
  public AthanNumericPreference(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
