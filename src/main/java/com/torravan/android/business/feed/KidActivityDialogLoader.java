/*
 * Fetches the home-page popup list once per loadDialogs call and passes the outcome to a
 * DialogLoadCallback. The request goes through RequestExecutor with a source that downloads and
 * parses the protobuf response and a callback that reports success or failure. The callbacks read
 * the listener field when they run, so releaseActivity, tied to the lifecycle's destroy event,
 * silences any reply that arrives later. Each method defers to the static sFixer when it is
 * installed and returns a result.
 */
package com.torravan.android.business.feed;

import android.app.Activity;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.OnLifecycleEvent;

import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.business.feed.model.HomePopupParser;
import com.torravan.android.business.kidbase.base.app.ApiPaths;
import com.torravan.android.business.kidbase.entity.pb.Api;
import com.torravan.android.business.kidbase.kidcommon.utils.ProtoParser;
import com.torravan.android.common.businesslib.common.util.UrlBuilder;
import com.torravan.android.common.businesslib.legacy.util.ArrayUtils;
import com.torravan.android.common.commonbase.request.RequestExecutor;
import com.torravan.android.foundation.network.support.NetworkStateManager;

import java.io.IOException;

public class KidActivityDialogLoader implements LifecycleObserver {
  private static volatile IFixer sFixer;
  /**
   * Not final so releaseActivity can clear it; the anonymous callbacks below read it at call time,
   * and it may be null.
   */
  DialogLoadCallback listener;

  public KidActivityDialogLoader(DialogLoadCallback callback) {
    this.listener = callback;
  }

  public void loadDialogs(Activity act) {
    IFixer fixer = sFixer;
    if (fixer != null) {
      Object fixResult = fixer.fix("a", "(Landroid/app/Activity;)V", this, new Object[]{act});
      if (fixResult != null) {
        return;
      }
    }

    // Built once per call and captured by the request source, which is why it is final.
    final String url = new UrlBuilder(ApiPaths.homePagePopupsPath).build();
    RequestExecutor.request(new RequestExecutor.RequestSource() {
      private volatile IFixer sFixer;

      @Override
      public int getResultCode(Object result) {
        // Casts whatever fetch produced; fetch can return null, which getStatusCode turns into -1.
        Api.GetHomePagePopupsResponse pb = (Api.GetHomePagePopupsResponse) result;
        return getStatusCode(pb);
      }

      @Override
      public Object fetch() throws IOException {
        return fetchPopups();
      }

      public Api.GetHomePagePopupsResponse fetchPopups() throws IOException {
        IFixer fixer = sFixer;
        if (fixer != null) {
          FixerResult fixResult = fixer.fix("a", "()Lcom/torravan/android/business/kidbase/entity/pb/Api$GetHomePagePopupsResponse;", this, new Object[0]);
          if (fixResult != null) {
            return (Api.GetHomePagePopupsResponse) fixResult.value;
          }
        }

        // Plain download with every optional argument left null; an empty or missing body yields
        // null instead of a parse attempt.
        byte[] data = NetworkStateManager.downloadBytes(url, null, null, null,
          null, false);
        if (ArrayUtils.isByteArrayEmpty(data)) {
          return null;
        } else {
          return ProtoParser.parseProto(data,
            new Api.GetHomePagePopupsResponse());
        }
      }

      public int getStatusCode(Api.GetHomePagePopupsResponse pb) {
        IFixer fixer = sFixer;
        if (fixer != null) {
          FixerResult fixResult = fixer.fix("a", "(Lcom/torravan/android/business/kidbase/entity/pb/Api$GetHomePagePopupsResponse;)I", this, new Object[]{pb});
          if (fixResult != null) {
            return ((Integer) fixResult.value).intValue();
          }
        }

        // Returns -1 when the response or its baseResp is absent, so a null reply does not throw
        // here.
        if (pb == null || pb.baseResp == null) {
          return -1;
        } else {
          return pb.baseResp.statusCode;
        }
      }

    }, act, new RequestExecutor.ResultCallback<HomePopupParser>() {
      private volatile IFixer sFixer;

      @Override
      public void onSuccess(HomePopupParser result) {
        IFixer fixer = sFixer;
        if (fixer != null) {
          Object fixResult = fixer.fix("a", "(Lcom/torravan/android/business/feed/a/b;)V", this, new Object[]{result});
          if (fixResult != null) {
            return;
          }
        }
        // The listener may have been cleared by releaseActivity while the request was in flight.
        if (listener != null) {
          listener.onDialogLoaded(result);
        }
      }

      @Override
      public void onError(int network, String statusCode) {
        IFixer fixer = sFixer;
        if (fixer != null) {
          Object fixResult = fixer.fix("a", "(ILjava/lang/String;)V", this, new Object[]{Integer.valueOf(network), statusCode});
          if (fixResult != null) {
            return;
          }
        }
        // Every error, whatever its network code or status text, is reported the same way as
        // having no dialogs.
        if (listener != null) {
          listener.onDialogsEmpty();
        }
      }
    });
  }

  /**
   * Runs on the destroy event only once this object is added as an observer of a lifecycle;
   * dropping the callback keeps late results from reaching the destroyed screen.
   */
  @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
  public void releaseActivity() {
    IFixer fixer = sFixer;
    if (fixer != null) {
      Object fixResult = fixer.fix("releaseActivity", "()V", this, new Object[0]);
      if (fixResult != null) {
        return;
      }
    }

    listener = null;
  }

  public interface DialogLoadCallback {
    void onDialogLoaded(HomePopupParser dialogs);

    void onDialogsEmpty();
  }
}
