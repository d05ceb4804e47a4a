/*
 * The standard multi-select list dialog, unchanged, under its own class name.
 */
package com.galnelia.persiancalendar.view.preferences;

import android.support.v7.preference.MultiSelectListPreferenceDialogFragmentCompat;

public class PrayerSelectFragment extends MultiSelectListPreferenceDialogFragmentCompat {
}
