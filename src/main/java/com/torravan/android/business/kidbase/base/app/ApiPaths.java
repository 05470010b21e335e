/*
 * Holds the kids video service's endpoint URLs as static strings, each built once at class load
 * through the inherited buildUrl, plus two paging values. Paths that contain %d or %s are
 * templates: callers must fill the placeholder, for example with String.format and an id, before
 * sending a request. The other paths are used as they are, or have a segment appended to them.
 */
package com.torravan.android.business.kidbase.base.app;

import com.torravan.android.common.commonbase.api.BaseApiConstants;

public class ApiPaths extends BaseApiConstants {
    /**
     * Ends with a slash, as subjectPath, albumPath, videoInfoPath and playPath do, so text is
     * joined directly onto the end.
     */
    public static final String subCategoriesPath = buildUrl("/video/kids/v1/sub_categories/");
    /**
     * These two paging values are not final, so any code can reassign them, and every reader in
     * the process sees the change.
     */
    public static int defaultOffset = -1;
    public static int pageSize = 50;
    /**
     * The %d placeholder takes an integer; if a string is passed to String.format here, it throws
     * IllegalFormatConversionException.
     */
    public static final String categoryPath = buildUrl("/video/kids/v1/categories/%d");
    public static final String subjectPath = buildUrl("/video/kids/subject/");
    public static final String albumPath = buildUrl("/video/kids/album/");
    public static final String activitiesPath = buildUrl("/video/kids/activities");
    /**
     * The %s placeholder takes the album identifier; String.format converts any argument to text.
     */
    public static final String albumEpisodesPath = buildUrl("/video/kids/album/%s/episodes");
    public static final String forbiddenPath = buildUrl("/video/kids/forbidden");

    public static final String childFavouritePath = buildUrl("/video/kids/children/%s/favourite");
    public static final String childrenPath = buildUrl("/video/kids/children");
    public static final String childPath = buildUrl("/video/kids/children/%s");
    public static final String startupControlPath = buildUrl("/video/kids/user/startup_control");
    public static final String childWatchHistoryPath = buildUrl("/video/kids/children/%s/watch_history");
    public static final String childSettingsPath = buildUrl("/video/kids/children/%s/settings");

    public static final String loginPath = buildUrl("/video/kids/users/login");
    public static final String memberTasksPath = buildUrl("/video/kids/members/tasks");
    public static final String memberRewardsPath = buildUrl("/video/kids/members/tasks/rewards");
    public static final String usersPath = buildUrl("/video/kids/users");
    public static final String finishSharingPath = buildUrl("/video/kids/actions/finish_sharing");
    public static final String childRecommendationsPath = buildUrl("/video/kids/children/%s/recommendations");
    public static final String signInLatestDaysPath = buildUrl("/video/kids/sign_in/latest_days");
    public static final String stickerHistoryPath = buildUrl("/video/kids/user/sticker_history");
    public static final String memberQuantityPath = buildUrl("/video/kids/members/quantity");

    public static final String relatedAlbumsPath = buildUrl("/video/kids/albums/%s/related_albums");
    public static final String filterPath = buildUrl("/video/kids/filter");
    public static final String filterTagsPath = buildUrl("/video/kids/filter/tags");
    public static final String homePagePopupsPath = buildUrl("/video/kids/popups/home_page");
    public static final String hotWordsPath = buildUrl("/video/kids/hot_words");
    public static final String suggestPath = buildUrl("/video/kids/suggest");
    public static final String searchContentPath = buildUrl("/video/kids/search_content");
    /**
     * Points to an HTML page under the /videofe/ prefix rather than an API path under /video/kids.
     */
    public static final String reportPath = buildUrl("/videofe/kids/report_v2.html");
    public static final String lotterySharePath = buildUrl("/video/kids/activities/%s/lottery/share");
    /**
     * Sits under the /vapp/ prefix, outside the /video/kids tree that most of the other paths
     * share.
     */
    public static final String videoInfoPath = buildUrl("/vapp/lvideo/api/info/");
    public static final String playPath = buildUrl("/video/play/");
    public static final String uploadVideoPath = buildUrl("/video/kids/ugc_video/upload_video");
    public static final String uploadTokenPath = buildUrl("/video/kids/ugc_video/upload_token");
    public static final String userAgreementPath2 = buildUrl("/video/kids/pages/user_agreement");
    public static final String privacyPolicyPath = buildUrl("/video/kids/pages/privacy_policy");

}
