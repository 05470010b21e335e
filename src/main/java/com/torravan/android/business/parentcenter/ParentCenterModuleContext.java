/*
 * Supplies the module container with this package's service factories. getModuleServices builds a
 * fresh list holding only the ParentCenterModule factory on each call, unless the hook returns a
 * list. @Keep tells code shrinkers to retain the class even with no direct references.
 */
package com.torravan.android.business.parentcenter;

import android.support.annotation.Keep;

import com.dratafen.base.module.container.ModuleContext;
import com.dratafen.base.module.container.factory.ModuleFactory;
import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;

import java.util.ArrayList;
import java.util.List;

@Keep
public final class ParentCenterModuleContext extends ModuleContext {
  private static volatile IFixer __fixer_ly06__;

  public ParentCenterModuleContext() {
  }

  @Override
  public List<ModuleFactory<?>> getModuleServices() {
    IFixer fixer = __fixer_ly06__;
    if (fixer != null) {
      FixerResult result = fixer.fix("getModuleServices", "()Ljava/util/List;", this, new Object[0]);
      if (result != null) {
        return (List)result.value;
      }
    }
    ArrayList list = new ArrayList<>();
    list.add(ParentCenterModule.Companion.getFactory());
    return (List)list;
  }
}
