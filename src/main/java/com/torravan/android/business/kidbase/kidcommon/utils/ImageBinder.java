/*
 * Binds an ImageInfo to an AsyncImageView at a size fitted to the view. The public bindImage
 * overloads fill in defaults and all go through bindWithSize, which gets the Image from getImage
 * and takes a bounding box from the view's layout params or the caller's fixed size. It shrinks
 * the image size into that box with fitSize and passes the result to setImageWithSize. getImage
 * caches the created Image on the ImageInfo, so later binds of the same info reuse it.
 */
package com.torravan.android.business.kidbase.kidcommon.utils;

import android.view.ViewGroup;

import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.foundation.image.AsyncImageView;
import com.torravan.android.foundation.image.Image;
import com.torravan.android.foundation.image.model.ImageInfo;

public class ImageBinder {
    private static volatile IFixer __fixer_ly06__;

    public static void bindImage(AsyncImageView imageView, ImageInfo imageInfo) {
        IFixer fixer = __fixer_ly06__;
        if (fixer == null || fixer.fix("a", "(Lcom/torravan/android/foundation/image/AsyncImageView;Lcom/torravan/android/foundation/image/model/ImageInfo;)V", null, new Object[]{imageView, imageInfo}) == null) {
            // Defaults are auto attach on, no controller listener and no fixed size, so only the
            // view's layout params can set a target size.
            bindWithSize(imageView, imageInfo, true, null, 0, 0);
        }
    }

    public static void bindImage(AsyncImageView imageView, ImageInfo imageInfo, boolean autoAttach) {
        IFixer fixer = __fixer_ly06__;
        if (fixer == null || fixer.fix("a", "(Lcom/torravan/android/foundation/image/AsyncImageView;Lcom/torravan/android/foundation/image/model/ImageInfo;Z)V", null, new Object[]{imageView, imageInfo, Boolean.valueOf(autoAttach)}) == null) {
            bindWithSize(imageView, imageInfo, autoAttach, null, 0, 0);
        }
    }

    public static void bindImage(AsyncImageView imageView, ImageInfo backupInfo, int fixedWidth, int fixedHeight) {
        IFixer fixer = __fixer_ly06__;
        if (fixer == null || fixer.fix("a", "(Lcom/torravan/android/foundation/image/AsyncImageView;Lcom/torravan/android/foundation/image/model/ImageInfo;II)V", null, new Object[]{imageView, backupInfo, Integer.valueOf(fixedWidth), Integer.valueOf(fixedHeight)}) == null) {
            // The fixed size is only a fallback; it is used when the layout params lack a positive
            // width or height.
            bindWithSize(imageView, backupInfo, true, null, fixedWidth, fixedHeight);
        }
    }

    public static Image getImage(ImageInfo info) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult fix = fixer.fix("a", "(Lcom/torravan/android/foundation/image/model/ImageInfo;)Lcom/torravan/android/foundation/image/Image;", null, new Object[]{info});
            if (fix != null) {
                return (Image) fix.value;
            }
        }
        if (info == null) {
            return null;
        }
        // The Image is created once and stored on info.mImage, so the ImageInfo is changed and
        // later calls return the same instance.
        if (info.mImage != null) {
            return info.mImage;
        }
        info.mImage = ImageInfo.createImage(info);
        return info.mImage;
    }

    private static void bindWithSize(AsyncImageView imageView, ImageInfo backupInfo, boolean autoAttach, com.facebook.drawee.controller.ControllerListener controllerListener, int fixedWidth, int fixedHeight) {
        IFixer fixer = __fixer_ly06__;
        if (fixer == null || fixer.fix("a", "(Lcom/torravan/android/foundation/image/AsyncImageView;Lcom/torravan/android/foundation/image/model/ImageInfo;ZLcom/facebook/drawee/controller/b;II)V", null, new Object[]{imageView, backupInfo, Boolean.valueOf(autoAttach), controllerListener, Integer.valueOf(fixedWidth), Integer.valueOf(fixedHeight)}) == null) {
            // A null view or info, or an info that yields no Image, makes the whole call do
            // nothing.
            if (imageView != null && backupInfo != null) {
                Image image = getImage(backupInfo);
                if (image != null) {
                    // Stays {0, 0} when there are no layout params, when neither size source is
                    // positive, or when the image already fits; that zero pair is passed to
                    // setImageWithSize as is.
                    int[] outSize = {0, 0};
                    ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                    if (layoutParams != null) {
                        // prefer the layout size, fall back to the given fixed size
                        if (((int) (((float) layoutParams.width) * 1.0f)) <= 0 || ((int) (((float) layoutParams.height) * 1.0f)) <= 0) {
                            // MATCH_PARENT and WRAP_CONTENT are negative constants, so such layout
                            // params land here, and only a positive fixed width and height can set
                            // a target.
                            if (fixedWidth > 0 && fixedHeight > 0) {
                                fitSize(fixedWidth, fixedHeight, image.width, image.height, outSize);
                            }
                        } else {
                            fitSize((int) (((float) layoutParams.width) * 1.0f), (int) (((float) layoutParams.height) * 1.0f), image.width, image.height, outSize);
                        }
                    }
                    imageView.setImageWithSize(image, outSize[0], outSize[1], autoAttach, controllerListener);
                }
            }
        }
    }

    private static void fitSize(int maxWidth, int maxHeight, int width, int height, int[] out) {
        IFixer fixer = __fixer_ly06__;
        if (fixer == null || fixer.fix("a", "(IIII[I)V", null, new Object[]{Integer.valueOf(maxWidth), Integer.valueOf(maxHeight), Integer.valueOf(width), Integer.valueOf(height), out}) == null) {
            // Only scales down, keeping the image's aspect by integer division. Example: box
            // 100x100 and image 200x400 give 100x200 first, then 200 > 100 clamps the height,
            // giving 50x100. An image no larger than the box on both sides leaves out untouched.
            if (maxWidth < width) {
                out[0] = maxWidth;
                out[1] = (out[0] * height) / width;
                if (out[1] > maxHeight) {
                    out[1] = maxHeight;
                    out[0] = (out[1] * width) / height;
                }
            } else if (maxHeight < height) {
                out[1] = maxHeight;
                out[0] = (out[1] * width) / height;
            }
        }
    }
}
