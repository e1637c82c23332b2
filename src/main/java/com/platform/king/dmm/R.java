package com.platform.king.dmm;

public final class R {

    private R() {
    }

    public static final class xml {
        public static final int dmm_config = 2131886083;

        private xml() {
        }
    }

    public static final class layout {
        public static final int king_layout_big_float_left = 2131492987;
        public static final int king_layout_big_float_right = 2131492988;
        public static final int king_layout_hide_float_left = 2131492989;
        public static final int king_layout_hide_float_right = 2131492990;
        public static final int king_layout_small_float = 2131492991;

        private layout() {
        }
    }

    public static final class drawable {
        public static final int dmm_guest_bg_land = 2131230931;
        public static final int dmm_guest_bg_port = 2131230932;
        public static final int king_float_gift = 2131231041;
        public static final int king_float_help = 2131231042;
        public static final int king_float_mine = 2131231043;
        public static final int king_float_news = 2131231044;
        public static final int king_floatimg_hide_left = 2131231045;
        public static final int king_floatimg_hide_right = 2131231046;
        public static final int king_floatimg_light_left = 2131231047;
        public static final int king_floatimg_light_right = 2131231048;
        public static final int king_floatimg_shadow = 2131231049;
        public static final int king_img_big_float_content_left = 2131231050;
        public static final int king_img_big_float_content_right = 2131231051;

        private drawable() {
        }
    }

    public static final class id {
        public static final int _float_bangding = 2131296291;
        public static final int _float_help = 2131296292;
        public static final int _float_shadow = 2131296293;
        public static final int _float_user = 2131296294;
        public static final int game_big_float_iv = 2131296618;
        public static final int game_big_float_view = 2131296619;
        public static final int game_float_content = 2131296620;
        public static final int game_hide_float_iv = 2131296621;
        public static final int game_samll_float_iv = 2131296622;

        private id() {
        }
    }

    public static final class anim {
        public static final int king_slide_in_left = 2130772010;
        public static final int king_slide_in_right = 2130772011;
        public static final int king_slide_out_left = 2130772012;
        public static final int king_slide_out_right = 2130772013;

        private anim() {
        }
    }

    public static final class dimen {
        public static final int king_float_top_margin = 2131165443;
        public static final int king_float_win_margin = 2131165444;

        private dimen() {
        }
    }
}
