/*
 * Builds a URL query string from key-value pairs collected with add and appends it to an optional
 * base URL. build encodes the pairs through encode and encodeValue, then joins them to the base
 * with '?', or with '&' when the base already contains '?'; toString returns build. Every method
 * first consults __fixer_ly06__ and uses its non-null result in place of the body.
 */
package com.dratafen.base.sdk.account.utils;

import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

@Deprecated
public class QueryParams {
  private static volatile IFixer __fixer_ly06__;
  private String baseUrl;
  /**
   * The HashMap keeps one value per key, so repeating add for a key replaces the earlier value,
   * and the output order of pairs is not the insertion order.
   */
  private final Map<String, String> params = new HashMap<String, String>();

  public QueryParams() {
    this.baseUrl = null;
  }

  public QueryParams(String baseUrl) {
    this.baseUrl = baseUrl;
  }

  public void add(String key, String value) {
    IFixer iFixer = __fixer_ly06__;
    if (iFixer == null ||
        iFixer.fix("a", "(Ljava/lang/String;Ljava/lang/String;)V", this, new Object[]{key, value}) == null) {
      this.params.put(key, value);
    }
  }

  public String build() {
    IFixer iFixer = __fixer_ly06__;
    if (iFixer != null) {
      FixerResult fix = iFixer.fix("a", "()Ljava/lang/String;", this, new Object[0]);
      if (fix != null) {
        return (String) fix.value;
      }
    }
    // With no pairs the base is returned as it is, which is null after the no-argument
    // constructor.
    if (this.params.isEmpty()) {
      return this.baseUrl;
    }
    String query = encode(this.params, "UTF-8");
    String base = this.baseUrl;
    // A null or empty base yields just the encoded query, such as "a=b".
    if (base == null || base.length() == 0) {
      return query;
    }
    // 63 is the character '?'. Example: base "/p?x=1" with pair a=b gives "/p?x=1&a=b", while base
    // "/p" gives "/p?a=b".
    if (this.baseUrl.indexOf(63) >= 0) {
      StringBuilder sb = new StringBuilder();
      sb.append(this.baseUrl);
      sb.append("&");
      sb.append(query);
      return sb.toString();
    }
    StringBuilder sb = new StringBuilder();
    sb.append(this.baseUrl);
    sb.append("?");
    sb.append(query);
    return sb.toString();
  }

  public static String encode(Map<String, String> urlParams, String encoding) {
    IFixer iFixer = __fixer_ly06__;
    if (iFixer != null) {
      FixerResult fix = iFixer.fix("a", "(Ljava/util/Map;Ljava/lang/String;)Ljava/lang/String;", null, new Object[]{urlParams, encoding});
      if (fix != null) {
        return (String) fix.value;
      }
    }
    StringBuilder sb = new StringBuilder();
    for (Map.Entry<String, String> param : urlParams.entrySet()) {
      String encodedName = encodeValue(param.getKey(), encoding);
      String passName = param.getValue();
      // A null value is written as an empty string, producing "key=".
      String encodedValue = passName != null ? encodeValue(passName, encoding) : "";
      if (sb.length() > 0) {
        sb.append("&");
      }
      sb.append(encodedName);
      sb.append("=");
      sb.append(encodedValue);
    }
    return sb.toString();
  }

  private static String encodeValue(String value, String encoding) {
    IFixer iFixer = __fixer_ly06__;
    if (iFixer != null) {
      FixerResult fix = iFixer.fix("b", "(Ljava/lang/String;Ljava/lang/String;)Ljava/lang/String;", null, new Object[]{value, encoding});
      if (fix != null) {
        return (String) fix.value;
      }
    }
    try {
      if (encoding == null) {
        // A null encoding falls back to ISO-8859-1, and an unsupported encoding name is rethrown
        // as IllegalArgumentException; build always passes UTF-8.
        encoding = "ISO-8859-1";
      }
      return URLEncoder.encode(value, encoding);
    } catch (UnsupportedEncodingException e) {
      throw new IllegalArgumentException(e);
    }
  }

  @Override
  public String toString() {
    IFixer iFixer = __fixer_ly06__;
    if (iFixer != null) {
      FixerResult fix = iFixer.fix("toString", "()Ljava/lang/String;", this, new Object[0]);
      if (fix != null) {
        return (String) fix.value;
      }
    }
    return build();
  }
}
