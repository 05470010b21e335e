package com.torravan.android.common.businesslib.gecko;

import android.text.TextUtils;
import android.util.Log;

import com.dratafen.base.common.utility.concurrent.BackgroundTask;
import com.selrenia.downloader.util.FileUtils2;
import com.torravan.android.common.commonbase.lifecycle.AppContext;
import com.torravan.android.foundation.network.support.NetworkStateManager;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

/**
 * The app's offline resource packages ("channels"): each channel is a folder under the offline
 * base folder in the app's files. The settings the server sends name the URL patterns that web
 * pages may be answered with from these folders.
 */
public class OfflineGeckoManager {
    private static volatile OfflineGeckoManager instance;

    private final String baseDir;
    private volatile List<Pattern> patterns = Collections.emptyList();

    private OfflineGeckoManager() {
        baseDir = new File(AppContext.getApplication().getFilesDir(), "offline").getAbsolutePath();
    }

    public static OfflineGeckoManager getInstance() {
        if (instance == null) {
            synchronized (OfflineGeckoManager.class) {
                if (instance == null) {
                    instance = new OfflineGeckoManager();
                }
            }
        }
        return instance;
    }

    public String getBaseDir() {
        return baseDir;
    }

    /** A channel is ready once its folder holds files. */
    public boolean isChannelReady(String channel) {
        if (TextUtils.isEmpty(channel)) {
            return false;
        }
        String[] files = new File(baseDir, channel).list();
        return files != null && files.length > 0;
    }

    public List<Pattern> getPatterns() {
        return patterns;
    }

    /** Reads "offline_pattern" (a list of regular expressions) from the app settings. */
    public void updateConfig(JSONObject json) {
        if (json == null) {
            return;
        }
        JSONArray list = json.optJSONArray("offline_pattern");
        if (list == null) {
            return;
        }
        List<Pattern> result = new ArrayList<>();
        for (int i = 0; i < list.length(); i++) {
            String regex = list.optString(i);
            if (TextUtils.isEmpty(regex)) {
                continue;
            }
            try {
                result.add(Pattern.compile(regex));
            } catch (PatternSyntaxException ignored) {
                // A bad pattern from the server is skipped.
            }
        }
        patterns = result;
    }

    /** Fetches the channel list from url on a background thread and unpacks each channel's package. */
    public void syncChannels(final String url) {
        new BackgroundTask(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONArray channels = new JSONObject(NetworkStateManager.request(8192, url)).getJSONArray("channels");
                    for (int i = 0; i < channels.length(); i++) {
                        JSONObject channel = channels.getJSONObject(i);
                        String root = new File(baseDir).getCanonicalPath() + File.separator;
                        if (!new File(baseDir, channel.getString("channel")).getCanonicalPath().startsWith(root)) {
                            continue;
                        }
                        File zip = new File(baseDir, channel.getString("channel") + ".zip");
                        zip.getParentFile().mkdirs();
                        FileOutputStream out = new FileOutputStream(zip);
                        try {
                            out.write(NetworkStateManager.downloadBytes(channel.getString("url"), null, null, null, null, false));
                        } finally {
                            out.close();
                        }
                        FileUtils2.unzip(zip, new File(baseDir, channel.getString("channel")).getAbsolutePath());
                        zip.delete();
                    }
                } catch (Exception e) {
                    Log.w("OfflineGeckoManager", "no offline channels from " + url, e);
                }
            }
        }, "offline-sync", true).start();
    }
}
