/*
 * Shows a seek bar covering the alarm stream's volume range, starting at the stored volume. It
 * saves the bar's position only when the dialog is confirmed.
 */
package com.galnelia.persiancalendar.view.preferences;

import android.content.Context;
import android.media.AudioManager;
import android.support.v7.preference.PreferenceDialogFragmentCompat;
import android.view.View;
import android.widget.SeekBar;

public class AthanVolumeFragment extends PreferenceDialogFragmentCompat {
  /**
   * Set in onCreateDialogView and read in onDialogClosed, which runs after it.
   */
  private SeekBar seekBar;

  @Override
  protected View onCreateDialogView(Context context) {
    AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    seekBar = new SeekBar(context);
    // The bar runs from 0 to the device's alarm maximum, so a stored value above that maximum
    // shows clamped to it.
    seekBar.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_ALARM));
    seekBar.setProgress(((AthanVolumePreference) getPreference()).getVolume());
    return seekBar;
  }

  @Override
  public void onDialogClosed(boolean positiveResult) {
    if (positiveResult)
      ((AthanVolumePreference) getPreference()).setVolume(seekBar.getProgress());
  }
}
