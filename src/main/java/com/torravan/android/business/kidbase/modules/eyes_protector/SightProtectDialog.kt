/*
 * Full-screen animated dialog whose content view is looked up in its layout once setFullscreen has
 * run, and which hands back presses to the host activity.
 */
package com.torravan.android.business.kidbase.modules.eyes_protector

import android.app.Activity
import android.view.View
import com.torravan.android.R
import com.torravan.android.business.kidbase.kidcommon.ui.dialog.AbsAnimationDialog

class SightProtectDialog(context: Activity) : AbsAnimationDialog(context) {

    private var protectView: View? = null


    override fun getContentView(): View? {
        return protectView
    }

    override fun hasDecorView(): Int {
        return R.layout.e3
    }

    override fun setFullscreen() {
        super.setFullscreen()
        // Until this runs, getContentView returns null.
        protectView = findViewById(R.id.pt)
    }

    override fun onBackPressed() {
        activity?.onBackPressed()
    }
}
