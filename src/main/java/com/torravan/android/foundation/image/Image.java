/*
 * Holds an image's location and metadata (a remote url, a local_uri, a list of UrlItem entries, a
 * uri, height, width and a type code) and moves it between components as a Parcelable or through
 * Java serialization. writeToParcel and the Parcel constructor must use the same field order, and
 * UrlItem follows the same pattern with its single url. Each CREATOR routes Android's parcel
 * callbacks through helper methods that consult the creator's own __fixer_ly06__ before building
 * objects. isGif and isLocal derive flags from type and local_uri.
 */
package com.torravan.android.foundation.image;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;

import java.io.Serializable;
import java.util.List;

public class Image implements Parcelable, Serializable {
   private static volatile IFixer __fixer_ly06__;
   /**
    * Kept fixed so serialized Images stay readable across builds; changing it makes previously
    * serialized data fail to deserialize.
    */
   private static final long serialVersionUID = -840134817432261960L;
   /**
    * Codes stored in type; within this class only TYPE_GIF, value 2, is tested, by isGif.
    */
   public static final int TYPE_DEFAULT = 0;
   public static final int TYPE_JPEG = 1;
   public static final int TYPE_GIF = 2;
   public static final int TYPE_BMP = 3;
   public static final int TYPE_PNG = 4;
   /**
    * Parcel readers use this to rebuild Images. Unless its fixer returns a value, each Image comes
    * from the protected Image(Parcel) constructor, and arrays come back with every element null.
    */
   public static final Creator<Image> CREATOR = new Creator() {
      private static volatile IFixer __fixer_ly06__;

      @Override
      public Image createFromParcel(Parcel parcel) {
         return this.readImage(parcel);
      }

      @Override
      public Image[] newArray(int size) {
         return this.newImageArray(size);
      }

      public Image readImage(Parcel parcel) {
         IFixer fixer = __fixer_ly06__;
         if(fixer != null) {
            FixerResult result = fixer.fix("a", "(Landroid/os/Parcel;)Lcom/torravan/android/foundation/image/Image;", this, new Object[]{parcel});
            if(result != null) {
               return (Image)result.value;
            }
         }

         return new Image(parcel);
      }

      public Image[] newImageArray(int size) {
         IFixer fixer = __fixer_ly06__;
         if(fixer != null) {
            FixerResult result = fixer.fix("a", "(I)[Lcom/torravan/android/foundation/image/Image;", this, new Object[]{size});
            if(result != null) {
               return (Image[])result.value;
            }
         }

         return new Image[size];
      }
   };
   public String url;
   public String local_uri;
   public List<UrlItem> url_list;
   public String uri;
   public int height;
   public int width;
   public int type;

   public Image() {
   }

   /**
    * Builds a local image: only local_uri and type are set, so isLocal is true whenever local_uri
    * is non-empty.
    */
   public Image(String local_uri, int type) {
      this.url = null;
      this.local_uri = local_uri;
      this.uri = null;
      this.url_list = null;
      this.height = 0;
      this.width = 0;
      this.type = type;
   }

   /**
    * Builds a remote image with type 0, TYPE_DEFAULT, so isGif returns false.
    */
   public Image(String url) {
      this.url = url;
      this.local_uri = null;
      this.uri = null;
      this.url_list = null;
      this.height = 0;
      this.width = 0;
      this.type = 0;
   }

   public boolean isGif() {
      IFixer fixer = __fixer_ly06__;
      if(fixer != null) {
         FixerResult result = fixer.fix("isGif", "()Z", this, new Object[0]);
         if(result != null) {
            return (Boolean)result.value;
         }
      }

      return this.type == 2;
   }

   public boolean isLocal() {
      IFixer fixer = __fixer_ly06__;
      if(fixer != null) {
         FixerResult result = fixer.fix("isLocal", "()Z", this, new Object[0]);
         if(result != null) {
            return (Boolean)result.value;
         }
      }

      // Null and empty strings both count as not local.
      return !TextUtils.isEmpty(this.local_uri);
   }

   @Override
   public int describeContents() {
      IFixer fixer = __fixer_ly06__;
      if(fixer != null) {
         FixerResult result = fixer.fix("describeContents", "()I", this, new Object[0]);
         if(result != null) {
            return (Integer)result.value;
         }
      }

      // 0 states that the flattened data holds no file descriptors.
      return 0;
   }

   @Override
   public void writeToParcel(Parcel parcel, int flags) {
      IFixer fixer = __fixer_ly06__;
      // The field order here must match the Image(Parcel) constructor exactly; a mismatch would
      // shift every later read.
      if(fixer == null || fixer.fix("writeToParcel", "(Landroid/os/Parcel;I)V", this, new Object[]{parcel, flags}) == null) {
         parcel.writeString(this.url);
         parcel.writeString(this.local_uri);
         // A null list is written as a marker that createTypedArrayList reads back as null.
         parcel.writeTypedList(this.url_list);
         parcel.writeString(this.uri);
         parcel.writeInt(this.height);
         parcel.writeInt(this.width);
         parcel.writeInt(this.type);
      }
   }

   /**
    * Reads in write order, height before width; reading them swapped would exchange the dimensions
    * silently.
    */
   protected Image(Parcel parcel) {
      this.url = parcel.readString();
      this.local_uri = parcel.readString();
      // Each entry is rebuilt through UrlItem.CREATOR, and so through the UrlItem(Parcel)
      // constructor.
      this.url_list = parcel.createTypedArrayList(UrlItem.CREATOR);
      this.uri = parcel.readString();
      this.height = parcel.readInt();
      this.width = parcel.readInt();
      this.type = parcel.readInt();
   }

   /**
    * One entry of url_list, parceled as just its url string and serializable together with its
    * parent Image.
    */
   public static class UrlItem implements Parcelable, Serializable {
      private static volatile IFixer __fixer_ly06__;
      private static final long serialVersionUID = -5280086768898673942L;
      /**
       * Rebuilds entries from the UrlItem(Parcel) constructor and makes plain arrays, first
       * offering each step to this creator's own fixer.
       */
      public static final Creator<UrlItem> CREATOR = new Creator() {
         private static volatile IFixer __fixer_ly06__;

         @Override
         public UrlItem createFromParcel(Parcel parcel) {
            return this.readUrlItem(parcel);
         }

         @Override
         public UrlItem[] newArray(int size) {
            return this.newUrlItemArray(size);
         }

         public UrlItem readUrlItem(Parcel parcel) {
            IFixer fixer = __fixer_ly06__;
            if(fixer != null) {
               FixerResult result = fixer.fix("a", "(Landroid/os/Parcel;)Lcom/torravan/android/foundation/image/Image$UrlItem;", this, new Object[]{parcel});
               if(result != null) {
                  return (UrlItem)result.value;
               }
            }

            return new UrlItem(parcel);
         }

         public UrlItem[] newUrlItemArray(int size) {
            IFixer fixer = __fixer_ly06__;
            if(fixer != null) {
               FixerResult result = fixer.fix("a", "(I)[Lcom/torravan/android/foundation/image/Image$UrlItem;", this, new Object[]{size});
               if(result != null) {
                  return (UrlItem[])result.value;
               }
            }

            return new UrlItem[size];
         }
      };
      public String url;

      @Override
      public int describeContents() {
         IFixer fixer = __fixer_ly06__;
         if(fixer != null) {
            FixerResult result = fixer.fix("describeContents", "()I", this, new Object[0]);
            if(result != null) {
               return (Integer)result.value;
            }
         }

         return 0;
      }

      @Override
      public void writeToParcel(Parcel parcel, int flags) {
         IFixer fixer = __fixer_ly06__;
         if(fixer == null || fixer.fix("writeToParcel", "(Landroid/os/Parcel;I)V", this, new Object[]{parcel, flags}) == null) {
            // The url string is the whole parcel form, read back by UrlItem(Parcel).
            parcel.writeString(this.url);
         }
      }

      public UrlItem() {
      }

      protected UrlItem(Parcel parcel) {
         this.url = parcel.readString();
      }
   }
}
