/* Stand-in for the ByteDance crash SDK's extra crash data. */
package com.bytedance.tea.crash.c;

import org.json.JSONObject;

public class b {
    private final JSONObject json;

    public b(JSONObject json) {
        this.json = json;
    }

    public JSONObject a() {
        return json;
    }
}
