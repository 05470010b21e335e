/*
 * Supplies a ViewPager with fragments and tab titles from two parallel lists, where index i of
 * each list describes the same page. Each override first asks the static sFixer hook, and a
 * non-null FixerResult supplies the return value; otherwise the plain list lookup runs.
 */
package com.torravan.android.common.uilibrary.widget;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;

import java.util.List;

public class FragmentTabAdapter extends FragmentPagerAdapter {
	
	private static volatile IFixer sFixer;

    private List<Fragment> fragments;
    private List<String> titles;

    public FragmentTabAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        // Both lists are kept by reference, not copied, so later edits by the caller change what
        // the pager reads.
        this.fragments = fragments;
        this.titles = titles;
    }


    @Override
    public Fragment getItem(int position) {

		IFixer fixer = sFixer;
		if (fixer != null) {
			FixerResult fixerResult = fixer.fix("getItem", "(I)Landroid/support/v4/app/Fragment;", this, new Object[] { position });
			if (fixerResult != null) {
				return (Fragment)fixerResult.value;
			}
		}
    	
        return fragments.get(position);
    }

    @Override
    public int getCount() {

		IFixer fixer = sFixer;
		if (fixer != null) {
			FixerResult fixerResult = fixer.fix("getCount", "()I", this, new Object[0]);
			if (fixerResult != null) {
				return (Integer)fixerResult.value;
			}
		}

    	
        // The page count comes from the fragment list alone, so titles must have at least as many
        // entries or getPageTitle throws for the extra positions.
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {

		IFixer fixer = sFixer;
		if (fixer != null) {
			FixerResult fixerResult = fixer.fix("getPageTitle", "(I)Ljava/lang/CharSequence;", this, new Object[] { position });
			if (fixerResult != null) {
				return (CharSequence)fixerResult.value;
			}
		}

    	
        return titles.get(position);
    }
}
