/*
 * The standard list preference dialog, unchanged, under its own class name.
 */
package com.galnelia.persiancalendar.view.preferences;

import android.support.v7.preference.ListPreferenceDialogFragmentCompat;

public class LocationFragment extends ListPreferenceDialogFragmentCompat {
}
