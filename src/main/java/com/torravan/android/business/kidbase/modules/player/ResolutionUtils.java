/*
 * Maps definition names such as 360p through 1080p to player Resolution values, to tier indices 0
 * to 3 and to display labels. It also groups a VideoRef's streams into a SparseArray keyed by
 * those indices. streamsByIndex feeds streamCount and the selectors in VideoSelector, while
 * labelsByIndex builds its map from getVideoInfo lookups instead. Each method first consults the
 * volatile fixer field and returns its result when that result is non-null; otherwise the local
 * logic runs. The order 0 for SD, 1 for HD, 2 for FHD and 3 for ET is repeated in qualityIndex,
 * labelIndex, labelAndIndex, nameByIndex and labelByIndex, so they must change together.
 */
package com.torravan.android.business.kidbase.modules.player;

import android.text.TextUtils;
import android.util.Pair;
import android.util.SparseArray;

import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.avplayerengine.Resolution;
import com.torravan.avplayerengine.model.VideoInfo;
import com.torravan.avplayerengine.model.VideoRef;

import java.util.Arrays;
import java.util.List;

/**
 * 清晰度标签与 {@link VideoRef} 可选流之间的映射工具。
 */
public final class ResolutionUtils {
  /**
   * Each method reads this into a local so the null check and the call see the same reference;
   * while it is null, every method runs its own logic.
   */
  private static volatile IFixer __fixer_ly06__;

  // video resolution definitions
  public static final String RESOLUTION_SD = "360p";
  public static final String RESOLUTION_HD = "480p";
  public static final String RESOLUTION_FHD = "720p";
  public static final String RESOLUTION_ET = "1080p";

  /**
   * Display labels paired with the names above by labelAndIndex and labelByIndex, in the same 0 to
   * 3 order.
   */
  private static final String LABEL_SD = "标清";
  private static final String LABEL_HD = "高清";
  private static final String LABEL_FHD = "超清";
  private static final String LABEL_ET = "蓝光";

  //******************** static instance of Resolution Object ********************
  private static final Resolution RES_SD = Resolution.Standard;
  private static final Resolution RES_HD = Resolution.High;
  private static final Resolution RES_FHD = Resolution.SuperHigh;
  private static final Resolution RES_ET = Resolution.ExtremelyHigh;


  /**
   * 清晰度档名称 -> {@link Resolution}。
   */
  public static Resolution parseResolution(String resolutionName) {
    IFixer fixer = __fixer_ly06__;
    if (fixer != null) {
      FixerResult result = fixer.fix("a", "(Ljava/lang/String;)Lcom/torravan/avplayerengine/Resolution;",
          null, new Object[]{resolutionName});
      if (result != null) {
        return (Resolution) result.value;
      }
    }
    // Lowercasing lets "720P" match "720p"; null, empty or unrecognized names all fall through to
    // Standard rather than returning null.
    if (!TextUtils.isEmpty(resolutionName)) {
      resolutionName = resolutionName.toLowerCase();
      if (RESOLUTION_SD.equals(resolutionName)) {
        return RES_SD;
      } else if (RESOLUTION_HD.equals(resolutionName)) {
        return RES_HD;
      } else if (RESOLUTION_FHD.equals(resolutionName)) {
        return RES_FHD;
      } else if (RESOLUTION_ET.equals(resolutionName)) {
        return RES_ET;
      }
    }
    return RES_SD;
  }


  /**
   * 返回某个分辨率档位的索引值（忽略大小写），未知档位返回 -1。
   */
  private static int qualityIndex(VideoInfo videoInfo) {
    IFixer fixer = __fixer_ly06__;
    if (fixer != null) {
      FixerResult result = fixer.fix("c", "(Lcom/torravan/avplayerengine/b/d;)I", null, new Object[]{videoInfo});
      if (result != null) {
        return (Integer) result.value;
      }
    }
    // A null info, an empty definition and an unknown name all yield -1, which streamsByIndex then
    // uses as a map key.
    if (videoInfo != null && !TextUtils.isEmpty(videoInfo.definition)) {
      String name = videoInfo.definition.toLowerCase();
      if (RESOLUTION_SD.equals(name)) {
        return 0;
      } else if (RESOLUTION_HD.equals(name)) {
        return 1;
      } else if (RESOLUTION_FHD.equals(name)) {
        return 2;
      } else if (RESOLUTION_ET.equals(name)) {
        return 3;
      }
    }
    return -1;
  }

  /**
   * Groups streams by tier index, taking the primary list when it is non-empty and otherwise the
   * secondary list. Primary entries are added whether or not they carry a URL, while secondary
   * entries must pass hasPlayUrl. Entries with the same tier overwrite each other, so the later
   * one in list order wins, and entries with unknown definitions share key -1. Example: primary
   * definitions 480p, 720P, 4k give keys 1, 2 and -1. A null model yields an empty map.
   */
  public static SparseArray<VideoInfo> streamsByIndex(VideoRef videoModel) {
    IFixer fixer = __fixer_ly06__;
    if (fixer != null) {
      FixerResult result = fixer.fix("a", "(Lcom/torravan/avplayerengine/b/f;)Landroid/util/SparseArray;",
          null, new Object[]{videoModel});
      if (result != null) {
        return (SparseArray<VideoInfo>) result.value;
      }
    }
    SparseArray<VideoInfo> streamsMap = new SparseArray<>();
    if (videoModel != null) {
      if (videoModel.primaryVideoList != null && videoModel.primaryVideoList.size() > 0) {
        for (VideoInfo vi : videoModel.primaryVideoList) {
          streamsMap.put(qualityIndex(vi), vi);
        }
      } else if (videoModel.secondaryVideoList != null && videoModel.secondaryVideoList.size() > 0) {
        for (VideoInfo vi : videoModel.secondaryVideoList) {
          if (hasPlayUrl(vi)) {
            streamsMap.put(qualityIndex(vi), vi);
          }
        }
      }
    }
    return streamsMap;
  }


  /**
   * Unlike qualityIndex this compares without lowercasing, so "720P" yields -1 here but 2 there.
   */
  private static int labelIndex(VideoInfo videoInfo) {
    IFixer fixer = __fixer_ly06__;
    if (fixer != null) {
      FixerResult result = fixer.fix("d", "(Lcom/torravan/avplayerengine/b/d;)I", null, new Object[]{videoInfo});
      if (result != null) {
        return (Integer) result.value;
      }
    }
    if (videoInfo != null && !TextUtils.isEmpty(videoInfo.definition)) {
      if (videoInfo.definition.equals(RESOLUTION_SD)) {
        return 0;
      } else if (videoInfo.definition.equals(RESOLUTION_HD)) {
        return 1;
      } else if (videoInfo.definition.equals(RESOLUTION_FHD)) {
        return 2;
      } else if (videoInfo.definition.equals(RESOLUTION_ET)) {
        return 3;
      }
      return -1;
    }
    return -1;
  }

  /**
   * Asks the model for each of the four names in tier order and stores each found info's own
   * definition under that info's index, so the key comes from the returned info, not from the name
   * asked for. A null model gives an empty map, and a lookup returning null adds nothing for that
   * name.
   */
  public static SparseArray<String> labelsByIndex(VideoRef videoModel) {
    IFixer fixer = __fixer_ly06__;
    if (fixer != null) {
      FixerResult result = fixer.fix("b", "(Lcom/torravan/avplayerengine/b/f;)Landroid/util/SparseArray;",
          null, new Object[]{videoModel});
      if (result != null) {
        return (SparseArray<String>) result.value;
      }
    }
    SparseArray<String> labels = new SparseArray<>();
    if (videoModel == null) {
      return labels;
    }

    List<String> quality = Arrays.asList(RESOLUTION_SD, RESOLUTION_HD, RESOLUTION_FHD, RESOLUTION_ET);
    for (String s : quality) {
      VideoInfo vi = videoModel.getVideoInfo(s);
      // labelIndex returns -1 for a null info, so this check also guards the vi.definition read
      // below.
      int index = labelIndex(vi);
      if (index >= 0) {
        labels.put(index, vi.definition);
      }
    }

    return labels;
  }


  /**
   * True when at least one of the four URL fields is non-empty; a null info gives false.
   */
  public static boolean hasPlayUrl(VideoInfo videoInfo) {
    IFixer fixer = __fixer_ly06__;
    if (fixer != null) {
      FixerResult result = fixer.fix("a", "(Lcom/torravan/avplayerengine/b/d;)Z", null, new Object[]{videoInfo});
      if (result != null) {
        return (Boolean) result.value;
      }
    }
    return videoInfo != null &&
        (!TextUtils.isEmpty(videoInfo.mainUrl) ||
            !TextUtils.isEmpty(videoInfo.backupUrl1) ||
            !TextUtils.isEmpty(videoInfo.backupUrl2) ||
            !TextUtils.isEmpty(videoInfo.backupUrl3));
  }


  /**
   * Returns the first non-empty URL in the order main, backup 1, backup 2, backup 3, or null when
   * none is set or the info is null.
   */
  public static String firstPlayUrl(VideoInfo videoInfo) {
    IFixer fixer = __fixer_ly06__;
    if (fixer != null) {
      FixerResult result = fixer.fix("b", "(Lcom/torravan/avplayerengine/b/d;)Ljava/lang/String;", null,
          new Object[]{videoInfo});
      if (result != null) {
        return (String) result.value;
      }
    }
    if (videoInfo != null) {
      if (!TextUtils.isEmpty(videoInfo.mainUrl)) {
        return videoInfo.mainUrl;
      } else if (!TextUtils.isEmpty(videoInfo.backupUrl1)) {
        return videoInfo.backupUrl1;
      } else if (!TextUtils.isEmpty(videoInfo.backupUrl2)) {
        return videoInfo.backupUrl2;
      } else if (!TextUtils.isEmpty(videoInfo.backupUrl3)) {
        return videoInfo.backupUrl3;
      }
    }
    return null;
  }

  public static int streamCount(VideoRef videoModel) {
    IFixer fixer = __fixer_ly06__;
    if (fixer != null) {
      FixerResult result = fixer.fix("c", "(Lcom/torravan/avplayerengine/b/f;)I", null, new Object[]{videoModel});
      if (result != null) {
        return (Integer) result.value;
      }
    }
    // Counts distinct keys, so duplicate tiers count once and any unknown definitions together add
    // one for key -1.
    return streamsByIndex(videoModel).size();
  }


  /**
   * 将清晰度名称转换成对应的标签（标清、高清、超清、蓝光）及索引值。
   *
   * @return Pair(label, index)
   */
  public static Pair<String, Integer> labelAndIndex(String definition) {
    IFixer fixer = __fixer_ly06__;
    if (fixer != null) {
      FixerResult result = fixer.fix("b", "(Ljava/lang/String;)Landroid/util/Pair;", null, new Object[]{definition});
      if (result != null) {
        return (Pair<String, Integer>) result.value;
      }
    }
    // Matching is exact and case-sensitive with the constant on the left, so a null definition
    // reaches the last branch instead of throwing.
    if (RESOLUTION_SD.equals(definition)) {
      return Pair.create(LABEL_SD, 0);
    } else if (RESOLUTION_HD.equals(definition)) {
      return Pair.create(LABEL_HD, 1);
    } else if (RESOLUTION_FHD.equals(definition)) {
      return Pair.create(LABEL_FHD, 2);
    } else if (RESOLUTION_ET.equals(definition)) {
      return Pair.create(LABEL_ET, 3);
    } else {
      // The empty label and -1 index are what label and index return for unknown names.
      return Pair.create("", -1);
    }
  }


  /**
   * 将清晰度名称转换成对应的标签（标清、高清、超清、蓝光）。
   *
   * @return label
   */
  public static String label(String definition) {
    IFixer fixer = __fixer_ly06__;
    if (fixer != null) {
      FixerResult result = fixer.fix("c", "(Ljava/lang/String;)Ljava/lang/String;", null, new Object[]{definition});
      if (result != null) {
        return (String) result.value;
      }
    }
    return labelAndIndex(definition).first;
  }


  /**
   * 获取清晰度名称对应的索引值。
   *
   * @return index
   */
  public static int index(String definition) {
    IFixer fixer = __fixer_ly06__;
    if (fixer != null) {
      FixerResult result = fixer.fix("d", "(Ljava/lang/String;)I", null, new Object[]{definition});
      if (result != null) {
        return (Integer) result.value;
      }
    }
    return labelAndIndex(definition).second;
  }


  /**
   * 将索引值转换成清晰度名称。
   */
  public static String nameByIndex(int idx) {
    IFixer fixer = __fixer_ly06__;
    if (fixer != null) {
      FixerResult result = fixer.fix("a", "(I)Ljava/lang/String;", null, new Object[]{idx});
      if (result != null) {
        return (String) result.value;
      }
    }
    // Inverse of index for 0 to 3; any other value, including -1, gives an empty string.
    if (idx == 0) {
      return RESOLUTION_SD;
    } else if (idx == 1) {
      return RESOLUTION_HD;
    } else if (idx == 2) {
      return RESOLUTION_FHD;
    } else if (idx == 3) {
      return RESOLUTION_ET;
    }
    return "";
  }


  /**
   * 返回索引值对应的清晰度标签。
   */
  public static String labelByIndex(int idx) {
    IFixer fixer = __fixer_ly06__;
    if (fixer != null) {
      FixerResult result = fixer.fix("b", "(I)Ljava/lang/String;", null, new Object[]{idx});
      if (result != null) {
        return (String) result.value;
      }
    }
    // Out-of-range indices get a fixed fallback label instead of the empty string nameByIndex
    // returns.
    switch (idx) {
      case 0:
        return LABEL_SD;
      case 1:
        return LABEL_HD;
      case 2:
        return LABEL_FHD;
      case 3:
        return LABEL_ET;
      default:
        return "未知";
    }
  }
}
