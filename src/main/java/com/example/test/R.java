package com.example.test;

public final class R {
    private R() {
    }

    public static final class color {
        private color() {
        }

        public static final int black = 2130771968;
        public static final int purple_200 = 2130771969;
        public static final int purple_500 = 2130771970;
        public static final int purple_700 = 2130771971;
        public static final int teal_200 = 2130771972;
        public static final int teal_700 = 2130771973;
        public static final int white = 2130771974;
    }

    public static final class drawable {
        private drawable() {
        }

        public static final int ic_launcher_background = 2130837505;
        public static final int ic_launcher_foreground = 2130837506;
    }

    public static final class layout {
        private layout() {
        }

        public static final int activity_blank = 2130903040;
    }

    public static final class mipmap {
        private mipmap() {
        }

        public static final int ic_launcher = 2130968576;
        public static final int ic_launcher_round = 2130968577;
    }

    public static final class string {
        private string() {
        }

        public static final int app_name = 2131034112;
    }
}
