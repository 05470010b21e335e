/*
 * Parent center screen: four tab views above a ViewPager of four fragments (parent control, child
 * info, content control, other settings), kept in sync in both directions. A tab click reads the
 * tab's Integer tag and goes through selectTab, which logs the section, moves the pager and
 * restyles the tabs. Pager swipes reach updateTabState through onPageSelected. tabViews,
 * tabTextViews and tabSections share one index order, the pager order, and currentIndex records
 * the highlighted tab.
 */
package com.torravan.android.business.kidbase.modules.parentcenter;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.torravan.android.R;
import com.torravan.android.business.kidbase.base.BaseActivity;
import com.torravan.android.business.kidbase.kidcommon.ui.font.KidFontTextView;
import com.torravan.android.business.kidbase.modules.parentcenter.p_project.childinfo.ChildInfoFragment;
import com.torravan.android.business.kidbase.modules.parentcenter.p_project.content.ContentControlFragment;
import com.torravan.android.business.kidbase.modules.parentcenter.p_project.control.ParentControlFragment;
import com.torravan.android.business.kidbase.modules.parentcenter.p_project.setting.OtherSettingsFragment;
import com.torravan.android.common.commonlib.appcommon.analytics.EventLogger;

import java.util.ArrayList;
import java.util.List;

public class ParentCenterActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Ordered by page index: control, kid, content, other.
     */
    private View[] tabViews;
    private View backButton;
    private View controlTab;
    private View kidTab;
    private View otherTab;
    private View contentTab;
    private KidFontTextView controlText;
    private KidFontTextView kidText;
    private KidFontTextView otherText;
    private KidFontTextView contentText;
    private ViewPager viewPager;
    /**
     * Index of the highlighted tab; it is set only in initTabs and updateTabState.
     */
    private int currentIndex = 0;
    private TextView[] tabTextViews;
    /**
     * Analytics section names, indexed the same way as tabViews and the pager pages.
     */
    private String[] tabSections = new String[]{"parent_control", "child_info", "content_control", "other"};

    @Override
    protected int getLayoutId() {
        return R.layout.activity_kid_parent_center;
    }

    @Override
    protected void initViews() {
        // initTabs runs first because the adapter's getCount reads tabViews.length.
        this.initTabs();
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new ParentControlFragment());
        fragments.add(new ChildInfoFragment());
        fragments.add(new ContentControlFragment());
        fragments.add(new OtherSettingsFragment());
        this.viewPager = (ViewPager)this.findViewById(R.id.parent_center_container);
        this.viewPager.setAdapter(new FragmentPagerAdapter(this.getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // FragmentPagerAdapter calls getItem only when the FragmentManager holds no
                // fragment for that position yet.
                return (Fragment)fragments.get(position);
            }

            @Override
            public int getCount() {
                // The count comes from the tab array, whose four entries match the four fragments.
                return ParentCenterActivity.this.tabViews.length;
            }
        });
        this.viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                ParentCenterActivity.this.updateTabState(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        this.backButton = this.findViewById(R.id.parent_center_back);
        this.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ParentCenterActivity.this.finish();
            }
        });
    }

    private void initTabs() {
        this.controlTab = this.findViewById(R.id.parent_center_control);
        this.kidTab = this.findViewById(R.id.parent_center_kid);
        this.otherTab = this.findViewById(R.id.parent_center_other);
        this.contentTab = this.findViewById(R.id.parent_center_content);
        this.controlText = (KidFontTextView)this.controlTab.findViewById(R.id.parent_center_control_tv);
        this.kidText = (KidFontTextView)this.kidTab.findViewById(R.id.parent_center_kid_tv);
        this.otherText = (KidFontTextView)this.otherTab.findViewById(R.id.parent_center_other_tv);
        this.contentText = (KidFontTextView)this.contentTab.findViewById(R.id.parent_center_content_tv);
        // Tags hold page indices: content is 2 and other is 3, even though other's view is looked
        // up first, matching the array order built below.
        this.controlTab.setTag(0);
        this.controlTab.setOnClickListener(this);
        this.kidTab.setTag(1);
        this.kidTab.setOnClickListener(this);
        this.otherTab.setTag(3);
        this.otherTab.setOnClickListener(this);
        this.contentTab.setTag(2);
        this.contentTab.setOnClickListener(this);
        this.controlTab.setSelected(true);
        // -1 is the ARGB int for opaque white, used for the selected tab's label.
        this.controlText.setTextColor(-1);
        this.currentIndex = 0;
        this.tabViews = new View[]{this.controlTab, this.kidTab, this.contentTab, this.otherTab};
        this.tabTextViews = new TextView[]{this.controlText, this.kidText, this.contentText, this.otherText};
    }

    @Override
    public void onClick(View v) {
        Object tagObj = v.getTag();
        // Views without an Integer tag are ignored.
        if (tagObj instanceof Integer) {
            this.selectTab((Integer)tagObj);
        }

    }
    /**
     0:parent_control
     1:child_info
     2:content_control
     3:other
     */
    private void selectTab(int index) {
        if (index >= 0 && index <= this.tabViews.length) {
            // The event is logged on every valid click, even when the tab is already selected.
            EventLogger.onEvent("click_parent_tab", "section", this.tabSections[index]);
            this.viewPager.setCurrentItem(index);
            // Clicking the tab that is already highlighted moves the pager but skips restyling.
            if (index != this.currentIndex) {
                this.updateTabState(index);
            }
        }
    }

    private void updateTabState(int position) {
        View[] views = this.tabViews;
        int count = views.length;

        int index;
        // Every tab and label is reset first, then only the chosen one is highlighted, so exactly
        // one tab ends up selected.
        for(index = 0; index < count; ++index) {
            View tabView = views[index];
            tabView.setSelected(false);
        }

        TextView[] textViews = this.tabTextViews;
        count = textViews.length;

        for(index = 0; index < count; ++index) {
            TextView textView = textViews[index];
            textView.setTextColor(this.getResources().getColor(R.color.kid_common_black_text));
        }

        this.tabViews[position].setSelected(true);
        // The selected label turns white (-1) and the rest keep the common black text color.
        this.tabTextViews[position].setTextColor(-1);
        this.currentIndex = position;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
