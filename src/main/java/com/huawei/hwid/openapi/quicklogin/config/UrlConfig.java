/*
 * Builds the login and account-server URLs once, at class initialization. The row of urlTable is
 * picked by the ordinal of the fixed environment constant, and the column by the index fields. The
 * four public finals and testEnvironment are all derived from that one row.
 */
package com.huawei.hwid.openapi.quicklogin.config;

public class UrlConfig {
    public static final String accountServerUrl;
    public static final String resetPasswordUrl;
    public static final String loginUrl;
    public static final String mobileLoginUrl;
    static String[][] urlTable;
    public static final Environment2 environment = Environment2.Online;
    private static String[] urls;
    /**
     * These indexes are read only inside the static block, so changing them afterwards leaves the
     * final URLs as they were.
     */
    static int loginIndex = 2;
    static int mobileLoginIndex = 3;
    static int accountServerIndex = 0;
    static int resetPwdIndex = 1;
    public static volatile boolean testEnvironment;

    public static String getSegmentA() {
        return "E797";
    }

    public static String getSegmentB() {
        return "PkmJ";
    }

    public static String getSegmentC() {
        return ":WfDs";
    }

    static {
        // One row per environment, indexed by Environment2.ordinal()
        urlTable = new String[][]{new String[]{"https://setting.hicloud.com/AccountServer", "https://hwid1.vmall.com/oauth2/web/resetpwdbysms.jsp?", "https://hwid1.vmall.com/oauth2/mobile/login.jsp?", "https://hwid1.vmall.com:443/oauth2/mobile/login.jsp?"}, new String[]{"http://staging.example:28080/AccountServer", "http://staging.example:28080/oauth2/web/resetpwdbysms.jsp?", "http://staging.example:28080/oauth2/mobile/login.jsp?", "http://staging.example:28080/oauth2/mobile/login.jsp?"}, new String[]{"http://staging.example:18080/AccountServer", "http://staging.example:18080/oauth2/web/resetpwdbysms.jsp?", "http://staging.example:18080/oauth2/mobile/login.jsp?", "http://staging.example:18080/oauth2/mobile/login.jsp?"}};
        urls = urlTable[environment.ordinal()];
        accountServerUrl = urls[accountServerIndex];
        resetPasswordUrl = urls[resetPwdIndex];
        loginUrl = urls[loginIndex];
        mobileLoginUrl = urls[mobileLoginIndex];
        // testEnvironment starts out false for Online, and because it is volatile it can be
        // changed later, but that does not change the chosen URLs.
        boolean z = environment != Environment2.Online;
        testEnvironment = z;
    }
}
