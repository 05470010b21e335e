/*
 * Callback interface with a plain completion hook and a hook receiving a MemberTasksResult.
 */
package com.torravan.android.business.kidbase.modules.account2;

import com.torravan.android.business.kidbase.entity.reward.MemberTasksResult;

public interface ProfileLoadListener {
   void onLoaded();

   void onProfileLoaded(MemberTasksResult result);
}
