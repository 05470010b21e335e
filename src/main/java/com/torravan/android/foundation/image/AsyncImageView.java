/*
 * Extends Fresco's SimpleDraweeView to load Image objects or URL strings, and to optionally mask
 * its drawing to a rounded rectangle. Radii come from styled attributes or setCornerRadii,
 * onSizeChanged keeps clipRect matched to the view, and onDraw combines both with clipPaint.
 * setImageWithSize and setImageURI take their builder from getControllerBuilder, which resets it
 * and passes in the current controller. Most methods first offer their call to the static
 * __fixer_ly06__ and return early when it gives back a result.
 */
package com.torravan.android.foundation.image;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.net.Uri;
import android.util.AttributeSet;

import com.facebook.drawee.controller.AbstractDraweeControllerBuilder;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.R;
import com.torravan.android.foundation.image.context.ImageCallerContext;

public class AsyncImageView extends SimpleDraweeView {
   /**
    * When set, methods first pass it their name, descriptor, receiver and arguments; a non-null
    * result ends the method and supplies the return value where there is one.
    */
   private static volatile IFixer __fixer_ly06__;
   private Path clipPath;
   private RectF clipRect;
   private Paint clipPaint;
   /**
    * Eight radii, an x and a y value per corner, in the order top-left, top-right, bottom-right,
    * bottom-left, as Path.addRoundRect reads them; all zero until set.
    */
   private float[] cornerRadii;
   protected boolean isGif;
   protected boolean clipCornerByPath;

   public AsyncImageView(Context context, AttributeSet attrs, int defStyle) {
      super(context, attrs, defStyle);
      this.cornerRadii = new float[8];
      this.isGif = false;
      this.clipCornerByPath = false;
      this.initAttributes(context, attrs);
   }

   public AsyncImageView(Context context, GenericDraweeHierarchy hierarchy) {
      super(context, hierarchy);
      this.cornerRadii = new float[8];
      this.isGif = false;
      this.clipCornerByPath = false;
      this.initAttributes(context, null);
   }

   public AsyncImageView(Context context) {
      this(context, null, 0);
   }

   public AsyncImageView(Context context, AttributeSet attrs) {
      this(context, attrs, 0);
   }

   private void initAttributes(Context context, AttributeSet attrs) {
      IFixer fixer = __fixer_ly06__;
      if(fixer != null && fixer.fix("b", "(Landroid/content/Context;Landroid/util/AttributeSet;)V", this, new Object[]{context, attrs}) != null) {
         return;
      }

      // Index 0 is read as the radius and indices 1 to 4 as one flag per corner; a set flag copies
      // the radius into both slots of its corner. With radius 12 and only the top-left and
      // bottom-right flags, cornerRadii becomes {12, 12, 0, 0, 12, 12, 0, 0}.
      TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AsyncImageView);
      float cornerRadius = typedArray.getDimension(0, 0.0F);
      // A positive radius enables masking even when no corner flag is set, in which case the mask
      // is a square-cornered rectangle.
      if(cornerRadius > 0.0F) {
         this.clipCornerByPath = true;
      }
      boolean roundTopLeft = typedArray.getBoolean(1, false);
      boolean roundTopRight = typedArray.getBoolean(2, false);
      boolean roundBottomRight = typedArray.getBoolean(3, false);
      boolean roundBottomLeft = typedArray.getBoolean(4, false);
      if(roundTopLeft) {
         this.cornerRadii[0] = cornerRadius;
         this.cornerRadii[1] = cornerRadius;
      }

      if(roundTopRight) {
         this.cornerRadii[2] = cornerRadius;
         this.cornerRadii[3] = cornerRadius;
      }

      if(roundBottomRight) {
         this.cornerRadii[4] = cornerRadius;
         this.cornerRadii[5] = cornerRadius;
      }

      if(roundBottomLeft) {
         this.cornerRadii[6] = cornerRadius;
         this.cornerRadii[7] = cornerRadius;
      }

      typedArray.recycle();
      // DST_IN keeps the layer's existing pixels only where the path is painted, and anti-aliasing
      // smooths the curved edges.
      this.clipPaint = new Paint();
      this.clipPaint.setAntiAlias(true);
      this.clipPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
   }

   /**
    * Resets the superclass builder so settings from a previous load do not carry over, then gives
    * it the current controller as the old one so the build can reuse it.
    */
   @Override
   protected AbstractDraweeControllerBuilder getControllerBuilder() {
      IFixer fixer = __fixer_ly06__;
      if(fixer != null) {
         FixerResult result = fixer.fix("getControllerBuilder", "()Lcom/facebook/drawee/c/d;", this, new Object[0]);
         if(result != null) {
            return (AbstractDraweeControllerBuilder)result.value;
         }
      }

      AbstractDraweeControllerBuilder controllerBuilder = super.getControllerBuilder();
      if(controllerBuilder instanceof AbstractDraweeControllerBuilder) {
         controllerBuilder.reset();
      }

      controllerBuilder.setOldController(this.getController());
      return controllerBuilder;
   }

   /**
    * Records each request's source URI in a new ImageCallerContext. With several requests each URL
    * gets its 1-based position, so three requests give indices 1, 2 and 3, while a lone request
    * gets index 0. Null requests or URIs are skipped but still use up their position, and a null
    * or empty array yields an empty context, not null.
    */
   private ImageCallerContext buildImageSet(ImageRequest[] requests) {
      IFixer fixer = __fixer_ly06__;
      if(fixer != null) {
         FixerResult result = fixer.fix("a", "([Lcom/facebook/imagepipeline/request/ImageRequest;)Lcom/torravan/android/foundation/image/a/a;", this, new Object[]{requests});
         if(result != null) {
            return (ImageCallerContext)result.value;
         }
      }

      ImageCallerContext callerContext = new ImageCallerContext();
      if(requests != null) {
         if(requests.length > 1) {
            for(int i = 0; i < requests.length; ++i) {
               if(requests[i] != null && requests[i].getSourceUri() != null) {
                  callerContext.addUrl(requests[i].getSourceUri().toString(), i + 1);
               }
            }
         } else if(requests.length == 1 && requests[0] != null && requests[0].getSourceUri() != null) {
            callerContext.addUrl(requests[0].getSourceUri().toString(), 0);
         }
      }

      return callerContext;
   }

   public void setIsGif(boolean isGif) {
      this.isGif = isGif;
   }

   public boolean getIsGif() {
      return this.isGif;
   }

   public void setShouldClipCornerByPath(boolean clipCornerByPath) {
      this.clipCornerByPath = clipCornerByPath;
   }

   /**
    * Sets all four corners at once, putting each radius into both its x and its y slot; the radii
    * only show in onDraw while clipCornerByPath is true, and no redraw is requested here.
    */
   public void setCornerRadii(float topLeft, float topRight, float bottomRight, float bottomLeft) {
      IFixer fixer = __fixer_ly06__;
      if(fixer != null && fixer.fix("a", "(FFFF)V", this, new Object[]{topLeft, topRight, bottomRight, bottomLeft}) != null) {
         return;
      }

      this.cornerRadii[0] = topLeft;
      this.cornerRadii[1] = topLeft;
      this.cornerRadii[2] = topRight;
      this.cornerRadii[3] = topRight;
      this.cornerRadii[4] = bottomRight;
      this.cornerRadii[5] = bottomRight;
      this.cornerRadii[6] = bottomLeft;
      this.cornerRadii[7] = bottomLeft;
   }

   /**
    * A null url is passed on as a null Uri rather than parsed; Uri.parse does not check the
    * string's format.
    */
   public void setUrl(String url) {
      IFixer fixer = __fixer_ly06__;
      if(fixer != null && fixer.fix("setUrl", "(Ljava/lang/String;)V", this, new Object[]{url}) != null) {
         return;
      }

      Uri uri = null;
      if(url != null) {
         uri = Uri.parse(url);
      }

      this.setImageURI(uri);
      this.setVisibility(this.getVisibility());
   }

   /**
    * Applies the caller context and URI to the reset builder from getControllerBuilder, so the old
    * controller is handed over and no settings from a previous request remain.
    */
   @Override
   public void setImageURI(Uri uri, Object callerContext) {
      IFixer fixer = __fixer_ly06__;
      if(fixer != null && fixer.fix("a", "(Landroid/net/Uri;Ljava/lang/Object;)V", this, new Object[]{uri, callerContext}) != null) {
         return;
      }

      this.setController(this.getControllerBuilder().setCallerContext(callerContext).setUri(uri).build());
   }

   public void setImage(Image image) {
      IFixer fixer = __fixer_ly06__;
      if(fixer != null && fixer.fix("setImage", "(Lcom/torravan/android/foundation/image/Image;)V", this, new Object[]{image}) != null) {
         return;
      }

      this.setImageWithListener(image, null);
   }

   public void setImageWithListener(Image image, ControllerListener listener) {
      IFixer fixer = __fixer_ly06__;
      if(fixer != null && fixer.fix("a", "(Lcom/torravan/android/foundation/image/Image;Lcom/facebook/drawee/controller/b;)V", this, new Object[]{image, listener}) != null) {
         return;
      }

      // Zero size selects unsized requests, and autoPlayAnimations is passed as true.
      this.setImageWithSize(image, 0, 0, true, listener);
   }

   public void setImageWithSize(Image image, int width, int height, boolean autoPlayAnimations, ControllerListener listener) {
      IFixer fixer = __fixer_ly06__;
      if(fixer != null && fixer.fix("a", "(Lcom/torravan/android/foundation/image/Image;IIZLcom/facebook/drawee/controller/b;)V", this, new Object[]{image, width, height, autoPlayAnimations, listener}) != null) {
         return;
      }

      AbstractDraweeControllerBuilder controllerBuilder = this.getControllerBuilder();
      // Sized requests are used only when both sides are positive; for example, 200 by 0 falls
      // back to toImageRequests.
      ImageRequest[] requests = width > 0 && height > 0?ImagePipelineInitializer.toSizedImageRequests(image, width, height):ImagePipelineInitializer.toImageRequests(image);
      // Listener, autoPlayAnimations and requests reach only builders of this type. Other builders get just the
      // caller context.
      if(controllerBuilder instanceof AbstractDraweeControllerBuilder) {
         controllerBuilder.setOldController(this.getController()).setControllerListener(listener).setAutoPlayAnimations(autoPlayAnimations).setFirstAvailableImageRequests(requests);
      }

      if(this.buildImageSet(requests) != null) {
         controllerBuilder.setCallerContext(this.buildImageSet(requests));
      }

      this.setController(controllerBuilder.build());
      this.setVisibility(this.getVisibility());
   }

   /**
    * Changes only the hierarchy's placeholder drawable; the controller and any loaded image stay
    * as they are.
    */
   public void setPlaceHolderImage(int resId) {
      IFixer fixer = __fixer_ly06__;
      if(fixer != null && fixer.fix("setPlaceHolderImage", "(I)V", this, new Object[]{resId}) != null) {
         return;
      }

      this.getHierarchy().setPlaceholderImage(resId);
   }

   @Override
   protected void onDraw(Canvas canvas) {
      IFixer fixer = __fixer_ly06__;
      if(fixer != null && fixer.fix("onDraw", "(Landroid/graphics/Canvas;)V", this, new Object[]{canvas}) != null) {
         return;
      }

      if(this.clipCornerByPath) {
         try {
            int saveCount;
            // The path is allocated once and rebuilt on every masked draw from clipRect and
            // cornerRadii, so size or radius changes show on the next frame.
            if(this.clipPath == null) {
               this.clipPath = new Path();
            }

            if(this.clipRect != null) {
               // Draw into a separate layer and keep only the part inside the rounded path.
               saveCount = canvas.saveLayer(0.0F, 0.0F, this.clipRect.width(), this.clipRect.height(), null, Canvas.ALL_SAVE_FLAG);
               this.clipPath.reset();
               this.clipPath.addRoundRect(this.clipRect, this.cornerRadii, Path.Direction.CW);
               super.onDraw(canvas);
               // Painted after the content so DST_IN masks what super.onDraw drew; painted first,
               // it would leave the content unmasked.
               canvas.drawPath(this.clipPath, this.clipPaint);
               // Restoring to saveCount composites the masked layer onto the canvas and also
               // undoes any saves super.onDraw left open.
               canvas.restoreToCount(saveCount);
            }
         } catch (Exception ignored) {
         }
      } else {
         super.onDraw(canvas);
      }

   }

   /**
    * Keeps clipRect anchored at the origin with the new size, reusing the RectF after the first
    * call; a 300 by 200 view gives (0, 0, 300, 200).
    */
   @Override
   protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
      IFixer fixer = __fixer_ly06__;
      if(fixer == null || fixer.fix("onSizeChanged", "(IIII)V", this, new Object[]{width, height, oldWidth, oldHeight}) == null) {
         super.onSizeChanged(width, height, oldWidth, oldHeight);
         if(this.clipRect == null) {
            this.clipRect = new RectF(0.0F, 0.0F, width, height);
         } else {
            this.clipRect.set(0.0F, 0.0F, width, height);
         }

      }
   }
}
