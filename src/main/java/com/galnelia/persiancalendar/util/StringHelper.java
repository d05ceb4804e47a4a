/*
 * Text utilities over one application context: action bar titles, the version name, raw resources,
 * a cached font, Arabic-script shaping, digit conversion and the athan file lookup. Callers obtain
 * the shared instance through getInstance, which reuses it while the application context stays the
 * same.
 */
package com.galnelia.persiancalendar.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.icu.text.ArabicShaping;
import android.icu.text.ArabicShapingException;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import java.io.File;
import java.util.Scanner;

/**
 * Text helpers of the settings and about screens, one instance for the app.
 */
public class StringHelper {
  private static StringHelper instance;

  private final Context context;
  /**
   * Loaded on the first applyTypeface call, then reused for every view this instance styles.
   */
  private Typeface typeface;

  private StringHelper(Context context) {
    this.context = context;
  }

  /** The one instance for the running application; a new application gets a new one. */
  public static StringHelper getInstance(Context context) {
    // Keeping the application context rather than the caller's means the static instance holds no
    // activity.
    Context application = context.getApplicationContext();
    if (instance == null || instance.context != application)
      instance = new StringHelper(application);
    return instance;
  }

  public void init(Activity activity, String title, String subtitle) {
    // The activity must be an AppCompatActivity with a support action bar, or the cast or setTitle
    // fails.
    ActionBar actionBar = ((AppCompatActivity) activity).getSupportActionBar();
    actionBar.setTitle(title);
    actionBar.setSubtitle(subtitle);
  }

  public String getAppVersion() {
    try {
      return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
    } catch (PackageManager.NameNotFoundException e) {
      // An empty string is returned when the package lookup fails.
      return "";
    }
  }

  public void applyTypeface(TextView view) {
    if (typeface == null)
      typeface = Typeface.createFromAsset(context.getAssets(), "fonts/DejaVuSans.ttf");
    view.setTypeface(typeface);
  }

  /**
   * Shapes the Arabic-script letters into their joined presentation forms, so the text shows
   * joined where the system would not join it.
   */
  public String translate(String text) {
    try {
      // A new shaper is built on every call; on a shaping error the input is returned unchanged,
      // so callers always get text back.
      return new ArabicShaping(ArabicShaping.LETTERS_SHAPE).shape(text);
    } catch (ArabicShapingException e) {
      return text;
    }
  }

  /** Turns 0-9 into Persian digits. */
  public String digits(String text) {
    char[] chars = text.toCharArray();
    for (int i = 0; i < chars.length; i++)
      if (chars[i] >= '0' && chars[i] <= '9')
        chars[i] = (char) (chars[i] - '0' + '\u06F0');
    return new String(chars);
  }

  public String readRawResource(int id) {
    // The \A delimiter matches only at the start of input, so the whole stream is one token; an
    // empty resource has no token and gives "".
    Scanner scanner = new Scanner(context.getResources().openRawResource(id), "UTF-8").useDelimiter("\\A");
    String text = scanner.hasNext() ? scanner.next() : "";
    // Closing the scanner also closes the resource stream it wraps.
    scanner.close();
    return text;
  }

  /** The athan sound, athan.mp3 in the app's files directory, or null when there is none. */
  public File getAthanFile() {
    File file = new File(context.getFilesDir(), "athan.mp3");
    return file.exists() ? file : null;
  }
}
