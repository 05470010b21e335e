/*
 * Singleton that maps sound keys to download URLs read from AppSettings and fetches them through
 * ResourceFetcher's loadResource calls. The key-to-URL maps are filled once, when the instance is
 * constructed: one for short event sounds and one for longer prompt sounds. downloadAll walks both
 * maps, on Wi-Fi only, and sends each key through downloadByKey. getPromptResource turns a prompt
 * key into its URL, and getResourceKey turns an event URL back into its key; KidSoundPlayer uses
 * both. Each method first offers the call to the static fixer hook and runs its own body only when
 * the hook is unset or returns null.
 */
package com.torravan.android.business.kidbase.resource;

import com.dratafen.base.common.utility.Logger;
import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.selrenia.resource.manager.ResourceCallback;
import com.torravan.android.common.businesslib.common.appsetting.AppSettings;
import com.torravan.android.common.businesslib.resourceloader.ResourceFetcher;
import com.torravan.android.foundation.network.support.NetworkStateManager;

import java.util.HashMap;
import java.util.Map;

public class KidResourceManager extends ResourceFetcher {
    private static volatile IFixer __fixer_ly06__;
    /**
     * Event-sound URLs are read from AppSettings once, at construction, so later settings changes
     * are not seen by this instance. The double-brace form creates an anonymous HashMap subclass.
     */
    private Map<String, String> eventSoundKeys = new HashMap<String, String>() {
        {
            put("kid_slide", AppSettings.getInstance().slideWav.get());
            put("kid_category_click", AppSettings.getInstance().categoryClickWav.get());
            put("kid_language_switch", AppSettings.getInstance().languageSwitchWav.get());
            put("kid_click_common", AppSettings.getInstance().clickCommonWav.get());
            put("kid_delete", AppSettings.getInstance().deleteWav.get());
        }
    };
    /**
     * downloadByKey checks this map only after eventSoundKeys, so a key present in both maps
     * resolves to its event URL.
     */
    private Map<String, String> promptSoundKeys = new HashMap<String, String>() {
        {
            put("ggl_welcome", AppSettings.getInstance().welcomeUrl.get());
            put("ggl_enter_en_mode", AppSettings.getInstance().enterEnModeUrl.get());
            put("ggl_nonet", AppSettings.getInstance().noNetworkUrl.get());
            put("ggl_timeout", AppSettings.getInstance().timeoutUrl.get());
            put("ggl_ban_download", AppSettings.getInstance().banDownloadUrl.get());
            put("ggl_ban_screencast", AppSettings.getInstance().banScreencastUrl.get());
            put("ggl_switch_download_language", AppSettings.getInstance().switchDownloadLanguageUrl.get());
            put("ggl_login_blueray", AppSettings.getInstance().loginBluerayUrl.get());
            put("ggl_voice_search", AppSettings.getInstance().voiceSearchUrl.get());
            put("ggl_upgrade_vip", AppSettings.getInstance().upgradeVipUrl.get());
            put("ggl_vip_video", AppSettings.getInstance().vipVideoUrl.get());
            put("distance_wav", AppSettings.getInstance().distanceWavUrl.get());
            put("ggl_receive_sticker", AppSettings.getInstance().receiveStickerUrl.get());
            put("ggl_sticker_prompt", AppSettings.getInstance().stickerPromptUrl.get());
            put("ggl_collect_sticker", AppSettings.getInstance().collectStickerUrl.get());
            put("ggl_mysterious_sticker", AppSettings.getInstance().mysteriousStickerUrl.get());
            put("ggl_login_sound", AppSettings.getInstance().loginSoundUrl.get());
            put("ggl_parents_center_sound", AppSettings.getInstance().parentsCenterSoundUrl.get());
        }
    };

    /**
     * Holder idiom: INSTANCE is created lazily and exactly once, on the first getInstance call, by
     * the JVM's class-initialisation rules.
     */
    private static class KidResourceManagerHolder {
        static KidResourceManager INSTANCE = new KidResourceManager();
    }

    private KidResourceManager() {
    }

    public static KidResourceManager getInstance() {
        FixerResult fix;
        IFixer iFixer = __fixer_ly06__;
        return (iFixer == null || (fix = iFixer.fix("a", "()Lcom/torravan/android/business/kidbase/resource/a;", null, new Object[0])) == null) ? KidResourceManagerHolder.INSTANCE : (KidResourceManager) fix.value;
    }

    /**
     * Resolves a key and starts its download. Event keys use plain loadResource, and unknown keys
     * are only logged. The prompt key "ggl_enter_en_mode" uses loadResourceWithPriority with
     * priority 10, while other prompt keys use plain loadResource. For example, "kid_delete" loads
     * the deleteWav URL.
     */
    void downloadByKey(String key, ResourceCallback listener) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("a", "(Ljava/lang/String;Lcom/selrenia/resource/manager/h;)V", this, new Object[]{key, listener}) == null) {
            if (this.eventSoundKeys.containsKey(key)) {
                loadResource(this.eventSoundKeys.get(key), listener);
            } else if (!this.promptSoundKeys.containsKey(key)) {
                Logger.w("KidLargeResManager", "download invalid res key " + key);
            } else if ("ggl_enter_en_mode".equals(key)) {
                loadResourceWithPriority(this.promptSoundKeys.get(key), listener, 10);
            } else {
                loadResource(this.promptSoundKeys.get(key), listener);
            }
        }
    }

    public void downloadResource(String url, ResourceCallback listener) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("b", "(Ljava/lang/String;Lcom/selrenia/resource/manager/h;)V", this, new Object[]{url, listener}) == null) {
            loadResource(url, listener);
        }
    }

    /**
     * Reverse lookup by equals, over eventSoundKeys only. A prompt URL therefore also yields "",
     * just like an unknown URL, and KidSoundPlayer.preloadSound uses "" to skip the URL. If two
     * keys share a URL, the first one found in HashMap iteration order wins.
     */
    public String getResourceKey(String url) {
        FixerResult fix;
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null && (fix = iFixer.fix("a", "(Ljava/lang/String;)Ljava/lang/String;", this, new Object[]{url})) != null) {
            return (String) fix.value;
        }
        for (String key : this.eventSoundKeys.keySet()) {
            if (this.eventSoundKeys.get(key).equals(url)) {
                return key;
            }
        }
        return "";
    }

    /**
     * Returns null for any key that is not in promptSoundKeys, event keys included.
     */
    public String getPromptResource(String key) {
        FixerResult fix;
        IFixer iFixer = __fixer_ly06__;
        return (iFixer == null || (fix = iFixer.fix("b", "(Ljava/lang/String;)Ljava/lang/String;", this, new Object[]{key})) == null) ? this.promptSoundKeys.get(key) : (String) fix.value;
    }

    public void downloadAll(ResourceCallback listener) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("a", "(Lcom/selrenia/resource/manager/h;)V", this, new Object[]{listener}) == null) {
            // Off Wi-Fi nothing is requested and the listener is never handed to a download.
            if (!NetworkStateManager.isWifi()) {
                return;
            }
            // Event sounds are downloaded only while tinySoundEnable is enabled.
            if (this.eventSoundKeys != null && AppSettings.getInstance().tinySoundEnable.isEnabled()) {
                for (String key : this.eventSoundKeys.keySet()) {
                    downloadByKey(key, listener);
                }
            }
            // Prompt sounds are downloaded whatever that setting is. The same listener is passed
            // to the download of every key.
            if (this.promptSoundKeys != null) {
                for (String key : this.promptSoundKeys.keySet()) {
                    downloadByKey(key, listener);
                }
            }
        }
    }
}
