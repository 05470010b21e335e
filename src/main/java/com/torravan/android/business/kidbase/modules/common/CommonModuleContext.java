/*
 * Registers the common module's services with the module container; getModuleServices builds a
 * fresh list each call that holds only the provider factory taken from CommonServiceImpl.
 */
package com.torravan.android.business.kidbase.modules.common;

import android.support.annotation.Keep;

import com.dratafen.base.module.container.ModuleContext;
import com.dratafen.base.module.container.factory.ModuleFactory;

import java.util.ArrayList;
import java.util.List;

@Keep
public class CommonModuleContext extends ModuleContext {

  @Override
  public List<ModuleFactory<?>> getModuleServices() {
    List<ModuleFactory<?>> list = new ArrayList<>();
    list.add(CommonServiceImpl.getProvider());
    return list;
  }
}
