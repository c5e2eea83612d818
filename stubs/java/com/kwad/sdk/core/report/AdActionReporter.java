/* Stand-in for the Kuaishou SDK's action reporter: records each report instead of sending it. */
package com.kwad.sdk.core.report;

import com.kwad.sdk.core.response.model.AdTemplate;

public class AdActionReporter {
    public static void reportReplay(AdTemplate adTemplate, Object reportParams) {
        AdReportManager.reports.add("replay");
    }
}
