package com.torravan.android.service.main

import android.app.Activity
import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.Observer
import android.content.Context
import android.content.Intent
import com.dratafen.base.module.container.factory.ModuleFactory
import com.dratafen.base.module.container.factory.SingletonModuleFactory
import com.torravan.android.common.businesslib.service.MainService
import com.torravan.android.main.KidMainActivity
import com.torravan.android.main.KidMainDialogManager

/**
 * The main module's MainService: opens the home screen, and holds whether something (a dialog, a
 * screen over it) is in front of the home screen. The home screen observes that state and shows
 * its queued dialogs once it turns false.
 */
class AppPlugin : MainService {
    private val covered = MutableLiveData<Boolean>()

    override fun createIntent(context: Context): Intent = Intent(context, KidMainActivity::class.java)

    override fun openMain(context: Context) {
        val intent = createIntent(context)
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }

    override fun onMainStart() {
        covered.value = true
    }

    override fun onMainStop() {
        covered.value = false
    }

    /** The sticker dialog (type 2 of the home dialog queue) tells its dismissal with false. */
    override fun setMainEnabled(enabled: Boolean) {
        update(enabled, 2)
    }

    /** The sign-in dialog (type 1) tells its dismissal with false. */
    override fun setVisible(visible: Boolean) {
        update(visible, 1)
    }

    /** The activity popup (type 0) tells its dismissal with false. */
    override fun setLocked(locked: Boolean) {
        update(locked, 0)
    }

    /** A dismissed dialog no longer holds the home dialog queue; false lets the next queued one show. */
    private fun update(covering: Boolean, dialogType: Int) {
        if (!covering) {
            KidMainDialogManager.getInstance().setDialogShowing(false, dialogType)
        }
        covered.value = covering
    }

    override fun setRefreshing(refreshing: Boolean) {
        covered.value = refreshing
    }

    override fun observeState(owner: LifecycleOwner, observer: Observer<Boolean>) {
        covered.observe(owner, observer)
    }

    companion object {
        fun createFactory(): ModuleFactory<MainService> = SingletonModuleFactory(object : ModuleFactory<MainService> {
            override fun getModuleClass(): Class<MainService> = MainService::class.java

            override fun create(vararg args: Any?): MainService = AppPlugin()
        })
    }
}
