/*
 * Receives a push payload as a JSON string extra, copies chosen fields into a new intent under its
 * own extra names, and forwards that intent. The intent goes to DialogActivity when the payload
 * has a dialog title key, and to PushService otherwise. Each field is read in its own try block,
 * so a missing key skips only that field. A value is copied only when it passes that key's minimum
 * length. The service stops itself after forwarding, whether or not the start succeeded.
 */
package com.galnelia.persiancalendar;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import org.json.JSONObject;

public class CH extends Service {

    @Override
    public IBinder onBind(Intent arg0) {
        // The service is used only through starts; binding returns null.
        return null;
    }

    /**
     * This field survives across onStart calls on the same instance and is replaced with each
     * payload.
     */
    JSONObject data = null;

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
        try {
            // On a missing or malformed extra, stopSelf is requested but the method keeps running.
            // data keeps its previous value, which is null on the first start, and every later
            // access then throws and is caught, ending at the final stopSelf.
            data = new JSONObject(intent.getStringExtra("me.cheshmak.data"));
        } catch (Exception e) {
            stopSelf();
        }

        Intent pushIntent = null;

        try {
            // Check if show of the content is necessary
            if (data.has("DialogTitle")
                    || data.has("d-title")) {
                pushIntent = new Intent(getApplicationContext(),
                        DialogActivity.class);
            } else {
                pushIntent = new Intent(getApplicationContext(),
                        PushService.class);
            }
        } catch (Exception e) {
        }

        try {
            // Android's getString coerces non-string values to text, so a numeric value is also
            // copied. The length limits differ per key: "type" needs at least 2 characters, so
            // "ab" passes and "a" is dropped.
            String _type = data.getString("type");
            if (_type.length() > 1)
                pushIntent.putExtra("type", _type);
        } catch (Exception e) {
        }


        // Uri Action
        try {
            String _uri = data.getString("uri");
            if (_uri.length() > 3)
                pushIntent.putExtra("uri", _uri);
        } catch (Exception e) {
        }
        try {
            // This key is read again further down and copied a second time under a different extra
            // name, so the receiver gets the same value twice.
            String _bazaar = data.getString("bazaar");
            if (_bazaar.length() > 3)
                pushIntent.putExtra("bazaar", _bazaar);
        } catch (Exception e) {
        }
        try {
            String _myket = data.getString("myket");
            if (_myket.length() > 3)
                pushIntent.putExtra("myket", _myket);
        } catch (Exception e) {
        }

        // Read Dialog Actions
        try {
            // The d- prefixed dialog keys are copied under di- extra names.
            String _title = data.getString("d-title");
            if (_title.length() > 3)
                pushIntent.putExtra("di-title", _title);
        } catch (Exception e) {
        }

        try {
            String _content = data.getString("d-matn");
            if (_content.length() > 3)
                pushIntent.putExtra("di-matn", _content);
        } catch (Exception e) {
        }

        try {
            String _color = data.getString("d-color");
            if (_color.length() > 3)
                pushIntent.putExtra("di-color", _color);
        } catch (Exception e) {
        }

        try {
            // The payload key smsNum becomes the extra smsNumber, while the payload key smsNumber
            // later becomes smsNumber1. Payload names and extra names therefore cross, and the
            // same holds for developIDbazaar and developID.
            String _number = data.getString("smsNum");
            if (_number.length() > 1)
                pushIntent.putExtra("smsNumber", _number);
        } catch (Exception e) {
        }

        try {
            String _message = data.getString("smsMess");
            // The SMS text keys accept any non-empty value, down to a single character.
            if (_message.length() > 0)
                pushIntent.putExtra("smsMessage", _message);
        } catch (Exception e) {
        }

        try {
            String _bazaar = data.getString("developIDbazaar");
            if (_bazaar.length() > 1)
                pushIntent.putExtra("developID", _bazaar);
        } catch (Exception e) {
        }
        // Read Call Action
        try {
            String _call = data.getString("call");
            if (_call.length() > 1)
                pushIntent.putExtra("callNum", _call);
        } catch (Exception e) {
        }

        // image
        try {
            String _img = data.getString("d-img");
            if (_img.length() > 1)
                pushIntent.putExtra("d-img", _img);
        } catch (Exception e) {
        }

        try {
            String _link = data.getString("link");
            if (_link.length() > 3)
                pushIntent.putExtra("link", _link);
        } catch (Exception e) {
        }

        try {
            String _bazaar = data.getString("bazaar");
            if (_bazaar.length() > 3)
                pushIntent.putExtra("bazaara", _bazaar);
        } catch (Exception e) {
        }

        try {
            String _myket = data.getString("myket");
            if (_myket.length() > 3)
                pushIntent.putExtra("myketa", _myket);
        } catch (Exception e) {
        }

        // telegram channel join
        try {
            // Both link keys in this group need at least 3 characters.
            String _telegram = data.getString("telegramJoin");
            if (_telegram.length() > 2)
                pushIntent.putExtra("telegramJoin", _telegram);
        } catch (Exception e) {
        }

        try {
            String _telegram = data.getString("telegramDavat");
            if (_telegram.length() > 2)
                pushIntent.putExtra("telegramDavat", _telegram);
        } catch (Exception e) {
        }

        // Push Dialog
        // Title
        try {
            String _dlTitle = data.getString("DialogTitle");
            // A title shorter than 3 characters is dropped here, but routing uses only has(), so
            // it still opens DialogActivity without a title extra.
            if (_dlTitle.length() > 2)
                pushIntent.putExtra("DialogTitle", _dlTitle);
        } catch (Exception e) {
        }

        // Text
        try {
            String _content = data.getString("DialogContent");
            if (_content.length() > 3)
                pushIntent.putExtra("DialogContent", _content);
        } catch (Exception e) {
        }

        // Icon

        try {
            String _iconurl = data.getString("imageIcon");
            if (_iconurl.length() > 3)
                pushIntent.putExtra("imageIcon", _iconurl);
        } catch (Exception e) {
        }

        // Image
        try {
            String _imgurl = data.getString("imageDialog");
            if (_imgurl.length() > 3)
                pushIntent.putExtra("imageDialog", _imgurl);
        } catch (Exception e) {
        }

        // Sms

        // SmsNumber
        try {
            String _number = data.getString("smsNumber");
            if (_number.length() > 2)
                pushIntent.putExtra("smsNumber1", _number);
        } catch (Exception e) {
        }

        // SmsText
        try {
            String _text = data.getString("smsMessage");
            if (_text.length() > 0)
                pushIntent.putExtra("smsMessage1", _text);
        } catch (Exception e) {
        }

        // instagram
        try {
            String _instagram = data.getString("instagramLink");
            if (_instagram.length() > 2)
                pushIntent.putExtra("instagramLink", _instagram);
        } catch (Exception e) {
        }

        // DeveloperId
        try {
            String _dID = data.getString("developID");
            if (_dID.length() > 2)
                pushIntent.putExtra("developID1", _dID);
        } catch (Exception e) {
        }

        // AppId
        try {
            String _aID = data.getString("appID");
            if (_aID.length() > 2)
                pushIntent.putExtra("appID", _aID);
        } catch (Exception e) {
        }
        // AppName
        try {
            String _appName = data.getString("appName");
            if (_appName.length() > 2)
                pushIntent.putExtra("app_Name", _appName);
        } catch (Exception e) {
        }

        try {
            String sms = data.getString("operator");
            if (sms.length() > 2)
                pushIntent.putExtra("operatorsms", sms);
        } catch (Exception e) {
        }

        try {
            // This flag is needed to start an activity from a service context, and it has no
            // effect on startService.
            pushIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            if (data.has("DialogTitle")
                    || data.has("d-title")) {
                startActivity(pushIntent);
            } else {
                startService(pushIntent);
            }
            // stopSelf() without a start id ends the service after each payload.
            stopSelf();
        } catch (Exception e) {
            stopSelf();
        }

    }
}
