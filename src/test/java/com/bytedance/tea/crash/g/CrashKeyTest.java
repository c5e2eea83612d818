/*
 * Checks the unique_key expected from k.a for a crash record, with the aid and device id supplied
 * through h.a, and the integer parsing expected from k.b. Every case builds fresh JSON and calls
 * setUp first, so the cases share no inputs.
 */
package com.bytedance.tea.crash.g;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.bytedance.tea.crash.c.a_2;
import com.bytedance.tea.crash.c.b;
import com.bytedance.tea.crash.c_2;
import com.bytedance.tea.crash.h;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CrashKeyTest {

    /**
     * A record holding crash_time only; the other parts of the key come from setUp and the type
     * argument.
     */
    private static JSONObject record(long crashTime) throws Exception {
        return new JSONObject().put("crash_time", crashTime);
    }

    private static void setUp(Object aid, String deviceId) {
        // Only aid goes into the params map, so each case controls the aid's value and type alone.
        Map<String, Object> params = new HashMap<>();
        params.put("aid", aid);
        h.a(() -> params, () -> deviceId);
    }

    @Test
    public void writesTheUniqueKeyIntoTheExtraOrElseTheRecord() throws Exception {
        setUp("1128", "dev42");
        JSONObject extra = new JSONObject();
        JSONObject withExtra = record(1700);
        k.a(new a_2(withExtra), new b(extra), new c_2("java"));
        // The expected key joins android, aid, device id, crash time and type with underscores;
        // when an extra object is given the key goes there and the record stays without it.
        assertEquals("android_1128_dev42_1700_java", extra.getString("unique_key"));
        assertFalse(withExtra.has("unique_key"));

        JSONObject alone = record(1700);
        // With a null extra the key is written into the record itself.
        k.a(new a_2(alone), null, new c_2("java"));
        assertEquals("android_1128_dev42_1700_java", alone.getString("unique_key"));
    }

    @Test
    public void writesNothingWhenAPartIsMissing() throws Exception {
        // Rows are crash time, aid, device id and type; each spoils one part: time 0, aid "0", aid
        // as an int instead of a string, empty device id, device id "0", or empty type.
        Object[][] cases = {
                {0L, "1128", "dev42", "java"},
                {1700L, "0", "dev42", "java"},
                {1700L, 1128, "dev42", "java"},
                {1700L, "1128", "", "java"},
                {1700L, "1128", "0", "java"},
                {1700L, "1128", "dev42", ""},
        };
        for (Object[] c : cases) {
            setUp(c[1], (String) c[2]);
            JSONObject json = record((Long) c[0]);
            k.a(new a_2(json), null, new c_2((String) c[3]));
            assertFalse(json.has("unique_key"));
        }
        setUp("1128", "dev42");
        JSONObject json = record(1700);
        // An extra built from null JSON also leaves the record without a key.
        k.a(new a_2(json), new b(null), new c_2("java"));
        assertFalse(json.has("unique_key"));
    }

    @Test
    public void parsesIntegersAndGivesZeroOtherwise() {
        // Plain digits parse; empty, null and non-numeric text such as "x1" all give 0.
        assertEquals(12, k.b("12"));
        assertEquals(0, k.b(""));
        assertEquals(0, k.b(null));
        assertEquals(0, k.b("x1"));
    }
}
