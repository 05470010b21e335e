/*
 * Builds a content-control screen with two entries. One opens the offline list through the router.
 * The other opens a report page in the browser and exists only while the video report setting is
 * enabled. onViewInflated wires both click listeners to the fragment's handler methods, and each
 * handler logs a click_content_control event whose section names its entry. Every method first
 * reads the static fixer field: when a fixer is set and returns a non-null result, the normal body
 * is skipped, and getLayoutId returns that result's value instead.
 */
package com.torravan.android.business.parentcenter.impl.contentcontrol;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.dratafen.base.common.utility.ViewUtils;
import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.R;
import com.torravan.android.business.kidbase.base.BaseFragment;
import com.torravan.android.business.kidbase.base.app.ApiPaths;
import com.torravan.android.business.kidbase.base.browser.BrowserLauncher;
import com.torravan.android.business.kidbase.modules.KidBaseRouter;
import com.torravan.android.common.businesslib.common.applog.AppLog2;
import com.torravan.android.common.businesslib.common.appsetting.AppSettings;
import com.torravan.android.common.businesslib.common.util.DebugSettings;
import com.torravan.android.common.businesslib.common.util.DebugUtils;
import com.torravan.android.common.businesslib.common.util.jsonbind.JsonUtils;

public class ContentControlFragment extends BaseFragment {
    /**
     * Each method reads this once into a local; while it is null, each method runs its normal
     * body.
     */
    private static volatile IFixer __fixer_ly06__;

    @Override
    public int getLayoutId() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null) {
            FixerResult fixerResult = iFixer.fix("a", "()I", this, new Object[0]);
            if (fixerResult != null) {
                return ((Integer) fixerResult.value).intValue();
            }
        }
        return R.layout.bt;
    }

    @Override
    public void onViewInflated(View view) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("a", "(Landroid/view/View;)V", this, new Object[]{view}) == null) {
            // The forbid entry is wired whatever the setting says, and its listener only delegates
            // to the package-private handler on the outer fragment.
            view.findViewById(R.id.jh).setOnClickListener(new View.OnClickListener() {
                private static volatile IFixer __fixer_ly06__;

                @Override
                public void onClick(View view) {
                    IFixer iFixer = __fixer_ly06__;
                    if (iFixer == null || iFixer.fix("onClick", "(Landroid/view/View;)V", this, new Object[]{view}) == null) {
                        ContentControlFragment.this.onForbidEntryClick();
                    }
                }
            });
            // The video report entry is hidden unless the setting enables it
            if (!AppSettings.getInstance().videoReportFeatureEnable.isEnabled()) {
                // The hidden entry takes no space and never gets a click
                // listener.
                ViewUtils.setViewVisibility(view.findViewById(R.id.jg), View.GONE);
            } else {
                view.findViewById(R.id.jg).setOnClickListener(new View.OnClickListener() {
                    private static volatile IFixer __fixer_ly06__;

                    @Override
                    public void onClick(View view) {
                        IFixer iFixer = __fixer_ly06__;
                        if (iFixer == null || iFixer.fix("onClick", "(Landroid/view/View;)V", this, new Object[]{view}) == null) {
                            ContentControlFragment.this.onVideoReportEntryClick();
                        }
                    }
                });
            }
        }
    }

    @Override
    public void onResume() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("onResume", "()V", this, new Object[0]) == null) {
            super.onResume();
        }
    }

    /**
     * Opening the offline list needs an attached activity, so that step is skipped when
     * getActivity returns null, but the click is still logged.
     */
    void onForbidEntryClick() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("d", "()V", this, new Object[0]) == null) {
            FragmentActivity activity = getActivity();
            if (activity != null) {
                KidBaseRouter.INSTANCE.openOfflineList(activity);
            }
            AppLog2.logJson("click_content_control", JsonUtils.pairToJson("section", "enter_forbid"));
        }
    }

    void onVideoReportEntryClick() {
        IFixer iFixer = __fixer_ly06__;
        // The setting is checked again here, so a click that reaches this handler after the
        // setting is turned off opens nothing and logs nothing.
        if ((iFixer == null || iFixer.fix("e", "()V", this, new Object[0]) == null) && AppSettings.getInstance().videoReportFeatureEnable.isEnabled()) {
            String url = ApiPaths.reportPath;
            // The report path goes through the debug URL rewrite only in a debuggable build with
            // the test-environment debug flag on; otherwise the plain reportPath is opened.
            if (DebugUtils.isDebuggable() && DebugSettings.getInstance().getBoolean("key_api_test_environment", false)) {
                url = DebugSettings.rewriteUrl(url);
            }
            getResources().getString(R.string.i4);
            BrowserLauncher.openUrl(getActivity(), url);
            // The event is logged after the browser call, with section enter_video_report to tell
            // it apart from the forbid entry's enter_forbid.
            AppLog2.logJson("click_content_control", JsonUtils.pairToJson("section", "enter_video_report"));
        }
    }
}
