/*
 * Provides the parent-center entry points: starting ParentCenterActivity, handing out the window,
 * player-settings, lifecycle and album objects, and building the password dialog. Every method,
 * including those of the nested creator, first reads the shared companion fixerField. When a fixer
 * is present and its fix call returns non-null, that result takes over the call; otherwise the
 * default implementation below it is used. getFactory wraps a ParentCenterModuleCreator in a
 * SingletonModuleFactory. The creator builds a new ParentCenterModule and reports the interface
 * type as the module class.
 */
package com.torravan.android.business.parentcenter

import android.app.Activity
import android.app.Application
import android.app.Dialog
import android.content.Context
import android.content.Intent
import com.dratafen.base.module.container.factory.ModuleFactory
import com.dratafen.base.module.container.factory.SingletonModuleFactory
import com.selrenia.buildtools.fixer.IFixer
import com.torravan.android.business.kidbase.modules.parentcenter.AlbumRepository
import com.torravan.android.business.kidbase.modules.parentcenter.ParentCenterModule as IParentCenterModule
import com.torravan.android.business.kidbase.modules.parentcenter.PlayerController
import com.torravan.android.business.kidbase.modules.parentcenter.WindowController
import com.torravan.android.business.parentcenter.impl.control.EyeProtectManager
import com.torravan.android.business.parentcenter.impl.control.RestrictTimeManager
import com.torravan.android.business.parentcenter.impl.control.forbid.KidForbiddenManager
import com.torravan.android.business.parentcenter.impl.password.VerifyPasswordDialog

class ParentCenterModule(): IParentCenterModule {

    override fun startParentCenter(context: Context): Unit {
        // The volatile field is read once into a local, so the null check and the fix call use the
        // same fixer even if the field changes in between.
        val fixer = fixerField
        // For this Unit method the result's value is ignored. Any non-null result means the fixer
        // handled the call, and the activity is not started.
        if (fixer != null && fixer.fix("a", "(Landroid/content/Context;)V", this, arrayOf<Any?>(context)) != null) {
            return
        }
        // No task flag is added to the intent, so the launch relies on the given context being
        // able to start an activity, as an Activity can.
        val intent = Intent(context, ParentCenterActivity::class.java)
        context.startActivity(intent)
    }

    override fun getWindowController(): WindowController {
        val fixer = fixerField
        return if (fixer != null) {
            val resultObj = fixer.fix("a", "()Lcom/torravan/android/business/kidbase/modules/i/a;", this, arrayOf<Any>())
            if (resultObj != null) {
                // If the value is null or is not a WindowController, this cast throws instead of
                // falling back to the default.
                return resultObj.value as WindowController
            }
            // The same default is reached when the fixer returns null and, in the else branch,
            // when no fixer is set.
            EyeProtectManager.getInstance()
        } else {
            EyeProtectManager.getInstance()
        }
    }

    override fun getSettings(): PlayerController {
        val fixer = fixerField
        return if (fixer != null) {
            val resultObj = fixer.fix("b", "()Lcom/torravan/android/business/kidbase/modules/i/d;", this, arrayOf<Any>())
            if (resultObj != null) {
                return resultObj.value as PlayerController
            }
            RestrictTimeManager.getInstance()
        } else {
            RestrictTimeManager.getInstance()
        }
    }

    override fun getLifecycleCallbacks(): Application.ActivityLifecycleCallbacks {
        val fixer = fixerField
        return if (fixer != null) {
            val resultObj = fixer.fix("c", "()Landroid/app/Application\$ActivityLifecycleCallbacks;", this, arrayOf<Any>())
            if (resultObj != null) {
                return resultObj.value as Application.ActivityLifecycleCallbacks
            }
            // The same RestrictTimeManager.getInstance() call also backs getSettings, so that type
            // serves as both PlayerController and ActivityLifecycleCallbacks.
            RestrictTimeManager.getInstance()
        } else {
            RestrictTimeManager.getInstance()
        }
    }

    override fun createParentDialog(activity: Activity): Dialog {
        val fixer = fixerField
        return if (fixer != null) {
            val resultObj = fixer.fix("a", "(Landroid/app/Activity;)Landroid/app/Dialog;", this, arrayOf<Any?>(activity))
            if (resultObj != null) {
                return resultObj.value as Dialog
            }
            // A new VerifyPasswordDialog bound to the given activity is built on every call.
            VerifyPasswordDialog(activity)
        } else {
            VerifyPasswordDialog(activity)
        }
    }

    override fun getAlbumRepository(): AlbumRepository {
        val fixer = fixerField
        return if (fixer != null) {
            val resultObj = fixer.fix("d", "()Lcom/torravan/android/business/kidbase/modules/i/b;", this, arrayOf<Any>())
            if (resultObj != null) {
                return resultObj.value as AlbumRepository
            }
            // The default repository is KidForbiddenManager.getInstance(), so that type must
            // implement AlbumRepository.
            KidForbiddenManager.getInstance()
        } else {
            KidForbiddenManager.getInstance()
        }
    }

    companion object {
        // When set, the fixer may take over a call by returning a result.
        @Volatile
        @JvmStatic
        private var fixerField: IFixer? = null

        fun getFactory(): ModuleFactory<IParentCenterModule> {
            val fixer = fixerField
            return if (fixer != null) {
                val resultObj = fixer.fix("a", "()Lcom/dratafen/base/module/container/a/a;", this, arrayOf<Any>())
                if (resultObj != null) {
                    return resultObj.value as ModuleFactory<IParentCenterModule>
                }
                // Each call builds a new factory wrapper around a new creator.
                SingletonModuleFactory(ParentCenterModuleCreator())
            } else {
                SingletonModuleFactory(ParentCenterModuleCreator())
            }
        }

        private class ParentCenterModuleCreator: ModuleFactory<IParentCenterModule> {
            override fun create(vararg args: Any?): IParentCenterModule {
                val fixer = fixerField
                return if (fixer != null) {
                    // args is wrapped once more, so the fixer receives a one-element array holding
                    // the vararg array: create(1, 2) passes [[1, 2]].
                    val resultObj = fixer.fix("b", "([Ljava/lang/Object;)Lcom/torravan/android/business/kidbase/modules/i/c;", this, arrayOf<Any?>(args))
                    if (resultObj != null) {
                        return resultObj.value as IParentCenterModule
                    }
                    // Without a fixer result, args are ignored and a fresh module is returned.
                    ParentCenterModule()
                } else {
                    ParentCenterModule()
                }
            }

            override fun getModuleClass(): Class<IParentCenterModule> {
                val fixer = fixerField
                return if (fixer != null) {
                    val resultObj = fixer.fix("a", "()Ljava/lang/Class;", this, arrayOf<Any>())
                    if (resultObj != null) {
                        return resultObj.value as Class<IParentCenterModule>
                    }
                    // The interface class, not ParentCenterModule, is reported as the module type.
                    IParentCenterModule::class.java
                } else {
                    IParentCenterModule::class.java
                }
            }
        }
    }
}
