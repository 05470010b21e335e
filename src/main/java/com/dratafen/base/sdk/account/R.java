package com.dratafen.base.sdk.account;

public final class R {
    public static final class string {
        public static final int app_name = 2131296275;
        public static final int error_ssl = 2131296414;
        public static final int error_unknown = 2131296415;
        public static final int error_no_network = 2131296413;
        //google
        public static final int ss_account_pname_google = 2131296753;
        //facebook
        public static final int ss_account_pname_fb = 2131296751;
        //email
        public static final int ss_account_pname_email = 2131296750;
        //微信
        public static final int ss_account_pname_weixin = 2131296765;
        //微博
        public static final int ss_account_pname_weibo = 2131296764;
        //instagram
        public static final int ss_account_pname_instagram = 2131296756;
        //腾讯微博
        public static final int ss_account_pname_tencent = 2131296762;
        public static final int ss_account_pname_kaixin = 2131296757;
        //twitter
        public static final int ss_account_pname_twitter = 2131296763;
        public static final int ss_account_pname_qzone = 2131296759;
        public static final int ss_account_pname_renren = 2131296760;
        public static final int ss_account_pname_douyin = 2131296749;//抖音
        public static final int ss_account_pname_huoshan = 2131296755;//火山
        public static final int ss_account_pname_mobile = 2131296758;//移动认证
        public static final int ss_account_pname_telecom = 2131296761;//电信
        public static final int ss_account_pname_flyme = 2131296752;//flyme登录
        public static final int ss_account_pname_xiaomi = 2131296766;//小米登录
        public static final int ss_account_pname_huawei = 2131296754;//华为

        public static final int toast_weixin_not_install = 2131296823;
        }
    public static final class drawable {
        public static final int close_popup_textpage = 2130837628;

    }
}
