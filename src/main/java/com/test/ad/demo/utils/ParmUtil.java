/*
 * Stateless static helpers that read device identifiers through Android system services and format
 * them for request parameters, plus MD5 and Base64 text helpers; nothing is cached, so calls can
 * be made in any order.
 */
package com.test.ad.demo.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Device fields and encodings for the request parameters; a field Android does not give is "".
 */
public class ParmUtil {

    /**
     * MD5 of the UTF-8 text as upper-case hex.
     */
    public static String MD5(String text) {
        try {
            // A null text is hashed as the empty string, so null and "" give the same digest.
            byte[] digest = MessageDigest.getInstance("MD5").digest((text == null ? "" : text).getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            // MD5 yields 16 bytes, so a successful hash is 32 hex digits.
            for (byte b : digest) {
                // Masking with 0xff turns a negative byte such as -1 into 255, printed as FF; %02X
                // pads small values, so 10 becomes 0A.
                hex.append(String.format("%02X", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Without an MD5 provider the caller gets the empty string rather than an exception.
            return "";
        }
    }

    /**
     * The device's advertising id; without an OAID provider the Android id stands for it.
     */
    public static String getOaid(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // Settings may return null, and then "" comes back.
        return id == null ? "" : id;
    }

    public static String getImsi(Context context) {
        // Reading the subscriber id needs phone-state permission; the SecurityException thrown
        // without it maps to "".
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imsi = tm == null ? null : tm.getSubscriberId();
            return imsi == null ? "" : imsi;
        } catch (SecurityException e) {
            return "";
        }
    }

    public static String getMac(Context context) {
        // The Wi-Fi service is taken from the application context whatever context is passed; a
        // missing manager, connection info or address all give "".
        WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wm == null ? null : wm.getConnectionInfo();
        String mac = info == null ? null : info.getMacAddress();
        return mac == null ? "" : mac;
    }

    /**
     * "wifi", "mobile", "other" for any other connected network, or "none".
     */
    public static String getNetworkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // A network that exists but is not connected also counts as "none".
        if (info == null || !info.isConnected()) {
            return "none";
        }
        switch (info.getType()) {
            case ConnectivityManager.TYPE_WIFI:
                return "wifi";
            case ConnectivityManager.TYPE_MOBILE:
                return "mobile";
            // Ethernet, VPN and any other connected type land here.
            default:
                return "other";
        }
    }

    public static String base64Decode(String text) {
        try {
            // The decoded bytes are read as UTF-8, so "aGk=" gives "hi"; malformed Base64 throws
            // IllegalArgumentException, answered with "".
            return new String(Base64.decode(text, Base64.DEFAULT), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return "";
        }
    }
}
