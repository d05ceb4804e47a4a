/*
 * Builds the about screen. It initialises the shared StringHelper with the about title, shows a
 * localized version label with the version number, and fills a license view with the full version
 * string followed by the raw credits text.
 */
package com.galnelia.persiancalendar.view.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galnelia.persiancalendar.R;
import com.galnelia.persiancalendar.util.StringHelper;

public class AboutFragment extends Fragment {
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Inflate the layout for this fragment
    View view = inflater.inflate(R.layout.fragment_about, container, false);
    StringHelper stringHelper = StringHelper.getInstance(getContext());
    stringHelper.init(getActivity(), getString(R.string.about), "");

    String version = stringHelper.getAppVersion();

    TextView versionView = (TextView) view.findViewById(R.id.version2);
    stringHelper.applyTypeface(versionView);
    // split("-")[0] keeps only the part before the first hyphen, which is then shown in localized
    // digits. A version with no hyphen is kept whole.
    versionView.setText(stringHelper.translate(getString(R.string.version)) + " " + stringHelper.digits(version.split("-")[0]));

    TextView licenseView = (TextView) view.findViewById(R.id.license);
    licenseView.setText("Android Persian Calendar Version " + version + "\n" + stringHelper.readRawResource(R.raw.credits));
    // Links found in the version and credits text become tappable.
    Linkify.addLinks(licenseView, Linkify.ALL);

    return view;
  }

}
