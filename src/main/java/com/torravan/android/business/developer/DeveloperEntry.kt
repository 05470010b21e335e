/*
 * Opens DeveloperActivity as the DeveloperModule and supplies a factory for registering it with
 * the module container.
 */
package com.torravan.android.business.developer

import android.content.Context
import android.content.Intent

import com.dratafen.base.module.container.factory.ModuleFactory
import com.dratafen.base.module.container.factory.SingletonModuleFactory
import com.torravan.android.business.kidbase.modules.developer.DeveloperModule

class DeveloperEntry : DeveloperModule {
    override fun open(context: Context) {
        context.startActivity(Intent(context, DeveloperActivity::class.java))
    }

    companion object {

        fun createProvider(): ModuleFactory<DeveloperModule> {
            // The inner factory ignores its args and builds a new DeveloperEntry on each create
            // call, and it is wrapped in SingletonModuleFactory.
            return SingletonModuleFactory(object : ModuleFactory<DeveloperModule> {
                override fun getModuleClass(): Class<DeveloperModule> =
                    DeveloperModule::class.java

                override fun create(vararg args: Any?): DeveloperModule =
                    DeveloperEntry()
            })
        }
    }
}
