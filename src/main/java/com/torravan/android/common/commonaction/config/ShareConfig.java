/*
 * Holds the content and options of a share action: the ShareInfo payload, a position, a display
 * mode, a channel name and the platforms to offer. Platforms are int codes combined as bit flags
 * in platformMask, while platformOrder keeps their display order. addPlatform() records codes in
 * the order they are added. getPlatforms() resolves the final list: empty when disabled, a fixed
 * order when autoOrder is off, and an order derived from ActionConfig when autoOrder is on and
 * nothing was added.
 */
package com.torravan.android.common.commonaction.config;

import android.util.Pair;

import com.torravan.android.common.commonaction.ActionConfig;
import com.torravan.android.common.commonaction.ActionDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class ShareConfig {
    public ShareConfig.ShareInfo shareInfo;
    public int position;
    public ActionDialog.DisplayMode displayMode;
    private int platformMask;
    private List<Integer> platformOrder;
    private boolean autoOrder;
    private boolean enabled;
    public String shareChannel;

    /**
     * Every constructor starts from the same defaults: an empty ShareInfo, position 0, the default
     * display mode, no platforms, automatic ordering, enabled, and the client_share channel.
     */
    protected ShareConfig() {
        this.shareInfo = new ShareConfig.ShareInfo();
        this.position = 0;
        this.displayMode = ActionDialog.DisplayMode.DEFAULT;
        this.platformMask = 0;
        this.platformOrder = new ArrayList();
        this.autoOrder = true;
        this.enabled = true;
        this.shareChannel = "client_share";
    }

    public ShareConfig(ShareConfig.ShareInfo shareInfo) {
        this.shareInfo = new ShareConfig.ShareInfo();
        this.position = 0;
        this.displayMode = ActionDialog.DisplayMode.DEFAULT;
        this.platformMask = 0;
        this.platformOrder = new ArrayList();
        this.autoOrder = true;
        this.enabled = true;
        this.shareChannel = "client_share";
        if (shareInfo != null) {
            this.shareInfo = shareInfo;
        }

        this.autoOrder = true;
    }

    /**
     * Unlike the one-argument constructor, this one stores the given shareInfo even when it is
     * null.
     */
    public ShareConfig(ShareConfig.ShareInfo shareInfo, boolean autoOrder) {
        this.shareInfo = new ShareConfig.ShareInfo();
        this.position = 0;
        this.displayMode = ActionDialog.DisplayMode.DEFAULT;
        this.platformMask = 0;
        this.platformOrder = new ArrayList();
        this.autoOrder = true;
        this.enabled = true;
        this.shareChannel = "client_share";
        this.shareInfo = shareInfo;
        this.autoOrder = autoOrder;
    }

    public ShareConfig(String imageUrl, String title, String targetUrl, String description) {
        this.shareInfo = new ShareConfig.ShareInfo();
        this.position = 0;
        this.displayMode = ActionDialog.DisplayMode.DEFAULT;
        this.platformMask = 0;
        this.platformOrder = new ArrayList();
        this.autoOrder = true;
        this.enabled = true;
        this.shareChannel = "client_share";
        this.shareInfo.imageUrl = imageUrl;
        this.shareInfo.title = title;
        this.shareInfo.description = description;
        this.shareInfo.targetUrl = targetUrl;
    }

    /**
     * Codes outside 0..16 are ignored. A code is appended to the order only when autoOrder is on
     * and its bits are not yet in the mask, so repeats are dropped: adding 2, 2, 4 gives order [2,
     * 4] and mask 6.
     */
    public final void addPlatform(int platform) {
        if (platform > 16 || platform < 0) {
            return;
        }

        if (this.autoOrder && (this.platformMask & platform) == 0) {
            this.platformOrder.add(platform);
        }

        this.platformMask |= platform;
    }

    /**
     * Returns the internal list itself, so callers see, and can alter, later state. With autoOrder
     * off, the list is rewritten to 2, 1, 4, 16 on every call, whatever was added.
     */
    public final List<Integer> getPlatforms() {
        if (!this.enabled) {
            return new ArrayList();
        } else {
            if (!this.autoOrder) {
                this.platformOrder.clear();
                this.platformOrder.add(2);
                this.platformOrder.add(1);
                this.platformOrder.add(4);
                this.platformOrder.add(16);
            } else if (this.platformMask <= 0) {
                this.loadPlatformOrder();
            }

            return this.platformOrder;
        }
    }

    // orders the platforms by their configured weight, highest first
    private void loadPlatformOrder() {
        this.platformOrder.clear();
        List<android.util.Pair<Integer, Integer>> tmp = new ArrayList<>();
        ActionConfig config = ActionConfig.getInstance();
        // Each platform code is paired with a value read from ActionConfig, and a null field
        // counts as 0.
        tmp.add(new android.util.Pair(2, config.primaryColor == null ? 0 : config.primaryColor.getValue()));
        tmp.add(new android.util.Pair(1, config.secondaryColor == null ? 0 : config.secondaryColor.getValue()));
        tmp.add(new android.util.Pair(4, config.iconSize == null ? 0 : config.iconSize.getValue()));
        tmp.add(new android.util.Pair(16, config.itemSpacingDp == null ? 0 : config.itemSpacingDp.getValue()));
        Collections.sort(tmp, new Comparator<android.util.Pair<Integer, Integer>>() {
            public int compareByWeight(android.util.Pair<Integer, Integer> lhs, android.util.Pair<Integer, Integer> rhs) {
                // Negating the comparison puts larger values first. Collections.sort is stable, so
                // equal values keep the listing order, and all-zero values give 2, 1, 4, 16.
                return -lhs.second.compareTo(rhs.second);
            }

            @Override
            public int compare(android.util.Pair<Integer, Integer> lhs, android.util.Pair<Integer, Integer> rhs) {
                return compareByWeight(lhs, rhs);
            }
        });
        Iterator iterator = tmp.iterator();

        while(iterator.hasNext()) {
            Pair<Integer, Integer> entry = (Pair)iterator.next();
            this.platformOrder.add(entry.first);
        }
    }

    public int getPosition() {
        return this.position;
    }

    /**
     * Plain payload of the share content; every field is public and starts as null.
     */
    public static class ShareInfo {
        public String title;
        public String description;
        public String targetUrl;
        public String imageUrl;
        public String extra;
        /** Shown by the share dialog under the platforms when set: a hint line, a subtitle and a cover picture. */
        public String hint;
        public String subtitle;
        public String coverUrl;

        public ShareInfo() {
        }
    }
}
