/*
 * Registers the video player with the module system and builds its controllers. getServiceFactory
 * wraps an anonymous factory in a SingletonModuleFactory; that factory reports PlayerFactory as
 * its module class and creates VideoModuleProvider instances. getPlayerType returns a layout
 * resource id. createController places a MediaPlayLayout over the given root view and hands it to
 * a VideoController. Each method first offers the call to its static fixer hook and returns the
 * hook's value whenever the result is non-null.
 */
package com.torravan.android.business.video;

import android.content.Context;
import android.view.View;

import com.dratafen.base.module.container.factory.ModuleFactory;
import com.dratafen.base.module.container.factory.SingletonModuleFactory;
import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.R;
import com.torravan.android.business.kidbase.modules.player.PlayerController;
import com.torravan.android.business.kidbase.modules.player.PlayerFactory;
import com.torravan.android.business.video.mediaplay.MediaPlayLayout;

public class VideoModuleProvider implements PlayerFactory {
    private static volatile IFixer __fixer_ly06__;

    /**
     * VideoModuleContext calls this statically; each call builds a new wrapper and a new anonymous
     * factory.
     */
    public static ModuleFactory<PlayerFactory> getServiceFactory() {
        FixerResult fixerResult = null;
        if (__fixer_ly06__ != null) {
            fixerResult = __fixer_ly06__.fix("b", "()Lcom/dratafen/base/module/container/a/a;", null, new Object[0]);
        }
        // When the fixer answers, its value replaces the whole factory, and the anonymous factory
        // below is never built.
        return fixerResult == null ? new SingletonModuleFactory<>(new ModuleFactory<PlayerFactory>() {
            private static volatile IFixer __fixer_ly06__;

            @Override
            public Class<PlayerFactory> getModuleClass() {
                FixerResult fixerResult = null;
                if (__fixer_ly06__ != null) {
                    fixerResult = __fixer_ly06__.fix("a", "()Ljava/lang/Class;", this, new Object[0]);
                }
                return fixerResult == null ? PlayerFactory.class : (Class<PlayerFactory>)fixerResult.value;
            }

            @Override
            public PlayerFactory create(Object... objects) {
                FixerResult fixerResult = null;
                if (__fixer_ly06__ != null) {
                    fixerResult = __fixer_ly06__.fix("b", "([Ljava/lang/Object;)Lcom/torravan/android/business/kidbase/modules/n/c;", this, new Object[]{objects});
                }
                // This inner factory builds a new provider on every create call. The arguments are
                // only forwarded to the fixer and never used otherwise.
                return fixerResult == null ? new VideoModuleProvider() : (PlayerFactory)fixerResult.value;
            }
        }) : (ModuleFactory<PlayerFactory>)fixerResult.value;
    }

    @Override
    public int getPlayerType() {
        FixerResult fixerResult = null;
        if (__fixer_ly06__ != null) {
            fixerResult = __fixer_ly06__.fix("a", "()I", this, new Object[0]);
        }
        // Without a fixer result, the player type is the layout resource id R.layout.ey. A fixer
        // result must hold an Integer.
        return fixerResult == null ? R.layout.ey : ((Integer)fixerResult.value).intValue();
    }

    @Override
    public PlayerController createController(Context context, View rootView) {
        FixerResult fixerResult = null;
        if (__fixer_ly06__ != null) {
            fixerResult = __fixer_ly06__.fix("a", "(Landroid/content/Context;Landroid/view/View;)Lcom/torravan/android/business/kidbase/modules/n/a;", this, new Object[]{context, rootView});
        }
        if (fixerResult != null) {
            return (PlayerController)fixerResult.value;
        }
        // The layout is built over the caller's root view first, then handed to the controller,
        // which is returned as a PlayerController.
        MediaPlayLayout layout = new MediaPlayLayout(context, rootView);
        return new VideoController(context, layout);
    }
}
