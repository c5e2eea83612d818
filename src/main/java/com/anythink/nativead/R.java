package com.anythink.nativead;

/**
 * Custom Library R.class
 */
public final class R {

    private R() {
    }

    public static final class string {
        public static final int anythink_plugin_splash_skip_text = 2131755061;

        private string() {
        }
    }

    public static final class layout {
        public static final int anythink_plugin_banner_320x50 = 2131558469;
        public static final int anythink_plugin_banner_640x150 = 2131558470;
        public static final int anythink_plugin_banner_auto = 2131558471;
        public static final int anythink_plugin_splash_ad_layout = 2131558472;
        public static final int anythink_plugin_splash_view_layout = 2131558473;

        private layout() {
        }
    }

    public static final class id {
        public static final int anythink_plugin_320_banner_adchoice_icon = 2131361967;
        public static final int anythink_plugin_320_banner_adfrom_view = 2131361968;
        public static final int anythink_plugin_320_banner_cta = 2131361969;
        public static final int anythink_plugin_320_banner_desc = 2131361970;
        public static final int anythink_plugin_320_banner_icon = 2131361971;
        public static final int anythink_plugin_320_banner_title = 2131361972;
        public static final int anythink_plugin_640_banner_adchoice_icon = 2131361973;
        public static final int anythink_plugin_640_banner_adfrom_view = 2131361974;
        public static final int anythink_plugin_640_banner_cta = 2131361975;
        public static final int anythink_plugin_640_banner_desc = 2131361976;
        public static final int anythink_plugin_640_banner_from = 2131361977;
        public static final int anythink_plugin_640_banner_title = 2131361978;
        public static final int anythink_plugin_640_image_area = 2131361979;
        public static final int anythink_plugin_auto_banner_adchoice_icon = 2131361980;
        public static final int anythink_plugin_auto_banner_adfrom_view = 2131361981;
        public static final int anythink_plugin_auto_banner_cta = 2131361982;
        public static final int anythink_plugin_auto_banner_desc = 2131361983;
        public static final int anythink_plugin_auto_banner_icon = 2131361984;
        public static final int anythink_plugin_auto_banner_title = 2131361985;
        public static final int anythink_plugin_rating_view = 2131361986;
        public static final int anythink_plugin_splash_ad_content_image_area = 2131361987;
        public static final int anythink_plugin_splash_ad_express_area = 2131361988;
        public static final int anythink_plugin_splash_ad_from = 2131361989;
        public static final int anythink_plugin_splash_ad_install_btn = 2131361990;
        public static final int anythink_plugin_splash_ad_logo = 2131361991;
        public static final int anythink_plugin_splash_ad_title = 2131361992;
        public static final int anythink_plugin_splash_bg = 2131361993;
        public static final int anythink_plugin_splash_desc = 2131361994;
        public static final int anythink_plugin_splash_native = 2131361995;
        public static final int anythink_plugin_splash_right_area = 2131361996;
        public static final int anythink_plugin_splash_self_ad_logo = 2131361997;
        public static final int anythink_plugin_splash_skip = 2131361998;

        private id() {
        }
    }

    public static final class drawable {
        public static final int anythink_plugin_banner_ad_bg = 2131230896;
        public static final int anythink_plugin_banner_cta_bg = 2131230897;
        public static final int anythink_plugin_banner_icon_close = 2131230898;
        public static final int anythink_plugin_splash_ad_bg = 2131230899;
        public static final int anythink_plugin_splash_ad_logo = 2131230900;
        public static final int anythink_plugin_splash_btn = 2131230901;
        public static final int anythink_plugin_splash_btn_bg = 2131230902;
        public static final int anythink_plugin_splash_default_bg = 2131230903;
        public static final int anythink_plugin_splash_skip_bg = 2131230904;
        public static final int anythink_plugin_splash_star = 2131230905;
        public static final int anythink_plugin_splash_star_gray = 2131230906;

        private drawable() {
        }
    }
}
