/*
 * Shows the screen where the user types the SMS code for a phone number taken from the host
 * MobileActivity, and turns a complete code into a login. Once the view is inflated, it starts a
 * countdown tied to the resend button and wires the code input to the presenter's
 * loginWithSmsCode, with captchaVerifyListener as the callback. A verified code stores the
 * member's mobile and calls AccountHelper.login with loginCallback. That callback then requests
 * the account and closes the activity, or on failure logs out through the presenter with
 * smsLoginListener. Every method except the constructor first asks a static IFixer, and a non-null
 * FixerResult replaces the method's own body.
 */
package com.torravan.android.business.account.mobile;

import android.view.View;

import com.dratafen.base.common.utility.ViewUtils;
import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.R;
import com.torravan.android.business.account.AccountBaseFragment;
import com.torravan.android.business.account.AccountManager2;
import com.torravan.android.business.account.LoginResult;
import com.torravan.android.business.account.timer.SmsCountdownTimer;
import com.torravan.android.business.kidbase.base.ui.BaseClickListener;
import com.torravan.android.business.kidbase.base.ui.KidCommonDialog;
import com.torravan.android.business.kidbase.kidcommon.ui.CaptchaView;
import com.torravan.android.business.kidbase.kidcommon.ui.font.KidFontTextView;
import com.torravan.android.business.kidbase.modules.account2.AccountHelper;
import com.torravan.android.business.kidbase.modules.account.MemberAccount;
import com.torravan.android.common.businesslib.common.applog.AppLog2;
import com.torravan.android.common.businesslib.common.util.jsonbind.JsonUtils;
import com.torravan.android.common.commonAccount.callback.AccountLoginHelper;

/**
 * The listener fields are filled by initListeners and read only when a callback fires, so together
 * they hold the chain from code entry through login and, on failure, logout.
 */
public class CaptchaFragment extends AccountBaseFragment {
   /**
    * Static hook checked at the top of each method. While it is null, each method runs its own
    * body; once it is set, a non-null result from fix is used instead, including as the return
    * value where there is one.
    */
   private static volatile IFixer __fixer_ly06__;
   CaptchaView captchaView;
   private KidFontTextView getCodeButton;
   private KidFontTextView phoneTextView;
   /**
    * Replaced in onViewInflated, started again by autoCodeListener after a successful resend, and
    * cancelled and cleared in onDestroy.
    */
   SmsCountdownTimer countDownTimer;
   AccountLoginHelper.LoginCallback captchaVerifyListener;
   AccountLoginHelper.LoginCallback autoCodeListener;
   /**
    * Copied from MobileActivity in onViewInflated and passed as is to loginWithSmsCode and
    * sendCode. It stays null under any other host.
    */
   String phone;
   /**
    * Rebuilt on every initListeners call, unlike captchaVerifyListener and autoCodeListener.
    */
   AccountLoginHelper.LoginCallback smsLoginListener;
   /**
    * Rebuilt on every initListeners call. captchaVerifyListener reads it through the fragment at
    * the moment it fires, so the newest one is used.
    */
   AccountHelper.LoginCallback loginCallback;

   public CaptchaFragment() {
   }

   @Override
   public int getLayoutId() {
      // A non-null FixerResult supplies the layout id instead; its value must be an Integer, or
      // the cast throws.
      IFixer fixer = __fixer_ly06__;
      if (fixer != null) {
         FixerResult result = fixer.fix("a", "()I", this, new Object[0]);
         if (result != null) {
            return ((Integer) result.value).intValue();
         }
      }
      return R.layout.d0;
   }

   @Override
   public void onViewInflated(View view) {
      // The real body runs only when no fixer is set or fix returns null.
      if (__fixer_ly06__ == null || __fixer_ly06__.fix("a", "(Landroid/view/View;)V", this, new Object[]{view}) == null) {
         super.onViewInflated(view);
         this.captchaView = (CaptchaView)view.findViewById(R.id.mv);
         this.getCodeButton = (KidFontTextView)view.findViewById(R.id.o7);
         this.phoneTextView = (KidFontTextView)view.findViewById(R.id.o6);
         // MobileActivity keeps one instance of this fragment and replaces it back in, so the view
         // can be inflated more than once. Cancelling first stops an older timer from running
         // alongside the new one.
         if (this.countDownTimer != null) {
            this.countDownTimer.cancel();
         }
         // Started right away because MobileActivity shows this fragment from onCodeSent, after a
         // code has just gone out. setSendButton hands the timer the resend button.
         this.countDownTimer = new SmsCountdownTimer(60000L, 1000L, this.getContext());
         this.countDownTimer.setSendButton(this.getCodeButton);
         this.countDownTimer.start();
         // Under any other host, phone keeps its previous value and the number line is not filled
         // in.
         if (this.getActivity() != null && this.getActivity() instanceof MobileActivity) {
            this.phone = ((MobileActivity)this.getActivity()).getPhone();
            ViewUtils.setText(this.phoneTextView, this.getContext().getString(R.string.me) + this.phone);
         }

         // bindCaptchaView also calls focusInput; the call below repeats it after the input is
         // switched to numbers.
         this.bindCaptchaView();
         this.captchaView.setNumberInputType();
         this.captchaView.focusInput();
      }
   }

   @Override
   protected void initPresenter() {
      // Listeners are built after the base presenter setup. The callbacks read presenter only when
      // they fire, and each one checks it for null.
      if (__fixer_ly06__ == null || __fixer_ly06__.fix("f", "()V", this, new Object[0]) == null) {
         super.initPresenter();
         this.initListeners();
      }
   }

   /**
    * captchaVerifyListener and autoCodeListener are created only while null, so they survive
    * repeated calls. loginCallback and smsLoginListener are replaced every time.
    */
   private void initListeners() {
      if (__fixer_ly06__ == null || __fixer_ly06__.fix("l", "()V", this, new Object[0]) == null) {
         if (this.captchaVerifyListener == null) {
            // Receives the result of loginWithSmsCode. On success, the result string is stored as
            // the member's mobile before the account login starts.
            this.captchaVerifyListener = new AccountLoginHelper.LoginCallback() {
               private static volatile IFixer __fixer_ly06__;

               @Override
               public void onSuccess(String result) {
                  if (__fixer_ly06__ == null || __fixer_ly06__.fix("a", "(Ljava/lang/String;)V", this, new Object[]{result}) == null) {
                     if (CaptchaFragment.this.getActivity() != null) {
                        MemberAccount.getInstance().setMobile(result);
                        // The section passed to the login comes from the host MobileActivity; any
                        // other host logs in without one.
                        AccountHelper.login(CaptchaFragment.this.getActivity(), CaptchaFragment.this.loginCallback, CaptchaFragment.this.getActivity() instanceof MobileActivity ? ((MobileActivity)CaptchaFragment.this.getActivity()).getSection() : null);
                     } else {
                        // With no host activity the login cannot go on, so the session is logged
                        // out and its cookies are cleared rather than left in place.
                        AccountHelper.logout();
                        AccountHelper.clearSessionCookies();
                     }

                  }
               }

               @Override
               public void onError(int errorCode, final String message) {
                  if (__fixer_ly06__ == null || __fixer_ly06__.fix("a", "(ILjava/lang/String;)V", this, new Object[]{Integer.valueOf(errorCode), message}) == null) {
                     if (CaptchaFragment.this.getActivity() != null) {
                        // The dialog's title is the message passed to onError. It is set after
                        // show, and cancelAnimations is then called on the shown dialog.
                        KidCommonDialog dialog;
                        (dialog = new KidCommonDialog(CaptchaFragment.this.getActivity())).setConfirmListener(new KidCommonDialog.ConfirmListener() {
                           private static volatile IFixer __fixer_ly06__;

                           @Override
                           public void onConfirm() {
                              // Confirming clears the entered digits and refocuses the input so
                              // the code can be retyped. The null check covers a view that is
                              // already gone.
                              if (__fixer_ly06__ == null || __fixer_ly06__.fix("a", "()V", this, new Object[0]) == null) {
                                 if (CaptchaFragment.this.captchaView != null) {
                                    CaptchaFragment.this.captchaView.clearInput();
                                    CaptchaFragment.this.captchaView.focusInput();
                                 }

                              }
                           }
                        });
                        dialog.show();
                        dialog.setTitle((CharSequence) message);
                        dialog.cancelAnimations();
                        // Only error code 1202 adds the show_code_error event; every other code
                        // just shows the dialog.
                        if (errorCode == 1202) {
                           AppLog2.logJson("show_code_error", JsonUtils.pairToJson("section", "input_code_nopsw"));
                        }
                     }

                  }
               }
            };
         }

         if (this.autoCodeListener == null) {
            // Receives the result of sendCode, which the resend button triggers.
            this.autoCodeListener = new AccountLoginHelper.LoginCallback() {
               private static volatile IFixer __fixer_ly06__;

               @Override
               public void onSuccess(String result) {
                  if (__fixer_ly06__ == null || __fixer_ly06__.fix("a", "(Ljava/lang/String;)V", this, new Object[]{result}) == null) {
                     if (CaptchaFragment.this.getContext() != null) {
                        // onDestroy clears the timer, so a resend that succeeds afterwards builds
                        // a fresh one while a context still exists. After that, the second null
                        // check cannot fail.
                        if (CaptchaFragment.this.countDownTimer == null) {
                           CaptchaFragment.this.countDownTimer = new SmsCountdownTimer(60000L, 1000L, CaptchaFragment.this.getContext());
                        }

                        if (CaptchaFragment.this.countDownTimer != null) {
                           CaptchaFragment.this.countDownTimer.start();
                        }
                     }

                  }
               }

               @Override
               public void onError(int errorCode, String message) {
                  if (__fixer_ly06__ == null || __fixer_ly06__.fix("a", "(ILjava/lang/String;)V", this, new Object[]{Integer.valueOf(errorCode), message}) == null) {
                     // A failed send only shows the message; the countdown is not restarted.
                     CaptchaFragment.this.showMessageText(message);
                  }

               }
            };
         }

         // Receives the result of AccountHelper.login, which a verified code starts.
         this.loginCallback = new AccountHelper.LoginCallback() {
            private static volatile IFixer __fixer_ly06__;

            @Override
            public void onSuccess() {
               if (__fixer_ly06__ == null || __fixer_ly06__.fix("a", "()V", this, new Object[0]) == null) {
                  AppLog2.logParams("login_success", "section", "input_tel_nopsw");
                  // Both outcomes of the account request close the host activity and show the same
                  // message. Login therefore counts as done once AccountHelper.login has
                  // succeeded.
                  AccountManager2.getInstance().requestAccount(new AccountManager2.AccountCallback() {
                     private static volatile IFixer __fixer_ly06__;

                     @Override
                     public void onSuccess(LoginResult result) {
                        if (__fixer_ly06__ == null || __fixer_ly06__.fix("a", "(Lcom/torravan/android/business/account/c;)V", this, new Object[]{result}) == null) {
                           if (CaptchaFragment.this.getActivity() != null) {
                              CaptchaFragment.this.getActivity().finish();
                           }

                           CaptchaFragment.this.showMessage(R.string.ak);
                        }

                     }

                     @Override
                     public void onFailure(String message) {
                        if (__fixer_ly06__ == null || __fixer_ly06__.fix("a", "(Ljava/lang/String;)V", this, new Object[]{message}) == null) {
                           if (CaptchaFragment.this.getActivity() != null) {
                              CaptchaFragment.this.getActivity().finish();
                           }

                           CaptchaFragment.this.showMessage(R.string.ak);
                        }

                     }
                  });
               }

            }

            @Override
            public void onFailure() {
               if (__fixer_ly06__ == null || __fixer_ly06__.fix("b", "()V", this, new Object[0]) == null) {
                  // Requests the account with no callback, then the presenter logs out with
                  // smsLoginListener, whose result decides the remaining cleanup.
                  AccountManager2.getInstance().requestAccount(null);
                  if (CaptchaFragment.this.presenter != null) {
                     CaptchaFragment.this.presenter.logout(CaptchaFragment.this.smsLoginListener);
                  }

               }
            }
         };
         // Receives the result of the presenter logout after a failed login. Both branches show
         // the same message and call AccountHelper.logout; success then refreshes the account,
         // while an error clears the session cookies instead.
         this.smsLoginListener = new AccountLoginHelper.LoginCallback() {
            private static volatile IFixer __fixer_ly06__;

            @Override
            public void onSuccess(String result) {
               if (__fixer_ly06__ == null || __fixer_ly06__.fix("a", "(Ljava/lang/String;)V", this, new Object[]{result}) == null) {
                  CaptchaFragment.this.showMessage(R.string.ai);
                  AccountHelper.logout();
                  AccountManager2.getInstance().requestAccount(null);
               }

            }

            @Override
            public void onError(int errorCode, String message) {
               if (__fixer_ly06__ == null || __fixer_ly06__.fix("a", "(ILjava/lang/String;)V", this, new Object[]{Integer.valueOf(errorCode), message}) == null) {
                  CaptchaFragment.this.showMessage(R.string.ai);
                  AccountHelper.logout();
                  AccountHelper.clearSessionCookies();
               }

            }
         };
      }
   }

   /**
    * Must run after onViewInflated has found captchaView and getCodeButton, because both are used
    * without a null check.
    */
   private void bindCaptchaView() {
      if (__fixer_ly06__ == null || __fixer_ly06__.fix("m", "()V", this, new Object[0]) == null) {
         this.captchaView.focusInput();
         this.captchaView.setInputCompleteListener(new CaptchaView.InputCompleteListener() {
            private static volatile IFixer __fixer_ly06__;

            @Override
            public void onInputComplete(String code) {
               // phone and captchaVerifyListener are read at this moment, not when the listener is
               // bound, so values set later still apply.
               if (__fixer_ly06__ == null || __fixer_ly06__.fix("a", "(Ljava/lang/String;)V", this, new Object[]{code}) == null) {
                  if (CaptchaFragment.this.presenter != null) {
                     CaptchaFragment.this.presenter.loginWithSmsCode(CaptchaFragment.this.phone, code, "", CaptchaFragment.this.captchaVerifyListener);
                  }

               }
            }

            // Deleting digits needs no action here.
            @Override
            public void onInputDeleted(boolean deleted) {
            }
         });
         this.getCodeButton.setOnClickListener(new BaseClickListener() {
            private static volatile IFixer __fixer_ly06__;

            @Override
            public void onViewClick(View view) {
               // Logs the same input_code_auto event as an automatically filled code, then asks
               // the presenter to send a new code.
               if (__fixer_ly06__ == null || __fixer_ly06__.fix("a", "(Landroid/view/View;)V", this, new Object[]{view}) == null) {
                  AppLog2.logParams("input_code_auto", "section", "input_code_nopsw");
                  if (CaptchaFragment.this.presenter != null) {
                     CaptchaFragment.this.presenter.sendCode(CaptchaFragment.this.phone, "", CaptchaFragment.this.autoCodeListener);
                  }

               }
            }
         });
      }
   }

   @Override
   public void onDestroy() {
      if (__fixer_ly06__ == null || __fixer_ly06__.fix("onDestroy", "()V", this, new Object[0]) == null) {
         super.onDestroy();
         // Cancelling stops further ticks once the fragment is gone. Clearing the field lets
         // autoCodeListener see that no timer exists and build a new one.
         if (this.countDownTimer != null) {
            this.countDownTimer.cancel();
            this.countDownTimer = null;
         }

      }
   }

   // Fills in a code read from an incoming SMS.
   @Override
   public void onSmsCodeReceived(String code) {
      if (__fixer_ly06__ == null || __fixer_ly06__.fix("c", "(Ljava/lang/String;)V", this, new Object[]{code}) == null) {
         // captchaView is assigned in onViewInflated, so a code that arrives before the view exists is
         // ignored.
         if (this.isViewCreated()) {
            this.captchaView.setText(code);
            // Logged only when the code was actually placed in the view.
            AppLog2.logParams("input_code_auto", "section", "input_code_nopsw");
         }

      }
   }

   /**
    * Returns the code input and the resend button to the base class, unless a FixerResult supplies
    * the array.
    */
   @Override
   public View[] getTopViews() {
      IFixer fixer = __fixer_ly06__;
      if (fixer != null) {
         FixerResult result = fixer.fix("h", "()[Landroid/view/View;", this, new Object[0]);
         if (result != null) {
            return (View[]) result.value;
         }
      }
      return new View[]{this.captchaView, this.getCodeButton};
   }
}
