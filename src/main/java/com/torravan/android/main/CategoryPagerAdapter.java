/*
 * Builds a row of category tabs and a ViewPager of feed fragments from one copy of
 * CategoryManager's categories, and keeps the tab highlight in step with the shown page. The
 * constructor copies the list, sizes the fragment and tab-holder arrays to it, then fills the tab
 * row. getCount reads the fragment array, so the page count is fixed once the adapter is built.
 * Fragments are made lazily in getItem, or taken over from the FragmentManager in instantiateItem,
 * and setPrimaryItem marks only the shown one as user-visible.
 */
package com.torravan.android.main;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.dratafen.base.common.utility.Logger;
import com.dratafen.base.common.utility.StringUtils;
import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.R;
import com.torravan.android.business.feed.operate.CategoryFeedFragment;
import com.torravan.android.business.kidbase.base.app.schema.AdsAppActivity;
import com.torravan.android.business.kidbase.dbstorage.dbmodel.CategoryModel;
import com.torravan.android.business.kidbase.kidcommon.ui.anim.ScaleClickAction;
import com.torravan.android.business.kidbase.kidcommon.utils.ImageBinder;
import com.torravan.android.business.kidbase.modules.category.CategoryManager;
import com.torravan.android.common.businesslib.common.appsetting.AppSettings;
import com.torravan.android.common.businesslib.common.startup.BaseApplication;
import com.torravan.android.common.businesslib.common.applog.AppLog2;
import com.torravan.android.common.businesslib.common.device.DeviceInfo;
import com.torravan.android.common.businesslib.common.ui.AbstractFragment;
import com.torravan.android.common.businesslib.common.monitor.MonitorReporter;
import com.torravan.android.common.businesslib.common.util.UrlBuilder;
import com.torravan.android.common.businesslib.legacy.util.CollectionUtils;
import com.torravan.android.common.uilibrary.display.UIUtils;
import com.torravan.android.foundation.image.AsyncImageView;
import com.torravan.android.foundation.image.model.ImageInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class CategoryPagerAdapter extends FragmentPagerAdapter {
   /**
    * Hook checked at the start of most methods here; when it is set and returns a result, that
    * result replaces the method's own work.
    */
   private static volatile IFixer __fixer_ly06__;
   /**
    * Copied at construction, so later changes in CategoryManager are not seen here;
    * calcTabSpacing, by contrast, reads the manager's current list.
    */
   private final List<CategoryModel> categoryList;
   private LinearLayout tabContainer;
   /**
    * Tab holders indexed like categoryList; an entry stays null if initTabs stopped before
    * reaching it, which is why callers check for null.
    */
   CategoryPagerAdapter.CategoryTabHolder[] tabHolders;
   private FragmentManager fragmentManager;
   /**
    * Position last passed to setPrimaryItem; getCurrentFragment reads it.
    */
   private int primaryPosition = 0;
   /**
    * Lazily filled fragment cache, one slot per category; its length is the page count.
    */
   private AbstractFragment[] fragments;
   ViewPager viewPager;

   /**
    * The arrays must be sized before initTabs runs, because initTabs writes into tabHolders; tabs
    * are inflated with the application context.
    */
   CategoryPagerAdapter(FragmentManager fragmentManager, ViewPager viewPager, LinearLayout tabContainer) {
      super(fragmentManager);
      this.fragmentManager = fragmentManager;
      this.categoryList = new ArrayList<>(CategoryManager.getInstance().getCategories());
      this.viewPager = viewPager;
      this.tabContainer = tabContainer;
      this.fragments = new AbstractFragment[CollectionUtils.getCollectionSize(this.categoryList)];
      this.tabHolders = new CategoryPagerAdapter.CategoryTabHolder[CollectionUtils.getCollectionSize(this.categoryList)];
      this.initTabs(BaseApplication.getInstance());
   }

   /**
    * Builds the tab row in two passes: first it inflates and adds one view per category, then it
    * reads the views back by index to attach holders and click handlers. Finally it highlights the
    * first real category.
    */
   private void initTabs(final Context context) {
      IFixer fixer = __fixer_ly06__;
      if(fixer == null || fixer.fix("a", "(Landroid/content/Context;)V", this, new Object[]{context}) == null) {
         int count = CollectionUtils.getCollectionSize(this.categoryList);
         // With no categories only a monitor report is sent; no tabs are added and both arrays
         // have length zero, so the pager shows no pages.
         if(count == 0) {
            JSONObject exceptionInfo = new JSONObject();

            try {
               exceptionInfo.put("exception", "get empty category list");
               MonitorReporter.reportKidException("category_list_empty", exceptionInfo);
            } catch (JSONException e) {
               ;
            }

         } else {
            // Each gap is the same width, so n tabs leave n - 1 gaps; this matches
            // calcTabSpacing's division by categoryCount - 1.
            int spacing = CategoryPagerAdapter.calcTabSpacing();

            int index;
            View tabView;
            LayoutParams params;
            for(index = 0; index < count; ++index) {
               // The view is inflated with no parent, so its layout params are set here explicitly
               // when it is added.
               tabView = LayoutInflater.from(context).inflate(R.layout.ea, (ViewGroup)null);
               params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
               // The last tab gets no right margin; for example, 4 tabs get margins on indexes 0
               // to 2 only.
               if(index < count - 1) {
                  params.setMargins(0, 0, spacing, 0);
               }

               this.tabContainer.addView(tabView, params);
            }

            // Child i is taken to be category i, so this relies on the container being empty
            // before the first pass.
            for(index = 0; index < count; ++index) {
               tabView = this.tabContainer.getChildAt(index);
               if(tabView == null) {
                  // Stopping here leaves this holder and all later ones null.
                  return;
               }

               final CategoryModel model = this.getCategory(index);
               if(model == null) {
                  return;
               }

               CategoryPagerAdapter.CategoryTabHolder holder = new CategoryPagerAdapter.CategoryTabHolder(context, tabView, model, index);
               // The holder is stored as the view's tag so the click handler can read the tapped
               // tab's index.
               tabView.setTag(holder);
               tabView.setOnClickListener(new ScaleClickAction("kid_category_click", new OnClickListener() {
                  private static volatile IFixer __fixer_ly06__;

                  @Override
                  public void onClick(View clickedView) {
                     IFixer clickFixer = __fixer_ly06__;
                     if(clickFixer == null || clickFixer.fix("onClick", "(Landroid/view/View;)V", this, new Object[]{clickedView}) == null) {
                        // A category with an open URL behaves like a link: it opens that URL and
                        // never changes the page or the highlight. Categories without one switch
                        // pages.
                        String openUrl = model.getOpenUrl();
                        if(StringUtils.isEmpty(openUrl)) {
                           CategoryPagerAdapter.CategoryTabHolder clickedHolder = (CategoryPagerAdapter.CategoryTabHolder)clickedView.getTag();
                           int currentItem = CategoryPagerAdapter.this.viewPager.getCurrentItem();
                           // Tapping another tab moves the highlight and jumps straight to its
                           // page (false means no scroll animation).
                           if(currentItem != clickedHolder.index) {
                              clickedHolder.setSelected(true);
                              CategoryPagerAdapter.this.tabHolders[currentItem].setSelected(false);
                              CategoryPagerAdapter.this.viewPager.setCurrentItem(clickedHolder.index, false);
                           } else {
                              // Tapping the current tab again refreshes its feed
                              Fragment currentFragment = CategoryPagerAdapter.this.getItem(currentItem);
                              if(currentFragment instanceof CategoryFeedFragment) {
                                 ((CategoryFeedFragment)currentFragment).refresh();
                              }

                              return;
                           }
                        } else {
                           // The link gets the category id and name added as query parameters
                           // before it is handed to the app's URI handler.
                           UrlBuilder urlBuilder = new UrlBuilder(openUrl);
                           urlBuilder.addLongParam("id", model.categoryId);
                           urlBuilder.addStringParam("category_name", model.categoryName);
                           AdsAppActivity.handleUri(BaseApplication.getInstance(), urlBuilder.build(), BaseApplication.getInstance().getPackageName());
                           AppLog2.logParams("enter_category", "category_name", model.categoryName);
                        }
                     }
                  }
               }));
               this.tabHolders[index] = holder;
            }

            // Select the first tab that has a real category
            for(index = 0; index < count; ++index) {
               CategoryModel model = this.getCategory(index);
               // Categories with an id of 0 or below are skipped, so with ids -1, 5, 7 the tab at
               // index 1 is lit first.
               if(model != null && model.categoryId > 0L && this.tabHolders[index] != null) {
                  this.tabHolders[index].setSelected(true);
                  break;
               }
            }

         }
      }
   }

   // Opens the tab of the named category; a category that home doesn't have leaves the first tab.
   void selectCategory(String categoryName) {
      // Matches on categoryName with equals and stops at the first hit; when nothing matches,
      // neither the highlight nor the page changes.
      for(int index = 0; index < this.tabHolders.length; ++index) {
         if(this.tabHolders[index] != null && this.getCategory(index).categoryName.equals(categoryName)) {
            this.tabHolders[this.viewPager.getCurrentItem()].setSelected(false);
            this.tabHolders[index].setSelected(true);
            this.viewPager.setCurrentItem(index, false);
            return;
         }
      }
   }

   // Lights the tab of the page shown (a tap, a link or a swipe) and unlights the others.
   void selectTab(int position) {
      // Null holders are skipped, and a position outside the range unlights every tab.
      for(int index = 0; index < this.tabHolders.length; ++index) {
         if(this.tabHolders[index] != null) {
            this.tabHolders[index].setSelected(index == position);
         }
      }
   }

   @Override
   public Fragment getItem(int position) {
      IFixer fixer = __fixer_ly06__;
      if(fixer != null) {
         FixerResult result = fixer.fix("getItem", "(I)Landroid/support/v4/app/Fragment;", this, new Object[]{Integer.valueOf(position)});
         if(result != null) {
            return (Fragment)result.value;
         }
      }

      // Each position builds its fragment at most once; later calls return the cached instance.
      if(this.fragments[position] == null) {
         Bundle arguments = new Bundle();
         CategoryFeedFragment fragment = new CategoryFeedFragment();
         CategoryModel model = this.getCategory(position);
         if(model != null) {
            arguments.putString("category", model.categoryName);
            arguments.putLong("category_id", model.categoryId);
            boolean mainCategory;
            // Only position 0 is the main category, and only when its id is not negative: an id of
            // 0 at position 0 gives true, while -1 gives false.
            if(position == 0 && model.categoryId > -1L) {
               mainCategory = true;
            } else {
               mainCategory = false;
            }

            arguments.putBoolean("kid_feed_main_category", mainCategory);
            fragment.setArguments(arguments);
         } else {
            // With no category at this position, the fragment is kept without arguments after the
            // problem is logged and reported.
            String message = "categoryItem == null , position = " + position + " , mCategoryList: " + Arrays.toString(this.categoryList.toArray());
            Logger.throwException(new NullPointerException(message));
            MonitorReporter.reportError("empty_category", message);
         }

         this.fragments[position] = fragment;
      }

      return this.fragments[position];
   }

   @Override
   public Object instantiateItem(ViewGroup container, int position) {
      IFixer fixer = __fixer_ly06__;
      if(fixer != null) {
         FixerResult result = fixer.fix("instantiateItem", "(Landroid/view/ViewGroup;I)Ljava/lang/Object;", this, new Object[]{container, Integer.valueOf(position)});
         if(result != null) {
            return result.value;
         }
      }

      // FragmentPagerAdapter reuses a fragment it finds under its tag instead of calling getItem,
      // so after a restore this path refreshes that fragment's arguments and caches it. Otherwise
      // fragments[] would stay null for that page.
      long itemId = this.getItemId(position);
      String tag = this.makeSwitcherTag(container.getId(), itemId);
      Fragment existing = this.fragmentManager.findFragmentByTag(tag);
      if(existing instanceof CategoryFeedFragment) {
         final Bundle arguments = new Bundle();
         CategoryModel model = this.getCategory(position);
         if(model != null) {
            arguments.putString("category", model.categoryName);
            arguments.putLong("category_id", model.categoryId);
            boolean mainCategory;
            if(position == 0 && model.categoryId > -1L) {
               mainCategory = true;
            } else {
               mainCategory = false;
            }

            arguments.putBoolean("kid_feed_main_category", mainCategory);
         }

         ((CategoryFeedFragment)existing).updateFromArguments(arguments);
         this.fragments[position] = (AbstractFragment)existing;
      }

      return super.instantiateItem(container, position);
   }

   private String makeSwitcherTag(int viewId, long itemId) {
      IFixer fixer = __fixer_ly06__;
      if(fixer != null) {
         FixerResult result = fixer.fix("a", "(IJ)Ljava/lang/String;", this, new Object[]{Integer.valueOf(viewId), Long.valueOf(itemId)});
         if(result != null) {
            return (String)result.value;
         }
      }

      // Same tag format FragmentPagerAdapter gives the fragments it adds; with the default
      // getItemId, itemId equals the position.
      return "android:switcher:" + viewId + ":" + itemId;
   }

   @Override
   public int getCount() {
      IFixer fixer = __fixer_ly06__;
      int count = 0;
      if(fixer != null) {
         FixerResult result = fixer.fix("getCount", "()I", this, new Object[0]);
         if(result != null) {
            return ((Integer)result.value).intValue();
         }
      }

      // The count follows the fragments array, not the current category list.
      if(this.fragments != null) {
         count = this.fragments.length;
      }

      return count;
   }

   @Override
   public void setPrimaryItem(ViewGroup container, int position, Object object) {
      IFixer fixer = __fixer_ly06__;
      if(fixer == null || fixer.fix("setPrimaryItem", "(Landroid/view/ViewGroup;ILjava/lang/Object;)V", this, new Object[]{container, Integer.valueOf(position), object}) == null) {
         super.setPrimaryItem(container, position, object);
         if(this.fragments != null) {
            // Only fragments already made or adopted are told their visibility; pages not yet
            // built are left alone.
            for(int index = 0; index < this.fragments.length; ++index) {
               if(this.fragments[index] != null) {
                  AbstractFragment fragment = this.fragments[index];
                  boolean visible;
                  if(index == position) {
                     visible = true;
                  } else {
                     visible = false;
                  }

                  fragment.setUserVisible(visible);
               }
            }
         }

         this.primaryPosition = position;
      }
   }

   public AbstractFragment getCurrentFragment() {
      IFixer fixer = __fixer_ly06__;
      if(fixer != null) {
         FixerResult result = fixer.fix("a", "()Lcom/torravan/android/common/businesslib/common/e/a;", this, new Object[0]);
         if(result != null) {
            return (AbstractFragment)result.value;
         }
      }

      // Returns null when no fragment exists yet for the primary position.
      return this.fragments != null && this.primaryPosition >= 0 && this.primaryPosition < this.fragments.length?this.fragments[this.primaryPosition]:null;
   }

   private CategoryModel getCategory(int position) {
      IFixer fixer = __fixer_ly06__;
      if(fixer != null) {
         FixerResult result = fixer.fix("a", "(I)Lcom/torravan/android/business/kidbase/dbstorage/dbmodel/CategoryModel;", this, new Object[]{Integer.valueOf(position)});
         if(result != null) {
            return (CategoryModel)result.value;
         }
      }

      // Any position outside the list, including a negative one, gives null instead of throwing.
      return !CollectionUtils.isCollectionEmpty(this.categoryList) && position >= 0 && position < this.categoryList.size()?this.categoryList.get(position):null;
   }

   // Spreads the tabs over the long side of the screen, never wider than the default spacing.
   public static int calcTabSpacing() {
      IFixer fixer = __fixer_ly06__;
      if(fixer != null) {
         FixerResult result = fixer.fix("b", "()I", (Object)null, new Object[0]);
         if(result != null) {
            return ((Integer)result.value).intValue();
         }
      }

      // The longer screen side is used whatever the current orientation.
      int width = UIUtils.getRealDisplayMetrics(BaseApplication.getInstance()).widthPixels;
      int height = UIUtils.getRealDisplayMetrics(BaseApplication.getInstance()).heightPixels;
      int screenLength = Math.max(width, height);
      Resources resources = BaseApplication.getInstance().getResources();
      int categoryCount = CollectionUtils.getCollectionSize(CategoryManager.getInstance().getCategories());
      boolean longScreen = UIUtils.isLongScreen(BaseApplication.getInstance());
      float defaultSpacingDp;
      if(longScreen) {
         defaultSpacingDp = 23.0F;
      } else {
         defaultSpacingDp = 21.0F;
      }

      // The default is 23 dp on long screens and 21 dp otherwise, converted with the device scale;
      // it is the result whenever the compact setting is off or there is at most one category.
      int defaultSpacing = UIUtils.dpToPxWithScale(defaultSpacingDp, DeviceInfo.getScale());
      int navigationBarHeight;
      if(UIUtils.hasNavigationBar(BaseApplication.getInstance())) {
         navigationBarHeight = UIUtils.getNavigationBarHeightLandscape(BaseApplication.getInstance());
      } else {
         navigationBarHeight = 0;
      }

      // The count must be above 1 because the formula below divides by categoryCount - 1.
      if(categoryCount > 1 && resources != null && AppSettings.getInstance().kidTabCompactMargin.isEnabled()) {
         try {
            // Two side margins, each made of two dimensions plus the landscape navigation bar
            // height (zero when there is no bar).
            int sideSpace = 2 * (resources.getDimensionPixelSize(R.dimen.hx) + resources.getDimensionPixelSize(R.dimen.fr) + navigationBarHeight);
            int tabWidth = resources.getDimensionPixelSize(R.dimen.je);
            // Integer division, floored at 12 dp. For example, with a 1920 px side, 120 px of side
            // space, ten 150 px tabs and a scale of 3: (1920 - 120 - 1500) / 9 = 33, raised to 36.
            // The default of 63 px then yields 36.
            int spacing = Math.max((screenLength - sideSpace - tabWidth * categoryCount) / (categoryCount - 1), UIUtils.dpToPx(12.0F));
            return Math.min(defaultSpacing, spacing);
         } catch (Exception e) {
            return defaultSpacing;
         }
      }

      return defaultSpacing;
   }

   /**
    * Holds one tab's views and index; the constructor binds the icon and title from the category
    * once.
    */
   private class CategoryTabHolder {
      private static volatile IFixer __fixer_ly06__;
      final int index;
      final AsyncImageView iconView;
      final TextView titleView;
      final View tabView;
      final Context context;

      CategoryTabHolder(Context context, View tabView, CategoryModel model, int index) {
         this.context = context;
         this.index = index;
         this.tabView = tabView;
         this.iconView = (AsyncImageView)tabView.findViewById(R.id.da);
         this.titleView = (TextView)tabView.findViewById(R.id.aa);
         // The category's icon URL is turned into a URL list for ImageInfo before it is bound to
         // the async image view.
         String iconUrls = ImageInfo.grenImageUrlList(model.iconUrl);
         ImageBinder.bindImage(this.iconView, new ImageInfo("", iconUrls));
         this.titleView.setText(model.categoryTitle);
      }

      void setSelected(boolean selected) {
         IFixer fixer = __fixer_ly06__;
         if(fixer == null || fixer.fix("a", "(Z)V", this, new Object[]{Boolean.valueOf(selected)}) == null) {
            if(this.titleView != null && this.context != null) {
               // A selected tab switches its title colour and gets a background drawable; an
               // unselected one gets the other colour and no background.
               this.titleView.setTextColor(selected?this.context.getResources().getColor(R.color.e7):this.context.getResources().getColor(R.color.bf));
               TextView title = this.titleView;
               Drawable background;
               if(selected) {
                  background = this.context.getResources().getDrawable(R.drawable.d6);
               } else {
                  background = null;
               }

               title.setBackground(background);
            }
         }
      }
   }
}
