/* Stand-in for the vivo ad SDK's ad model: the fields a test or the banner stand-in fills in. */
package com.vivo.ad.model;

public class AdModel {
    public String title;
    public boolean videoType;
    public boolean videoMaterialType;
    public boolean videoStyleType;
    public AdMaterialInfo materialInfo;
    public String adMarkLogoUrl;
    public String iconUrl;

    public boolean isVideoType() {
        return videoType;
    }

    public boolean isVideoMaterialType() {
        return videoMaterialType;
    }

    public boolean isVideoStyleType() {
        return videoStyleType;
    }

    public AdMaterialInfo getMaterialInfo() {
        return materialInfo;
    }
}
