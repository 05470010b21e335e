/*
 * Hosts a debug-only panel: onCreate closes the screen at once unless the runtime reports a
 * debuggable build, and initViews wires a back button plus a tab strip bound to a pager of four
 * fragments. Every method first consults a static IFixer, and a non-null result from it takes the
 * place of the method's own work.
 */
package com.torravan.android.business.developer;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.dratafen.base.common.utility.ViewUtils;
import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.R;
import com.torravan.android.business.developer.panel.AppInfoFragment;
import com.torravan.android.business.developer.panel.DeveloperSettings;
import com.torravan.android.business.developer.panel.DeveloperSettingsFragment;
import com.torravan.android.business.developer.panel.PluginListFragment;
import com.torravan.android.business.kidbase.base.EyeProtectActivity;
import com.torravan.android.common.businesslib.common.util.DebugUtils;
import com.torravan.android.common.uilibrary.widget.FragmentTabAdapter;

import java.util.ArrayList;
import java.util.List;

public class DeveloperActivity extends EyeProtectActivity {
    /**
     * Each method reads this hook once into a local, so the null check and the fix call see the
     * same instance; while it is null, every method runs its own body.
     */
    private static volatile IFixer __fixer_ly06__;

    @Override
    protected int getLayoutId() {
        IFixer fixer = __fixer_ly06__;
        FixerResult result = null;
        if (fixer != null) {
            result = fixer.fix("a", "()I", this, new Object[0]);
        }

        // The layout id returned here must contain the R.id.f4, R.id.ic and R.id.ib views that
        // initViews looks up and casts.
        return result != null ? ((Integer)result.value).intValue() : R.layout.bh;
    }

    @Override
    protected void initViews() {
        IFixer fixer = __fixer_ly06__;
        // For void methods only the nullness of the fix result matters: any non-null result skips
        // the whole view setup below.
        if (fixer == null || fixer.fix("b", "()V", this, new Object[0]) == null) {
            this.findViewById(R.id.f4).setOnClickListener(new View.OnClickListener() {
                private static volatile IFixer __fixer_ly06__;

                @Override
                public void onClick(View view) {
                    IFixer fixer = __fixer_ly06__;
                    if (fixer == null || fixer.fix("onClick", "(Landroid/view/View;)V", this, new Object[]{view}) == null) {
                        // Goes through the activity's normal back handling, the same path as the
                        // system Back key.
                        DeveloperActivity.this.onBackPressed();
                    }
                }
            });
            List<Fragment> fragments = new ArrayList();
            List<String> titles = new ArrayList();
            fragments.add(new DeveloperSettings());
            fragments.add(new DeveloperSettingsFragment());
            fragments.add(new AppInfoFragment());
            fragments.add(new PluginListFragment());
            // Titles are added in the same order as the fragments, four of each, so index i of
            // both lists belongs to the same tab.
            titles.add("开关");
            titles.add("SETTINGS");
            titles.add("信息");
            titles.add("插件列表");
            ViewPager viewPager = (ViewPager)this.findViewById(R.id.ic);
            viewPager.setAdapter(new FragmentTabAdapter(this.getSupportFragmentManager(), fragments, titles));
            TabLayout tabLayout = (TabLayout)this.findViewById(R.id.ib);
            // Linked after setAdapter, so the tabs are created from the pages of the adapter
            // already on the pager.
            tabLayout.setupWithViewPager(viewPager);
            ViewCompat.setElevation(tabLayout, ViewUtils.dip2Px(this, 4.0F));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        IFixer fixer = __fixer_ly06__;
        if (fixer == null || fixer.fix("onCreate", "(Landroid/os/Bundle;)V", this, new Object[]{savedInstanceState}) == null) {
            super.onCreate(savedInstanceState);
            // Non-debuggable builds close the screen straight after creation, so the panel stays
            // usable only when DebugUtils reports a debuggable runtime.
            if (!DebugUtils.isDebuggable()) {
                this.finish();
            }

        }
    }
}
