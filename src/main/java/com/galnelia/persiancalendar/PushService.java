/*
 * Builds at most one ACTION_VIEW intent from the start intent's extras and launches it in a new
 * task. The service stops itself after every start, whether or not anything opened, and returns no
 * binder, so it cannot be bound.
 */
package com.galnelia.persiancalendar;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;

/**
 * Acts on a push that shows no dialog: opens its link (or uri) in a browser, else its Bazaar
 * page, then stops.
 */
public class PushService extends Service {

    @Override
    public IBinder onBind(Intent arg0) {
        return null;
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
        // "link" wins whenever that extra is present, even if its value is null; "uri" is read
        // only when "link" is absent.
        String link = intent.hasExtra("link") ? intent.getStringExtra("link") : intent.getStringExtra("uri");
        Intent viewIntent = null;
        if (link != null) {
            if (!link.contains("http")) {
                link = "http://" + link;
            }
            viewIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        } else if (intent.hasExtra("bazaara")) {
            viewIntent = new Intent(Intent.ACTION_VIEW);
            viewIntent.setData(Uri.parse("bazaar://details?id=" + intent.getStringExtra("bazaara")));
            viewIntent.setPackage("com.farsitel.bazaar");
        }
        if (viewIntent != null) {
            // Needed because a service has no task of its own to start an activity in.
            viewIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                // A failed start, such as no app to handle the intent, is caught, so stopSelf
                // still runs.
                startActivity(viewIntent);
            } catch (Exception e) {
            }
        }
        stopSelf();
    }
}
