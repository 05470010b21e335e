/*
 * Holds the app-wide key/value settings as one lazily built SettingsStore named "app_setting",
 * with one public field per setting. defineSettings builds each typed setting with its key and
 * default value and stores the handle in a field. Some settings are registered on their own and
 * others are added to a named SettingGroup. Callers read the fields directly or through the is...
 * helpers, which test isPositive(). getSettingDescriptions uses reflection to pair each setting
 * key with the text of its DBColumn annotation. Every method except the constructor, loadValues
 * and defineDefaults first offers its call to classFixer, and a non-null FixerResult replaces that
 * method's own logic.
 */
package com.torravan.android.common.businesslib.common.appsetting;

import android.content.Context;
import android.text.TextUtils;

import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.common.businesslib.common.startup.BaseApplication;
import com.torravan.android.common.commonbase.launch.LaunchInfo;
import com.torravan.android.foundation.storage.annotation.DBColumn;
import com.torravan.android.foundation.storage.settings.SettingsStore;
import com.torravan.android.foundation.storage.settings.item.BooleanSetting;
import com.torravan.android.foundation.storage.settings.item.IntSetting;
import com.torravan.android.foundation.storage.settings.item.LongSetting;
import com.torravan.android.foundation.storage.settings.item.Setting;
import com.torravan.android.foundation.storage.settings.item.SettingGroup;
import com.torravan.android.foundation.storage.settings.item.SettingItem;
import com.torravan.android.foundation.storage.settings.item.StringSetSetting;
import com.torravan.android.foundation.storage.settings.item.StringSetting;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

/**
 * Final, and its only constructor is private, so getInstance is the only way to get a store. Every
 * field below stays null until defineSettings assigns it.
 */
public final class AppSettings extends SettingsStore {
    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully constructed
     * store to other threads. Without it, a thread could see a non-null reference before the
     * constructor has finished.
     */
    private static volatile AppSettings instance;
    /**
     * When non-null, each method that reads it calls fix with a short name, a descriptor string,
     * the receiver and an argument array. A non-null FixerResult makes that method return the
     * result's value instead of running its own body.
     */
    private static volatile IFixer classFixer;

    public static AppSettings getInstance() {
        // Copied once into a local, so the null check and the fix call use the same reference even
        // if the volatile field changes between them.
        IFixer fixer = classFixer;
        if (fixer != null) {
            // Being static, this call passes null as the receiver and an empty argument array.
            FixerResult fixerResult = fixer.fix("a",
                    "()Lcom/torravan/android/common/businesslib/common/b/a/a;", (Object) null,
                    new Object[0]);
            // A null result means the call was declined, so control falls through to the normal
            // singleton path below.
            if (fixerResult != null) {
                // The value is cast without a check, so a value of another type would throw
                // ClassCastException here.
                return (AppSettings) fixerResult.value;
            }
        }
        // The first check skips the lock on every call after creation. The second check, inside
        // the lock, stops two threads that both saw null from each building a store.
        if (instance == null) {
            synchronized (AppSettings.class) {
                if (instance == null) {
                    // The Context is whatever BaseApplication.getInstance() returns at the moment
                    // of the first call. Every later call returns this same object. The false
                    // argument is passed to the multiProcess parameter of the constructor.
                    instance = new AppSettings(BaseApplication.getInstance(), false);
                }
            }
        }
        return instance;
    }

    /**
     * Private, so the store is only built by getInstance.
     */
    private AppSettings(Context context, boolean multiProcess) {
        // Forwards the fixed store name "app_setting" and the multiProcess flag to SettingsStore.
        super(context, "app_setting", multiProcess);
    }

    /**
     * Unlike most methods here, it does not consult classFixer. It returns the inherited
     * registeredSettings reference itself rather than building a new list.
     */
    public List<Setting<?>> loadValues() {
        return this.registeredSettings;
    }

    // Maps the key of every annotated setting to its description.
    public Map<String, String> getSettingDescriptions() {
        // Same pattern as getInstance, but passes this as the receiver, since this is an instance
        // method.
        IFixer fixer = classFixer;
        if (fixer != null) {
            FixerResult fixerResult = fixer.fix("c", "()Ljava/util/Map;", this, new Object[0]);
            if (fixerResult != null) {
                return (Map) fixerResult.value;
            }
        }
        // A new map is built on every call, so callers may change it without touching the store or
        // each other.
        HashMap<String, String> result = new HashMap<>();
        try {
            // getDeclaredFields returns only fields declared in AppSettings itself, not inherited
            // ones, and in no guaranteed order.
            Field[] fields = AppSettings.class.getDeclaredFields();
            // Defensive check before reading the array length. Java returns an empty array rather
            // than null when a class declares no fields.
            if (fields != null) {
                int length = fields.length;

                for (int i = 0; i < length; ++i) {
                    Field field;
                    // A field must pass two tests: its declared type is a SettingItem, and it
                    // carries DBColumn. For example, slideWav has no annotation and
                    // crashLogTypeAnr has none either, so both are skipped whatever their type.
                    if (SettingItem.class.isAssignableFrom((field = fields[i]).getType()) && field.isAnnotationPresent(DBColumn.class)) {
                        // Lets field.get read the value whatever the field's access modifier.
                        field.setAccessible(true);
                        SettingItem item;
                        // The value is null if defineSettings has not assigned this field yet.
                        // Called before registration, the method skips such fields and returns
                        // fewer entries, or none.
                        if ((item = (SettingItem) field.get(this)) != null) {
                            DBColumn column = field.getAnnotation(DBColumn.class);
                            // TextUtils.isEmpty is true for null and for "", so an annotation with
                            // an empty value adds no entry.
                            if (!TextUtils.isEmpty(column.value())) {
                                // The map key is the setting's own key, not the field name. For
                                // example, resourceUrlEnable is stored under "enable", because
                                // that is the key it was created with. If two annotated fields
                                // shared a key, the one visited later would overwrite the earlier
                                // entry.
                                result.put(item.getKey(), column.value());
                            }
                        }
                    }
                }
            }
        } catch (Throwable ignored) {
        }
        // The catch above swallows any Throwable from reflection. After a failure the caller gets
        // whatever entries were collected before it, possibly an empty map, and never an
        // exception.
        return result;
    }

    /**
     * Empty override: this class sets up no defaults here. Each default value is passed directly
     * to its setting's constructor in defineSettings.
     */
    @Override
    protected void defineDefaults() {
    }

    /**
     * Builds every setting and assigns its field. Until this has run, every field read in the
     * getters below is null.
     */
    @Override
    protected void defineSettings() {
        IFixer fixer = classFixer;
        // The body runs when there is no classFixer or its fix call returns null. A non-null
        // result skips the whole block, so this method then assigns none of the fields.
        if (fixer == null || fixer.fix("d", "()V", this, new Object[0]) == null) {
            // Each setting gets its key, its default value, a boolean and an int, in that order.
            // The field keeps whatever register returns, so reads go through the same object the
            // store holds.
            this.allowInsideDownloadManager = this.register(new IntSetting("allow_inside_download_manager", 1, true, 1));
            this.defaultSettingLoaded = this.register(new IntSetting("default_setting_loaded", 0, false, 1));
            this.keepNotifyCount = this.register(new IntSetting("keep_notify_count", 0, true, 1));
            this.maxNotifyCount = this.register(new IntSetting("max_notify_count", 0, true, 1));
            this.notifyFreshPeriod = this.register(new IntSetting("notify_fresh_period", 0, true, 1));
            this.forceJsPermission = this.register(new IntSetting("force_js_permission", -1, true, 1));
            this.allowHtmlVideo = this.register(new IntSetting("allow_html_video", 1, true, 1));
            this.downloadAdEnable = this.register(new IntSetting("download_ad_enable", 0, true, 1));
            // Default of -1 rather than 0. Any code that tests isPositive() on this setting sees
            // the same result for both values, while code that reads the raw value can tell them
            // apart.
            this.unifyApiUseragent = this.register(new IntSetting("unify_api_useragent", -1, false, 1));
            // LongSetting takes a long default, so 0L is written explicitly.
            this.clearCacheTime = this.register(new LongSetting("clear_cache_time", 0L, false, 1));
            this.lastHintVersion = this.register(new IntSetting("last_hint_version", 0, false, 1));
            this.hintVersionDelayDays = this.register(new IntSetting("hint_version_delay_days", 0, false, 1));
            this.lastHintTime = this.register(new LongSetting("last_hint_time", 0L, false, 1));
            this.lastVersionCode = this.register(new IntSetting("last_version_code", 0, false, 1));
            this.preDownloadVersion = this.register(new IntSetting("pre_download_version", 0, true, 1));
            this.preDownloadStartTime = this.register(new LongSetting("pre_download_start_time", 0L, true, 1));
            this.preDownloadDelayDays = this.register(new IntSetting("pre_download_delay_days", 0, true, 1));
            this.preDownloadDelaySecond = this.register(new LongSetting("pre_download_delay_second", 0L, true, 1));
            this.sendInstallAppsInterval = this.register(new LongSetting("send_install_apps_interval", 0L, true, 1));
            this.sendRecentAppsInterval = this.register(new LongSetting("send_recent_apps_interval", 0L, true, 1));
            this.wapLoadTimeLimitWifi = this.register(new LongSetting("wap_load_time_limit_wifi", -1L, true, 1));
            this.wapLoadTimeLimitMobile = this.register(new LongSetting("wap_load_time_limit_mobile", -1L, true, 1));
            // String settings use "" as their default here rather than null. Readers that test for
            // "no value" must therefore check for an empty string.
            this.lastLoginMobile = this.register(new StringSetting("last_login_mobile", "", true, 1));
            this.notifyPlatformExpiredPeriod = this.register(new IntSetting("notify_platform_expired_period", 5, true, 1));
            this.adTrackUrlList = this.register(new StringSetting("ad_track_url_list", "", true, 1));
            // A group is registered once at the top level. The three crash-log settings after it
            // are added with addItem and are not passed to register themselves.
            SettingGroup settingsStore = this.register(new SettingGroup("crash_log_statistics"));
            this.crashLogTypeJava = settingsStore.addItem(new IntSetting("crash_log_type_java", -1, true, 1));
            this.crashLogTypeNative = settingsStore.addItem(new IntSetting("crash_log_type_native", -1, true, 1));
            this.crashLogTypeAnr = settingsStore.addItem(new IntSetting("crash_log_type_anr", -1, true, 1));
            // The int after the boolean varies between settings, here 3 rather than 1. Keep the
            // value as given when copying a line to add a new setting.
            this.videoSpBlockEnabled = this.register(new IntSetting("video_sp_block_enabled", 1, true, 3));
            this.abVersion = this.register(new StringSetting("ab_version", "", true, 1));
            this.checkJsSafeDomain = this.register(new IntSetting("check_js_safe_domain", 1, false, 8));
            this.webViewDebuggable = this.register(new IntSetting("web_view_debuggable", 0, false, 8));
            this.kidAvatarFile = this.register(new StringSetting("kid_avatar_file", "", false, 13));
            this.kidEpisodeRestrictToggle = this.register(new IntSetting("kid_episode_restrict_toggle", 0, false, 19));
            this.cameraPermissionShown = this.register(new IntSetting("camera_permission_shown", 0, false, 15));
            this.showCoverAlways = this.register(new IntSetting("show_cover_always", 0, true, 18));
            this.highStorageThreshold = this.register(new IntSetting("high_storage_threshold", 0, true, 1));
            this.schedulerSyncMode = this.register(new BooleanSetting("scheduler_sync_mode", false, true, 1));
            this.readApkAlbumEnabled = this.register(new BooleanSetting("read_apk_album_enabled", true, true, 1));
            this.kidEpisodeRestrict = this.register(new IntSetting("kid_episode_restrict", 0, false, 19));
            this.kidEpisodeRestrictCount = this.register(new IntSetting("kid_episode_restrict_count", 0, false, 19));
            this.kidTimeRestrictToggle = this.register(new IntSetting("kid_time_restrict_toggle", 0, false, 13));
            this.kidTimeRestrictDaily = this.register(new IntSetting("kid_time_restrict_daily", 0, false, 10));
            this.playKidUseTime = this.register(new IntSetting("play_kid_use_time", 0, false, 13));
            this.playKidSaveDate = this.register(new LongSetting("play_kid_save_date", 0L, false, 13));
            this.dailyKidUseTime = this.register(new IntSetting("daily_kid_use_time", 0, false, 13));
            this.dailyKidSaveDate = this.register(new LongSetting("daily_kid_save_date", 0L, false, 13));
            // One of the few int settings with a non-zero default, 3600, so a fresh install does
            // not read 0 for it.
            this.dailyTimeRestrict = this.register(new IntSetting("daily_time_restrict", 3600, false, 13));
            this.dailyTimeSkipped = this.register(new IntSetting("daily_time_skipped", 0, false, 19));
            this.playTimeRestrict = this.register(new IntSetting("play_time_restrict", 0, false, 13));
            this.kidEyeModeToggle = this.register(new IntSetting("kid_eye_mode_toggle", 0, false, 13));
            this.kidNick = this.register(new StringSetting("kid_nick", "", false, 13));
            this.kidGender = this.register(new IntSetting("kid_gender", 0, false, 13));
            this.kidMobileDownloadToggle = this.register(new IntSetting("kid_mobile_download_toggle", 0, false, 13));
            // Default 1, unlike most kid toggles around it, which default to 0.
            this.kidVoiceLocalToggle = this.register(new IntSetting("kid_voice_local_toggle", 1, false, 15));
            this.kidCameraRequested = this.register(new BooleanSetting("kid_camera_requested", false, false, 15));
            this.kidBirthDate = this.register(new LongSetting("kid_birth_date", 0L, false, 13));
            this.kidFirstLaunch = this.register(new IntSetting("kid_first_launch", 1, false, 13));
            this.kidExternalAlbumId = this.register(new StringSetting("kid_external_album_id", "", false, 15));
            this.kidSearchBubbleShowed = this.register(new IntSetting("kid_search_bubble_showed", 0, false, 15));
            this.kidShouldUploadInfo = this.register(new IntSetting("kid_should_upload_info", 0, false, 13));
            this.videoKidsSearchEnable = this.register(new IntSetting("video_kids_search_enable", 1, true, 8));
            this.videoKidsOfflineLimitDebug = this.register(new IntSetting("video_kids_offline_limit_debug", 0, true, 8));
            this.videoDensityCompatEnabled = this.register(new IntSetting("video_density_compat_enabled", 1, true, 15));
            this.videoEnableTtplayer = this.register(new IntSetting("video_enable_ttplayer", 1, true, 16));
            this.videoEnableTtplayerIp = this.register(new IntSetting("video_enable_ttplayer_ip", 0, true, 16));
            this.videoHttpDnsEnable = this.register(new IntSetting("video_http_dns_enable", 0, true, 16));
            this.videoServerCacheSizeEnable = this.register(new IntSetting("video_server_cache_size_enable", 0, true, 16));
            this.videoHardwareDecodeEnable = this.register(new IntSetting("video_hardware_decode_enable", 0, true, 16));
            this.videoH265Enable = this.register(new IntSetting("video_h265_enable", 0, true, 16));
            this.videoCacheFileEnable = this.register(new IntSetting("video_cache_file_enable", 0, true, 16));
            this.videoKsyDecoderEnable = this.register(new IntSetting("video_ksy_decoder_enable", 0, true, 16));
            this.videoEngineFallBack = this.register(new IntSetting("video_engine_fall_back", 0, true, 16));
            this.kidEnableNetTimeLog = this.register(new IntSetting("kid_enable_net_time_log", 1, false, 10));
            this.videoWifiDefinition = this.register(new StringSetting("video_wifi_definition", "", false, 17));
            this.videoMobileDefinition = this.register(new StringSetting("video_mobile_definition", "", false, 17));
            this.videoKidsOnlyEnglishMode = this.register(new IntSetting("video_kids_only_english_mode", 0, false, 16));
            this.gglFirstLockGuide = this.register(new IntSetting("ggl_first_lock_guide", 1, false, 18));
            this.gglFirstOfflineGuide = this.register(new IntSetting("ggl_first_offline_guide", 1, false, 18));
            // The default allows 3 parallel downloads until a stored value replaces it.
            this.downloadParallelCount = this.register(new IntSetting("download_parallel_count", 3, false, 18));
            this.lastDownloadClarity = this.register(new IntSetting("last_download_clarity", 1, false, 18));
            this.firstShowLanguageChange = this.register(new IntSetting("first_show_language_chagne", 1, false, 18));
            this.kidParentPassword = this.register(new StringSetting("kid_parent_password", "", false, 15));
            this.kidParentQuestionIndex = this.register(new IntSetting("kid_parent_question_index", -1, false, 15));
            this.kidParentAnswer = this.register(new StringSetting("kid_parent_answer", "", false, 15));
            this.gglPlayerSettings = this.register(new StringSetting("ggl_player_settings", "", true, 18));
            this.parentAvailableRetryTimes = this.register(new IntSetting("parent_available_retry_times", 4, false, 15));
            this.parentQuestionErrorTimestamp = this.register(new LongSetting("parent_question_error_timestamp", 0L, false, 15));
            this.currentShowVipDialogGap = this.register(new IntSetting("current_show_vip_dialog_gap", 1, false, 18));
            this.nextShowVipDialogTime = this.register(new LongSetting("next_show_vip_dialog_time", 0L, false, 18));
            // The variable group is reused for several groups below. Each reassignment registers a
            // new group, so addItem always targets the most recent one. Moving a line past a
            // reassignment silently moves its setting into another group.
            SettingGroup group = this.register(new SettingGroup("ggl_project_config"));
            this.newShareDialogEnable = group.addItem(new IntSetting("new_share_dialog_enable", 0, true, 20));
            this.animShareBtnEnable = group.addItem(new IntSetting("anim_share_btn_enable", 0, true, 20));
            // A LongSetting with a large literal default. Its unit is decided by whoever reads it.
            this.refreshDuration = group.addItem(new LongSetting("refresh_duration", 108000000L, true, 15));
            this.projectScreenEnable = group.addItem(new IntSetting("project_screen_enable", 1, true, 19));
            this.autoPlayNextOnProjecting = group.addItem(new IntSetting("auto_play_next_on_projecting", 1, true, 19));
            this.videoMultiLanguageEnable = group.addItem(new IntSetting("video_multi_language_enable", 0, true, 15));
            this.waterMaskEnable = group.addItem(new IntSetting("water_mask_enable", 0, true, 17));
            // kidsScrollSpeed defaults to 100.
            this.kidsScrollSpeed = group.addItem(new IntSetting("kids_scroll_speed", 100, true, 15));
            this.videoLanguageSwitchProtect = group.addItem(new IntSetting("video_language_switch_protect", 1, true, 15));
            this.enableBackPressToHeader = group.addItem(new IntSetting("enable_back_press_to_header", 1, true, 18));
            this.feedCleanByCopyList = group.addItem(new IntSetting("feed_clean_by_copy_list", 1, true, 15));
            this.ggLGlobalShareEnable = group.addItem(new IntSetting("ggl_global_share_enable", 0, true, 18));
            this.videoReportFeatureEnable = group.addItem(new IntSetting("video_report_feature_enable", 0, true, 18));
            this.opActivityShareEnable = group.addItem(new IntSetting("op_activity_share_enable", 1, true, 18));
            this.videoKidsTestDomain = group.addItem(new StringSetting("video_kids_test_domain", "", true, 10));
            this.videoDetailLanguageSwitch = group.addItem(new IntSetting("video_detail_language_switch", 0, true, 17));
            this.kidTabCompactMargin = group.addItem(new IntSetting("kid_tab_compact_margin", 1, true, 15));
            this.kidPriorityTaskEnable = group.addItem(new IntSetting("kid_priority_task_enable", 1, true, 15));
            this.projectScreenEventEnable = group.addItem(new IntSetting("project_screen_event_enable", 0, true, 17));
            this.ggLAutoReadMessage = group.addItem(new IntSetting("ggl_auto_read_message", 1, true, 18));
            // The default is a full scheme string with an embedded query, stored verbatim as the
            // string's value.
            this.kidMineActivityHistoryUrl = group.addItem(new StringSetting("kid_mine_activity_history_url", "gglproto1291://webview?url=https://bapi.media.example/videofe/kids/activity_entries.html?ban_share=1&cover_color=8ED74E", true, 15));
            this.ggLCameraEnable = group.addItem(new IntSetting("ggl_camera_enable", 1, true, 18));
            // The default makes the first feed batch 10 items.
            this.ggLFeedFirstBatchSize = group.addItem(new IntSetting("ggl_feed_first_batch_size", 10, true, 20));
            this.gglFreshViewFixEnable = group.addItem(new IntSetting("ggl_fresh_view_fix_enable", 1, true, 15));
            this.ggLMainTabHistoryAdjustEnable = group.addItem(new IntSetting("ggl_maintab_history_adjust_enable", 0, true, 15));
            // From here, group refers to "ggl_download_settings", which receives only
            // ggLDownloadAllEnable.
            group = this.register(new SettingGroup("ggl_download_settings"));
            this.ggLDownloadAllEnable = group.addItem(new IntSetting("ggl_download_all_enable", 1, true, 20));
            // Registered at the top level, not in any group, even though it sits between group
            // blocks.
            this.ggLVideoEncodeSetting = this.register(new BooleanSetting("ggl_video_encode_setting", "", false, 22));
            // group now refers to "ggl_sign_in_setting", which holds the two sticker-share
            // settings.
            group = this.register(new SettingGroup("ggl_sign_in_setting"));
            this.ggLStickerShareEnable = group.addItem(new IntSetting("ggl_sticker_share_enable", 0, true, 20));
            this.ggLStickerShareH5Url = group.addItem(new StringSetting("ggl_sticker_share_H5_URL", "", true, 20));
            // group now refers to "ggl_resource_url_config". Its items run down to
            // parentsCenterSoundUrl.
            group = this.register(new SettingGroup("ggl_resource_url_config"));
            // Inside this group the key is just "enable". This is also the key
            // getSettingDescriptions reports for resourceUrlEnable.
            this.resourceUrlEnable = group.addItem(new IntSetting("enable", 1, true, 15));
            // The volume is held as the string "0.8", not a number, so readers parse it
            // themselves. The same holds for eyeDistanceScale ("0.25").
            this.soundVolume = group.addItem(new StringSetting("sound_volume", "0.8", true, 15));
            this.tinySoundEnable = group.addItem(new IntSetting("tiny_sound_enable", 0, true, 15));
            this.slideWav = group.addItem(new StringSetting("slide_wav", "", true, 15));
            this.categoryClickWav = group.addItem(new StringSetting("category_click_wav", "", true, 15));
            this.languageSwitchWav = group.addItem(new StringSetting("language_switch_wav", "", true, 15));
            this.clickCommonWav = group.addItem(new StringSetting("click_common_wav", "", true, 15));
            this.deleteWav = group.addItem(new StringSetting("delete_wav", "", true, 15));
            // The defaults from here to parentsCenterSoundUrl are fixed resource addresses. The
            // matching settings hold these addresses until a stored value replaces them.
            this.welcomeUrl = group.addItem(new StringSetting("ggl_welcome", "http://p6.media.example/obj/demo/cfc262d0e90b2dcc37c29c45b1b570cc", true, 15));
            this.enterEnModeUrl = group.addItem(new StringSetting("ggl_enter_en_mode", "http://p6.media.example/obj/demo/54ac5c369bb67562c7fe94d66aa0222d", true, 15));
            this.noNetworkUrl = group.addItem(new StringSetting("ggl_nonet", "http://p6.media.example/obj/demo/8c903f0772615b39ef8d17d6199874be", true, 15));
            this.timeoutUrl = group.addItem(new StringSetting("ggl_timeout", "http://p6.media.example/obj/demo/3ed039c5a447f457c8f8696e24a6c34b", true, 15));
            this.banDownloadUrl = group.addItem(new StringSetting("ggl_ban_download", "http://p6.media.example/obj/demo/d6c83732f3710181d2b3e86ebb730bf7", true, 15));
            this.banScreencastUrl = group.addItem(new StringSetting("ggl_ban_screencast", "http://p6.media.example/obj/demo/98dcd1c6d181cbab5acae3eaa3d678a9", true, 15));
            this.switchDownloadLanguageUrl = group.addItem(new StringSetting("ggl_switch_download_language", "http://p6.media.example/obj/demo/431688b1dac9a4e66db657fa4a181f31", true, 15));
            this.loginBluerayUrl = group.addItem(new StringSetting("ggl_login_blueray", "http://p6.media.example/obj/demo/624dc53e331f10d5572aa0ded048d018", true, 15));
            this.voiceSearchUrl = group.addItem(new StringSetting("ggl_voice_search", "http://p6.media.example/obj/demo/5d9fcab591289c2d0304bc6b80f1f23c", true, 15));
            this.upgradeVipUrl = group.addItem(new StringSetting("ggl_upgrade_vip", "http://p6.media.example/obj/demo/238cf8018dd5f377ca28205cfb823481", true, 15));
            this.vipVideoUrl = group.addItem(new StringSetting("ggl_vip_video", "http://p6.media.example/obj/demo/7e723218ba05ce366ea779257541defe", true, 15));
            this.distanceWavUrl = group.addItem(new StringSetting("distance_wav", "http://p6.media.example/obj/demo/a8dd62ec1012772c4a40bb142714856e", true, 15));
            this.receiveStickerUrl = group.addItem(new StringSetting("ggl_receive_sticker", "http://p6.media.example/obj/demo/85737a3295d580276ebeb9e85d8a9334", true, 20));
            this.stickerPromptUrl = group.addItem(new StringSetting("ggl_sticker_prompt", "http://p6.media.example/obj/demo/6bf8a1f355222cc2a868ea8a9570a8f3", true, 20));
            this.collectStickerUrl = group.addItem(new StringSetting("ggl_collect_sticker", "http://p6.media.example/obj/demo/ab11c617dc4d37c408f391e79af6762a", true, 20));
            this.mysteriousStickerUrl = group.addItem(new StringSetting("ggl_mysterious_sticker", "http://p6.media.example/obj/demo/b4b625de952a77fc3bc0599cc91a4708", true, 20));
            this.loginSoundUrl = group.addItem(new StringSetting("ggl_login_sound", "http://p6.media.example/obj/demo/ed013f01d6f0ea1e5ac5be5ba887bef1", true, 21));
            this.parentsCenterSoundUrl = group.addItem(new StringSetting("ggl_parents_center_sound", "http://p6.media.example/obj/demo/37ab4c6f670f80df36ce53fe658a7890", true, 21));
            // Back to top-level register calls. These two settings are not part of the resource
            // group above.
            this.videoShowShareChannelIndividual = this.register(new IntSetting("video_show_share_channel_individual", 0, false, 18));
            this.weChatMomentShareConfig = this.register(new IntSetting("we_chat_moment_share_config", 0, false, 18));
            // group now refers to "ggl_vip_settings". Its defaults are display strings and local
            // schema strings, used until replaced.
            group = this.register(new SettingGroup("ggl_vip_settings"));
            this.vipPlayerTipTitle = group.addItem(new StringSetting("ggl_vip_player_tip_title", "免费领会员", true, 17));
            this.vipPlayerTipSchema = group.addItem(new StringSetting("ggl_vip_player_tip_schema", "ggllocal://vip_task?section=vip_fullscreen", true, 17));
            this.vipPlayerGuideTitle = group.addItem(new StringSetting("ggl_vip_player_guide_title", "免费领取", true, 17));
            this.vipPlayerGuideSchema = group.addItem(new StringSetting("ggl_vip_player_guide_schema", "ggllocal://vip_task?section=vip_detail", true, 17));
            this.vipParentCenterBubbleEnabled = group.addItem(new IntSetting("ggl_vip_parent_center_bubble_enabled", 0, true, 17));
            this.vipDetailCacheTitle = group.addItem(new StringSetting("ggl_vip_detail_cache_title", "免费领会员", true, 17));
            this.vipDetailCacheSchema = group.addItem(new StringSetting("ggl_vip_detail_cache_schema", "ggllocal://vip_task?section=vip_cache", true, 17));
            this.vipCacheMoreTitle = group.addItem(new StringSetting("ggl_vip_cache_more_title", "免费领会员", true, 17));
            this.vipCacheMoreSchema = group.addItem(new StringSetting("ggl_vip_cache_more_schema", "ggllocal://vip_task?section=vip_cache_more", true, 17));
            this.vipTaskHotShareTitle = group.addItem(new StringSetting("ggl_vip_task_hot_share_title", "小猪佩奇第四季 第1集", true, 17));
            // A long default text with an embedded newline, kept as a single string value.
            this.vipTaskHotShareDesc = group.addItem(new StringSetting("ggl_vip_task_hot_share_desc", "粉红猪小妹佩佩是一只非常可爱的小粉红猪，她与弟弟乔治、爸爸、妈妈快乐地住在一起。\n粉红猪小妹最喜欢做的事情是玩游戏，打扮的漂漂亮亮，住在小泥坑里快乐的跳上跳下！除了这些，她还喜欢到处探险，虽然有些时候会遇到一些小状况，但总可以化险为夷，而且都会带给大家意外的惊喜！!", true, 17));
            this.vipTaskHotShareUrl = group.addItem(new StringSetting("ggl_vip_task_hot_share_url", "http://m.media.example/album/6575091348779565581/?episode_id=6575091484456911374&app=demo", true, 17));
            this.vipTaskHotShareImageUrl = group.addItem(new StringSetting("ggl_vip_task_hot_share_image_url", "http://p3.media.example/img/demo-pic/42914df85af4a8a070ad7b13d8610fd8~480x0.webp", true, 17));
            this.vipSettingsTryVipDuration = group.addItem(new IntSetting("ggl_vip_settings_try_vip_duration", 0, true, 21));
            // Three top-level settings sit between the vip and white-list groups.
            this.webOfflineEnable = this.register(new IntSetting("ggl_web_offline_enable", 0, false, 18));
            this.vesdkOfflineEnable = this.register(new IntSetting("ggl_vesdk_offline_enable", 0, false, 18));
            // A new HashSet is built each time this runs, so the default set object is not shared
            // with other code.
            this.connectedTvList = this.register(new StringSetSetting("connected_tv_list", new HashSet<>(), false, 17));
            this.ggLGeckoOnline = this.register(new IntSetting("ggl_gecko_online", 0, false, 18));
            this.shareChannelWechat = this.register(new IntSetting("share_channel_wechat", 0, false, 20));
            this.shareChannelWxMoments = this.register(new IntSetting("share_channel_wx_moments", 0, false, 20));
            this.shareChannelQq = this.register(new IntSetting("share_channel_qq", 0, false, 20));
            this.shareChannelQzone = this.register(new IntSetting("share_channel_qzone", 0, false, 20));
            // group now refers to "ggl_white_list_config".
            group = this.register(new SettingGroup("ggl_white_list_config"));
            this.whiteListNavigationBarEnable = group.addItem(new IntSetting("ggl_white_list_navigation_bar_enable", 0, true, 21));
            this.whiteListVesdkHwEncodingEnable = group.addItem(new IntSetting("ggl_white_list_vesdk_hw_encoding_enable", 0, true, 22));
            this.permissionBlackList = group.addItem(new StringSetting("ggl_permission_black_list", "", true, 18));
            this.permissionWhiteList = group.addItem(new StringSetting("ggl_permission_white_list", "", true, 18));
            this.eyeDetectLocalEnable = this.register(new IntSetting("ggl_eye_detect_local_enable", 0, false, 15));
            // group now refers to "ggl_eye_distance_detector_setting". Its long settings take int
            // literals such as 115 and 1000, which Java widens to long.
            group = this.register(new SettingGroup("ggl_eye_distance_detector_setting"));
            this.eyeDistanceDetectEnable = group.addItem(new IntSetting("ggl_eye_distance_detect_enable", 1, true, 15));
            this.eyeDistanceShouldShowGuideAlert = group.addItem(new IntSetting("ggl_eye_distance_should_show_guide_alert", 1, true, 15));
            this.eyeDistanceScale = group.addItem(new StringSetting("ggl_eye_distance_scale", "0.25", true, 15));
            this.eyeDistance = group.addItem(new LongSetting("ggl_eye_distance", 115, true, 15));
            this.faceDistance = group.addItem(new LongSetting("ggl_face_distance", 290, true, 15));
            this.eyeInternal = group.addItem(new LongSetting("ggl_eye_internal", 1000, true, 15));
            this.eyeStrongAlertToNormalInternal = group.addItem(new LongSetting("ggl_eye_strong_alert_to_normal_internal", 4000, true, 15));
            this.eyeLowPerformanceFirst = group.addItem(new IntSetting("ggl_eye_low_performance_first", 0, true, 15));
            this.eyeUpgradeToastEnable = group.addItem(new IntSetting("ggl_eye_upgrade_toast_enable", 1, true, 15));
            this.eyePreviewSizeEnable = group.addItem(new IntSetting("ggl_eye_preview_size_enable", 0, true, 15));
            this.ovReleaseCameraEnable = group.addItem(new IntSetting("ggl_ov_release_camera_enable", 1, true, 15));
            this.eyeTooNearToWeakAlertInternal = group.addItem(new LongSetting("ggl_eye_too_near_to_weak_alert_internal", 5000, true, 15));
            this.eyeWeakToStrongAlertInternal = group.addItem(new LongSetting("ggl_eye_weak_to_strong_alert_internal", 5000, true, 15));
            // group is set to "ggl_feed_settings", and techConfig is registered on the next line
            // before anything is added to group.
            group = this.register(new SettingGroup("ggl_feed_settings"));
            SettingGroup techConfig = this.register(new SettingGroup("ggl_tech_config"));
            // hotfixEnabled goes into the "ggl_tech_config" group. On the next line,
            // feedHeaderStyle still goes into "ggl_feed_settings", because group was not
            // reassigned. The interleaved order does not mix the two groups.
            this.hotfixEnabled = techConfig.addItem(new IntSetting("hotfix_enabled", 1, true, 6));
            this.feedHeaderStyle = group.addItem(new IntSetting("ggl_feed_header_style", 1, true, 21));
            // group now refers to "ggl_video_engine_settings", the last group registered.
            group = this.register(new SettingGroup("ggl_video_engine_settings"));
            // The default is a format string with two %s placeholders, which callers fill in.
            this.drmProtocol = group.addItem(new StringSetting("ggl_drm_protocal", "https://vas.media.example/video/drm/v1/bdtoken?vid=%s&kid=%s", true, 10));
            this.drmEnable = group.addItem(new IntSetting("ggl_drm_enable", 1, true, 10));
            this.videoEngineDashEnable = group.addItem(new IntSetting("video_engine_dash_enable", 0, true, 17));
            this.videoEngineReuseSocket = group.addItem(new IntSetting("video_engine_reuse_socket", 0, true, 10));
            this.videoEngineDnsCache = group.addItem(new IntSetting("video_engine_dns_cache", 0, true, 10));
            this.videoEngineDisableAccurateStart = group.addItem(new IntSetting("video_engine_disable_accurate_start", 0, true, 10));
        }
    }

    /**
     * Returns the fix result as a boolean when classFixer supplies one. Otherwise it returns
     * videoHttpDnsEnable.isPositive(), which requires defineSettings to have assigned that field
     * first.
     */
    public boolean isVideoHttpDnsEnable() {
        IFixer fixer = classFixer;
        if (fixer != null) {
            FixerResult fixerResult = fixer.fix("f", "()Z", this, new Object[0]);
            if (fixerResult != null) {
                // Casts the value to Boolean and unboxes it. A null value would throw
                // NullPointerException, and a non-Boolean value would throw ClassCastException.
                return ((Boolean) fixerResult.value).booleanValue();
            }
        }
        return this.videoHttpDnsEnable.isPositive();
    }

    /**
     * Same structure as isVideoHttpDnsEnable: the fix name "g" first, then
     * videoServerCacheSizeEnable.isPositive().
     */
    public boolean isVideoServerCacheSizeEnable() {
        IFixer fixer = classFixer;
        if (fixer != null) {
            FixerResult fixerResult = fixer.fix("g", "()Z", this, new Object[0]);
            if (fixerResult != null) {
                return ((Boolean) fixerResult.value).booleanValue();
            }
        }
        return this.videoServerCacheSizeEnable.isPositive();
    }

    /**
     * Same structure, with the fix name "h", falling back to
     * videoHardwareDecodeEnable.isPositive().
     */
    public boolean isVideoHardwareDecodeEnable() {
        IFixer fixer = classFixer;
        if (fixer != null) {
            FixerResult fixerResult = fixer.fix("h", "()Z", this, new Object[0]);
            if (fixerResult != null) {
                return ((Boolean) fixerResult.value).booleanValue();
            }
        }
        return this.videoHardwareDecodeEnable.isPositive();
    }

    /**
     * Same structure, with the fix name "i", falling back to videoH265Enable.isPositive().
     */
    public boolean isVideoH265Enable() {
        IFixer fixer = classFixer;
        if (fixer != null) {
            FixerResult fixerResult = fixer.fix("i", "()Z", this, new Object[0]);
            if (fixerResult != null) {
                return ((Boolean) fixerResult.value).booleanValue();
            }
        }
        return this.videoH265Enable.isPositive();
    }

    /**
     * True only if a LaunchInfo check holds and eyeUpgradeToastEnable is positive. The check is
     * either the first launch after an upgrade or an upgrade user.
     */
    public boolean isEyeUpgradeToastAllowed() {
        IFixer fixer = classFixer;
        if (fixer != null) {
            FixerResult fixerResult = fixer.fix("j", "()Z", this, new Object[0]);
            if (fixerResult != null) {
                return ((Boolean) fixerResult.value).booleanValue();
            }
        }
        // The || and && short-circuit. If both LaunchInfo calls return false, the result is false
        // and the setting is not read. If isFirstLaunchAfterUpgrade is true, isUpgradeUser is
        // never called.
        return (LaunchInfo.isFirstLaunchAfterUpgrade() || LaunchInfo.isUpgradeUser())
                && this.eyeUpgradeToastEnable.isPositive();
    }

    // Settings
    public IntSetting crashLogTypeAnr;

    /**
     * Fields annotated with DBColumn are the only ones whose text is reported by
     * getSettingDescriptions. This entry is keyed "kid_parent_password".
     */
    @DBColumn("家长锁密码")
    public StringSetting kidParentPassword;

    /**
     * Defaults to -1, which is different from any index of 0 or higher.
     */
    @DBColumn("家长锁密保问题下标")
    public IntSetting kidParentQuestionIndex;

    @DBColumn("家长锁密保问题答案")
    public StringSetting kidParentAnswer;

    /**
     * Defaults to 4 until a stored value replaces it.
     */
    @DBColumn("家长密保验证次数单天剩余次数")
    public IntSetting parentAvailableRetryTimes;

    @DBColumn("家长密保验证错误的时间戳儿")
    public LongSetting parentQuestionErrorTimestamp;

    @DBColumn("视距检测服务端开关")
    public IntSetting eyeDistanceDetectEnable;

    @DBColumn("视距检测自定义弹窗")
    public IntSetting eyeDistanceShouldShowGuideAlert;

    @DBColumn("视距检测Scale")
    public StringSetting eyeDistanceScale;

    /**
     * Defaults to 115, and faceDistance to 290.
     */
    @DBColumn("视距检测眼睛Distance 单位DP")
    public LongSetting eyeDistance;

    @DBColumn("视距检测脸宽 单位DP")
    public LongSetting faceDistance;

    /**
     * Defaults to 1000. The two alert settings below default to 5000, and
     * eyeStrongAlertToNormalInternal to 4000.
     */
    @DBColumn("视距检测internal")
    public LongSetting eyeInternal;

    @DBColumn("视距检测LowPerformance优先")
    public IntSetting eyeLowPerformanceFirst;

    @DBColumn("视距强提醒最大时长")
    public LongSetting eyeStrongAlertToNormalInternal;

    @DBColumn("视距检测本地开关")
    public IntSetting eyeDetectLocalEnable;

    /**
     * Read only by isEyeUpgradeToastAllowed in this class, where it counts only if a LaunchInfo
     * check also passes. Defaults to 1.
     */
    @DBColumn("老用户有相机默认开启视距检测")
    public IntSetting eyeUpgradeToastEnable;

    @DBColumn("SoftAlert duration")
    public LongSetting eyeTooNearToWeakAlertInternal;

    @DBColumn("HardAlert duration")
    public LongSetting eyeWeakToStrongAlertInternal;

    @DBColumn("允许配置CameraPreviewSize")
    public IntSetting eyePreviewSizeEnable;

    @DBColumn("解决OV设备无法重复关闭Camera")
    public IntSetting ovReleaseCameraEnable;

    /**
     * Its setting key is "enable", so that is the key under which its description is reported.
     */
    @DBColumn("音效提示开关")
    public IntSetting resourceUrlEnable;

    @DBColumn("提示音大小 0F ~ 1.0F")
    public StringSetting soundVolume;

    @DBColumn("短音效提示开关")
    public IntSetting tinySoundEnable;

    /**
     * The five sound settings from here to deleteWav carry no DBColumn and default to "", so they
     * add nothing to getSettingDescriptions.
     */
    public StringSetting slideWav;

    public StringSetting categoryClickWav;

    public StringSetting languageSwitchWav;

    public StringSetting clickCommonWav;

    public StringSetting deleteWav;

    @DBColumn("进入App提示")
    public StringSetting welcomeUrl;

    @DBColumn("英语模式语言模式切换")
    public StringSetting enterEnModeUrl;

    @DBColumn("无网络提示语")
    public StringSetting noNetworkUrl;

    @DBColumn("触发观看时长限制")
    public StringSetting timeoutUrl;

    @DBColumn("不支持下载")
    public StringSetting banDownloadUrl;

    @DBColumn("不支持投屏")
    public StringSetting banScreencastUrl;

    @DBColumn("下载语言模式切换")
    public StringSetting switchDownloadLanguageUrl;

    @DBColumn("非登陆用户切换登陆用户可用蓝光")
    public StringSetting loginBluerayUrl;

    @DBColumn("语音提示搜索")
    public StringSetting voiceSearchUrl;

    @DBColumn("非会员下载会员视频")
    public StringSetting upgradeVipUrl;

    @DBColumn("非会员播放会员视频")
    public StringSetting vipVideoUrl;

    @DBColumn("过近距离强提示语")
    public StringSetting distanceWavUrl;

    @DBColumn("播放器左上角vip内容提示title")
    public StringSetting vipPlayerTipTitle;

    @DBColumn("播放器左上角vip内容提示跳转schema")
    public StringSetting vipPlayerTipSchema;

    @DBColumn("播放器vip内容播放结束遮罩title")
    public StringSetting vipPlayerGuideTitle;

    @DBColumn("播放器vip内容播放结束遮罩跳转schema")
    public StringSetting vipPlayerGuideSchema;

    @DBColumn("家长中心在未登录的时候是否在右侧显示登录免费领取会员的气泡")
    public IntSetting vipParentCenterBubbleEnabled;

    @DBColumn("详情页下载vip内容提示窗按钮的标题")
    public StringSetting vipDetailCacheTitle;

    @DBColumn("详情页下载vip内容提示窗按钮的跳转schema")
    public StringSetting vipDetailCacheSchema;

    @DBColumn("缓存页下载更多vip内容提示窗按钮的标题")
    public StringSetting vipCacheMoreTitle;

    @DBColumn("缓存页下载更多vip内容提示窗按钮的跳转schema")
    public StringSetting vipCacheMoreSchema;

    @DBColumn("会员任务页热门视频分享title")
    public StringSetting vipTaskHotShareTitle;

    @DBColumn("会员任务页热门视频分享简介")
    public StringSetting vipTaskHotShareDesc;

    @DBColumn("会员任务页热门视频分享shareUrl")
    public StringSetting vipTaskHotShareUrl;

    /**
     * Registered first in defineSettings, with default 1. It has no annotation, so it has no
     * description entry.
     */
    public IntSetting allowInsideDownloadManager;

    @DBColumn("会员任务页热门视频分享图片url")
    public StringSetting vipTaskHotShareImageUrl;

    @DBColumn("Rx任务设置优先级开关")
    public IntSetting kidPriorityTaskEnable;

    @DBColumn("我的参赛历史Url")
    public StringSetting kidMineActivityHistoryUrl;

    @DBColumn("RefreshView内存泄漏修复")
    public IntSetting gglFreshViewFixEnable;

    /**
     * Registered at the top level, not in "ggl_download_settings", despite being built between
     * that group and the sign-in group.
     */
    @DBColumn("秀出自我中跟拍的配置")
    public BooleanSetting ggLVideoEncodeSetting;

    @DBColumn("首页历史和第一屏Cell调整位置")
    public IntSetting ggLMainTabHistoryAdjustEnable;

    public IntSetting videoSpBlockEnabled;

    public StringSetting abVersion;

    public IntSetting checkJsSafeDomain;

    public IntSetting webViewDebuggable;

    public StringSetting kidAvatarFile;

    public StringSetting kidNick;

    public IntSetting kidGender;

    public IntSetting kidTimeRestrictDaily;

    public IntSetting dailyTimeRestrict;

    public IntSetting dailyKidUseTime;

    public LongSetting dailyKidSaveDate;

    public IntSetting dailyTimeSkipped;

    public IntSetting kidTimeRestrictToggle;

    public IntSetting playTimeRestrict;

    public IntSetting playKidUseTime;

    public LongSetting playKidSaveDate;

    public IntSetting kidEpisodeRestrictToggle;

    public IntSetting kidEpisodeRestrictCount;

    public IntSetting kidEpisodeRestrict;

    public StringSetting videoWifiDefinition;

    public StringSetting videoMobileDefinition;

    @DBColumn("详情页切换双语开关")
    public IntSetting videoDetailLanguageSwitch;

    public IntSetting kidEyeModeToggle;

    public IntSetting kidMobileDownloadToggle;

    public IntSetting kidVoiceLocalToggle;

    @DBColumn("是否弹出申请视距检测功能弹窗")
    public BooleanSetting kidCameraRequested;

    public LongSetting kidBirthDate;

    public IntSetting kidFirstLaunch;

    public StringSetting kidExternalAlbumId;

    public IntSetting kidSearchBubbleShowed;

    public IntSetting kidShouldUploadInfo;

    public IntSetting videoKidsSearchEnable;

    public IntSetting videoKidsOfflineLimitDebug;

    public IntSetting videoDensityCompatEnabled;

    public IntSetting videoEnableTtplayer;

    public IntSetting videoEnableTtplayerIp;

    /**
     * Read through isVideoHttpDnsEnable. It has no annotation, unlike the neighbouring video
     * engine flags that have one.
     */
    public IntSetting videoHttpDnsEnable;

    public IntSetting videoShowShareChannelIndividual;

    public IntSetting ggLGlobalShareEnable;

    public IntSetting videoReportFeatureEnable;

    public IntSetting opActivityShareEnable;

    public StringSetting gglPlayerSettings;

    public LongSetting nextShowVipDialogTime;

    public IntSetting currentShowVipDialogGap;

    public IntSetting webOfflineEnable;

    public IntSetting vesdkOfflineEnable;

    public IntSetting ggLCameraEnable;

    public StringSetting permissionWhiteList;

    public StringSetting permissionBlackList;

    public IntSetting ggLAutoReadMessage;

    public IntSetting weChatMomentShareConfig;

    /**
     * This flag and the next three each have a matching is... helper above that tests
     * isPositive().
     */
    @DBColumn("是否由服务器控制缓存大小")
    public IntSetting videoServerCacheSizeEnable;

    @DBColumn("是否开启硬解码")
    public IntSetting videoHardwareDecodeEnable;

    @DBColumn("是否开启h265，开启时最好开启金山解码器")
    public IntSetting videoH265Enable;

    @DBColumn("是否开启边下边播")
    public IntSetting videoCacheFileEnable;

    @DBColumn("是否使用金山解码器")
    public IntSetting videoKsyDecoderEnable;

    /**
     * The annotation text gives meanings for the values 0 and 1. The default is 0.
     */
    @DBColumn("点播回退到lite版播放器或者系统播放器: 0-lite版, 1-系统播放器")
    public IntSetting videoEngineFallBack;

    @DBColumn("是否开启dash")
    public IntSetting videoEngineDashEnable;

    @DBColumn("是否开启socket复用，用于dash优化")
    public IntSetting videoEngineReuseSocket;

    @DBColumn("是否开启DNS缓存")
    public IntSetting videoEngineDnsCache;

    /**
     * Its default is the two-placeholder format string set in the video engine group.
     */
    @DBColumn("drm服务选择，bdtoken是自建服务（默认）， bbtoken是intertrust服务")
    public StringSetting drmProtocol;

    @DBColumn("drm兜底开关")
    public IntSetting drmEnable;

    @DBColumn("是否从I帧起播")
    public IntSetting videoEngineDisableAccurateStart;

    public IntSetting kidEnableNetTimeLog;

    @DBColumn("是否开启双语开关")
    public IntSetting videoMultiLanguageEnable;

    public IntSetting kidsScrollSpeed;

    @DBColumn("短视频水印开关")
    public IntSetting waterMaskEnable;

    @DBColumn("语言切换英语->双语是否需要解锁")
    public IntSetting videoLanguageSwitchProtect;

    /**
     * Default 3, set in defineSettings.
     */
    @DBColumn("并行下载任务数量")
    public IntSetting downloadParallelCount;

    @DBColumn("是否允许第一次点击返回键回到顶部")
    public IntSetting enableBackPressToHeader;

    @DBColumn("上次下载使用的清晰度")
    public IntSetting lastDownloadClarity;

    @DBColumn("第一次展现首页中英文切换")
    public IntSetting firstShowLanguageChange;

    @DBColumn("Feed清空数据是否采用CopyList方式")
    public IntSetting feedCleanByCopyList;

    @DBColumn("VESDK硬编码是否开启")
    public IntSetting whiteListVesdkHwEncodingEnable;

    public IntSetting whiteListNavigationBarEnable;

    public IntSetting vipSettingsTryVipDuration;

    public IntSetting feedHeaderStyle;

    /**
     * Lives in "ggl_tech_config", the only setting in that group.
     */
    public IntSetting hotfixEnabled;

    public StringSetting loginSoundUrl;

    public StringSetting parentsCenterSoundUrl;

    @DBColumn("我的贴纸分享功能开关")
    public IntSetting ggLStickerShareEnable;

    @DBColumn("缓存全部功能开关")
    public IntSetting ggLDownloadAllEnable;

    @DBColumn("我的贴纸分享URL")
    public StringSetting ggLStickerShareH5Url;

    @DBColumn("获得贴纸提示语")
    public StringSetting receiveStickerUrl;

    @DBColumn("没有贴纸提示语")
    public StringSetting stickerPromptUrl;

    @DBColumn("集齐贴纸可以获得奖励提示语")
    public StringSetting collectStickerUrl;

    @DBColumn("神秘贴纸提示语")
    public StringSetting mysteriousStickerUrl;

    /**
     * Default 10, in "ggl_project_config".
     */
    @DBColumn("Feed第一刷数量")
    public IntSetting ggLFeedFirstBatchSize;

    public IntSetting maxNotifyCount;

    public IntSetting notifyFreshPeriod;

    public IntSetting forceJsPermission;
    /** Ad pages may offer their app for download (off unless the server turns it on). */
    public IntSetting downloadAdEnable;

    public IntSetting allowHtmlVideo;

    public IntSetting unifyApiUseragent;

    public LongSetting clearCacheTime;

    public IntSetting lastVersionCode;

    public LongSetting sendInstallAppsInterval;

    public LongSetting sendRecentAppsInterval;

    public LongSetting wapLoadTimeLimitWifi;

    public LongSetting wapLoadTimeLimitMobile;

    public StringSetting adTrackUrlList;

    public StringSetting lastLoginMobile;

    public IntSetting notifyPlatformExpiredPeriod;

    public IntSetting lastHintVersion;

    public IntSetting hintVersionDelayDays;

    public LongSetting lastHintTime;

    public IntSetting preDownloadVersion;

    public LongSetting preDownloadStartTime;

    public IntSetting preDownloadDelayDays;

    public LongSetting preDownloadDelaySecond;

    public IntSetting crashLogTypeJava;

    public IntSetting crashLogTypeNative;

    public IntSetting keepNotifyCount;

    public IntSetting defaultSettingLoaded;

    /**
     * A set-valued setting whose default is an empty HashSet.
     */
    public StringSetSetting connectedTvList;

    public IntSetting ggLGeckoOnline;

    public IntSetting shareChannelWechat;

    public IntSetting shareChannelWxMoments;

    public IntSetting shareChannelQq;

    public IntSetting shareChannelQzone;

    public IntSetting videoKidsOnlyEnglishMode;

    public IntSetting gglFirstLockGuide;

    public IntSetting gglFirstOfflineGuide;

    public IntSetting projectScreenEnable;

    public IntSetting autoPlayNextOnProjecting;

    public StringSetting videoKidsTestDomain;

    public IntSetting newShareDialogEnable;

    public IntSetting animShareBtnEnable;

    /**
     * Lives in "ggl_project_config", with the large long default shown in defineSettings.
     */
    public LongSetting refreshDuration;

    @DBColumn("首页Tab兼容短横屏的MarginRight")
    public IntSetting kidTabCompactMargin;

    @DBColumn("是否上报投屏扫描结果埋点")
    public IntSetting projectScreenEventEnable;

    public IntSetting cameraPermissionShown;

    public IntSetting showCoverAlways;

    public IntSetting highStorageThreshold;

    /**
     * One of the few BooleanSetting fields, with default false. readApkAlbumEnabled below defaults
     * to true.
     */
    public BooleanSetting schedulerSyncMode;

    public BooleanSetting readApkAlbumEnabled;

}
