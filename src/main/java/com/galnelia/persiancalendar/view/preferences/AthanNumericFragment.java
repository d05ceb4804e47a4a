/*
 * The edit-text preference dialog with its field limited to numeric input.
 */
package com.galnelia.persiancalendar.view.preferences;

import android.support.v7.preference.EditTextPreferenceDialogFragmentCompat;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;

public class AthanNumericFragment extends EditTextPreferenceDialogFragmentCompat {
  @Override
  protected void onBindDialogView(View view) {
    // The superclass binds the stored text first; the input type is narrowed afterwards.
    super.onBindDialogView(view);
    ((EditText) view.findViewById(android.R.id.edit)).setInputType(InputType.TYPE_CLASS_NUMBER);
  }
}
