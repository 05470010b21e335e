/*
 * Classifies the device as high end from its CPU count, its maximum CPU frequency and an
 * available-memory check, and returns false as soon as any check fails.
 */
package com.torravan.android.business.kidbase.modules.player;

import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.common.businesslib.common.startup.BaseApplication;
import com.torravan.android.common.businesslib.common.util.DeviceUtils;

public class DeviceCapability {
  private static volatile IFixer __fixer_ly06__;

  public static boolean isHighEndDevice() {
    IFixer fixer = __fixer_ly06__;
    if (fixer != null) {
      FixerResult result = fixer.fix("a", "()Z", null, new Object[0]);
      if (result != null) {
        return (Boolean) result.value;
      }
    }
    // Fewer than four cores ends the check before frequency or memory is read.
    if (DeviceUtils.getCpuCount() < 4) {
      return false;
    }
    if (DeviceUtils.getMaxCpuFreq() < 1600000.0d) {
      return false;
    }
    // Passes only when the Boolean in the second slot of the returned pair is false.
    return !(Boolean) DeviceUtils.getAvailableMemory(BaseApplication.getInstance()).second;
  }
}
