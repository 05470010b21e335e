/*
 * Wraps a BroadcastReceiver that listens for the screen-on, screen-off and user-present broadcasts
 * and forwards each one to a single ScreenStateListener. The constructor sets up the three-action
 * filter, and setListener may be called at any time. register and unregister attach and detach the
 * receiver on the stored Context; with a null Context both do nothing. Events that arrive while no
 * listener is set are dropped.
 */
package com.torravan.android.business.kidbase.modules.detail;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.selrenia.buildtools.fixer.IFixer;

public class ScreenStateReceiver {
    private static volatile IFixer __fixer_ly06__;
    /**
     * Read on every broadcast, so replacing or clearing it takes effect for the next event without
     * registering again.
     */
    ScreenStateListener listener = null;
    private Context context;
    private IntentFilter intentFilter = null;
    private BroadcastReceiver screenReceiver = new BroadcastReceiver() {
        private static volatile IFixer __fixer_ly06__;

        @Override
        public void onReceive(Context context, Intent intent) {
            IFixer fix = __fixer_ly06__;
            if (fix == null || fix.fix("onReceive", "(Landroid/content/Context;Landroid/content/Intent;)V", this, new Object[]{context, intent}) == null) {
                // Each action is compared by calling equals on the constant, so a null action
                // matches nothing and is ignored.
                String action = intent.getAction();
                if ("android.intent.action.SCREEN_ON".equals(action)) {
                    if (ScreenStateReceiver.this.listener != null) {
                        ScreenStateReceiver.this.listener.onScreenOn();
                    }
                } else if ("android.intent.action.SCREEN_OFF".equals(action)) {
                    if (ScreenStateReceiver.this.listener != null) {
                        ScreenStateReceiver.this.listener.onScreenOff();
                    }
                } else if ("android.intent.action.USER_PRESENT".equals(action) && ScreenStateReceiver.this.listener != null) {
                    ScreenStateReceiver.this.listener.onUserPresent();
                }
            }
        }
    };

    public ScreenStateReceiver(Context c) {
        this.context = c;
        this.intentFilter = new IntentFilter();
        this.intentFilter.addAction("android.intent.action.SCREEN_ON");
        this.intentFilter.addAction("android.intent.action.SCREEN_OFF");
        this.intentFilter.addAction("android.intent.action.USER_PRESENT");
    }

    public void setListener(ScreenStateListener listener) {
        this.listener = listener;
    }

    public void register() {
        IFixer fix = __fixer_ly06__;
        if (fix == null || fix.fix("a", "()V", this, new Object[0]) == null) {
            if (this.context != null) {
                // Callbacks start only after this call; pair it with unregister on the same
                // Context.
                this.context.registerReceiver(this.screenReceiver, this.intentFilter);
            }
        }
    }

    public void unregister() {
        IFixer fix = __fixer_ly06__;
        if (fix == null || fix.fix("b", "()V", this, new Object[0]) == null) {
            if (this.context != null) {
                // Android throws IllegalArgumentException if the receiver is not currently
                // registered, so call this only after register.
                this.context.unregisterReceiver(this.screenReceiver);
            }
        }
    }

    public interface ScreenStateListener {
        void onScreenOff();

        void onScreenOn();

        void onUserPresent();

        /**
         * Empty implementations of all three callbacks, so a subclass overrides only the events it
         * needs.
         */
        class ScreenStateListenerAdapter implements ScreenStateListener {
            @Override // com.torravan.android.business.kidbase.modules.detail.ScreenStateReceiver.ScreenStateListener
            public void onScreenOn() {
            }

            @Override // com.torravan.android.business.kidbase.modules.detail.ScreenStateReceiver.ScreenStateListener
            public void onScreenOff() {
            }

            @Override // com.torravan.android.business.kidbase.modules.detail.ScreenStateReceiver.ScreenStateListener
            public void onUserPresent() {
            }
        }
    }
}
