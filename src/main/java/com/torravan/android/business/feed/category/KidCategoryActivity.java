/*
 * Shows the secondary categories of one top-level category as swipeable pages under a tab strip,
 * with an extra filter tab that opens the filter module instead of a page. createIntent writes the
 * id and name that initViews reads back. initViews then picks a color style from the category's
 * position in CategoryManager's list, binds the views and requests the secondary categories with
 * this activity as callback. onCategoriesLoaded builds the adapter and tabs, onCategoriesFailed
 * shows the reload view, and the loadState flags stop loads from overlapping or repeating.
 */
package com.torravan.android.business.feed.category;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewParent;

import com.dratafen.base.common.utility.Logger;
import com.dratafen.base.common.utility.reflect.Reflector;
import com.dratafen.base.module.container.ServiceContainer;
import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.R;
import com.torravan.android.business.kidbase.base.EyeProtectActivity;
import com.torravan.android.business.kidbase.base.ui.BaseClickListener;
import com.torravan.android.business.kidbase.dbstorage.dbmodel.CategoryModel;
import com.torravan.android.business.kidbase.modules.category.CategoryManager;
import com.torravan.android.business.kidbase.modules.filter.FilterModule;
import com.torravan.android.common.businesslib.common.applog.AppLog2;
import com.torravan.android.common.businesslib.common.util.DebugUtils;
import com.torravan.android.common.businesslib.common.util.jsonbind.JsonUtils;
import com.torravan.android.common.businesslib.legacy.util.CollectionUtils;
import com.torravan.android.common.uilibrary.display.ViewUtils;

import java.util.List;
import java.util.Locale;

/**
 * 此Activity显示全部的二级频道，其中包括一个筛选的开关。
 * @see KidCategoryFragment
 */
public class KidCategoryActivity extends EyeProtectActivity implements CategoryManager.CategoryCallback {
    /**
     * When set, each method of this class hands its call to this fixer first; a non-null
     * FixerResult replaces the method's own body, and value-returning methods return its value
     * instead.
     */
    private static volatile IFixer __fixer_ly06__;
    public static String TAG = "KidCategoryDebug"; // 调试模块名称

    /**
     * 当使用Intent跳转到此页的时候，应该传入当前一级分类标签的名字
     */
    String categoryName; // 一级分类的标签名称
    /**
     * 当使用Intent跳转到此页的时候，应该传入当前一级分类的ID，用来获取其下所有二级标签
     * 一级分类或者二级分类均有自己的ID，请分清楚使用。
     */
    long categoryId; // 一级频道分类的ID
    /* ui *///////////////////////////////////////////////////////////////////////////////////////////
    private TabLayout tabLayout; // 用于class导航的view
    private ViewPager viewPager; // 用于承载navigation view
    /**
     * Made visible by onCategoriesFailed and hidden again when the reload view is tapped.
     */
    View loadFailView; // 用于 重新加载class分类数据的view
    /* data *//////////////////////////////////////////////////////////////////////////////////////////
    CategoryPagerAdapter pagerAdapter;
    /**
     * Filled from CategoryManager's secondary list in onCategoriesLoaded and handed to the pager
     * adapter; it stays null until the first load succeeds.
     */
    private List<CategoryModel> categories; // 二级分类
    /* params *////////////////////////////////////////////////////////////////////////////////////////
    private KidCategoryPageStyle pageStyle = KidCategoryPageStyle.DEFAULT_1; // 页面风格

    /**
     * Shared listener for the back and reload views bound in initViews, which attaches it through
     * ViewUtils.setClickListenerWrapper.
     */
    private BaseClickListener clickListener = new BaseClickListener() {
        private static volatile IFixer __fixer_ly06__;

        @Override
        public void onViewClick(View view) {
            IFixer fixer = __fixer_ly06__;
            if(fixer == null || fixer.fix("a", "(Landroid/view/View;)V", this, new Object[]{view}) == null) {
                int id = view.getId();
                // Dispatches by view id: eu finishes the activity, re hides the failure view and
                // retries the load, and any other id is ignored.
                if(id == R.id.eu) {
                    // 退出按钮
                    KidCategoryActivity.this.finish();
                } else if(id == R.id.re) {
                    // 重新加载
                    KidCategoryActivity.this.loadFailView.setVisibility(View.GONE);
                    // loadSubCategories ignores the call while a request is still running, so
                    // repeated taps start at most one request.
                    KidCategoryActivity.this.loadSubCategories();
                }
            }
        }
    };
    /**
     * Bit flags, not a counter: flag 1 stays set until categories arrive, flag 4 is set while a
     * request runs. Trace: 1, then loadSubCategories makes it 5; a failure clears 4 back to 1 so
     * reload can retry; a success clears 4 and then 1, leaving 0, after which loadSubCategories
     * does nothing.
     */
    private int loadState = 1; // 加载状态位：1 表示尚需加载二级分类，4 表示正在加载

    @Override
    protected int getLayoutId() {
        IFixer fixer = __fixer_ly06__;
        if(fixer != null) {
            FixerResult result = fixer.fix("a", "()I", this, new Object[0]);
            if(result != null) {
                return ((Integer)result.value).intValue();
            }
        }

        // initViews looks up ep, eq, en, et, er, es, eu and re in this layout.
        return R.layout.a6;
    }

    @Override
    protected void initViews() {
        IFixer fixer = __fixer_ly06__;
        if(fixer == null || fixer.fix("b", "()V", this, new Object[0]) == null) {
            // 尝试通过Intent获得categoryId和categoryName
            Intent intent = this.getIntent();
            if(intent != null) {
                // -1 marks a missing extra, and the check below turns it into an immediate finish;
                // the keys match those written by createIntent.
                this.categoryId = intent.getLongExtra("category_id", -1L);
                this.categoryName = intent.getStringExtra("category");
            }
            // The method returns right after finish(), so no views are bound and no loading
            // starts.
            if(this.categoryId < 0L) {
                if(DebugUtils.isDebuggable()) {
                    Logger.d(TAG, "一级频道ID小于0，直接finish掉");
                }
                this.finish();
                return;
            }

            // Must run before the background colors below, which read the chosen style's fields.
            this.selectPageStyle();
            /* init params */////////////////////////////////////////////////////////////////////////
            this.findViewTyped(R.id.ep).setBackgroundColor(this.pageStyle.shelfPrim);
            this.findViewTyped(R.id.eq).setBackgroundColor(this.pageStyle.shelfSecond);
            this.findViewTyped(R.id.en).setBackgroundColor(this.pageStyle.pageContent);
            /* init view *///////////////////////////////////////////////////////////////////////////
            // 连接布局
            this.loadFailView = this.findViewTyped(R.id.et);
            this.tabLayout = (TabLayout) this.findViewTyped(R.id.er);
            this.viewPager = (ViewPager) this.findViewTyped(R.id.es);
            ViewUtils.setClickListenerWrapper(this.findViewTyped(R.id.eu), this.clickListener); // set for back
            ViewUtils.setClickListenerWrapper(this.findViewTyped(R.id.re), this.clickListener); // set for reload：重新加载class数据
            // 通过反射把ViewPager的边缘拖拽区域设为0
            Reflector.on(this.viewPager).set("mDefaultGutterSize", Integer.valueOf(0));

            // Runs after the views are bound, because both callbacks write to tabLayout, viewPager
            // or loadFailView.
            this.loadSubCategories();
        }
    }

    @Override
    protected void onStart() {
        IFixer fixer = __fixer_ly06__;
        if(fixer == null || fixer.fix("onStart", "()V", this, new Object[0]) == null) {
            // Each lifecycle override only forwards to super, unless the fixer takes the call.
            super.onStart();
        }
    }

    @Override
    protected void onResume() {
        IFixer fixer = __fixer_ly06__;
        if(fixer == null || fixer.fix("onResume", "()V", this, new Object[0]) == null) {
            super.onResume();
        }
    }

    @Override
    protected void onPause() {
        IFixer fixer = __fixer_ly06__;
        if(fixer == null || fixer.fix("onPause", "()V", this, new Object[0]) == null) {
            super.onPause();
        }
    }

    @Override
    protected void onStop() {
        IFixer fixer = __fixer_ly06__;
        if(fixer == null || fixer.fix("onStop", "()V", this, new Object[0]) == null) {
            super.onStop();
        }
    }

    @Override
    public void onCategoriesLoaded() {
        IFixer fixer = __fixer_ly06__;
        if(fixer == null || fixer.fix("d", "()V", this, new Object[0]) == null) {
            // -5 is ~4, so this clears the loading flag. With loadState 5 this gives 1, and the
            // later &= -2 (~1) gives 0, so later calls to loadSubCategories, reload taps included,
            // start no new request.
            this.loadState &= -5;
            // The manager keeps the result, so it is read back here rather than passed in as an
            // argument.
            this.categories = CategoryManager.getInstance().getSecondaryCategories();
            this.setupTabs();
            this.loadState &= -2;
            if(DebugUtils.isDebuggable()) {
                Logger.d(TAG, "取二级频道列表成功");
                CategoryModel item = null;
                // Debug builds log each loaded category's name, id and title.
                for(int i = 0; i < CollectionUtils.getCollectionSize(this.categories); i++) {
                    item = this.categories.get(i);
                    if(item != null) {
                        Logger.d(TAG, String.format(Locale.getDefault(), "name: %s, id: %d, title: %s", item.getCategoryName(), item.getCategoryId(),
                                item.getCategoryTitle()));
                    }
                }
            }
        }
    }

    @Override
    public void onCategoriesFailed() {
        IFixer fixer = __fixer_ly06__;
        if(fixer == null || fixer.fix("f", "()V", this, new Object[0]) == null) {
            if(DebugUtils.isDebuggable()) {
                Logger.d(TAG, "取二级频道列表失败");
            }
            // Clears only the loading flag; flag 1 stays set so a reload tap can start a new
            // request.
            this.loadState &= -5;
            this.loadFailView.setVisibility(View.VISIBLE);
        }
    }

    private void selectPageStyle() {
        IFixer fixer = __fixer_ly06__;
        if(fixer == null || fixer.fix("j", "()V", this, new Object[0]) == null) {
            // Guards the modulo below against division by zero; if the category is not found in
            // the manager's list, pageStyle keeps its default DEFAULT_1.
            if(KidCategoryPageStyle.values().length > 0) {
                List list = CategoryManager.getInstance().getCategories();

                for(int i = 0; i < CollectionUtils.getCollectionSize(list); ++i) {
                    CategoryModel model = (CategoryModel)list.get(i);
                    if(model != null && model.getCategoryId() == this.categoryId) {
                        // Positions 0 and 1 both map to style 0, later ones shift down by one, and
                        // the modulo cycles through the styles. With three styles, position 4
                        // gives 3 % 3 = 0 (DEFAULT_1) and position 5 gives 4 % 3 = 1 (DEFAULT_2).
                        int styleIndex = i > 0?i - 1:i;
                        this.pageStyle = KidCategoryPageStyle.values()[styleIndex % KidCategoryPageStyle.values().length];
                        break;
                    }
                }
            }

        }
    }

    private void setupTabs() {
        IFixer fixer = __fixer_ly06__;
        if(fixer == null || fixer.fix("k", "()V", this, new Object[0]) == null) {
            // 将类别添加到ViewPager中
            this.pagerAdapter = new CategoryPagerAdapter(this.getSupportFragmentManager(), this.categories);
            this.viewPager.setAdapter(this.pagerAdapter);
            this.tabLayout.setupWithViewPager(this.viewPager);

            /* 为每个tabLayout上的标签设置一个自定义的View */
            for(int i = 0; i < this.tabLayout.getTabCount(); ++i) {
                TabLayout.Tab tab = this.tabLayout.getTabAt(i);
                if(tab != null) {
                    KidCategoryTabView tabView = KidCategoryTabView.inflateTab(this.tabLayout.getContext());
                    if(tabView == null) {
                        // If inflation fails, the loop stops, so this tab and all later ones keep
                        // TabLayout's default views.
                        break;
                    }

                    tabView.setTitle(this.pagerAdapter.getPageTitle(i));
                    tabView.setIcon(this.pagerAdapter.getPageIconUrl(i));
                    tabView.setIndicator(this.pageStyle.shelfSelectedBgId);
                    // The selection listener is registered only after this loop, so the current
                    // page's tab is marked selected by hand.
                    if(this.viewPager.getCurrentItem() == i) {
                        tabView.setTabSelected(true);
                    }

                    tab.setCustomView(tabView);
                }
            }

            /* 设置筛选链接 */
            TabLayout.Tab filterTab = this.tabLayout.newTab();
            KidCategoryTabView filterView = KidCategoryTabView.inflateTab(this.tabLayout.getContext());
            if(filterView != null) {
                filterView.setTitle(R.string.gg);
                filterView.setIcon(R.drawable.hc);
                filterView.setIndicator(this.pageStyle.shelfSelectedBgId);
                // 设置点击筛选标签后，打开筛选页面
                filterView.setOnClickListener(new View.OnClickListener() {
                    private static volatile IFixer __fixer_ly06__;

                    @Override
                    public void onClick(View view) {
                        IFixer fixer = __fixer_ly06__;
                        if(fixer == null || fixer.fix("onClick", "(Landroid/view/View;)V", this, new Object[]{view}) == null) {
                            Bundle bundle = new Bundle();
                            bundle.putLong("category_id", KidCategoryActivity.this.categoryId);
                            bundle.putString("category", KidCategoryActivity.this.categoryName);
                            // Passes the same category_id and category keys that createIntent
                            // uses, then logs click_filter with the top-level category name as
                            // section.
                            ServiceContainer.getService(FilterModule.class, new Object[0]).apply(KidCategoryActivity.this, bundle);
                            AppLog2.logJson("click_filter", JsonUtils.pairToJson("section", KidCategoryActivity.this.categoryName));
                        }
                    }
                });
                filterTab.setCustomView(filterView);
                // The tab's own container is made unclickable, so tapping the filter tab does not
                // select it; only the filter view's listener reacts.
                ViewParent parent = filterView.getParent();
                if(parent instanceof View) {
                    ((View) parent).setClickable(false);
                }

                // Passing false adds the tab without selecting it.
                this.tabLayout.addTab(filterTab, false);
            }

            /* 标签选中状态变化时，同步到自定义View和对应的Fragment */
            this.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                private static volatile IFixer __fixer_ly06__;

                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    IFixer fixer = __fixer_ly06__;
                    if(fixer == null || fixer.fix("onTabSelected", "(Landroid/support/design/widget/TabLayout$Tab;)V", this, new Object[]{tab}) == null) {
                        View customView = tab.getCustomView();
                        if(customView instanceof KidCategoryTabView) {
                            KidCategoryTabView tabView = (KidCategoryTabView)customView;
                            // A newly selected tab reports a click and turns on its selected look;
                            // unselect only turns the look off, and reselect only reports the
                            // click again.
                            tabView.reportClick();
                            tabView.setTabSelected(true);
                        }

                        if(KidCategoryActivity.this.pagerAdapter != null) {
                            // The fragment is looked up in the adapter by tab position, and
                            // anything that is not a KidCategoryFragment gets no callback.
                            Fragment item = KidCategoryActivity.this.pagerAdapter.getItem(tab.getPosition());
                            if(item instanceof KidCategoryFragment) {
                                ((KidCategoryFragment) item).onTabSelected(tab);
                            }
                        }

                    }
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                    IFixer fixer = __fixer_ly06__;
                    if(fixer == null || fixer.fix("onTabUnselected", "(Landroid/support/design/widget/TabLayout$Tab;)V", this, new Object[]{tab}) == null) {
                        View customView = tab.getCustomView();
                        if(customView instanceof KidCategoryTabView) {
                            ((KidCategoryTabView) customView).setTabSelected(false);
                        }

                        if(KidCategoryActivity.this.pagerAdapter != null) {
                            Fragment item = KidCategoryActivity.this.pagerAdapter.getItem(tab.getPosition());
                            if(item instanceof KidCategoryFragment) {
                                ((KidCategoryFragment) item).onTabUnselected(tab);
                            }
                        }

                    }
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                    IFixer fixer = __fixer_ly06__;
                    if(fixer == null || fixer.fix("onTabReselected", "(Landroid/support/design/widget/TabLayout$Tab;)V", this, new Object[]{tab}) == null) {
                        View customView = tab.getCustomView();
                        if(customView instanceof KidCategoryTabView) {
                            ((KidCategoryTabView)customView).reportClick();
                        }

                        if(KidCategoryActivity.this.pagerAdapter != null) {
                            Fragment item = KidCategoryActivity.this.pagerAdapter.getItem(tab.getPosition());
                            if(item instanceof KidCategoryFragment) {
                                ((KidCategoryFragment) item).onTabReselected(tab);
                            }
                        }

                    }
                }
            });
        }
    }

    void loadSubCategories() {
        IFixer fixer = __fixer_ly06__;
        if(fixer == null || fixer.fix("y", "()V", this, new Object[0]) == null) {
            // Skips while a request runs (flag 4) or once the categories have loaded (flag 1
            // cleared). Otherwise it sets the loading flag before the request, so that even a
            // callback delivered during the call finds the flag set and clears it.
            if((this.loadState & 4) != 4) {
                if((this.loadState & 1) == 1) {
                    this.loadState |= 4;
                    // This activity is the callback, so the result arrives in onCategoriesLoaded
                    // or onCategoriesFailed.
                    CategoryManager.getInstance().loadSecondaryCategories(this.categoryId, this);
                }

            }
        }
    }

    public static Intent createIntent(Context context, long categoryId, String categoryName) {
        IFixer fixer = __fixer_ly06__;
        if(fixer != null) {
            FixerResult result = fixer.fix("a", "(Landroid/content/Context;JLjava/lang/String;)Landroid/content/Intent;", (Object)null, new Object[]{context, Long.valueOf(categoryId), categoryName});
            if(result != null) {
                return (Intent)result.value;
            }
        }

        // Returns null instead of throwing when no context is given, so callers must check the
        // result before starting it.
        if(context == null) {
            return null;
        } else {
            Intent intent = new Intent(context, KidCategoryActivity.class);
            intent.putExtra("category", categoryName);
            intent.putExtra("category_id", categoryId);
            return intent;
        }
    }
}
