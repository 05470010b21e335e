/*
 * Exposes FilterModule through a ModuleFactory whose creator returns a new KidFilterModule on each
 * create call. Applying the module starts KidFilterActivity and hands it the caller's Bundle.
 */
package com.torravan.android.business.filter

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.dratafen.base.module.container.factory.ModuleFactory
import com.dratafen.base.module.container.factory.SingletonModuleFactory
import com.torravan.android.business.kidbase.modules.filter.FilterModule

class KidFilterModule : FilterModule {
    companion object {
        fun provideModule(): ModuleFactory<FilterModule> {
            return SingletonModuleFactory(ModuleCreator())
        }

        class ModuleCreator : ModuleFactory<FilterModule> {

            /**
             * The vararg args are ignored, so every call builds the same parameterless module.
             */
            override fun create(vararg args: Any?): FilterModule {
                return KidFilterModule()
            }

            override fun getModuleClass(): Class<FilterModule> {
                return FilterModule::class.java
            }
        }
    }

    override fun apply(context: Context, params: Bundle) {
        val intent = Intent(context, KidFilterActivity::class.java)
        // The whole Bundle is nested under the single key "params", so the activity must read that
        // extra rather than expect top-level extras.
        intent.putExtra("params", params)
        context.startActivity(intent)
    }
}
