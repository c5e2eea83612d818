/* Stand-in for the vivo ad SDK's material info. */
package com.vivo.ad.model;

public class AdMaterialInfo {
    private final String sourceName;

    public AdMaterialInfo(String sourceName) {
        this.sourceName = sourceName;
    }

    public String getSourceName() {
        return sourceName;
    }
}
