/*
 * Supplies the module container with the launch module's services: a new list holding one factory,
 * from AppLauncher, built on each call, with @Keep keeping the class through code shrinking.
 */
package com.torravan.android.service.launch;

import android.support.annotation.Keep;

import com.dratafen.base.module.container.ModuleContext;
import com.dratafen.base.module.container.factory.ModuleFactory;

import java.util.ArrayList;
import java.util.List;

@Keep
public final class LaunchModuleContext extends ModuleContext {

  @Override
  public List<ModuleFactory<?>> getModuleServices() {
    List<ModuleFactory<?>> mServices = new ArrayList<>();
    mServices.add(AppLauncher.createFactory());
    return mServices;
  }
}
