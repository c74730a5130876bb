package com.umeng;

public final class R {
    private R() {
    }

    public static final class drawable {
        private drawable() {
        }

        public static final int umeng_socialize_back_icon = 2131231791;
        public static final int umeng_socialize_btn_bg = 2131231792;
        public static final int umeng_socialize_copy = 2131231793;
        public static final int umeng_socialize_copyurl = 2131231794;
        public static final int umeng_socialize_delete = 2131231795;
        public static final int umeng_socialize_edit_bg = 2131231796;
        public static final int umeng_socialize_menu_default = 2131231798;
        public static final int umeng_socialize_more = 2131231799;
        public static final int umeng_socialize_share_music = 2131231802;
        public static final int umeng_socialize_share_video = 2131231803;
        public static final int umeng_socialize_share_web = 2131231804;
    }

    public static final class id {
        private id() {
        }

        public static final int progress_bar_parent = 2131363309;
        public static final int root = 2131363526;
        public static final int socialize_image_view = 2131363590;
        public static final int socialize_text_view = 2131363591;
        public static final int umeng_back = 2131363944;
        public static final int umeng_del = 2131363945;
        public static final int umeng_image_edge = 2131363946;
        public static final int umeng_share_btn = 2131363947;
        public static final int umeng_share_icon = 2131363948;
        public static final int umeng_socialize_follow = 2131363949;
        public static final int umeng_socialize_follow_check = 2131363950;
        public static final int umeng_socialize_share_bottom_area = 2131363951;
        public static final int umeng_socialize_share_edittext = 2131363952;
        public static final int umeng_socialize_share_titlebar = 2131363953;
        public static final int umeng_socialize_share_word_num = 2131363954;
        public static final int umeng_socialize_titlebar = 2131363955;
        public static final int umeng_title = 2131363956;
        public static final int umeng_web_title = 2131363957;
        public static final int webView = 2131364027;
    }

    public static final class layout {
        private layout() {
        }

        public static final int socialize_share_menu_item = 2131558945;
        public static final int umeng_socialize_oauth_dialog = 2131558953;
        public static final int umeng_socialize_share = 2131558954;
    }

    public static final class string {
        private string() {
        }

        public static final int app_name = 2131951677;
        public static final int umeng_socialize_sharetodouban = 2131952158;
        public static final int umeng_socialize_sharetolinkin = 2131952159;
        public static final int umeng_socialize_sharetorenren = 2131952160;
        public static final int umeng_socialize_sharetosina = 2131952161;
        public static final int umeng_socialize_sharetotencent = 2131952162;
        public static final int umeng_socialize_sharetotwitter = 2131952163;
    }

    public static final class style {
        private style() {
        }

        public static final int Theme_UMDefault = 2132017593;
        public static final int umeng_socialize_popup_dialog = 2132017776;
    }
}
