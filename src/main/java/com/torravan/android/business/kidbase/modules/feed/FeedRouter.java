/*
 * Declares a service, annotated with the name kid_feed, that builds an Intent from an album id and
 * a feed type.
 */
package com.torravan.android.business.kidbase.modules.feed;

import android.content.Context;
import android.content.Intent;

import com.dratafen.base.module.container.ServiceContainer;

@ServiceContainer.ServiceInfo(name = "kid_feed")
public interface FeedRouter {
    public Intent createIntent(Context context, long albumId, String feedType);
}
