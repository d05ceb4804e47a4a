/*
 * Checks the two pure text conversions of StringHelper on the test application's shared instance.
 */
package com.galnelia.persiancalendar.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StringHelperTest {
  private final StringHelper stringHelper = StringHelper.getInstance(RuntimeEnvironment.getApplication());

  @Test
  public void translateShapesOnlyArabicLetters() {
    // BEH + ALEF joined: initial BEH (FE91), final ALEF (FE8E); Latin text and digits stay.
    assertEquals("v2 \uFE91\uFE8E", stringHelper.translate("v2 \u0628\u0627"));
  }

  @Test
  public void digitsTurnsOnlyLatinDigitsPersian() {
    // Each ASCII digit maps to U+06F0 plus its value, so 1 becomes U+06F1; letters, '.' and '-'
    // stay as they are.
    assertEquals("v\u06F1\u06F0.\u06F9-a", stringHelper.digits("v10.9-a"));
  }
}
