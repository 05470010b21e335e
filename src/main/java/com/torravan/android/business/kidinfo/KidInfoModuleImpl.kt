/*
 * Implements the kid info module mostly by delegating to shared KidInfoManager state and calls and
 * to the kid info screen classes. Tab index and page type read and write the same rewardAmount
 * field, so whatever setTabIndex stores is what getPageType returns. Dialogs are created as
 * ChildInfoDialog, and showDialog can only fill in that type. The companion wraps a provider in
 * SingletonModuleFactory so that lookups of KidInfoModule are served by this class.
 */
package com.torravan.android.business.kidinfo

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import com.dratafen.base.module.container.factory.ModuleFactory
import com.dratafen.base.module.container.factory.SingletonModuleFactory
import com.torravan.android.business.kidbase.base.BaseFragment
import com.torravan.android.business.kidbase.modules.kidinfo.KidInfoModule
import com.torravan.android.business.kidinfo.impl.ChildInfoDialog
import com.torravan.android.business.kidinfo.impl.KidInfoActivity
import com.torravan.android.business.kidinfo.impl.KidInfoFragment
import com.torravan.android.business.kidinfo.impl.KidInfoNetworkListener
import com.torravan.android.common.businesslib.common.appsetting.AppSettings
import com.torravan.android.common.businesslib.common.request.SendListener
import com.torravan.android.foundation.network.support.NetworkStateManager

class KidInfoModuleImpl : KidInfoModule {

    override fun getPageType(): Int {
        return KidInfoManager.rewardAmount
    }

    /**
     * Writes the same field getPageType reads. For example, setTabIndex(2) makes getPageType()
     * return 2.
     */
    override fun setTabIndex(index: Int) {
        KidInfoManager.rewardAmount = index
    }

    /**
     * Reports the current value of KidInfoManager.rewardInDays.
     */
    override fun isEnabled(): Boolean {
        return KidInfoManager.rewardInDays
    }

    override fun setStatus(name: String, success: Boolean) {
        KidInfoManager.submitChildInfo(name, success)
    }

    /**
     * Unlike setStatus, this hands the caller's SendListener to KidInfoManager so the caller is
     * notified of the submission.
     */
    override fun reportEvent(syncTaskListener: SendListener, nickName: String) {
        KidInfoManager.submitChildInfoWithCallback(syncTaskListener, nickName)
    }

    /**
     * Builds a new fragment on every call, so callers do not share an instance.
     */
    override fun getConfig(): BaseFragment {
        return KidInfoFragment()
    }

    override fun buildIntent(context: Context): Intent {
        return Intent(context, KidInfoActivity::class.java)
    }

    override fun createDialog(context: Activity, section: String, callback: KidInfoModule.DismissListener): Dialog {
        return ChildInfoDialog(context, section, callback)
    }

    override fun showDialog(dialog: Dialog, nickName: String, birthday: Long, gender: Int) {
        // Any other Dialog type is left unchanged, with no error.
        if (dialog is ChildInfoDialog) {
            dialog.updateInfo(nickName, birthday, gender)
        }
    }

    /**
     * Registers the KidInfoNetworkListener instance with NetworkStateManager only while the
     * kidShouldUploadInfo setting is enabled. When it is disabled, this call does nothing.
     */
    override fun dismiss() {
        // listen for network changes only when kid info should be uploaded
        if (AppSettings.getInstance().kidShouldUploadInfo.isEnabled()) {
            NetworkStateManager.addListener(KidInfoNetworkListener.getInstance())
        }
    }

    companion object Factory {
        fun createProvider(): ModuleFactory<KidInfoModule> {
            return SingletonModuleFactory<KidInfoModule>(KidInfoModuleProvider())
        }

        private class KidInfoModuleProvider : ModuleFactory<KidInfoModule> {
            /**
             * Returns a fresh instance each time the SingletonModuleFactory wrapper asks for one.
             */
            override fun create(vararg args: Any?): KidInfoModule {
                return KidInfoModuleImpl()
            }

            override fun getModuleClass(): Class<KidInfoModule> {
                return KidInfoModule::class.java
            }
        }
    }
}
