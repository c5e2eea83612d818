/*
 * getPlatform scans the constants in declaration order and returns the name of the first one whose
 * firm id matches.
 */
package com.yb.adsdk.topon;

/**
 * TopOn network firm ids and the ad network each names.
 */
public enum ToponEnum {
    FACEBOOK(1, "facebook"), ADMOB(2, "admob"), MINTEGRAL(6, "mintegral"), GDT(8, "gdt"),
    PANGLE(15, "pangle"), BAIDU(22, "baidu"), KUAISHOU(28, "kuaishou"), SIGMOB(29, "sigmob"), MYOFFER(35, "myoffer");

    private final int firmId;
    private final String platform;

    ToponEnum(int firmId, String platform) {
        this.firmId = firmId;
        this.platform = platform;
    }

    public static String getPlatform(int firmId) {
        for (ToponEnum value : values()) {
            if (value.firmId == firmId) {
                return value.platform;
            }
        }
        // An id with no constant never yields null: 99 gives "unknown_99".
        return "unknown_" + firmId;
    }
}
