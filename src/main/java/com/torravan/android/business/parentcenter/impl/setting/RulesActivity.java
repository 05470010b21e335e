/*
 * Shows one of two web documents in a WebView, chosen by the boolean "UserProtocol" intent extra.
 * initViews reads the extra, sets the matching title, then loads the URL that getPageUrl picks
 * from the same flag. Each method first asks the static IFixer. When that is set and returns a
 * non-null result, the result (or nothing, for void methods) replaces the method's own body. The
 * one clickable view closes the activity.
 */
package com.torravan.android.business.parentcenter.impl.setting;

import android.graphics.Color;
import android.view.View;
import android.webkit.WebView;

import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.R;
import com.torravan.android.business.kidbase.base.EyeProtectActivity;
import com.torravan.android.business.kidbase.base.app.ApiPaths;
import com.torravan.android.business.kidbase.kidcommon.ui.font.KidFontTextView;

public class RulesActivity extends EyeProtectActivity implements View.OnClickListener {
    private static volatile IFixer fixerRef = null;

    /**
     * Set from the intent in initViews and read by getPageUrl, so initViews must assign it before
     * it loads the page.
     */
    private boolean userProtocol;
    private KidFontTextView titleText;
    private WebView webView;

    @Override
    protected void initViews() {
        IFixer fixerRef = RulesActivity.fixerRef;
        if (fixerRef != null && fixerRef.fix("b", "()V", this, new Object[0]) != null) {
            return;
        }
        // A missing extra defaults to true, so the user-agreement title and URL are shown.
        userProtocol = getIntent().getBooleanExtra("UserProtocol", true);
        titleText = (KidFontTextView) findViewById(R.id.ae);
        findViewById(R.id.f4).setOnClickListener(this);
        webView = (WebView) findViewById(R.id.ge);
        if (userProtocol) {
            titleText.setText(R.string.i3);
        } else {
            titleText.setText(R.string.i5);
        }
        // getPageUrl reads userProtocol, which was assigned above, so this call must stay after
        // the intent is read.
        webView.loadUrl(getPageUrl());
        // A transparent background lets the activity background show behind the page.
        webView.setBackgroundColor(Color.TRANSPARENT);
    }

    /**
     * Returns ApiPaths.userAgreementPath2 when userProtocol is true and ApiPaths.privacyPolicyPath
     * otherwise. A fixer result is cast to String and returned as is.
     */
    private String getPageUrl() {
        IFixer fixerRef = RulesActivity.fixerRef;
        if (fixerRef != null) {
            FixerResult fix = fixerRef.fix("d", "()Ljava/lang/String;", this, new Object[0]);
            if (fix != null) {
                return (String) fix.value;
            }
        }
        if (userProtocol) {
            return ApiPaths.userAgreementPath2;
        }
        return ApiPaths.privacyPolicyPath;
    }

    @Override
    public void onClick(View view) {
        IFixer fixerRef = RulesActivity.fixerRef;
        if (fixerRef != null && fixerRef.fix("onClick", "(Landroid/view/View;)V", this, new Object[]{view}) != null) {
            return;
        }
        // Only the view with id f4, registered in initViews, finishes the activity; clicks from
        // any other id do nothing.
        if (view.getId() == R.id.f4) {
            finish();
        }
    }

    @Override
    protected int getLayoutId() {
        IFixer fixerRef = RulesActivity.fixerRef;
        if (fixerRef != null) {
            FixerResult fix = fixerRef.fix("a", "()I", this, new Object[0]);
            if (fix != null) {
                return (Integer) fix.value;
            }
        }
        return R.layout.af;
    }
}
