/*
 * Exposes search as a module whose only operation builds an Intent for SearchActivity, which
 * callers then start themselves. As in the parent-center module, each method first tries the
 * companion fixerField and uses a non-null fix result in place of its default. getFactory wraps a
 * SearchModuleCreator in a SingletonModuleFactory. The creator makes new SearchModule instances
 * and reports ISearchModule as the module class.
 */
package com.torravan.android.business.search

import android.content.Context
import android.content.Intent
import com.dratafen.base.module.container.factory.ModuleFactory
import com.dratafen.base.module.container.factory.SingletonModuleFactory
import com.selrenia.buildtools.fixer.IFixer
import com.torravan.android.business.kidbase.modules.search.ISearchModule
import com.torravan.android.business.search.impl.SearchActivity

class SearchModule(): ISearchModule {

    override fun createSearchIntent(context: Context): Intent {
        val fixer = fixerField
        return if (fixer != null) {
            // The fixer gets the context in a one-element argument array. A non-null result whose
            // value is null or not an Intent makes the cast below throw.
            val resultObj = fixer.fix("a", "(Landroid/content/Context;)Landroid/content/Intent;", this, arrayOf<Any?>(context))
            if (resultObj != null) {
                return resultObj.value as Intent
            }
            // The intent is only built, not started, and carries no extras or flags, so the caller
            // decides how to launch it.
            Intent(context, SearchActivity::class.java)
        } else {
            Intent(context, SearchActivity::class.java)
        }
    }

    companion object {
        // When set, the fixer may take over a call by returning a result.
        @Volatile
        @JvmStatic
        private var fixerField: IFixer? = null

        fun getFactory(): ModuleFactory<ISearchModule> {
            val fixer = fixerField
            return if (fixer != null) {
                val resultObj = fixer.fix("a", "()Lcom/dratafen/base/module/container/a/a;", this, arrayOf<Any>())
                if (resultObj != null) {
                    return resultObj.value as ModuleFactory<ISearchModule>
                }
                // Each call builds a new factory around a new creator.
                SingletonModuleFactory(SearchModuleCreator())
            } else {
                SingletonModuleFactory(SearchModuleCreator())
            }
        }

        private class SearchModuleCreator: ModuleFactory<ISearchModule> {
            override fun create(vararg args: Any?): ISearchModule {
                val fixer = fixerField
                return if (fixer != null) {
                    // The vararg array is passed as a single element, so create() with no
                    // arguments gives the fixer [[]].
                    val resultObj = fixer.fix("b", "([Ljava/lang/Object;)Lcom/torravan/android/business/kidbase/modules/k/a;", this, arrayOf<Any?>(args))
                    if (resultObj != null) {
                        return resultObj.value as ISearchModule
                    }
                    // The default path ignores args entirely.
                    SearchModule()
                } else {
                    SearchModule()
                }
            }

            override fun getModuleClass(): Class<ISearchModule> {
                val fixer = fixerField
                return if (fixer != null) {
                    val resultObj = fixer.fix("a", "()Ljava/lang/Class;", this, arrayOf<Any>())
                    if (resultObj != null) {
                        return resultObj.value as Class<ISearchModule>
                    }
                    // The interface is reported rather than SearchModule.
                    ISearchModule::class.java
                } else {
                    ISearchModule::class.java
                }
            }
        }
    }
}
