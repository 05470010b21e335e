/*
 * Declares the six argument-free callbacks that LifecycleDispatcher delivers. onCreate and onStart
 * come from dispatchCreate and dispatchStart, onPause and onResume from the pause and resume
 * paths, and onStop and onDestroy from stop and destroy.
 */
package com.torravan.android.common.commonbase.lifecycle;

public interface LifecycleListener {
    void onCreate();

    void onDestroy();

    void onPause();

    void onResume();

    void onStart();

    void onStop();

    /**
     * Empty implementation of every callback, so a listener can extend it and override only the
     * events it needs.
     */
    class LifecycleAdapter implements LifecycleListener {
        @Override // com.torravan.android.common.commonbase.lifecycle.LifecycleListener
        public void onCreate() {
        }

        @Override // com.torravan.android.common.commonbase.lifecycle.LifecycleListener
        public void onStart() {
        }

        @Override // com.torravan.android.common.commonbase.lifecycle.LifecycleListener
        public void onPause() {
        }

        @Override // com.torravan.android.common.commonbase.lifecycle.LifecycleListener
        public void onResume() {
        }

        @Override // com.torravan.android.common.commonbase.lifecycle.LifecycleListener
        public void onStop() {
        }

        @Override // com.torravan.android.common.commonbase.lifecycle.LifecycleListener
        public void onDestroy() {
        }
    }
}
