/* Stand-in for the ByteDance crash SDK's crash record. */
package com.bytedance.tea.crash.c;

import org.json.JSONObject;

public class a_2 {
    private final JSONObject json;

    public a_2(JSONObject json) {
        this.json = json;
    }

    public JSONObject a() {
        return json;
    }
}
