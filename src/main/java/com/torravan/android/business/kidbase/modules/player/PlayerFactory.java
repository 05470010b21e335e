/*
 * Service registered as "video" that reports a player type and builds a PlayerController for a
 * Context and view.
 */
package com.torravan.android.business.kidbase.modules.player;

import android.content.Context;
import android.view.View;

import com.dratafen.base.module.container.ServiceContainer;

@ServiceContainer.ServiceInfo(name = "video")
public interface PlayerFactory {
    int getPlayerType();
    PlayerController createController(Context context, View videoView);
}
