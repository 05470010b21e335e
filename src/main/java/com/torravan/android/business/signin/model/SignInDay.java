/*
 * Converts one protobuf sign-in day into a plain model holding its signed flag and its rewards as
 * VipReward objects, with a readable toString for logs. The static fromApi fills the private
 * fields, and the __fixer_ly06__ hook can replace fromApi or toString with its own non-null
 * result.
 */
package com.torravan.android.business.signin.model;

import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.business.kidbase.entity.pb.Api;
import com.torravan.android.business.kidbase.entity.reward.VipReward;
import com.torravan.android.common.businesslib.legacy.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class SignInDay {
   private static volatile IFixer __fixer_ly06__;
   /**
    * Null when the source day or its reward array was null; otherwise one entry per protobuf
    * reward, in the same order.
    */
   private List<VipReward> rewards;
   private boolean signed;

   public static SignInDay fromApi(Api.SignInDay day) {
      if(__fixer_ly06__ != null) {
         FixerResult result = __fixer_ly06__.fix("a", "(Lcom/torravan/android/business/kidbase/entity/pb/Api$SignInDay;)Lcom/torravan/android/business/signin/a/a;", (Object)null, new Object[]{day});
         if(result != null) {
            return (SignInDay)result.value;
         }
      }

      SignInDay signInDay = new SignInDay();
      // A null source gives an unsigned day with null rewards rather than a null result.
      if(day == null) {
         return signInDay;
      } else {
         signInDay.signed = day.isSigned;
         if(day.rewards == null) {
            return signInDay;
         } else {
            List rewardList = new ArrayList(day.rewards.length);
            Api.Reward[] pbRewards = day.rewards;

            // Each protobuf reward fills a fresh VipReward; the list is sized to the array length
            // up front.
            for(int i = 0, length = pbRewards.length; i < length; ++i) {
               VipReward reward = new VipReward();
               reward.fillFromPb(pbRewards[i]);
               rewardList.add(reward);
            }

            signInDay.rewards = rewardList;
            return signInDay;
         }
      }
   }

   public List<VipReward> getRewards() {
      return this.rewards;
   }

   public boolean isSigned() {
      return this.signed;
   }

   @Override
   public String toString() {
      if(__fixer_ly06__ != null) {
         FixerResult result = __fixer_ly06__.fix("toString", "()Ljava/lang/String;", this, new Object[0]);
         if(result != null) {
            return (String)result.value;
         }
      }

      StringBuilder builder = new StringBuilder();
      builder.append("SignInDay[");
      // Rewards are joined with ", " and the last one gets no separator: rewards A and B on a
      // signed day give "SignInDay[A, B, mIsSinged: true]", while a null or empty list on an
      // unsigned day gives "SignInDay[mVipRewards: null, mIsSinged: false]".
      if(!CollectionUtils.isCollectionEmpty(this.rewards)) {
         int index = 0;

         while(true) {
            if(index >= CollectionUtils.getCollectionSize(this.rewards)) {
               break;
            }

            if(this.rewards.get(index) != null) {
               builder.append(this.rewards.get(index).toString());
               if(index == CollectionUtils.getCollectionSize(this.rewards) - 1) {
                  break;
               }

               builder.append(", ");
            }

            ++index;
         }
      } else {
         builder.append("mVipRewards: null");
      }

      builder.append(", mIsSinged: ").append(this.signed).append("]");
      return builder.toString();
   }
}
