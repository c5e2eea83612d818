/* Stand-in for the Kuaishou SDK's reporter: records each report instead of sending it. */
package com.kwad.sdk.core.report;

import com.kwad.sdk.core.response.model.AdTemplate;

import java.util.ArrayList;
import java.util.List;

public class AdReportManager {
    public static final List<String> reports = new ArrayList<>();

    public static void reportItemShow(AdTemplate adTemplate, int itemType, Object reportParams) {
        reports.add("show:" + itemType);
    }

    public static void reportItemClick(AdTemplate adTemplate, int itemType, int[] touchCoords, Object reportParams) {
        reports.add("click:" + itemType);
    }

    public static void reportSkip(AdTemplate adTemplate, Object reportParams) {
        reports.add("skip");
    }
}
