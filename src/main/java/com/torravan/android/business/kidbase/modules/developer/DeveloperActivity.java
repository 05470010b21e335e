/*
 * Hosts a tabbed developer screen with four fragments (switches, settings, info, plugin list) in a
 * ViewPager linked to a TabLayout. It closes itself when DeviceUtils.isDebugMode() is false. The
 * layout and view setup are supplied through the getLayoutId and initViews overrides of
 * BaseActivity.
 */
package com.torravan.android.business.kidbase.modules.developer;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.dratafen.base.common.utility.ViewUtils;
import com.torravan.android.R;
import com.torravan.android.business.kidbase.base.BaseActivity;
import com.torravan.android.business.kidbase.modules.developer.fragment.InfoFragment;
import com.torravan.android.business.kidbase.modules.developer.fragment.PluginListFragment;
import com.torravan.android.business.kidbase.modules.developer.fragment.SettingsFragment;
import com.torravan.android.business.kidbase.modules.developer.fragment.SwitchFragment;
import com.torravan.android.common.commonlib.appcommon.ui.TitledFragmentPagerAdapter;
import com.torravan.android.common.commonlib.appcommon.util.DeviceUtils;

import java.util.ArrayList;
import java.util.List;

public class DeveloperActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Outside debug mode the screen is closed as soon as it is created.
        if (!DeviceUtils.isDebugMode()) {
            this.finish();
        }

    }

    @Override
    protected void initViews() {
        this.findViewById(R.id.video_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DeveloperActivity.this.onBackPressed();
            }
        });
        // The two lists are paired by index, so each fragment must sit at the same position as its
        // tab title.
        List<Fragment> fragments = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        fragments.add(new SwitchFragment());
        fragments.add(new SettingsFragment());
        fragments.add(new InfoFragment());
        fragments.add(new PluginListFragment());
        titles.add("开关");
        titles.add("SETTINGS");
        titles.add("信息");
        titles.add("插件列表");
        ViewPager viewPager = (ViewPager)this.findViewById(R.id.view_pager);
        viewPager.setAdapter(new TitledFragmentPagerAdapter(this.getSupportFragmentManager(), fragments, titles));
        TabLayout tab = (TabLayout)this.findViewById(R.id.tab);
        // The tabs are taken from the adapter set just above, so the adapter is attached first.
        tab.setupWithViewPager(viewPager);
        // Raises the tab bar by 4 dp, converted to pixels for the screen density.
        ViewCompat.setElevation(tab, ViewUtils.dip2Px(this, 4.0F));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.developer_activity;
    }
}
