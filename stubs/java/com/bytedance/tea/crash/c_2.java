/* Stand-in for the ByteDance crash SDK's crash key. */
package com.bytedance.tea.crash;

public class c_2 {
    private final String text;

    public c_2(String text) {
        this.text = text;
    }

    public String a() {
        return text;
    }
}
