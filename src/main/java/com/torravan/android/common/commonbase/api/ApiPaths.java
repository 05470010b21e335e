/*
 * Collects shared endpoint URLs and name lists, all fixed when this class loads. The endpoints go
 * through ApiHost's builders. They follow the host override only if it was set before this class
 * was initialized, and later changes to the property never reach them.
 */
package com.torravan.android.common.commonbase.api;

public class ApiPaths extends ApiHost {
    public static final String browserInfoPath = lapiUrl("/service/1/z_browser_info/");
    public static final String faqPath = lapiUrl("/faq/v2/");
    /**
     * The only endpoint here built on the second host. sapiUrl is protected and is reached through
     * the subclass.
     */
    public static final String wapPath = sapiUrl("/2/wap/app/");

    public static final String feedbackReportJsonPath = lapiUrl("/feedback/1/report_json/");
    public static final String videoReportPath = lapiUrl("/video_api/report/");
    public static final String feedbackReportUserPath = lapiUrl("/feedback/1/report_user/");
    public static final String feedbackReportCommentPath = lapiUrl("/feedback/1/report_comment/");
    public static final String commandFeedbackPath = lapiUrl("/command/feedback/");

    public static final String userAgreementPath = lapiUrl("/video/kids/pages/user_agreement");

    public static final String jsSdkConfigPath = lapiUrl("/client_auth/js_sdk/config/v1/");


    public static final String[] huaweiDeviceModels = {"yidong-HUAWEI-M100-TL00", "yidong-HUAWEI-SUR-TL00"};

    /**
     * The name lists overlap. Two entries of preinstallChannels also appear in bundledChannels,
     * restrictedChannels is bundledChannels without its first entry, and excludedChannels shares
     * two names with bundledChannels.
     */
    public static final String[] preinstallChannels = {"wo", "SAMSUNG", "google", "91dingzhi"};
    public static final String[] bundledChannels = {"gfan", "goapk", "wo", "oppo", "SAMSUNG"};
    public static final String[] restrictedChannels = {"goapk", "wo", "oppo", "SAMSUNG"};
    public static final String[] specialDeviceModels = {"com/xiaomi", "itell", "yusun1", "Coolpad8297N-W00", "Coolpad8713", "Coolpad5313S"};
    public static final String[] aliosDeviceModels = {"alios3"};
    public static final String[] excludedChannels = {"91ad", "goapk", "zsyyh", "gfan", "hiapk", "local_dev"};

    public static final String shareUrlPath = lapiUrl("/vapp/share/url/v1/");
    /**
     * Ends in an open query parameter, so the target value is appended straight after this string.
     */
    public static final String shortenUrlPath = lapiUrl("/shorten/?belong=torravan&target=");
}
