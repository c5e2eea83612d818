/*
 * Builds a "unique_key" string from a crash record's JSON and writes it into that JSON or into a
 * separate extra JSON. The string joins the crash time, an aid taken from a parameter map, a
 * device id and a key string. a(String) fetches the aid text, b(String) turns it into an int (0
 * when empty or malformed), and the three-argument a then requires every part to be present and
 * positive before writing anything.
 */
package com.bytedance.tea.crash.g;

import android.text.TextUtils;

import com.bytedance.tea.crash.c_2;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class k {

    // Adds a "unique_key" built from aid, device id, crash time and key to the extra JSON, or to the crash JSON when there is no extra
    public static void a(final com.bytedance.tea.crash.c.a_2 crashRecord, final com.bytedance.tea.crash.c.b crashExtra, final c_2 crashKey) {
        // Without a record, its JSON or a key there is nothing to read or write, so the method
        // returns quietly.
        if (crashRecord == null || crashRecord.a() == null || crashKey == null) {
            return;
        }

        JSONObject jsonObject = crashRecord.a();

        long crashTime = jsonObject.optLong("crash_time");
        int aid = b(a("aid"));
        String deviceId = com.bytedance.tea.crash.h.c().a();

        // Example: crash_time 5000, aid 1234, device id "xyz" and key "k" give
        // "android_1234_xyz_5000_k". A missing crash_time or aid reads as 0, and a device id of
        // "0" or empty text also skips the write.
        if (crashTime > 0 && aid > 0 && !TextUtils.isEmpty(deviceId) && !"0".equals(deviceId)
                && !TextUtils.isEmpty(crashKey.a())) {
            try {
                String uniqueKey = "android_" + aid + "_" + deviceId + "_" + crashTime +
                        "_" + crashKey.a();
                // If an extra object is given but its JSON is null, the key is written nowhere; it
                // falls back to the crash JSON only when no extra object exists.
                if (crashExtra != null) {
                    JSONObject extraJsonObject = crashExtra.a();
                    if (extraJsonObject != null) {
                        extraJsonObject.put("unique_key", uniqueKey);
                    }
                } else {
                    jsonObject.put("unique_key", uniqueKey);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public static int b(final String intStr) {
        if (TextUtils.isEmpty(intStr)) {
            return 0;
        }

        try {
            // Text that is not a number, or is out of int range, throws here and ends as 0 below.
            return Integer.parseInt(intStr);
        } catch (NumberFormatException e) {
            j.b(e);
        }
        return 0;
    }

    // Looks up a string value in the common params map
    public static String a(final String key) {
        if (com.bytedance.tea.crash.h.a() != null) {
            Map params =
                    com.bytedance.tea.crash.h.a().a();
            if (params != null) {
                Object value = params.get(key);
                // A non-String value such as an Integer gives null, so b then yields 0 and no
                // unique_key is written.
                if (value instanceof String) {
                    return (String) value;
                }
            }
        }
        return null;
    }
}
