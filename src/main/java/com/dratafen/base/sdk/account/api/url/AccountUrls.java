package com.dratafen.base.sdk.account.api.url;

/**
 * The account server's URLs. The server is named by the system property kid.account.host, as
 * host:port or as a base URL with its scheme.
 */
public class AccountUrls {
    public static final String HOST_PROPERTY = "kid.account.host";

    static String url(String path) {
        String host = System.getProperty(HOST_PROPERTY);
        if (host == null || host.isEmpty()) {
            return null;
        }
        if (host.endsWith("/")) {
            host = host.substring(0, host.length() - 1);
        }
        return (host.contains("://") ? host : "http://" + host) + path;
    }

    public static String sendCodeUrl() {
        return url("/passport/mobile/send_code/");
    }

    public static String oneTimeCodeLoginUrl() {
        return url("/passport/mobile/sms_login/");
    }

    public static String passwordLoginUrl() {
        return url("/passport/mobile/login/");
    }

    public static String smsLoginUrl() {
        return url("/passport/mobile/register/");
    }

    public static String mobileLoginUrl() {
        return url("/passport/mobile/reset_password/");
    }

    public static String changePasswordUrl() {
        return url("/passport/password/change/");
    }

    public static String captchaUrl() {
        return url("/passport/mobile/refresh_captcha/");
    }

    public static String logoutUrl() {
        return url("/passport/user/logout/");
    }
}
