/*
 * Service contract named "feedback" that builds a launch Intent and an ActivityListener for a
 * given Context.
 */
package com.torravan.android.common.businesslib.service;

import android.content.Context;
import android.content.Intent;

import com.dratafen.base.module.container.ServiceContainer;

@ServiceContainer.ServiceInfo(name = "feedback")
public interface FeedbackService {
    Intent createIntent(Context context);

    ActivityListener createController(Context context);
}
