/*
 * Hosts the phone login flow in a single container and moves between five fragments kept as
 * fields: code login, password login, phone entry for a forgotten password, the code step that
 * follows it, and the SMS code entry. Each fragment reports through a listener set in initViews.
 * The listener stores the reported phone and swaps in the next fragment, and CaptchaFragment reads
 * that number back through getPhone. When SMS reading is allowed, an observer on the SMS content
 * passes found codes to whichever code screen is visible. Back presses inside the
 * forgotten-password steps return to the earlier screen, and every method except the constructor
 * and the two getters first asks a static IFixer whose non-null result replaces the body.
 */
package com.torravan.android.business.account.mobile;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;

import com.dratafen.base.common.utility.Logger;
import com.dratafen.base.module.container.ServiceContainer;
import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.R;
import com.torravan.android.business.kidbase.base.EyeProtectActivity;
import com.torravan.android.business.kidbase.modules.account2.AccountService;
import com.torravan.android.business.kidbase.resource.KidSoundPlayer;
import com.torravan.android.common.businesslib.common.applog.AppLog2;
import com.torravan.android.common.businesslib.common.appsetting.AppSettings;
import com.torravan.android.common.businesslib.common.util.PermissionHelper;
import com.torravan.android.common.commonbase.utils.DeviceChecker;
import com.torravan.android.common.commonbase.lifecycle.AppContext;
import com.torravan.android.common.commonbase.permission.PermissionListener;
import com.torravan.android.common.uilibrary.display.ToastUtils;

public class MobileActivity extends EyeProtectActivity {
   /**
    * Same hook as in the fragments: while it is null, each method runs its own body; once it is
    * set, a non-null FixerResult is used instead.
    */
   private static volatile IFixer __fixer_ly06__;
   /**
    * Read from the launching intent's section extra. When it is empty, no show_login event is
    * logged and no extra sound is played. CaptchaFragment passes it to AccountHelper.login.
    */
   private String section;
   /**
    * Each fragment is created once in initViews and reused, so every replace shows the same
    * instance again with its fields kept.
    */
   private VerifyCodeLoginFragment mobileFragment;
   private PasswordLoginFragment passportFragment;
   private PhoneInputFragment forgetPasswordMobileFragment;
   PhoneCodeFragment forgetPasswordFragment;
   CaptchaFragment captchaFragment;
   /**
    * Holds the last number a fragment listener reported. It starts null, and onSwitch from the
    * forgotten-password code step leaves it unchanged.
    */
   String phone;
   /**
    * Set only when needsSmsPermission is true and null otherwise; onDestroy checks it before
    * unregistering.
    */
   SmsObserver smsObserver;

   public MobileActivity() {
   }

   @Override
   protected int getLayoutId() {
      IFixer fixer = __fixer_ly06__;
      if (fixer != null) {
         FixerResult result = fixer.fix("a", "()I", this, new Object[0]);
         if (result != null) {
            return ((Integer) result.value).intValue();
         }
      }
      return R.layout.d6;
   }

   @Override
   protected void initViews() {
      if (__fixer_ly06__ == null || __fixer_ly06__.fix("b", "()V", this, new Object[0]) == null) {
         Intent intent = this.getIntent();
         // getStringExtra gives null when the extra is absent, and TextUtils.isEmpty treats that
         // the same as an empty string.
         this.section = intent.getStringExtra("section");
         if (!TextUtils.isEmpty(this.section)) {
            // The extra sound plays only when a section is present and play_sound is true; the
            // sound below plays every time.
            if (intent.getBooleanExtra("play_sound", false)) {
               KidSoundPlayer.getInstance().playSound("ggl_login_blueray");
            }

            AppLog2.logParams("show_login", "section", this.section);
         }

         KidSoundPlayer.getInstance().playSound("ggl_login_sound");
         // All five fragments must exist before any listener or onSmsCodeFound refers to them.
         this.mobileFragment = new VerifyCodeLoginFragment();
         this.passportFragment = new PasswordLoginFragment();
         this.forgetPasswordMobileFragment = new PhoneInputFragment();
         this.forgetPasswordFragment = new PhoneCodeFragment();
         this.captchaFragment = new CaptchaFragment();
         // Switching to password login carries the typed phone over. A sent code moves on to
         // CaptchaFragment, which reads the number through getPhone.
         this.mobileFragment.setListener(new VerifyCodeLoginFragment.CodeLoginListener() {
            private static volatile IFixer __fixer_ly06__;

            @Override
            public void onSwitchToPasswordLogin(String phone) {
               if (__fixer_ly06__ == null || __fixer_ly06__.fix("a", "(Ljava/lang/String;)V", this, new Object[]{phone}) == null) {
                  MobileActivity.this.phone = phone;
                  MobileActivity.this.showPassportFragment(true);
               }

            }

            @Override
            public void onCodeSent(String phone) {
               if (__fixer_ly06__ == null || __fixer_ly06__.fix("b", "(Ljava/lang/String;)V", this, new Object[]{phone}) == null) {
                  MobileActivity.this.phone = phone;
                  MobileActivity.this.showCaptchaFragment(true);
               }

            }
         });
         // Password login can go back to code login or start the forgotten-password path with the
         // number typed so far.
         this.passportFragment.setListener(new PasswordLoginFragment.PasswordLoginListener() {
            private static volatile IFixer __fixer_ly06__;

            @Override
            public void onSwitchToCodeLogin(String phone) {
               if (__fixer_ly06__ == null || __fixer_ly06__.fix("a", "(Ljava/lang/String;)V", this, new Object[]{phone}) == null) {
                  MobileActivity.this.phone = phone;
                  MobileActivity.this.showMobileFragment(true);
               }

            }

            @Override
            public void onForgotPassword(String phone) {
               if (__fixer_ly06__ == null || __fixer_ly06__.fix("b", "(Ljava/lang/String;)V", this, new Object[]{phone}) == null) {
                  MobileActivity.this.phone = phone;
                  MobileActivity.this.showForgetPasswordMobileFragment(true);
               }

            }
         });
         this.forgetPasswordMobileFragment.setListener(new PhoneInputFragment.PhoneListener() {
            private static volatile IFixer __fixer_ly06__;

            @Override
            public void onPhoneSubmitted(String phone) {
               if (__fixer_ly06__ == null || __fixer_ly06__.fix("a", "(Ljava/lang/String;)V", this, new Object[]{phone}) == null) {
                  MobileActivity.this.phone = phone;
                  MobileActivity.this.showForgetPasswordFragment(true);
               }

            }
         });
         // Finishing the forgotten-password code step goes to password login with the forward
         // animation, not the back one.
         this.forgetPasswordFragment.setListener(new PhoneCodeFragment.SwitchListener() {
            private static volatile IFixer __fixer_ly06__;

            @Override
            public void onSwitch() {
               if (__fixer_ly06__ == null || __fixer_ly06__.fix("a", "()V", this, new Object[0]) == null) {
                  MobileActivity.this.showPassportFragment(true);
               }

            }
         });
         // The first screen is code login, shown with no enter animation because forward is false.
         this.showMobileFragment(false);
         // Sensor portrait allows portrait either way up.
         this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
         if (this.needsSmsPermission()) {
            // Codes arrive on the main handler. Once the activity view is invalid they are
            // dropped; otherwise the visible captcha screen gets the code first, and only if it is
            // hidden does a visible forgotten-password code screen get it.
            this.smsObserver = new SmsObserver(this, AppContext.getMainHandler(), new SmsObserver.SmsCodeListener() {
               private static volatile IFixer __fixer_ly06__;

               @Override
               public void onSmsCodeFound(String code) {
                  if (__fixer_ly06__ == null || __fixer_ly06__.fix("a", "(Ljava/lang/String;)V", this, new Object[]{code}) == null) {
                     if (MobileActivity.this.isViewValid()) {
                        if (MobileActivity.this.captchaFragment.isVisible()) {
                            MobileActivity.this.captchaFragment.onSmsCodeReceived(code);
                        } else if (MobileActivity.this.forgetPasswordFragment.isVisible()) {
                            MobileActivity.this.forgetPasswordFragment.onSmsCodeReceived(code);
                        }

                     }
                  }
               }
            });
            // The observer is registered only after both SMS permissions are granted. The true
            // flag also watches URIs below the sms content URI.
            PermissionHelper.requestPermissions(this, new String[]{"android.permission.READ_SMS", "android.permission.RECEIVE_SMS"}, new PermissionListener() {
               private static volatile IFixer __fixer_ly06__;

               @Override
               public void onAllGranted() {
                  if (__fixer_ly06__ == null || __fixer_ly06__.fix("a", "()V", this, new Object[0]) == null) {
                     MobileActivity.this.getContentResolver().registerContentObserver(Uri.parse("content://sms/"), true, MobileActivity.this.smsObserver);
                  }

               }

               @Override
               public void onPermissionDenied(String permission) {
                  if (__fixer_ly06__ == null || __fixer_ly06__.fix("a", "(Ljava/lang/String;)V", this, new Object[]{permission}) == null) {
                     // A denial only shows a toast and leaves smsObserver unregistered.
                     ToastUtils.showResourceDefault((Context) MobileActivity.this, R.string.ln);
                  }

               }
            });
         }

      }
   }

   /**
    * Each show method replaces the single container's content with one fragment under a fixed tag
    * that onBackPressed looks up. With forward false the enter animation id is 0, meaning none;
    * the exit animation is the same either way.
    */
   void showMobileFragment(boolean forward) {
      if (__fixer_ly06__ == null || __fixer_ly06__.fix("a", "(Z)V", this, new Object[]{Boolean.valueOf(forward)}) == null) {
         FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
         transaction.setCustomAnimations(forward ? R.anim.y : 0, R.anim.a1);
         transaction.replace(R.id.gv, this.mobileFragment, "mobile_fragment");
         // commitAllowingStateLoss lets the swap run even after the activity state is saved,
         // accepting that the change may be lost on restore.
         transaction.commitAllowingStateLoss();
      }
   }

   void showPassportFragment(boolean forward) {
      if (__fixer_ly06__ == null || __fixer_ly06__.fix("b", "(Z)V", this, new Object[]{Boolean.valueOf(forward)}) == null) {
         FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
         transaction.setCustomAnimations(forward ? R.anim.y : 0, R.anim.a1);
         transaction.replace(R.id.gv, this.passportFragment, "passport_fragment");
         transaction.commitAllowingStateLoss();
      }
   }

   /**
    * Back version of showPassportFragment, with the same tag and container but its own fixed enter
    * and exit animations. Only onBackPressed calls it.
    */
   private void showPassportFragmentBack() {
      if (__fixer_ly06__ == null || __fixer_ly06__.fix("f", "()V", this, new Object[0]) == null) {
         FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
         transaction.setCustomAnimations(R.anim.z, R.anim.a2);
         transaction.replace(R.id.gv, this.passportFragment, "passport_fragment");
         transaction.commitAllowingStateLoss();
      }
   }

   void showCaptchaFragment(boolean forward) {
      if (__fixer_ly06__ == null || __fixer_ly06__.fix("c", "(Z)V", this, new Object[]{Boolean.valueOf(forward)}) == null) {
         FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
         transaction.setCustomAnimations(forward ? R.anim.y : 0, R.anim.a1);
         transaction.replace(R.id.gv, this.captchaFragment, "captcha_fragment");
         transaction.commitAllowingStateLoss();
      }
   }

   void showForgetPasswordMobileFragment(boolean forward) {
      if (__fixer_ly06__ == null || __fixer_ly06__.fix("e", "(Z)V", this, new Object[]{Boolean.valueOf(forward)}) == null) {
         FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
         transaction.setCustomAnimations(forward ? R.anim.y : 0, R.anim.a1);
         transaction.replace(R.id.gv, this.forgetPasswordMobileFragment, "forget_password_mobile_fragment");
         transaction.commitAllowingStateLoss();
      }
   }

   /**
    * Back version for the phone-entry step, used by onBackPressed when the forgotten-password code
    * step is visible.
    */
   private void showForgetPasswordMobileBack() {
      if (__fixer_ly06__ == null || __fixer_ly06__.fix("j", "()V", this, new Object[0]) == null) {
         FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
         transaction.setCustomAnimations(R.anim.z, R.anim.a2);
         transaction.replace(R.id.gv, this.forgetPasswordMobileFragment, "forget_password_mobile_fragment");
         transaction.commitAllowingStateLoss();
      }
   }

   void showForgetPasswordFragment(boolean forward) {
      if (__fixer_ly06__ == null || __fixer_ly06__.fix("f", "(Z)V", this, new Object[]{Boolean.valueOf(forward)}) == null) {
         FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
         transaction.setCustomAnimations(forward ? R.anim.y : 0, R.anim.a1);
         transaction.replace(R.id.gv, this.forgetPasswordFragment, "forget_password_fragment");
         transaction.commitAllowingStateLoss();
      }
   }

   @Override
   public void onBackPressed() {
      // Walks the forgotten-password path in reverse: phone entry returns to password login, the
      // code step returns to phone entry, and any other screen falls through to the default back
      // behaviour.
      if (__fixer_ly06__ == null || __fixer_ly06__.fix("onBackPressed", "()V", this, new Object[0]) == null) {
         Fragment fragment;
         if ((fragment = this.getSupportFragmentManager().findFragmentByTag("forget_password_mobile_fragment")) != null && fragment.isVisible()) {
            this.showPassportFragmentBack();
         } else {
            if ((fragment = this.getSupportFragmentManager().findFragmentByTag("forget_password_fragment")) != null && fragment.isVisible()) {
               this.showForgetPasswordMobileBack();
            } else {
               super.onBackPressed();
            }

         }
      }
   }

   @Override
   public View[] getDistanceViews() {
      // Returns two views of the activity layout to the base class, unless a FixerResult supplies
      // the array.
      IFixer fixer = __fixer_ly06__;
      if (fixer != null) {
         FixerResult result = fixer.fix("c", "()[Landroid/view/View;", this, new Object[0]);
         if (result != null) {
            return (View[]) result.value;
         }
      }
      return new View[]{this.findViewById(R.id.mx), this.findViewById(R.id.o3)};
   }

   @Override
   protected void onDestroy() {
      if (__fixer_ly06__ == null || __fixer_ly06__.fix("onDestroy", "()V", this, new Object[0]) == null) {
         super.onDestroy();
         // The account service is told that the login page closed on every destroy, whether or not
         // login succeeded.
         ServiceContainer.getService(AccountService.class, new Object[0]).notifyLoginPageClosed();
         // smsObserver is null when SMS reading was never set up; otherwise it is unregistered and
         // its subscriptions are cleared.
         if (this.smsObserver != null) {
            this.getContentResolver().unregisterContentObserver(this.smsObserver);
            this.smsObserver.clearSubscriptions();
         }

      }
   }

   /**
    * Read by CaptchaFragment in onViewInflated; null until a fragment listener has reported a
    * number.
    */
   public String getPhone() {
      return this.phone;
   }

   /**
    * Null when the launching intent had no section extra.
    */
   public String getSection() {
      return this.section;
   }

   // SMS codes are read automatically in debug builds, otherwise only when the setting
   // is enabled and none of the device checks match.
   private boolean needsSmsPermission() {
      IFixer fixer = __fixer_ly06__;
      if (fixer != null) {
         FixerResult result = fixer.fix("k", "()Z", this, new Object[0]);
         if (result != null) {
            return ((Boolean) result.value).booleanValue();
         }
      }
      // && binds tighter than ||, so Logger.debug() alone is enough, and the setting and device
      // checks apply only outside debug.
      return Logger.debug() || AppSettings.getInstance().ggLAutoReadMessage.isEnabled() && !DeviceChecker.isOppo() && !DeviceChecker.isVivo().booleanValue() && !DeviceChecker.isEmui() && !DeviceChecker.isXiaomi();
   }
}
