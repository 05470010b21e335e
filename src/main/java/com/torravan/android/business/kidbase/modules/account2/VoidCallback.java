/*
 * Single-method callback that takes no arguments and returns nothing.
 */
package com.torravan.android.business.kidbase.modules.account2;

public interface VoidCallback {
   void onCallback();
}
