/*
 * Holds the screen point a circular reveal starts from and its starting radius, and carries them
 * across Parcel boundaries. Create derives the point from a view's on-screen centre. writeToParcel
 * and the Parcel constructor handle the three fields in the same order, and CREATOR uses that
 * constructor to rebuild instances. Each method first consults the static IFixer field and returns
 * its non-null result instead.
 */
package com.torravan.android.common.uilibrary.widget;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;

public class CircularRevealAnimationInfo implements Parcelable {
   private static volatile IFixer __fixer_ly06__;
   /**
    * The framework calls createFromParcel and newArray, which delegate to typed helpers that build
    * this class and arrays of it.
    */
   public static final Creator<CircularRevealAnimationInfo> CREATOR = new Creator() {
      private static volatile IFixer __fixer_ly06__;

      @Override
      public Object createFromParcel(Parcel parcel) {
         return this.fromParcel(parcel);
      }

      @Override
      public Object[] newArray(int size) {
         return this.newArrayOf(size);
      }

      public CircularRevealAnimationInfo fromParcel(Parcel parcel) {
         IFixer fixer = __fixer_ly06__;
         if (fixer != null) {
            FixerResult result = fixer.fix("a", "(Landroid/os/Parcel;)Lcom/torravan/android/common/uilibrary/widget/CircularRevealAnimationInfo;", this, new Object[]{parcel});
            if (result != null) {
               return (CircularRevealAnimationInfo)result.value;
            }
         }

         return new CircularRevealAnimationInfo(parcel);
      }

      public CircularRevealAnimationInfo[] newArrayOf(int size) {
         IFixer fixer = __fixer_ly06__;
         if (fixer != null) {
            FixerResult result = fixer.fix("a", "(I)[Lcom/torravan/android/common/uilibrary/widget/CircularRevealAnimationInfo;", this, new Object[]{size});
            if (result != null) {
               return (CircularRevealAnimationInfo[])result.value;
            }
         }

         return new CircularRevealAnimationInfo[size];
      }
   };
   public int anchorX;
   public int anchorY;
   public float startRadius;

   /**
    * Reads anchorX, then anchorY, then startRadius. This must stay in the order writeToParcel
    * writes them, or the fields would receive each other's values.
    */
   protected CircularRevealAnimationInfo(Parcel parcel) {
      this.anchorX = parcel.readInt();
      this.anchorY = parcel.readInt();
      this.startRadius = parcel.readFloat();
   }

   public CircularRevealAnimationInfo(int anchorX, int anchorY, float startRadius) {
      this.anchorX = anchorX;
      this.anchorY = anchorY;
      this.startRadius = startRadius;
   }

   public static CircularRevealAnimationInfo Create(View view) {
      IFixer fixer = __fixer_ly06__;
      if (fixer != null) {
         FixerResult result = fixer.fix("Create", "(Landroid/view/View;)Lcom/torravan/android/common/uilibrary/widget/CircularRevealAnimationInfo;", null, new Object[]{view});
         if (result != null) {
            return (CircularRevealAnimationInfo)result.value;
         }
      }

      // A null view yields null rather than throwing, so callers must handle a null result.
      if (view == null) {
         return null;
      } else {
         // reveal from the centre of the view, in screen coordinates
         int[] location = new int[2];
         view.getLocationOnScreen(location);
         // Halving uses integer division, which truncates. A view at (100, 200) with width 51 and
         // height 30 gives anchor (125, 215) and radius 0.
         return new CircularRevealAnimationInfo(location[0] + view.getWidth() / 2, location[1] + view.getHeight() / 2, 0.0F);
      }
   }

   @Override
   public int describeContents() {
      IFixer fixer = __fixer_ly06__;
      if (fixer != null) {
         FixerResult result = fixer.fix("describeContents", "()I", this, new Object[0]);
         if (result != null) {
            return (Integer)result.value;
         }
      }

      // No file descriptors are written into the parcel, so no content flags are reported.
      return 0;
   }

   @Override
   public void writeToParcel(Parcel parcel, int flags) {
      IFixer fixer = __fixer_ly06__;
      if (fixer != null) {
         FixerResult result = fixer.fix("writeToParcel", "(Landroid/os/Parcel;I)V", this, new Object[]{parcel, flags});
         if (result != null) {
            return;
         }
      }

      parcel.writeInt(this.anchorX);
      parcel.writeInt(this.anchorY);
      parcel.writeFloat(this.startRadius);
   }
}
