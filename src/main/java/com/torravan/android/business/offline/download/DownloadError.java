/*
 * Immutable error value holding a numeric code, a message and an optional payload. create builds
 * one with no payload unless the static fixer returns a replacement instance.
 */
package com.torravan.android.business.offline.download;

import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;

public class DownloadError {

  private static volatile IFixer __fixer_ly06__;
  public final int errorCode;
  public final String message;
  public final Object data;

  public DownloadError(int errorCode, String message, Object data) {
    this.errorCode = errorCode;
    this.message = message;
    this.data = data;
  }

  /**
   * Static, so the fixer is called with a null receiver.
   */
  public static DownloadError create(int errorCode, String message) {
    IFixer fixer = __fixer_ly06__;
    if (fixer != null) {
      FixerResult result = fixer.fix("a", "(ILjava/lang/String;)Lcom/torravan/android/business/offline/b/g;", (Object) null, new Object[]{Integer.valueOf(errorCode), message});
      if (result != null) {
        return (DownloadError) result.value;
      }
    }
    return new DownloadError(errorCode, message, null);
  }
}
