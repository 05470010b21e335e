/*
 * Drives the account flow against the backend: it fetches the current user, logs in, clears web
 * session cookies, periodically rechecks login state and logs out. Requests go through
 * RequestExecutor in pairs. An anonymous source downloads bytes, parses them into a protobuf
 * response and reports its status code. An anonymous callback then updates MemberAccount and
 * AccountManager2 before notifying the caller's listener. refreshLoginState builds on
 * fetchUserInfo and logout, and keeps its throttle state in static fields shared by every caller.
 * Most methods first offer the call to a static IFixer and skip their own work when it returns a
 * result.
 */
package com.torravan.android.business.kidbase.modules.account2;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.R;
import com.torravan.android.business.kidbase.base.app.ApiPaths;
import com.torravan.android.business.kidbase.entity.pb.Api;
import com.torravan.android.business.kidbase.entity.user.GetUserResult;
import com.torravan.android.business.kidbase.entity.user.UserLoginResult;
import com.torravan.android.business.kidbase.kidcommon.utils.ProtoParser;
import com.torravan.android.business.kidbase.modules.account.MemberAccount;
import com.torravan.android.common.businesslib.common.applog.AppLog2;
import com.torravan.android.common.businesslib.common.startup.BaseApplication;
import com.torravan.android.common.businesslib.common.util.UrlBuilder;
import com.torravan.android.common.businesslib.legacy.util.ArrayUtils;
import com.torravan.android.common.commonAccount.AccountManager2;
import com.torravan.android.common.commonbase.request.RequestExecutor;
import com.torravan.android.common.uilibrary.display.ToastUtils;
import com.torravan.android.foundation.network.support.NetworkStateManager;

import java.io.IOException;

public class AccountHelper {
   /**
    * Time the last check started by refreshLoginState was sent, in epoch milliseconds; 0 means no
    * check has been made yet.
    */
   private static long lastCheckTime = 0;
   /**
    * Minimum gap between login-state checks: 600000 ms is 10 minutes.
    */
   private static long checkIntervalMillis = 600000;
   /**
    * Milliseconds from lastCheckTime to the latest refreshLoginState call; set to 0 on the first
    * call.
    */
   private static long elapsedSinceCheck = 0;
   /**
    * Domain whose cookie string clearSessionCookies reads and rewrites.
    */
   private static String cookieDomain = ".kidsapp.example";
   /**
    * When set, fix(...) is asked first and a non-null result stands in for the method's own work.
    * Each anonymous class below declares its own field of the same name, checked separately.
    */
   private static volatile IFixer __fixer_ly06__;

   /**
    * Fetches the current user and stores it in MemberAccount. callback.onSuccess runs even when
    * the result is null, and any executor error reaches callback.onError with its code; callback
    * may be null.
    */
   public static void fetchUserInfo(final Activity activity, final AccountHelper.UserInfoCallback callback) {
      IFixer fixer = __fixer_ly06__;
      if(fixer != null && fixer.fix("a", "(Landroid/app/Activity;Lcom/torravan/android/business/kidbase/modules/a/a$c;)V", (Object)null, new Object[]{activity, callback}) != null) {
         ;
      } else {
         final String url = (new UrlBuilder(ApiPaths.usersPath)).build();
         RequestExecutor.request(new RequestExecutor.RequestSource() {
            private static volatile IFixer __fixer_ly06__;

            public Api.GetUserResponse fetchResponse() throws IOException {
               IFixer fixer = __fixer_ly06__;
               if(fixer != null) {
                  FixerResult result = fixer.fix("a", "()Lcom/torravan/android/business/kidbase/entity/pb/Api$GetUserResponse;", this, new Object[0]);
                  if(result != null) {
                     return (Api.GetUserResponse)result.value;
                  }
               }

               // The final flag here is false, while login passes true. An empty body yields a
               // null response instead of a parse attempt.
               byte[] bytes = NetworkStateManager.downloadBytes(url, null, null, null, null, false);
               return ArrayUtils.isByteArrayEmpty(bytes)?null:ProtoParser.parseProto(bytes, new Api.GetUserResponse());
            }

            @Override
            public Object fetch() throws IOException {
               return this.fetchResponse();
            }

            public int getResultCode(Api.GetUserResponse response) {
               IFixer fixer = __fixer_ly06__;
               if(fixer != null) {
                  FixerResult result = fixer.fix("a", "(Lcom/torravan/android/business/kidbase/entity/pb/Api$GetUserResponse;)I", this, new Object[]{response});
                  if(result != null) {
                     return ((Integer)result.value).intValue();
                  }
               }

               // A missing response or baseResp reports -1; otherwise the server's status code is
               // handed to RequestExecutor.
               return response != null && response.baseResp != null ? response.baseResp.statusCode : -1;
            }

            @Override
            public int getResultCode(Object response) {
               // Untyped bridge for RequestExecutor: it casts and delegates to the typed overload,
               // so a response of another type throws ClassCastException.
               return this.getResultCode((Api.GetUserResponse)response);
            }
         }, activity, new RequestExecutor.ResultCallback<GetUserResult>() {
            private static volatile IFixer __fixer_ly06__;

            @Override
            public void onError(int code, String message) {
               IFixer fixer = __fixer_ly06__;
               if(fixer != null && fixer.fix("a", "(ILjava/lang/String;)V", this, new Object[]{Integer.valueOf(code), message}) != null) {
                  ;
               } else {
                  if(callback != null) {
                     callback.onError(code);
                     return;
                  }

               }
            }

            @Override
            public void onSuccess(GetUserResult result) {
               IFixer fixer = __fixer_ly06__;
               if(fixer != null && fixer.fix("a", "(Lcom/torravan/android/business/kidbase/entity/g/d;)V", this, new Object[]{result}) != null) {
                  ;
               } else {
                  if(result != null) {
                     // Whatever the member type and current membership, applyAccountInfo runs with
                     // the same result.
                     if(result.user != null && result.user.member != null) {
                        if(result.user.member.memberType != 1 && MemberAccount.getInstance().isNormalMember()) {
                           MemberAccount.getInstance().applyAccountInfo(result);
                        } else if(result.user.member.memberType == 1 && !MemberAccount.getInstance().isNormalMember()) {
                           MemberAccount.getInstance().applyAccountInfo(result);
                        } else {
                           MemberAccount.getInstance().applyAccountInfo(result);
                        }
                     } else {
                        MemberAccount.getInstance().applyAccountInfo(result);
                     }
                  }

                  // Reached for a null result too, so a caller cannot assume MemberAccount was
                  // updated.
                  if(callback != null) {
                     callback.onSuccess();
                     return;
                  }

               }
            }
         });
      }
   }

   /**
    * Logs in from the given activity and does nothing when activity is null. source only affects
    * the reward toast: "child_info" suppresses it.
    */
   public static void login(final Activity activity, final AccountHelper.LoginCallback callback, final String source) {
      IFixer fixer = __fixer_ly06__;
      if(fixer != null && fixer.fix("a", "(Landroid/app/Activity;Lcom/torravan/android/business/kidbase/modules/a/a$b;Ljava/lang/String;)V", (Object)null, new Object[]{activity, callback, source}) != null) {
         ;
      } else if(activity != null) {
         UrlBuilder urlBuilder = new UrlBuilder(ApiPaths.loginPath);
         // If AccountManager2 already reports a login, the request carries user_action=register.
         if(AccountManager2.getInstance().getLoggedIn()) {
            urlBuilder.addStringParam("user_action", "register");
         }

         final String url = urlBuilder.build();
         RequestExecutor.request(new RequestExecutor.RequestSource() {
            private static volatile IFixer __fixer_ly06__;

            public Api.UserLoginResponse fetchResponse() throws IOException {
               IFixer fixer = __fixer_ly06__;
               if(fixer != null) {
                  FixerResult result = fixer.fix("a", "()Lcom/torravan/android/business/kidbase/entity/pb/Api$UserLoginResponse;", this, new Object[0]);
                  if(result != null) {
                     return (Api.UserLoginResponse)result.value;
                  }
               }

               byte[] bytes = NetworkStateManager.downloadBytes(url, null, null, null, null, true);
               return ArrayUtils.isByteArrayEmpty(bytes)?null:ProtoParser.parseProto(bytes, new Api.UserLoginResponse());
            }

            @Override
            public Object fetch() throws IOException {
               return this.fetchResponse();
            }

            public int getResultCode(Api.UserLoginResponse response) {
               IFixer fixer = __fixer_ly06__;
               if(fixer != null) {
                  FixerResult result = fixer.fix("a", "(Lcom/torravan/android/business/kidbase/entity/pb/Api$UserLoginResponse;)I", this, new Object[]{response});
                  if(result != null) {
                     return ((Integer)result.value).intValue();
                  }
               }

               return response != null && response.baseResp != null ? response.baseResp.statusCode : -1;
            }

            @Override
            public int getResultCode(Object response) {
               return this.getResultCode((Api.UserLoginResponse)response);
            }
         }, activity, new RequestExecutor.ResultCallback<UserLoginResult>() {
            private static volatile IFixer __fixer_ly06__;

            @Override
            public void onError(int code, String message) {
               IFixer fixer = __fixer_ly06__;
               if(fixer != null && fixer.fix("a", "(ILjava/lang/String;)V", this, new Object[]{Integer.valueOf(code), message}) != null) {
                  ;
               } else {
                  // Any executor error becomes a bare failure; the code and message are dropped.
                  if(callback != null) {
                     callback.onFailure();
                     return;
                  }

               }
            }

            @Override
            public void onSuccess(UserLoginResult result) {
               IFixer fixer = __fixer_ly06__;
               if(fixer != null && fixer.fix("a", "(Lcom/torravan/android/business/kidbase/entity/g/a;)V", this, new Object[]{result}) != null) {
                  ;
               } else {
                  // A null result posts no state and notifies no callback.
                  if(result != null) {
                     // Login state is posted and member info stored before the reward decision, so
                     // both happen on either path.
                     AccountManager2.getInstance().postLoginState(Boolean.valueOf(true));
                     MemberAccount.getInstance().applyMemberInfo(result);
                     // A login reward shows a toast and closes the login screen instead of notifying the callback
                     if(result.reward != null && result.reward.getAmount() > 0 && !"child_info".equals(source)) {
                        String text = String.format(activity.getString(R.string.q8), new Object[]{Integer.valueOf(result.reward.getAmount())});
                        SpannableString spannable = new SpannableString(text);
                        // The colour and 15dp size spans cover character 7 to the end, so the
                        // formatted text must be at least 7 characters long or setSpan throws.
                        spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.bk)), 7, spannable.length(), 33);
                        spannable.setSpan(new AbsoluteSizeSpan(15, true), 7, spannable.length(), 33);
                        ToastUtils.enqueueWithGravity(activity, R.drawable.ns, spannable, ToastUtils.dismissCode);
                        AppLog2.logParams("show_member_enter", "section", "login_success");
                        activity.finish();
                        // Member type is set to 1 locally after the activity is closed, without
                        // fetching the user again.
                        MemberAccount.getInstance().setMemberType(1);
                     } else if(callback != null) {
                        callback.onSuccess();
                        return;
                     }

                  }
               }
            }
         });
      }
   }

   /**
    * Only cookie names are inspected. For "sessionid=abc; lang=en" the pieces are "sessionid=abc"
    * and " lang=en", the trimmed names are "sessionid" and "lang", and only sessionid is
    * rewritten.
    */
   public static void clearSessionCookies() {
      IFixer fixer = __fixer_ly06__;
      if(fixer == null || fixer.fix("a", "()V", (Object)null, new Object[0]) == null) {
         // createInstance must precede the CookieSyncManager.getInstance() call below, which
         // throws IllegalStateException otherwise.
         CookieSyncManager.createInstance(BaseApplication.getInstance());
         CookieManager cookieManager = CookieManager.getInstance();
         String cookie = cookieManager.getCookie(cookieDomain);
         if(!TextUtils.isEmpty(cookie)) {
            String[] cookies = cookie.split(";");
            if(cookies != null) {
               for(int i = 0; i < cookies.length; ++i) {
                  if(!TextUtils.isEmpty(cookies[i])) {
                     String[] pair = cookies[i].split("=");
                     if(pair != null && pair.length > 0 && !TextUtils.isEmpty(pair[0])) {
                        String name = pair[0];
                        // Overwrite the session cookies with empty values
                        if(name.trim().equals("sessionid") || name.trim().equals("sid_tt")) {
                           cookieManager.setCookie(cookieDomain, name.trim() + "=; Expires=Wed, 31 Dec 2025 23:59:59 GMT");
                        }
                     }
                  }
               }

               // Sync runs only when a non-empty cookie string was found for the domain.
               CookieSyncManager.getInstance().sync();
            }
         }

      }
   }

   /**
    * Rechecks the session at most once per checkIntervalMillis while logged in and online.
    * Otherwise it returns without a request and without calling callback.
    */
   public static void refreshLoginState(final Activity activity, final AccountHelper.LogoutCallback callback) {
      IFixer fixer = __fixer_ly06__;
      if(fixer != null && fixer.fix("a", "(Landroid/app/Activity;Lcom/torravan/android/business/kidbase/modules/a/a$a;)V", (Object)null, new Object[]{activity, callback}) != null) {
         ;
      } else if(isLoggedIn()) {
         if(NetworkStateManager.isConnected()) {
            // Example: a first call at time T sets lastCheckTime to T and elapsed to 0, so it
            // checks. A call at T+300000 gives 300000 and is skipped; at T+660000 elapsed exceeds
            // 600000 and it checks again.
            if(lastCheckTime > 0) {
               elapsedSinceCheck = System.currentTimeMillis() - lastCheckTime;
            } else {
               lastCheckTime = System.currentTimeMillis();
               elapsedSinceCheck = 0;
            }

            // Check on the first call and afterwards at most once per interval
            if(elapsedSinceCheck == 0 || elapsedSinceCheck > checkIntervalMillis) {
               // The clock restarts when the request is sent, not when it answers, so a failed
               // fetch still waits a full interval. A later call in the same millisecond also sees
               // elapsed 0 and checks again.
               lastCheckTime = System.currentTimeMillis();
               fetchUserInfo(activity, new AccountHelper.UserInfoCallback() {
                  private static volatile IFixer __fixer_ly06__;

                  @Override
                  public void onError(int code) {
                     IFixer fixer = __fixer_ly06__;
                     if(fixer != null && fixer.fix("a", "(I)V", this, new Object[]{Integer.valueOf(code)}) != null) {
                        ;
                     } else {
                        // Only error code 20004 acts: the account is logged out whatever the
                        // member type, logged-out state is posted and callback.onComplete runs.
                        // Other errors and successes leave callback uncalled.
                        if(code == 20004) {
                           if(MemberAccount.getInstance().isNormalMember()) {
                              AccountHelper.logout();
                           } else {
                              AccountHelper.logout();
                           }

                           AccountManager2.getInstance().postLoginState(Boolean.valueOf(false));
                           if(callback != null) {
                              callback.onComplete();
                              return;
                           }

                        }

                     }
                  }

                  // Nothing to do here, since fetchUserInfo has already stored the user before
                  // this runs.
                  @Override
                  public void onSuccess() {
                  }
               });
            }

         }
      }
   }

   /**
    * Reads login state from AccountManager2 unless the fixer supplies a boolean.
    */
   public static boolean isLoggedIn() {
      IFixer fixer = __fixer_ly06__;
      if(fixer != null) {
         FixerResult result = fixer.fix("b", "()Z", (Object)null, new Object[0]);
         if(result != null) {
            return ((Boolean)result.value).booleanValue();
         }
      }

      return AccountManager2.getInstance().queryLoginState();
   }

   /**
    * Clears AccountManager2 first, then MemberAccount. It posts no login state; refreshLoginState
    * posts false itself after calling this.
    */
   public static void logout() {
      IFixer fixer = __fixer_ly06__;
      if(fixer == null || fixer.fix("c", "()V", (Object)null, new Object[0]) == null) {
         AccountManager2.getInstance().logout();
         MemberAccount.getInstance().clear();
      }
   }

   /**
    * onFailure follows any request error; onSuccess follows a non-null result only when no reward
    * toast was shown.
    */
   public interface LoginCallback {
      void onFailure();

      void onSuccess();
   }

   /**
    * onComplete runs only after refreshLoginState has logged out on error code 20004.
    */
   public interface LogoutCallback {
      void onComplete();
   }

   /**
    * onError receives RequestExecutor's error code; onSuccess runs after every successful
    * response, a null result included.
    */
   public interface UserInfoCallback {
      void onError(int code);

      void onSuccess();
   }
}
