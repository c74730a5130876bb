package com.ralbetec.jalnoren.pay.alipay;

public final class R {
    private R() {
    }

    public static final class id {
        private id() {
        }

        public static final int pb = 2131363285;
        public static final int tv = 2131363680;
        public static final int activity_main = 2131361889;
    }

    public static final class layout {
        private layout() {
        }

        public static final int dialog_loading = 2131558611;
    }

    public static final class string {
        private string() {
        }

        public static final int app_name = 2131951677;
    }

    public static final class style {
        private style() {
        }

        public static final int Dialog = 2132017364;
    }
}
