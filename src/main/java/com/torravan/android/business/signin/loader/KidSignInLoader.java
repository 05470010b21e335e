/*
 * Fetches sign-in day data and a page of user stickers from two API paths and hands the outcome to
 * a LoaderCallback. Each load builds an anonymous RequestSource, whose fetch downloads bytes and
 * parses them into a protobuf response and whose result code is baseResp.statusCode, plus a
 * ResultCallback that receives the typed result or an error. Both callbacks reach the listener
 * through a weak reference, so results for a listener that has been collected are dropped without
 * notice unless the loader was built to hold it strongly. Errors reach the listener wrapped in
 * SignInException with the status code attached. Each method first offers its arguments to the
 * static __fixer_ly06__ hook, and a non-null result replaces its own work.
 */
package com.torravan.android.business.signin.loader;

import com.dratafen.base.common.utility.Logger;
import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.business.kidbase.base.app.ApiPaths;
import com.torravan.android.business.kidbase.entity.pb.Api;
import com.torravan.android.business.kidbase.kidcommon.utils.ProtoParser;
import com.torravan.android.common.businesslib.common.util.DebugUtils;
import com.torravan.android.common.businesslib.common.util.UrlBuilder;
import com.torravan.android.common.businesslib.legacy.util.CollectionUtils;
import com.torravan.android.common.commonbase.request.RequestExecutor;
import com.torravan.android.foundation.network.support.NetworkStateManager;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.Map;

public class KidSignInLoader {
   private static volatile IFixer __fixer_ly06__;
   // Strong reference that keeps the callback alive when requested
   private LoaderCallback listener = null;
   /**
    * Set by both constructors; every delivery goes through this reference and silently skips a
    * cleared referent.
    */
   WeakReference<LoaderCallback> listenerRef;

   public KidSignInLoader(LoaderCallback callback) {
      // Only a weak reference is held here, so a listener that goes away can be collected while a
      // request is still running.
      this.listenerRef = new WeakReference(callback);
   }

   public KidSignInLoader(LoaderCallback callback, boolean keepStrongReference) {
      this(callback);
      if(keepStrongReference) {
         // With both fields pointing at the callback, the weak reference cannot clear while this
         // loader is reachable.
         this.listener = callback;
      }

   }

   public void loadSignInDays() {
      if(__fixer_ly06__ == null || __fixer_ly06__.fix("a", "()V", this, new Object[0]) == null) {
         // The work is handed to RequestExecutor and this method returns at once; results arrive
         // only through the callbacks passed below.
         RequestExecutor.request(new RequestExecutor.RequestSource() {
            private static volatile IFixer __fixer_ly06__;

            public Api.GetSignInDaysResponse fetchSignInDays() throws IOException {
               if(__fixer_ly06__ != null) {
                  FixerResult result = __fixer_ly06__.fix("a", "()Lcom/torravan/android/business/kidbase/entity/pb/Api$GetSignInDaysResponse;", this, new Object[0]);
                  if(result != null) {
                     return (Api.GetSignInDaysResponse)result.value;
                  }
               }

               if(DebugUtils.isDebuggable()) {
                  Logger.d("KidSignInLoader", "Do request of signing in");
               }

               return ProtoParser.parseProto(NetworkStateManager.downloadBytes(ApiPaths.signInLatestDaysPath, null, null, null, null, false), new Api.GetSignInDaysResponse());
            }

            public int getResultCode(Api.GetSignInDaysResponse response) {
               if(__fixer_ly06__ != null) {
                  FixerResult result = __fixer_ly06__.fix("a", "(Lcom/torravan/android/business/kidbase/entity/pb/Api$GetSignInDaysResponse;)I", this, new Object[]{response});
                  if(result != null) {
                     return ((Integer)result.value).intValue();
                  }
               }

               int code;
               // Both branches yield baseResp.statusCode unchanged; response and its baseResp must
               // be non-null or this throws NullPointerException.
               if(response.baseResp.statusCode != 0) {
                  code = response.baseResp.statusCode;
               } else {
                  code = 0;
               }

               return code;
            }

            @Override
            public Object fetch() throws IOException {
               // The untyped fetch and getResultCode bridge RequestExecutor's Object-based
               // interface to the typed methods above; the cast assumes the object came from this
               // fetch.
               return this.fetchSignInDays();
            }

            @Override
            public int getResultCode(Object response) {
               return this.getResultCode((Api.GetSignInDaysResponse)response);
            }
         }, null, new RequestExecutor.ResultCallback<SignInInfo>() {
            private static volatile IFixer __fixer_ly06__;

            @Override
            public void onError(int statusCode, String message) {
               if(__fixer_ly06__ == null || __fixer_ly06__.fix("a", "(ILjava/lang/String;)V", this, new Object[]{Integer.valueOf(statusCode), message}) == null) {
                  // The server text is appended here and getMessage later adds the code, so an
                  // error "timeout" with code 500 reads "Get sign in reward list failed, timeout,
                  // StatusCode: 500".
                  SignInException exception = new SignInException("Get sign in reward list failed, " + message, statusCode);
                  if(DebugUtils.isDebuggable()) {
                     Logger.d("KidSignInLoader", exception.getMessage());
                  }

                  // The weak reference is read once per delivery; if the listener is gone the
                  // error is dropped.
                  LoaderCallback callback = KidSignInLoader.this.listenerRef.get();
                  if(callback != null) {
                     callback.onError(exception);
                  }

               }
            }

            @Override
            public void onSuccess(SignInInfo days) {
               if(__fixer_ly06__ == null || __fixer_ly06__.fix("a", "(Lcom/torravan/android/business/signin/loader/a;)V", this, new Object[]{days}) == null) {
                  if(DebugUtils.isDebuggable()) {
                     // toString runs on the result in debuggable builds, so a null result would
                     // throw there before reaching the listener.
                     Logger.d("KidSignInLoader", days.toString());
                  }

                  LoaderCallback callback = KidSignInLoader.this.listenerRef.get();
                  if(callback != null) {
                     callback.onSignInDaysLoaded(days);
                  }

               }
            }
         });
      }
   }

   public void loadStickers(Map<String, String> params, int type) {
      if(__fixer_ly06__ == null || __fixer_ly06__.fix("a", "(Ljava/util/Map;I)V", this, new Object[]{params, Integer.valueOf(type)}) == null) {
         RequestExecutor.request(new RequestExecutor.RequestSource() {
            private static volatile IFixer __fixer_ly06__;

            public Api.GetUserStickersResponse fetchStickers() throws IOException {
               if(__fixer_ly06__ != null) {
                  FixerResult result = __fixer_ly06__.fix("a", "()Lcom/torravan/android/business/kidbase/entity/pb/Api$GetUserStickersResponse;", this, new Object[0]);
                  if(result != null) {
                     return (Api.GetUserStickersResponse)result.value;
                  }
               }

               if(DebugUtils.isDebuggable()) {
                  Logger.d("KidSignInLoader", "Do request of getting stickers");
               }

               UrlBuilder urlBuilder = new UrlBuilder(ApiPaths.stickerHistoryPath);
               // A null or empty map asks for the first page, 10 stickers from offset 0; otherwise
               // the "offset" and "count" values are passed on as strings without any check.
               if(CollectionUtils.isMapEmpty(params)) {
                  urlBuilder.addIntParam("offset", 0);
                  urlBuilder.addIntParam("count", 10);
               } else {
                  urlBuilder.addStringParam("offset", (String)params.get("offset"));
                  urlBuilder.addStringParam("count", (String)params.get("count"));
               }

               return ProtoParser.parseProto(NetworkStateManager.downloadBytes(urlBuilder.build(), null, null, null, null, false), new Api.GetUserStickersResponse());
            }

            public int getResultCode(Api.GetUserStickersResponse response) {
               if(__fixer_ly06__ != null) {
                  FixerResult result = __fixer_ly06__.fix("a", "(Lcom/torravan/android/business/kidbase/entity/pb/Api$GetUserStickersResponse;)I", this, new Object[]{response});
                  if(result != null) {
                     return ((Integer)result.value).intValue();
                  }
               }

               int code;
               if(response.baseResp.statusCode != 0) {
                  code = response.baseResp.statusCode;
               } else {
                  code = 0;
               }

               return code;
            }

            @Override
            public Object fetch() throws IOException {
               return this.fetchStickers();
            }

            @Override
            public int getResultCode(Object response) {
               return this.getResultCode((Api.GetUserStickersResponse)response);
            }
         }, null, new RequestExecutor.ResultCallback<SignInResult>() {
            private static volatile IFixer __fixer_ly06__;

            @Override
            public void onError(int statusCode, String message) {
               if(__fixer_ly06__ == null || __fixer_ly06__.fix("a", "(ILjava/lang/String;)V", this, new Object[]{Integer.valueOf(statusCode), message}) == null) {
                  // Same wrapping as the sign-in days error, so the listener can tell the two
                  // failures apart only by message text.
                  SignInException exception = new SignInException("Get stickers failed, " + message, statusCode);
                  if(DebugUtils.isDebuggable()) {
                     Logger.d("KidSignInLoader", exception.getMessage());
                  }

                  LoaderCallback callback = KidSignInLoader.this.listenerRef.get();
                  if(callback != null) {
                     callback.onError(exception);
                  }

               }
            }

            @Override
            public void onSuccess(SignInResult result) {
               if(__fixer_ly06__ == null || __fixer_ly06__.fix("a", "(Lcom/torravan/android/business/signin/loader/b;)V", this, new Object[]{result}) == null) {
                  if(DebugUtils.isDebuggable()) {
                     Logger.d("KidSignInLoader", result.toString());
                  }

                  LoaderCallback callback = KidSignInLoader.this.listenerRef.get();
                  if(callback != null) {
                     // type plays no part in the request; it comes back unchanged so the listener
                     // can tell which sticker load finished.
                     callback.onStickersLoaded(result, type);
                  }

               }
            }
         });
      }
   }

   /**
    * onSignInDaysLoaded answers loadSignInDays, onStickersLoaded answers loadStickers, and onError
    * serves both.
    */
   public interface LoaderCallback {
      void onError(SignInException exception);

      void onSignInDaysLoaded(SignInInfo days);

      void onStickersLoaded(SignInResult result, int type);
   }

   /**
    * Non-static inner class, so each instance holds a reference to the loader that created it;
    * statusCode stays at NO_STATUS (-1) when only a message is given.
    */
   public class SignInException extends Exception {
      private static volatile IFixer __fixer_ly06__;
      static final int NO_STATUS = -1;
      int statusCode = -1;

      SignInException(String message) {
         super(message);
      }

      SignInException(String message, int statusCode) {
         this(message);
         this.statusCode = statusCode;
      }

      @Override
      public String getMessage() {
         if(__fixer_ly06__ != null) {
            FixerResult result = __fixer_ly06__.fix("getMessage", "()Ljava/lang/String;", this, new Object[0]);
            if(result != null) {
               return (String)result.value;
            }
         }

         // A null base message gives just "StatusCode: -1" for an exception built without a code;
         // otherwise the message and a comma come first.
         String prefix;
         if(super.getMessage() == null) {
            prefix = "";
         } else {
            prefix = super.getMessage() + ", ";
         }

         return prefix.concat("StatusCode: ").concat(String.valueOf(this.statusCode));
      }

      public boolean isNotLogin() {
         if(__fixer_ly06__ != null) {
            FixerResult result = __fixer_ly06__.fix("isNotLogin", "()Z", this, new Object[0]);
            if(result != null) {
               return ((Boolean)result.value).booleanValue();
            }
         }

         // True only for status code 20004; an exception built without a code (-1) never matches.
         if(this.statusCode == 20004) {
            return true;
         } else {
            return false;
         }
      }
   }
}
