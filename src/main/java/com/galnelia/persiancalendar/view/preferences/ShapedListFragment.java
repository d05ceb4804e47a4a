/*
 * Builds the single-choice dialog of a ListPreference from entries passed through
 * StringHelper.translate. Arabic-script labels show shaped, while the values stored stay the raw
 * entry values.
 */
package com.galnelia.persiancalendar.view.preferences;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.preference.ListPreference;
import android.support.v7.preference.ListPreferenceDialogFragmentCompat;

import com.galnelia.persiancalendar.util.StringHelper;

public class ShapedListFragment extends ListPreferenceDialogFragmentCompat {
  /**
   * Lists the entries shaped by StringHelper.translate. A click saves the chosen value and closes
   * the dialog, as the list dialog does.
   */
  @Override
  protected void onPrepareDialogBuilder(AlertDialog.Builder builder) {
    super.onPrepareDialogBuilder(builder);
    final ListPreference preference = (ListPreference) getPreference();
    StringHelper stringHelper = StringHelper.getInstance(getContext());
    CharSequence[] entries = preference.getEntries();
    // Keeps the order of the entries, so a clicked index maps to the same position in
    // getEntryValues.
    CharSequence[] shaped = new CharSequence[entries.length];
    for (int i = 0; i < entries.length; i++)
      shaped[i] = stringHelper.translate(entries[i].toString());
    // Replaces the items set by the superclass. The checked row is the index of the current value,
    // or none when findIndexOfValue gives -1.
    builder.setSingleChoiceItems(shaped, preference.findIndexOfValue(preference.getValue()),
        new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            String value = preference.getEntryValues()[which].toString();
            // The change listener may reject the value; the dialog closes either way.
            if (preference.callChangeListener(value))
              preference.setValue(value);
            dialog.dismiss();
          }
        });
  }
}
