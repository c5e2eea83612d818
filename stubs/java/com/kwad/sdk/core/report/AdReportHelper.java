/* Stand-in for the Kuaishou SDK's report helper: records each report instead of sending it. */
package com.kwad.sdk.core.report;

import com.kwad.sdk.core.response.model.AdTemplate;

public class AdReportHelper {
    public static void reportPlayableFailed(AdTemplate adTemplate) {
        AdReportManager.reports.add("playableFailed");
    }

    public static void reportPlayProgress(AdTemplate adTemplate, int position, int duration) {
        AdReportManager.reports.add("progress:" + position + "/" + duration);
    }
}
