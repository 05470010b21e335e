/*
 * Parent center screen: four tab views above a ViewPager of four fragments, plus a header whose
 * title, badge, avatar, banner and heights follow login and membership state. initViews builds the
 * tabs first, then the pager, whose page count comes from the tab array, and then wires up the
 * clicks and a login-state observer. Tab clicks go through the shared SelectClickListener into
 * selectTab, which moves the pager, while swipes reach updateTabSelection through onPageSelected.
 * Both paths leave selectedTab and the highlighted tab matching the current page.
 * updateForMembership redraws the header on every onResume and on each non-null login-state
 * change.
 */
package com.torravan.android.business.parentcenter;

import android.app.Activity;
import android.arch.lifecycle.Observer;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dratafen.base.common.utility.ViewUtils;
import com.dratafen.base.module.container.ServiceContainer;
import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.R;
import com.torravan.android.business.kidbase.base.EyeProtectActivity;
import com.torravan.android.business.kidbase.base.ViewArrayProvider;
import com.torravan.android.business.kidbase.base.ui.BaseClickListener;
import com.torravan.android.business.kidbase.kidcommon.ui.font.KidFontTextView;
import com.torravan.android.business.kidbase.modules.account2.AccountHelper;
import com.torravan.android.business.kidbase.modules.account2.AccountService;
import com.torravan.android.business.kidbase.modules.account.MemberAccount;
import com.torravan.android.business.kidbase.modules.account.UserInfoStore;
import com.torravan.android.business.kidbase.modules.favorite.KidFavoriteManager;
import com.torravan.android.business.kidbase.modules.history.KidHistoryManager;
import com.torravan.android.business.kidbase.modules.kidinfo.KidInfoModule;
import com.torravan.android.business.kidbase.modules.parentcenter.ParentCenterModule;
import com.torravan.android.business.kidbase.resource.KidSoundPlayer;
import com.torravan.android.business.parentcenter.impl.contentcontrol.ContentControlFragment;
import com.torravan.android.business.parentcenter.impl.control.ParentControlFragment;
import com.torravan.android.business.parentcenter.impl.setting.SettingFragment;
import com.torravan.android.common.businesslib.common.applog.AppLog2;
import com.torravan.android.common.businesslib.common.appsetting.AppSettings;

import java.util.ArrayList;
import java.util.List;

public class ParentCenterActivity extends EyeProtectActivity implements ViewArrayProvider {
  /**
   * Static hook checked by each guarded method, keyed by a short name plus the JVM descriptor.
   * When it is set and returns non-null, that result replaces the body. Each anonymous and inner
   * class below has its own separate hook field.
   */
  private static volatile IFixer __fixer_ly06__;
  private LinearLayout loginLayout;
  private KidFontTextView memberBadgeText;
  private ImageView avatarImage;
  /**
   * Set to this in initViews so the anonymous listeners can pass the activity to the account
   * service.
   */
  Activity activity;
  private View parentControlTab;
  private View childInfoTab;
  private View otherTab;
  private View contentControlTab;
  private KidFontTextView parentControlText;
  private KidFontTextView childInfoText;
  private KidFontTextView otherText;
  private KidFontTextView contentControlText;
  /**
   * Index into tabViews of the highlighted tab. selectTab compares against it to skip a redundant
   * highlight update.
   */
  private int selectedTab = 0;
  /**
   * Holds the four tabs in page order. tabTexts, tabNames, the fragment list and each tab's tag
   * all follow this same order, so reordering one means reordering all of them.
   */
  View[] tabViews;
  private TextView[] tabTexts;
  private ViewPager viewPager;
  private RelativeLayout headerLayout;
  private View backButton;
  private FrameLayout bannerLayout;
  private KidFontTextView titleText;
  /**
   * Event labels for click_parent_tab, indexed by tab position.
   */
  private String[] tabNames = new String[]{"parent_control", "child_info", "content_control", "other"};

  public ParentCenterActivity() {
  }

  @Override
  protected int getLayoutId() {
    IFixer fixer = __fixer_ly06__;
    if (fixer != null) {
      FixerResult result = fixer.fix("a", "()I", this, new Object[0]);
      if (result != null) {
        return (Integer) result.value;
      }
    }
    return R.layout.ad;
  }

  @Override
  protected void initViews() {
    if (__fixer_ly06__ != null && __fixer_ly06__.fix("b", "()V", this, new Object[0]) != null) {
      return;
    }
    this.activity = this;
    KidSoundPlayer.getInstance().playSound("ggl_parents_center_sound");
    // Must come before the adapter is set, because getCount reads tabViews.length and would
    // otherwise hit a null array.
    this.initTabs();
    // List order is page order: parent control, KidInfoModule's getConfig result, content control,
    // then settings. This matches tab tags 0 to 3.
    final List<Fragment> fragments = new ArrayList<>();
    fragments.add(new ParentControlFragment());
    fragments.add(((KidInfoModule)ServiceContainer.getService(KidInfoModule.class, new Object[0])).getConfig());
    fragments.add(new ContentControlFragment());
    fragments.add(new SettingFragment());
    this.viewPager = (ViewPager)this.findViewById(R.id.gb);
    this.viewPager.setAdapter(new FragmentPagerAdapter(this.getSupportFragmentManager()) {
      private static volatile IFixer __fixer_ly06__;

      @Override
      public Fragment getItem(int position) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
          FixerResult result = fixer.fix("getItem", "(I)Landroid/support/v4/app/Fragment;", this, new Object[]{Integer.valueOf(position)});
          if (result != null) {
            return (Fragment)result.value;
          }
        }
        // Returns the prebuilt fragment held in the list captured from initViews. getCount returns
        // 4, which matches the four entries added.
        return (Fragment)fragments.get(position);
      }

      @Override
      public int getCount() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
          FixerResult result = fixer.fix("getCount", "()I", this, new Object[0]);
          if (result != null) {
            return ((Integer)result.value).intValue();
          }
        }
        return ParentCenterActivity.this.tabViews.length;
      }
    });
    this.viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      private static volatile IFixer __fixer_ly06__;

      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
      }

      @Override
      public void onPageSelected(int position) {
        if (__fixer_ly06__ == null || __fixer_ly06__.fix("onPageSelected", "(I)V", this, new Object[]{Integer.valueOf(position)}) == null) {
          // Keeps the tab highlight in step when the user swipes instead of tapping.
          ParentCenterActivity.this.updateTabSelection(position);
        }

      }

      @Override
      public void onPageScrollStateChanged(int state) {
      }
    });
    this.backButton = this.findViewById(R.id.fw);
    this.backButton.setOnClickListener(new View.OnClickListener() {
      private static volatile IFixer __fixer_ly06__;

      @Override
      public void onClick(View view) {
        if (__fixer_ly06__ == null || __fixer_ly06__.fix("onClick", "(Landroid/view/View;)V", this, new Object[]{view}) == null) {
          ParentCenterActivity.this.finish();
        }

      }
    });
    this.loginLayout = (LinearLayout)this.findViewById(R.id.g6);
    this.titleText = (KidFontTextView)this.findViewById(R.id.g8);
    this.memberBadgeText = (KidFontTextView)this.findViewById(R.id.gc);
    this.avatarImage = (ImageView)this.findViewById(R.id.g7);
    this.headerLayout = (RelativeLayout)this.findViewById(R.id.ga);
    this.bannerLayout = (FrameLayout)this.findViewById(R.id.g9);
    this.loginLayout.setOnClickListener(new BaseClickListener() {
      private static volatile IFixer __fixer_ly06__;

      @Override
      public void onViewClick(View view) {
        // When logged out, this starts login with the source parent_center. When already logged
        // in, it calls launchLogin instead.
        if (__fixer_ly06__ == null || __fixer_ly06__.fix("a", "(Landroid/view/View;)V", this, new Object[]{view}) == null) {
          AccountService accountService = (AccountService)ServiceContainer.getService(AccountService.class, new Object[0]);
          if (!AccountHelper.isLoggedIn()) {
            accountService.startLoginFrom(ParentCenterActivity.this.activity, "parent_center");
          } else {
            accountService.launchLogin(ParentCenterActivity.this.activity);
          }

        }
      }
    });
    this.bannerLayout.setOnClickListener(new BaseClickListener() {
      private static volatile IFixer __fixer_ly06__;

      @Override
      public void onViewClick(View view) {
        // The banner action depends on state: logged in starts logout, logged out starts login.
        // Both pass parent_center_banner as the source.
        if (__fixer_ly06__ == null || __fixer_ly06__.fix("a", "(Landroid/view/View;)V", this, new Object[]{view}) == null) {
          AccountService accountService = (AccountService)ServiceContainer.getService(AccountService.class, new Object[0]);
          if (AccountHelper.isLoggedIn()) {
            accountService.startLogout(ParentCenterActivity.this.activity, "parent_center_banner");
          } else {
            accountService.startLoginFrom(ParentCenterActivity.this.activity, "parent_center_banner");
          }

        }
      }
    });
    String userName = UserInfoStore.getNickName();
    // Only a non-empty nickname is passed to KidInfoModule.setStatus; otherwise setStatus is not
    // called.
    if (!TextUtils.isEmpty(userName)) {
      ((KidInfoModule)ServiceContainer.getService(KidInfoModule.class, new Object[0])).setStatus(userName, true);
    }

    Observer loginStateObserver = new Observer<Boolean>() {
      private static volatile IFixer __fixer_ly06__;

      @Override
      public void onChanged(Boolean isLoggedIn) {
        // Delegates to a method that carries its own hook check.
        this.onLoginStateChanged(isLoggedIn);
      }

      public void onLoginStateChanged(Boolean isLoggedIn) {
        if (__fixer_ly06__ == null || __fixer_ly06__.fix("a", "(Ljava/lang/Boolean;)V", this, new Object[]{isLoggedIn}) == null) {
          // A null value is ignored. false also runs three calls on history, favorites and the
          // album repository, each with a null argument.
          if (isLoggedIn != null) {
            ParentCenterActivity.this.updateForMembership(isLoggedIn);
            if (!isLoggedIn) {
              KidHistoryManager.markUnsynced(null);
              KidFavoriteManager.clearUnfinishedFavorites(null);
              ServiceContainer.getService(ParentCenterModule.class, new Object[0]).getAlbumRepository().deleteUnsyncedForbidden(null);
            }
          }

        }
      }
    };
    AccountService accountService = (AccountService)ServiceContainer.getService(AccountService.class, new Object[0]);
    // The observer is registered only if the account service is found. Without it, the header
    // updates only from onResume.
    if (accountService != null) {
      accountService.observeLogoutState(this, loginStateObserver);
    }

  }

  @Override
  protected void onResume() {
    if (__fixer_ly06__ == null || __fixer_ly06__.fix("onResume", "()V", this, new Object[0]) == null) {
      super.onResume();
      // Re-reads login state from AccountHelper each time the screen resumes and applies it to the
      // header.
      this.updateForMembership(AccountHelper.isLoggedIn());
    }
  }

  @Override
  protected void onDestroy() {
    if (__fixer_ly06__ == null || __fixer_ly06__.fix("onDestroy", "()V", this, new Object[0]) == null) {
      super.onDestroy();
    }
  }

  void updateForMembership(boolean isLoggedIn) {
    if (__fixer_ly06__ == null || __fixer_ly06__.fix("a", "(Z)V", this, new Object[]{Boolean.valueOf(isLoggedIn)}) == null) {
      ViewUtils.setText(this.titleText, this.getString(isLoggedIn ? R.string.ev : R.string.eu));
      if (AppSettings.getInstance().vipParentCenterBubbleEnabled.isEnabled()) {
        // 8 and 0 are View.GONE and View.VISIBLE. The badge shows only when the AppSettings flag
        // is enabled and the user is logged out.
        ViewUtils.setViewVisibility(this.memberBadgeText, isLoggedIn ? 8 : 0);
      } else {
        ViewUtils.setViewVisibility(this.memberBadgeText, 8);
      }

      if (this.avatarImage != null) {
        // The avatar depends on membership, not login, so a logged-in non-member still gets the
        // non-member image.
        this.avatarImage.setImageResource(MemberAccount.getInstance().isMember() ? R.drawable.nq : R.drawable.nt);
      }

      ViewGroup.LayoutParams lp = this.headerLayout.getLayoutParams();
      ViewGroup.LayoutParams lpViewPager = this.viewPager.getLayoutParams();
      // Members get no banner and the member header and pager heights. setLayoutParams is what
      // makes the changed heights take effect in a relayout.
      if (MemberAccount.getInstance().isMember()) {
        ViewUtils.setViewVisibility(this.bannerLayout, 8);
        lp.height = this.getResources().getDimensionPixelSize(R.dimen.ie);
        lpViewPager.height = this.getResources().getDimensionPixelSize(R.dimen.ig);
        this.headerLayout.setLayoutParams(lp);
        this.viewPager.setLayoutParams(lpViewPager);
      } else {
        // This event is logged on every call for non-members, so each onResume logs it again.
        AppLog2.logParams("show_member_enter", "section", "parent_center_banner");
        ViewUtils.setViewVisibility(this.bannerLayout, 0);
        lp.height = this.getResources().getDimensionPixelSize(R.dimen.id);
        lpViewPager.height = this.getResources().getDimensionPixelSize(2131231059);
        this.headerLayout.setLayoutParams(lp);
        this.viewPager.setLayoutParams(lpViewPager);
      }

    }
  }

  /**
   * Field initializers run during construction, so this single listener exists before initViews
   * attaches it to all four tabs.
   */
  private ParentCenterActivity.SelectClickListener tabClickListener = new ParentCenterActivity.SelectClickListener();

  private void initTabs() {
    if (__fixer_ly06__ == null || __fixer_ly06__.fix("d", "()V", this, new Object[0]) == null) {
      this.parentControlTab = this.findViewById(R.id.fy);
      this.childInfoTab = this.findViewById(R.id.g0);
      this.otherTab = this.findViewById(R.id.g4);
      this.contentControlTab = this.findViewById(R.id.g2);
      this.parentControlText = (KidFontTextView)this.parentControlTab.findViewById(R.id.fz);
      this.childInfoText = (KidFontTextView)this.childInfoTab.findViewById(R.id.g1);
      this.otherText = (KidFontTextView)this.otherTab.findViewById(R.id.g5);
      this.contentControlText = (KidFontTextView)this.contentControlTab.findViewById(R.id.g3);
      // Tags hold each tab's page index. otherTab gets 3 and contentControlTab gets 2 because the
      // pager puts content control third.
      this.parentControlTab.setTag(0);
      this.parentControlTab.setOnClickListener(this.tabClickListener);
      this.childInfoTab.setTag(1);
      this.childInfoTab.setOnClickListener(this.tabClickListener);
      this.otherTab.setTag(3);
      this.otherTab.setOnClickListener(this.tabClickListener);
      this.contentControlTab.setTag(2);
      this.contentControlTab.setOnClickListener(this.tabClickListener);
      // Starting state: the first tab is highlighted and selectedTab is 0, matching the pager's
      // initial page.
      this.parentControlTab.setSelected(true);
      // Opaque white is used for the selected tab's text.
      this.parentControlText.setTextColor(Color.WHITE);
      this.selectedTab = 0;
      this.tabViews = new View[]{this.parentControlTab, this.childInfoTab, this.contentControlTab, this.otherTab};
      this.tabTexts = new TextView[]{this.parentControlText, this.childInfoText, this.contentControlText, this.otherText};
    }
  }

  void selectTab(int position) {
    if (__fixer_ly06__ == null || __fixer_ly06__.fix("a", "(I)V", this, new Object[]{Integer.valueOf(position)}) == null) {
      if (position < 0 || position > this.tabViews.length) {
        return;
      }

      // Logging and setCurrentItem run even for the tab that is already selected, so repeated taps
      // still log. Only the highlight update is skipped.
      AppLog2.logParams("click_parent_tab", "section", this.tabNames[position]);
      this.viewPager.setCurrentItem(position);
      if (position == this.selectedTab) {
        return;
      }

      // When the page actually changes, setCurrentItem also fires onPageSelected, which calls
      // updateTabSelection as well. Because it resets every tab first, running it twice gives the
      // same result.
      this.updateTabSelection(position);
    }
  }

  void updateTabSelection(int position) {
    if (__fixer_ly06__ == null || __fixer_ly06__.fix("c", "(I)V", this, new Object[]{Integer.valueOf(position)}) == null) {
      View[] views = this.tabViews;
      int count = views.length;

      int index;
      // Clears every tab before marking one, so the method works from any previous state without
      // knowing which tab was lit.
      for(index = 0; index < count; ++index) {
        View view = views[index];
        view.setSelected(false);
      }

      TextView[] texts = this.tabTexts;
      count = texts.length;

      for(index = 0; index < count; ++index) {
        TextView view = texts[index];
        view.setTextColor(this.getResources().getColor(R.color.bf));
      }

      this.tabViews[position].setSelected(true);
      this.tabTexts[position].setTextColor(Color.WHITE);
      // position must index both tabViews and tabTexts, so it must be 0 to 3.
      this.selectedTab = position;
    }
  }

  @Override
  public View[] getViews() {
    IFixer fixer = __fixer_ly06__;
    if (fixer != null) {
      FixerResult result = fixer.fix("n_", "()[Landroid/view/View;", this, new Object[0]);
      if (result != null) {
        return (View[])result.value;
      }
    }
    // Returns the back button, the four tabs in page order, then the login area, for
    // ViewArrayProvider.
    return new View[]{this.backButton, this.parentControlTab, this.childInfoTab, this.contentControlTab, this.otherTab, this.loginLayout};
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    if (__fixer_ly06__ == null || __fixer_ly06__.fix("onActivityResult", "(IILandroid/content/Intent;)V", this, new Object[]{Integer.valueOf(requestCode), Integer.valueOf(resultCode), data}) == null) {
      super.onActivityResult(requestCode, resultCode, data);
    }
  }

  @Override
  protected boolean isSightProtectEnabled() {
    IFixer fixer = __fixer_ly06__;
    if (fixer != null) {
      FixerResult result = fixer.fix("g", "()Z", this, new Object[0]);
      if (result != null) {
        return (Boolean) result.value;
      }
    }
    // This screen answers true here and in shouldShowPrivacyDialog unless the hook supplies a
    // value.
    return true;
  }

  @Override
  protected boolean shouldShowPrivacyDialog() {
    IFixer fixer = __fixer_ly06__;
    if (fixer != null) {
      FixerResult result = fixer.fix("g_", "()Z", this, new Object[0]);
      if (result != null) {
        return (Boolean) result.value;
      }
    }
    return true;
  }

  private class SelectClickListener extends BaseClickListener {
    private static volatile IFixer __fixer_ly06__;

    private SelectClickListener() {
    }

    @Override
    public void onViewClick(View v) {
      if (__fixer_ly06__ == null || __fixer_ly06__.fix("a", "(Landroid/view/View;)V", this, new Object[]{v}) == null) {
        Object tag = v.getTag();
        // Views without an Integer tag are ignored; initTabs gives each of the four tabs one.
        if (tag instanceof Integer) {
          int tabIndex = (Integer)tag;
          ParentCenterActivity.this.selectTab(tabIndex);
        }
      }
    }
  }
}
