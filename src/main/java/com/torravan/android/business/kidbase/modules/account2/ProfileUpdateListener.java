/*
 * Callback interface with a plain update hook and a hook receiving a FinishSharingResult.
 */
package com.torravan.android.business.kidbase.modules.account2;

import com.torravan.android.business.kidbase.entity.reward.FinishSharingResult;

public interface ProfileUpdateListener {
   void onUpdated();

   void onProfileUpdated(FinishSharingResult result);
}
