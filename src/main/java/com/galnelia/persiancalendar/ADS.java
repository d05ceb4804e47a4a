/*
 * Logs its start and then closes itself as soon as it leaves the foreground, so it never waits in
 * the back stack.
 */
package com.galnelia.persiancalendar;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

public class ADS extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d("timerMMAs", "ADS activity start");
    }

    // Close as soon as the activity leaves the foreground.
    @Override
    protected void onPause() {
        super.onPause();
        finish();
    }
}
