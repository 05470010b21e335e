/*
 * Supplies the module container with this package's module factories, which is just the FeedRouter
 * factory from FeedCategoryModule.
 */
package com.torravan.android.business.feed;

import android.support.annotation.Keep;

import com.dratafen.base.module.container.ModuleContext;
import com.dratafen.base.module.container.factory.ModuleFactory;
import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;

import java.util.ArrayList;
import java.util.List;

@Keep
public class KidFeedModuleContext extends ModuleContext {
  private static volatile IFixer sFixer;

  @Override
  public List<ModuleFactory<?>> getModuleServices() {
    IFixer fixer = sFixer;
    if (fixer != null) {
      FixerResult fixResult = fixer.fix("getModuleServices", "()Ljava/util/List;", this, new Object[0]);
      if (fixResult != null) {
        return (List) fixResult.value;
      }
    }
    // A new list is built on every call, so a caller that changes it does not affect later calls.
    List<ModuleFactory<?>> services = new ArrayList<>();
    services.add(FeedCategoryModule.createModuleService());
    return services;
  }

}
