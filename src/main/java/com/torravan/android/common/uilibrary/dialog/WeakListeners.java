/*
 * Wrappers that hold dialog listeners through a WeakReference and forward each callback only while
 * the referent is still reachable, so registering a wrapper with a dialog does not by itself keep
 * the listener alive. WeakListeners wraps a whole DialogListener, and each nested class wraps one
 * single-callback interface. The static wrap methods return an already wrapped listener as is,
 * wrap whatever the container's Transformer returns, or fall back to the unwrapped listener.
 * Because only a weak reference is kept, something else must hold the wrapped object strongly, or
 * its callbacks are silently dropped after collection.
 */
package com.torravan.android.common.uilibrary.dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.dratafen.base.common.utility.Logger;
import com.torravan.android.common.commonbase.lifecycle.Transformer;

import java.lang.ref.WeakReference;

/**
 * weak的Listener
 */
public class WeakListeners implements DialogListener {
    /**
     * The only reference this wrapper keeps; once the listener has no strong references elsewhere,
     * get() returns null and all four callbacks become no-ops.
     */
    private final WeakReference<DialogListener> listenerRef;

    public WeakListeners(DialogListener dialogListener) {
        // A null argument produces a wrapper that never forwards anything.
        listenerRef = new WeakReference<DialogListener>(dialogListener);
    }

    @Override
    public void onShow(DialogInterface dialog) {
        // The referent is read once into a local so that the null check and the call use the same
        // object; a second get() could return null after collection.
        DialogListener listener = listenerRef.get();
        if (listener != null) {
            listener.onShow(dialog);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        DialogListener listener = listenerRef.get();
        if (listener != null) {
            listener.onDismiss(dialog);
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        DialogListener listener = listenerRef.get();
        if (listener != null) {
            listener.onCancel(dialog);
        }
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        DialogListener listener = listenerRef.get();
        if (listener != null) {
            listener.onClick(dialog, which);
        }
    }


    /**
     * Three outcomes: an existing WeakClickListener is returned unchanged, a Transformer container
     * gets its result wrapped weakly, and anything else falls through to the plain listener.
     */
    public static DialogInterface.OnClickListener wrapClickListener(Object container, DialogInterface.OnClickListener listener) {
        // Wrapping again would leave the inner wrapper held only weakly, so it could be collected
        // and clicks lost.
        if (listener instanceof WeakClickListener) {
            return listener;
        }

        if (container instanceof Transformer) {
            // The weak reference points at the object transform returns, not at the listener
            // passed in, so that returned object's lifetime decides whether clicks are delivered.
            return new WeakClickListener(((Transformer) container).transform(listener));
        }

        // When Logger.debug() is true, an IllegalArgumentException is handed to
        // Logger.throwException to flag a container that is not a Transformer.
        if (Logger.debug()) {
            Logger.throwException(new IllegalArgumentException("Please use IStrongRefContainer to wrap Dialog Listener."));
        }

        // The fallback is the original listener, held strongly by whoever registers it.
        return listener;
    }

    /**
     * Same three steps as wrapClickListener, for cancel callbacks.
     */
    public static DialogInterface.OnCancelListener wrapCancelListener(Object container, DialogInterface.OnCancelListener listener) {
        if (listener instanceof WeakCancelListener) {
            return listener;
        }

        if (container instanceof Transformer) {
            return new WeakCancelListener(((Transformer) container).transform(listener));
        }

        if (Logger.debug()) {
            Logger.throwException(new IllegalArgumentException("Please use IStrongRefContainer to wrap Dialog Listener."));
        }

        return listener;
    }

    /**
     * Same three steps as wrapClickListener, for key callbacks.
     */
    public static DialogInterface.OnKeyListener wrapKeyListener(Object container, DialogInterface.OnKeyListener listener) {
        if (listener instanceof WeakKeyListener) {
            return listener;
        }

        if (container instanceof Transformer) {
            return new WeakKeyListener(((Transformer) container).transform(listener));
        }

        if (Logger.debug()) {
            Logger.throwException(new IllegalArgumentException("Please use IStrongRefContainer to wrap Dialog Listener."));
        }

        return listener;
    }

    /**
     * Same three steps as wrapClickListener, for dismiss callbacks.
     */
    public static DialogInterface.OnDismissListener wrapDismissListener(Object container, DialogInterface.OnDismissListener listener) {
        if (listener instanceof WeakDismissListener) {
            return listener;
        }

        if (container instanceof Transformer) {
            return new WeakDismissListener(((Transformer) container).transform(listener));
        }

        if (Logger.debug()) {
            Logger.throwException(new IllegalArgumentException("Please use IStrongRefContainer to wrap Dialog Listener."));
        }

        return listener;
    }

    /**
     * Same three steps as wrapClickListener, for show callbacks.
     */
    public static DialogInterface.OnShowListener wrapShowListener(Object container, DialogInterface.OnShowListener listener) {
        if (listener instanceof WeakShowListener) {
            return listener;
        }

        if (container instanceof Transformer) {
            return new WeakShowListener(((Transformer) container).transform(listener));
        }

        if (Logger.debug()) {
            Logger.throwException(new IllegalArgumentException("Please use IStrongRefContainer to wrap Dialog Listener."));
        }

        return listener;
    }


    /**
     * Forwards onDismiss only while the weakly held listener is still reachable.
     */
    public static class WeakDismissListener implements DialogInterface.OnDismissListener {
        private final WeakReference<DialogInterface.OnDismissListener> listenerRef;

        public WeakDismissListener(DialogInterface.OnDismissListener dialogListener) {
            listenerRef = new WeakReference<>(dialogListener);
        }

        @Override
        public void onDismiss(DialogInterface dialog) {
            DialogInterface.OnDismissListener onDismissListener = listenerRef.get();
            if (onDismissListener != null) {
                onDismissListener.onDismiss(dialog);
            }
        }
    }

    public static class WeakShowListener implements DialogInterface.OnShowListener {
        private final WeakReference<DialogInterface.OnShowListener> listenerRef;

        public WeakShowListener(DialogInterface.OnShowListener dialogListener) {
            listenerRef = new WeakReference<>(dialogListener);
        }

        @Override
        public void onShow(DialogInterface dialog) {
            DialogInterface.OnShowListener onShowListener = listenerRef.get();
            if (onShowListener != null) {
                onShowListener.onShow(dialog);
            }
        }
    }

    /**
     * Forwards onCancel only while the weakly held listener is still reachable.
     */
    public static class WeakCancelListener implements DialogInterface.OnCancelListener {
        private final WeakReference<DialogInterface.OnCancelListener> listenerRef;

        public WeakCancelListener(DialogInterface.OnCancelListener dialogListener) {
            listenerRef = new WeakReference<>(dialogListener);
        }

        @Override
        public void onCancel(DialogInterface dialog) {
            DialogInterface.OnCancelListener onCancelListener = listenerRef.get();
            if (onCancelListener != null) {
                onCancelListener.onCancel(dialog);
            }
        }
    }

    public static class WeakKeyListener implements DialogInterface.OnKeyListener {
        private final WeakReference<DialogInterface.OnKeyListener> listenerRef;

        public WeakKeyListener(DialogInterface.OnKeyListener dialogListener) {
            listenerRef = new WeakReference<>(dialogListener);
        }

        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            DialogInterface.OnKeyListener onKeyListener = listenerRef.get();
            // The listener's own return value is passed back, so it can still consume the key.
            if (onKeyListener != null) {
                return onKeyListener.onKey(dialog, keyCode, event);
            }
            // Once the listener is collected the key is reported as not handled, leaving the
            // dialog's default key handling in effect.
            return false;
        }
    }


    /**
     * Forwards onClick, including the which argument, only while the weakly held listener is still
     * reachable.
     */
    public static class WeakClickListener implements DialogInterface.OnClickListener {
        private final WeakReference<DialogInterface.OnClickListener> listenerRef;

        public WeakClickListener(DialogInterface.OnClickListener dialogListener) {
            listenerRef = new WeakReference<>(dialogListener);
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            DialogInterface.OnClickListener onClickListener = listenerRef.get();
            if (onClickListener != null) {
                onClickListener.onClick(dialog, which);
            }
        }
    }

}
