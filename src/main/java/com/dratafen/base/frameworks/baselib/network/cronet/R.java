package com.dratafen.base.frameworks.baselib.network.cronet;

public final class R {
    public static final class string {
        public static final int just_now = 2131296457;
        public static final int minutes_ago = 2131296635;
        public static final int hours_ago = 2131296430;
        public static final int app_name = 2131296275;
    }
}
