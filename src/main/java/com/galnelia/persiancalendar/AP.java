/*
 * Holds app-wide static settings and helpers. The Application instance stored in onCreate backs
 * four static SharedPreferences helpers, so they must not be called before onCreate has run.
 * isTampered compares the installed signing signature and the assembled package name against
 * stored constants, and isPackageInstalled asks the package manager whether another package
 * exists.
 */
package com.galnelia.persiancalendar;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

public class AP extends Application {

    public static String encodedValue = "pZY655f3z8+dLfBfivv4JA==";
    public static long signatureHash = -988910284;
    public static String signatureIdentity = "c50e6d34";
    public static String packagePrefix = "com.example.";
    public static String packageSuffix = "calendar";
    /**
     * adsEnabled and adsShown are never assigned in this class, so they start as false until other
     * code sets them.
     */
    public static boolean adsEnabled;
    public static boolean adsShown;
    public static String adUnitId = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    public static String pushAdsUrl = "http://ads.example/pushads/salah.json";
    public static int configVersion = 28;

    /**
     * This is set only in onCreate, so it is null before then and any helper called earlier throws
     * NullPointerException.
     */
    private static AP instance;
    /**
     * Every helper call reassigns these shared fields by file name, so they only reflect the most
     * recent call.
     */
    private static SharedPreferences prefs;
    private static SharedPreferences.Editor prefsEditor;


    /**
     * apply() writes asynchronously, and the method returns 1 whatever the outcome.
     */
    public static int saveInt(String prefTitle, String keyPref, int value) {
        prefs = instance.getSharedPreferences(prefTitle, MODE_PRIVATE);
        prefsEditor = prefs.edit();
        prefsEditor.putInt(keyPref, value);
        prefsEditor.apply();
        return 1;
    }


    /**
     * A missing key reads as 0, which cannot be told apart from a stored 0.
     */
    public static int getInt(String prefTitle, String keyPref) {
        prefs = instance.getSharedPreferences(prefTitle, MODE_PRIVATE);
        return prefs.getInt(keyPref, 0);
    }


    public static String getString(String prefTitle, String keyPref) {
        prefs = instance.getSharedPreferences(prefTitle, MODE_PRIVATE);
        return prefs.getString(keyPref, "");
    }

    /**
     * The return value is constant and carries no status.
     */
    public static String saveString(String prefTitle, String keyPref, String value) {
        prefs = instance.getSharedPreferences(prefTitle, MODE_PRIVATE);
        prefsEditor = prefs.edit();
        prefsEditor.putString(keyPref, value);
        prefsEditor.apply();
        return "";
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    /**
     * Any exception in the signature lookup, such as no signatures or no '@' in the text, is
     * swallowed, and that check then leaves the flag unchanged.
     */
    public static boolean isTampered(Context context) {
        boolean tampered = false;
        try {
            Signature[] ss = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES).signatures;
            Signature s = ss[0];
            s.hashCode();
            // Only the text after the first '@' of Signature.toString() is compared with
            // signatureIdentity.
            String identityHashCode = s.toString().split("@")[1];
            if (s.hashCode() != AP.signatureHash) {
                tampered = true;
            }
            if (!identityHashCode.equals(signatureIdentity))
            {
                tampered = true;
            }
        } catch (Exception e) {

        }
        try {
            // Both parts are public and mutable, so changing either at runtime makes this check
            // report tampering.
            if (!"com.example.calendar".equals(packagePrefix + packageSuffix)) {
                tampered = true;
            }

        } catch (Exception e) {

        }
        return tampered;
    }

    public static boolean isPackageInstalled(Context context, String packagename) {
        PackageManager pm = context.getPackageManager();
        boolean status = false;
        try {
            // Only whether the lookup throws matters here; NameNotFoundException means the package
            // is absent.
            pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
            status = true;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            status = false;
        }
        return status;
    }

}
