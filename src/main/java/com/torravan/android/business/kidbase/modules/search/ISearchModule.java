/*
 * Service registered with ServiceContainer as "search" whose single method builds an Intent from a
 * Context.
 */
package com.torravan.android.business.kidbase.modules.search;

import android.content.Context;
import android.content.Intent;

import com.dratafen.base.module.container.ServiceContainer;

@ServiceContainer.ServiceInfo(name = "search")
public interface ISearchModule {

    Intent createSearchIntent(Context context);
}
