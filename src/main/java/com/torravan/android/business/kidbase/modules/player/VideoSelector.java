/*
 * Picks a stream from a VideoRef: selectDefault starts from the user's saved wifi or mobile
 * definition, and selectNearest starts from an explicit tier index. Both build the tier map with
 * ResolutionUtils.streamsByIndex, search downward from the target, then in some cases upward, and
 * hand off to pickFallback when nothing matches. In selectDefault, users who are not logged in are
 * capped at tier 2. Each method returns the fixer's result instead when the volatile fixer field
 * is set and that result is non-null.
 */
package com.torravan.android.business.kidbase.modules.player;

import android.text.TextUtils;
import android.util.SparseArray;

import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.business.kidbase.modules.account2.AccountHelper;
import com.torravan.android.common.businesslib.common.appsetting.AppSettings;
import com.torravan.android.foundation.network.support.NetworkStateManager;
import com.torravan.avplayerengine.model.VideoInfo;
import com.torravan.avplayerengine.model.VideoRef;

/**
 * 按用户偏好在可用档位之间寻最接近的默认档位。
 */
public class VideoSelector {
   private static volatile IFixer __fixer_ly06__;

   public static VideoInfo selectDefault(VideoRef
           videoModel) {
       IFixer fixer = __fixer_ly06__;
       if (fixer != null) {
           FixerResult result = fixer.fix("a",
                   "(Lcom/torravan/avplayerengine/b/f;)Lcom/torravan/avplayerengine/b/d;", null,
                   new Object[]{videoModel});
           if (result != null) {
               return (VideoInfo) result.value;
           }
       }
       SparseArray<VideoInfo> streams = ResolutionUtils
               .streamsByIndex(videoModel);
       // With the fixer unset, an empty map means the primary list is null or empty and no
       // secondary entry has a URL, so pickFallback also returns null.
       if (streams.size() == 0) {
           return pickFallback(videoModel);
       }
       if (NetworkStateManager.isWifi()) {
           String wifiDefinition = (String) AppSettings.getInstance().videoWifiDefinition.get();
           // No saved wifi choice means tier 3 on high-end devices and 2 otherwise; an
           // unrecognized saved name gives -1, which skips the loop below and ends in
           // pickFallback.
           int wifiIndex = TextUtils.isEmpty(wifiDefinition) ? DeviceCapability.isHighEndDevice() ? 3 : 2 : ResolutionUtils.index(wifiDefinition);
           // The cap turns tier 3 into 2, so even a 1080p preference searches from 720p down.
           if (!AccountHelper.isLoggedIn() && wifiIndex == 3) {
               wifiIndex = 2;
           }
           // The wifi branch only searches downward; if every stream sits above the target, the
           // result comes from pickFallback, which returns the first usable list entry.
           for (int i2 = wifiIndex; i2 >= 0; i2--) {
               VideoInfo videoInfo = streams.get(i2);
               if (videoInfo != null) {
                   return videoInfo;
               }
           }
       } else {
           String mobileDefinition = (String) AppSettings.getInstance().videoMobileDefinition.get();
           // The mobile default is tier 1 when nothing is saved.
           int index = !TextUtils.isEmpty(mobileDefinition) ? ResolutionUtils.index(mobileDefinition) : 1;
           if (!AccountHelper.isLoggedIn() && index == 3) {
               index = 2;
           }
           for (int i3 = index; i3 >= 0; i3--) {
               VideoInfo videoInfo2 = streams.get(i3);
               if (videoInfo2 != null) {
                   return videoInfo2;
               }
           }
           // After the downward pass only tiers 2 and 3 are retried, so with target 0 and a single
           // stream at tier 1 the result comes from pickFallback.
           for (int i4 = 2; i4 <= 3; i4++) {
               VideoInfo videoInfo3 = streams.get(i4);
               if (videoInfo3 != null) {
                   return videoInfo3;
               }
           }
       }
       return pickFallback(videoModel);
   }

   /**
    * Tries the exact index, then lower indices, then higher ones up to 3. For example, index = 2 with
    * streams at 0 and 3 returns 0. A negative index can hit the key -1 entry of an unknown definition.
    */
   public static VideoInfo selectNearest(VideoRef
           videoModel, int index) {
       IFixer fixer = __fixer_ly06__;
       if (fixer != null) {
           FixerResult result = fixer.fix("a",
                   "(Lcom/torravan/avplayerengine/b/f;I)Lcom/torravan/avplayerengine/b/d;", null,
                   new Object[]{videoModel, index});
           if (result != null) {
               return (VideoInfo) result.value;
           }
       }
       SparseArray<VideoInfo> streams = ResolutionUtils
               .streamsByIndex(videoModel);
       if (streams.size() == 0) {
           return pickFallback(videoModel);
       }
       // An index above 3 misses here, skips the upward pass and only walks down from index - 1.
       VideoInfo videoInfo = streams.get(index);
       if (videoInfo != null) {
           return videoInfo;
       }
       for (int i2 = index - 1; i2 >= 0; i2--) {
           VideoInfo videoInfo2 = streams.get(i2);
           if (videoInfo2 != null) {
               return videoInfo2;
           }
       }
       for (int i3 = index + 1; i3 <= 3; i3++) {
           VideoInfo videoInfo3 = streams.get(i3);
           if (videoInfo3 != null) {
               return videoInfo3;
           }
       }
       return pickFallback(videoModel);
   }

   /**
    * Used when tier lookup finds nothing: returns the first primary entry even without a URL,
    * otherwise the first secondary entry passing hasPlayUrl, otherwise null.
    */
   private static VideoInfo pickFallback(VideoRef
           videoModel) {
       IFixer fixer = __fixer_ly06__;
       if (fixer != null) {
           FixerResult result = fixer.fix("b",
                   "(Lcom/torravan/avplayerengine/b/f;)Lcom/torravan/avplayerengine/b/d;", null,
                   new Object[]{videoModel});
           if (result != null) {
               return (VideoInfo) result.value;
           }
       }
       if (videoModel != null) {
           if (videoModel.primaryVideoList != null && videoModel.primaryVideoList.size() > 0) {
               return videoModel.primaryVideoList.iterator().next();
           }
           if (videoModel.secondaryVideoList != null) {
               for (VideoInfo videoInfo : videoModel.secondaryVideoList) {
                   if (ResolutionUtils.hasPlayUrl(videoInfo)) {
                       return videoInfo;
                   }
               }
           }
       }
       return null;
   }
}
