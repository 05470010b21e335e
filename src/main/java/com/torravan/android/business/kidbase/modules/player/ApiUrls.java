/*
 * Joins the host returned by ApiHost with a path to form video backend addresses, and builds the
 * open API base address once during class initialization.
 */
package com.torravan.android.business.kidbase.modules.player;

import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.common.commonbase.api.ApiHost;

/**
 * 视频后端接口地址。
 */
public class ApiUrls {
  private static volatile IFixer __fixer_ly06__;
  /**
   * Evaluated once at class load, so it keeps whatever buildUrl returned at that moment.
   */
  public static final String openApiUrl = buildUrl("/video/openapi/v1/");

  /**
   * 拼接视频后端主机与接口路径。
   */
  public static final String buildUrl(String path) {
    IFixer fixer = __fixer_ly06__;
    if (fixer != null) {
      FixerResult result = fixer.fix("a", "(Ljava/lang/String;)Ljava/lang/String;", null, new Object[]{path});
      if (result != null) {
        return (String) result.value;
      }
    }
    return ApiHost.host("http://api.example") + path;
  }
}
