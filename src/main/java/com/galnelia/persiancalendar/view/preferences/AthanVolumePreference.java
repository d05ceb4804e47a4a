/*
 * A dialog preference that stores the athan volume as an int; reading before anything is stored
 * gives 1.
 */
package com.galnelia.persiancalendar.view.preferences;

import android.content.Context;
import android.support.v7.preference.DialogPreference;
import android.util.AttributeSet;

public class AthanVolumePreference extends DialogPreference {
  public AthanVolumePreference(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public int getVolume() {
    return getPersistedInt(1);
  }

  public void setVolume(int volume) {
    persistInt(volume);
  }
}
