/* Stand-in for the vivo ad SDK's reporter: records each report instead of sending it. */
package com.vivo.mobilead.util;

import com.vivo.ad.model.AdModel;

import java.util.ArrayList;
import java.util.List;

public class ReportUtil {
    public static final List<String> reports = new ArrayList<>();

    public static void reportVideoStartPlay(AdModel adModel, String positionId, String requestId, String source) {
        reports.add("startPlay:" + source);
    }

    public static void reportVideoBtnClick(AdModel adModel, String requestId, String source, String positionId) {
        reports.add("videoBtnClick:" + source);
    }

    /**
     * Keeps only position and duration; the SDK's report also carries the ad, type and ids.
     */
    public static void reportVideoPlay(AdModel adModel, int position, int duration, int type, String positionId, String requestId) {
        reports.add("play:" + position + "/" + duration);
    }

    public static void reportAdShowFailed(AdModel adModel, int code, String positionId, String requestId) {
        reports.add("showFailed:" + code);
    }
}
