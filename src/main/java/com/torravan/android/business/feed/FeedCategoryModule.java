/*
 * Provides the FeedRouter module: a factory hands out FeedCategoryModule instances, and each
 * instance builds category-screen intents by delegating to KidCategoryActivity.
 * KidFeedModuleContext registers the factory it gets from createModuleService. Every method first
 * reads the static sFixer; when one is installed and returns a result, that result is returned
 * instead of running the code below it.
 */
package com.torravan.android.business.feed;

import android.content.Context;
import android.content.Intent;

import com.dratafen.base.module.container.factory.ModuleFactory;
import com.dratafen.base.module.container.factory.SingletonModuleFactory;
import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.business.feed.category.KidCategoryActivity;
import com.torravan.android.business.kidbase.modules.feed.FeedRouter;

public class FeedCategoryModule implements FeedRouter {
  private static volatile IFixer sFixer;

  /**
   * Package-private so the module context in this package can collect it; it returns the inner
   * factory wrapped in a SingletonModuleFactory rather than the inner factory itself.
   */
  static ModuleFactory<FeedRouter> createModuleService() {
    IFixer fixer = sFixer;
    if (fixer != null) {
      FixerResult retValue = fixer.fix("a", "()Lcom/dratafen/base/module/container/a/a;", null, new Object[0]);
      if (retValue != null) {
        return (ModuleFactory) retValue.value;
      }
    }
    return new SingletonModuleFactory<FeedRouter>(new ModuleFactory<FeedRouter>() {
      private volatile IFixer sFixer;

      @Override
      public FeedRouter create(Object... args) {
        IFixer fixer = sFixer;
        if (fixer != null) {
          FixerResult retValue = fixer.fix("b", "([Ljava/lang/Object;)Lcom/torravan/android/business/kidbase/modules/f/a;", this, new Object[]{args});
          if (retValue != null) {
            return (FeedRouter) retValue.value;
          }
        }
        // Each call on the inner factory builds a new instance, which holds no state of its own.
        return new FeedCategoryModule();
      }

      @Override
      public Class<FeedRouter> getModuleClass() {
        IFixer fixer = sFixer;
        if (fixer != null) {
          FixerResult retValue = fixer.fix("a", "()Ljava/lang/Class;", this, new Object[0]);
          if (retValue != null) {
            return (Class) retValue.value;
          }
        }
        // Reports FeedRouter, the interface this module implements, as the module's type.
        return FeedRouter.class;
      }
    });
  }

  @Override
  public Intent createIntent(Context context, long categoryId, String categoryName) {
    IFixer fixer = sFixer;
    if (fixer != null) {
      FixerResult retValue = fixer.fix("a", "(Landroid/content/Context;JLjava/lang/String;)Landroid/content/Intent;", this, new Object[]{context, Long.valueOf(categoryId),
        categoryName});
      if (retValue != null) {
        return (Intent) retValue.value;
      }
    }
    // Category id and name pass through unchanged; this class adds nothing to the intent itself.
    return KidCategoryActivity.createIntent(context, categoryId, categoryName);
  }

}
