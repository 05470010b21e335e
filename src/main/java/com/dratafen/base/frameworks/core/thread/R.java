package com.dratafen.base.frameworks.core.thread;

public final class R {
    private R() {
    }

    public static final class string {
        public static final int app_name = 2131296275;

        private string() {
        }
    }
}
