/*
 * Declares a service contract tagged for the service container under the name "filter", with one
 * method taking a Context and a Bundle.
 */
package com.torravan.android.business.kidbase.modules.filter;

import android.content.Context;
import android.os.Bundle;

import com.dratafen.base.module.container.ServiceContainer;

@ServiceContainer.ServiceInfo(
        name = "filter"
)
public abstract interface FilterModule {

    public abstract void apply(Context context, Bundle bundle);
}
