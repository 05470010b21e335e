/*
 * Fetches play information for one video in up to three attempts. Each attempt can fetch auth and
 * business tokens, builds the play URL with TokenUrlBuilder, requests it, and parses a successful
 * response into a VideoModel. Failures set resultCode, which callers read as an error type when
 * null comes back: 0 missing tokens, 1 empty, failed or timed-out response, 2 unparsable data, 5
 * other network error, 7 preview-only episode. Interruption sets a volatile flag that
 * isInterrupted exposes.
 */
package com.torravan.android.business.offline.download;

import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.dratafen.base.common.utility.Logger;
import com.dratafen.base.common.utility.StringUtils;
import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.business.kidbase.dbstorage.dbmodel.EpisodeModel;
import com.torravan.android.business.kidbase.modules.player.TokenFetcher;
import com.torravan.android.business.kidbase.modules.player.TokenUrlBuilder;
import com.torravan.android.common.businesslib.common.util.DebugUtils;
import com.torravan.android.foundation.network.support.NetworkStateManager;
import com.torravan.avplayerengine.model.VideoModel;

import java.net.SocketTimeoutException;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PlayUrlFetcher {

  private static volatile IFixer __fixer_ly06__;
  private String videoId;
  private long uid;
  private long episodeId;
  private String extraParams;
  private int clarity;
  private long startOffset;
  private boolean needsToken;
  private String authToken;
  private String businessToken;
  private VideoModel playInfo;
  private TokenFetcher episodeRepository;
  /**
   * Set when a sleep or request is interrupted; DownloadWorker reads it to tell a stop from a
   * failure.
   */
  private volatile boolean interrupted;
  private String url;
  /**
   * Starts at -1 and keeps the code of the latest failed attempt; a later successful attempt does
   * not clear it.
   */
  public int resultCode;

  /**
   * Attempt 0 fills the first slot, while attempts 1 and 2 share the second, so a third failure
   * overwrites the second text.
   */
  private String firstError;
  private String secondError;
  private String firstDataError;
  private String secondDataError;

  PlayUrlFetcher(String videoId, long episodeId, long uid, String extraParams, int clarity, long startOffset, boolean needsToken) {
    this.authToken = "";
    this.businessToken = "";
    this.url = "";
    this.resultCode = -1;
    this.videoId = videoId;
    this.episodeId = episodeId;
    this.uid = uid;
    this.extraParams = extraParams;
    this.clarity = clarity;
    this.startOffset = startOffset;
    this.needsToken = needsToken;
  }

  VideoModel fetchPlayInfo() {
    IFixer fixer = __fixer_ly06__;
    if (fixer != null) {
      FixerResult result = fixer.fix("a", "()Lcom/torravan/avplayerengine/b/e;", this, new Object[0]);
      if (result != null) {
        return (VideoModel) result.value;
      }
    }
    Map<String, String> headers = new ArrayMap<>();
    for (int i = 0; i < 3; i++) {
      // Tokens are fetched again on every attempt, replacing the previous ones whenever a model
      // comes back.
      if (needsToken) {
        if (episodeRepository == null) {
          episodeRepository = new TokenFetcher();
        }
        EpisodeModel model = episodeRepository.fetchTokenSync(0, videoId, episodeId);
        if (model != null) {
          authToken = model.getAuthToken();
          // A preview-only episode ends the fetch at once with code 7, and no play request is
          // made.
          if (model.isVipPreView()) {
            resultCode = 7;
            return null;
          }
          businessToken = model.getBussinessToken();
        }
      }
      // Cleared so an earlier attempt's Authorization header does not carry over.
      headers.clear();
      int withToken;

      // Without tokens the URL is built with flag 0; with both tokens present the Authorization
      // header is added and flag 1 is used.
      if (!needsToken) {
        withToken = 0;
      } else if (TextUtils.isEmpty(authToken) || TextUtils.isEmpty(businessToken)) {
        resultCode = 0;
        if (DebugUtils.isDebuggable()) {
          Logger.d("GetPlayUrlSyn", "Fetch video token failed, episodeId: " + episodeId);
        }
        // The last attempt (i = 2) skips the wait because no retry follows.
        if (i < 2) {
          try {
            // Exponential back-off before fetching the token again.
            long sleepTime = 1000L * (long) Math.exp((double) (i + 1));
            if (DebugUtils.isDebuggable()) {
              Logger.d("GetPlayUrlSyn", "Retry after " + sleepTime + " ms");
            }
            Thread.sleep(sleepTime);
          } catch (InterruptedException e2) {
            interrupted = true;
            // Restoring the interrupt status keeps the interruption visible on the caller's
            // thread.
            Thread.currentThread().interrupt();
            return null;
          }
        }
        continue;
      } else {
        headers.put("Authorization", authToken);
        withToken = 1;
      }

      try {
        url = TokenUrlBuilder.buildPlayUrl(
            withToken, videoId,
            uid,
            extraParams,
            clarity,
            startOffset,
            businessToken, null);
        String responseMsg = NetworkStateManager.requestWithParams(2 * 10 * 1024, url, true, headers);
        if (StringUtils.isEmpty(responseMsg)) {
          if (i == 0) {
            firstError = "empty response";
          } else {
            secondError = "empty response";
          }
          resultCode = 1;
          continue;
        }
        JSONObject resultObject = new JSONObject(responseMsg);
        // A response whose code is not 0 counts as an API failure; a missing code throws and is
        // handled below as a data error.
        if (!isSuccess(resultObject)) {
          if (i == 0) {
            firstError = "api fail";
          } else {
            secondError = "api fail";
          }
          resultCode = 1;
          continue;
        }
        playInfo = new VideoModel();
        try {
          playInfo.parse(resultObject);
          // Only a successful parse ends the loop early; every failure path moves on to the next
          // attempt.
          break;
        } catch (Exception e2) {
          if (i == 0) {
            firstDataError = "data extract error";
          } else {
            secondDataError = "data extract error";
          }
          resultCode = 2;
        }
      } catch (Exception e) {
        // Interruption ends the fetch without further attempts or the error summary.
        if (e instanceof InterruptedException) {
          interrupted = true;
          return null;
        } else if (e instanceof SocketTimeoutException) {
          if (i == 0) {
            firstError = "time out";
          } else {
            secondError = "time out";
          }
          resultCode = 1;
        } else if (e instanceof JSONException) {
          if (i == 0) {
            firstDataError = "data extract error";
          } else {
            secondDataError = "data extract error";
          }
          resultCode = 2;
        } else {
          if (i == 0) {
            firstError = "net error";
          } else {
            secondError = "net error";
          }
          resultCode = 5;
        }
      }
    }
    if (!interrupted) {
      // The error details are collected here but not sent anywhere.
      Bundle bundle = new Bundle();
      bundle.putString("video_id", videoId);
      if (!StringUtils.isEmpty(firstError)) {
        bundle.putString("error1", firstError);
      }
      if (!StringUtils.isEmpty(secondError)) {
        bundle.putString("error2", secondError);
      }
      if (!StringUtils.isEmpty(firstDataError)) {
        bundle.putString("data_error1", firstDataError);
      }
      if (!StringUtils.isEmpty(secondDataError)) {
        bundle.putString("data_error2", secondDataError);
      }
      if (!StringUtils.isEmpty(url)) {
        bundle.putString("url", url);
      }
    }
    // Null unless some attempt parsed, whatever resultCode holds.
    return playInfo;
  }

  public boolean isInterrupted() {
    return interrupted;
  }

  public static boolean isSuccess(JSONObject object) throws JSONException {
    IFixer fixer = __fixer_ly06__;
    if (fixer != null) {
      FixerResult result = fixer.fix("a", "(Lorg/json/JSONObject;)Z", (Object) null, new Object[]{object});
      if (result != null) {
        return ((Boolean) result.value).booleanValue();
      }
    }
    // getInt throws when code is absent or not numeric, so callers get a JSONException rather than
    // false.
    return object.getInt("code") == 0;
  }
}
