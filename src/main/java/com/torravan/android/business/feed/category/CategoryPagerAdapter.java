/*
 * Supplies a view pager with one KidCategoryFragment page per CategoryModel, plus each page's
 * title and icon URL from the same list. The page count comes from a fragment array sized to the
 * list at construction, so later changes to the list's length do not change it. Pages are built on
 * first request in getItem, or adopted in setPrimaryItem when the pager hands over a BaseFragment.
 * setPrimaryItem then switches user visibility from the old page to the new one and logs an
 * enter_category event. Every method but the constructor first offers its call to an optional
 * static IFixer, and a non-null FixerResult replaces that method's own logic.
 */
package com.torravan.android.business.feed.category;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.business.kidbase.base.BaseFragment;
import com.torravan.android.business.kidbase.dbstorage.dbmodel.CategoryModel;
import com.torravan.android.common.businesslib.common.applog.AppLog2;
import com.torravan.android.common.businesslib.common.util.jsonbind.JsonUtils;

import java.util.List;

public class CategoryPagerAdapter extends FragmentPagerAdapter {
    /**
     * Null unless set from outside this class; while it is null, each method runs its own body.
     */
    private static volatile IFixer __fixer_ly06__;
    private final List<CategoryModel> categories;
    /**
     * Indexed like categories; a null slot means no fragment is known yet for that page, and the
     * array length is the page count.
     */
    private final BaseFragment[] fragments;
    /**
     * -1 means no page has been made primary yet, so the first valid setPrimaryItem call counts as
     * a change and has no previous page to hide.
     */
    private int selectedPosition = -1;

    public CategoryPagerAdapter(FragmentManager fm, List<CategoryModel> categories) {
        super(fm);
        this.categories = categories;
        this.fragments = new BaseFragment[categories.size()];
    }

    @Override
    public CharSequence getPageTitle(int position) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult fix = fixer.fix("getPageTitle", "(I)Ljava/lang/CharSequence;", this, new Object[]{position});
            if (fix != null) {
                return (CharSequence) fix.value;
            }
        }
        // Out-of-range positions, such as 5 when there are 5 pages, yield null instead of an
        // IndexOutOfBoundsException from the list.
        if (position >= getCount() || position < 0) {
            return null;
        }
        return this.categories.get(position).getCategoryTitle();
    }

    public String getPageIconUrl(int position) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult fix = fixer.fix("a", "(I)Ljava/lang/String;", this, new Object[]{position});
            if (fix != null) {
                return (String) fix.value;
            }
        }
        if (position >= getCount() || position < 0) {
            return null;
        }
        return this.categories.get(position).getIconUrl();
    }

    @Override
    public int getCount() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult fix = fixer.fix("getCount", "()I", this, new Object[0]);
            if (fix != null) {
                return (Integer) fix.value;
            }
        }
        // Counts the array rather than the list, so the count stays at the list size the adapter
        // was built with.
        return this.fragments != null ? this.fragments.length : 0;
    }

    @Override
    public Fragment getItem(int position) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult fix = fixer.fix("getItem", "(I)Landroid/support/v4/app/Fragment;", this, new Object[]{position});
            if (fix != null) {
                return (Fragment) fix.value;
            }
        }
        if (position >= getCount() || position < 0) {
            return null;
        }
        // Fragments are created lazily and cached per position
        if (this.fragments[position] == null) {
            Bundle args = new Bundle();
            BaseFragment baby = new KidCategoryFragment();
            CategoryModel model = this.categories.get(position);
            // With a null model the fragment is still cached, but it gets no arguments at all.
            if (model != null) {
                args.putString("category", model.categoryName);
                args.putLong("category_id", model.categoryId);
                // Always false for pages built by this adapter.
                args.putBoolean("kid_feed_main_category", false);
                baby.setArguments(args);
            }
            this.fragments[position] = baby;
        }
        return this.fragments[position];
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        IFixer fixer = __fixer_ly06__;
        if (fixer == null || fixer.fix("setPrimaryItem", "(Landroid/view/ViewGroup;ILjava/lang/Object;)V", this,
                new Object[]{container, position, object}) == null) {
            // Lets FragmentPagerAdapter update its own primary fragment before the visibility
            // flags here are changed.
            super.setPrimaryItem(container, position, object);
            // Acts only when the primary page actually changes and the position fits the array, so
            // repeated calls for the same page do nothing.
            if (this.fragments != null && position != this.selectedPosition && position >= 0 && position < this.fragments.length) {
                // Adopts a fragment that the pager produced without going through getItem here, so
                // such pages still get visibility updates.
                if (this.fragments[position] == null && object instanceof BaseFragment) {
                    this.fragments[position] = (BaseFragment) object;
                }
                if (this.fragments[position] != null) {
                    this.fragments[position].setUserVisible(true);
                }
                // Hides the previous page only after the new one is shown; the bounds check skips
                // the -1 left from before the first change.
                if (this.selectedPosition < this.fragments.length && this.selectedPosition >= 0 && this.fragments[this.selectedPosition] != null) {
                    this.fragments[this.selectedPosition].setUserVisible(false);
                }
                this.selectedPosition = position;
                // Logs once per change of primary page, e.g. swiping from page 0 to page 1 logs
                // page 1's category name.
                if (!(this.categories == null || this.categories.get(position) == null)) {
                    AppLog2.logJson("enter_category", JsonUtils.pairToJson("category_name", this.categories.get(position).getCategoryName()));
                }
            }
        }
    }
}
