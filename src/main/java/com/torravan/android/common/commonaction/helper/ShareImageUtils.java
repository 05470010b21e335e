/*
 * Produces thumbnail image data for WeChat share messages. toThumbBytes() decodes a local file, or
 * the image pipeline's cached file for a web URL, into a square bitmap, and falls back to a
 * bundled resource through loadDefaultBitmap(). It then encodes the result as JPEG bytes.
 * attachThumb() instead copies the raw bytes of a bitmap resource straight into a WXMediaMessage.
 */
package com.torravan.android.common.commonaction.helper;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;

import com.dratafen.base.common.utility.Logger;
import com.torravan.android.common.commonbase.lifecycle.AppContext;
import com.torravan.android.foundation.image.BitmapUtils;
import com.torravan.android.foundation.image.ImagePipelineInitializer;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class ShareImageUtils {
    /**
     * Returns a mutable ARGB_8888 copy of the resource and recycles the decoded original; if
     * decoding fails it logs the error and returns null.
     */
    private static Bitmap loadDefaultBitmap(int resId) {
        Bitmap target = null;
        try {
            Resources resource = AppContext.getApplication().getResources();
            Bitmap bitmap = BitmapFactory.decodeResource(resource, resId);
            if (bitmap != null) {
                target = bitmap.copy(Bitmap.Config.ARGB_8888, true);
                bitmap.recycle();
            }
        } catch (Exception e) {
            Logger.throwException(e);
        }
        return target;
    }

    public static byte[] toThumbBytes(String imagePath, boolean useDefault, int resId) {
        if (TextUtils.isEmpty(imagePath)) {
            // 不使用默认图片时,直接返回null
            if (!useDefault) {
                return null;
            }
        }
        Bitmap baseBitmap = null;
        // Because of the early return above, this branch runs exactly when a path is given. An
        // empty path with useDefault set goes to the bundled resource instead.
        if (!TextUtils.isEmpty(imagePath) || !useDefault) {
            try {
                File imageFile = null;
                if (ActionUtils.isHttpUrl(imagePath)) {
                    // A web URL is resolved through the pipeline's cached file. When that yields
                    // null, the default resource is used, even with useDefault false.
                    imageFile = ImagePipelineInitializer.getCachedFile(Uri.parse(imagePath));
                } else {
                    imageFile = new File(imagePath);
                }
                if (null != imageFile) {
                    // Decodes to a 114 by 114 square. Any error is logged and leaves baseBitmap
                    // null, so the method then returns null.
                    baseBitmap = BitmapUtils.decodeSquare(imageFile.getAbsolutePath(),
                            114.0F, 114.0F);
                } else {
                    baseBitmap = loadDefaultBitmap(resId);
                }
            } catch (Throwable e) {
                Logger.throwException(e);
            }
        } else {
            baseBitmap = loadDefaultBitmap(resId);
        }
        if (baseBitmap != null) {
            ByteArrayOutputStream baos = null;
            try {
                baos = new ByteArrayOutputStream();
                // Encodes as JPEG at quality 85. The bitmap is recycled in the finally block
                // whether or not encoding succeeds, so it must not be used afterwards.
                baseBitmap.compress(Bitmap.CompressFormat.JPEG, 85, baos);
                return baos.toByteArray();
            } catch (Exception e) {
                Logger.throwException(e);
            } finally {
                try {
                    if (baos != null) {
                        baos.close();
                    }
                } catch (IOException e) {
                }
                baseBitmap.recycle();
            }
        } else {
            return null;
        }
        return null;
    }

    public static void attachThumb(final Context context, final WXMediaMessage wxMsg, final int resId) {
        // Returns silently when an argument is missing or the resource ID is not positive. Any
        // later exception is swallowed and leaves wxMsg.thumbData unchanged.
        if (context == null || wxMsg == null || resId <= 0) {
            return;
        }

        try {
            Drawable d = context.getResources().getDrawable(resId);
            // Only bitmap resources are copied; other drawable types leave thumbData as it was.
            if (d instanceof BitmapDrawable) {
                InputStream is = context.getResources().openRawResource(resId);
                try {
                    byte[] buffer = new byte[16384];
                    // Makes a single read of at most 16384 bytes, and the thumbnail is exactly the
                    // bytes that read returned.
                    int readLenght = is.read(buffer, 0, buffer.length);
                    // resources that fill the whole buffer are too large to attach
                    if (readLenght < 16384) {
                        byte[] thumb = new byte[readLenght];
                        System.arraycopy(buffer, 0, thumb, 0, readLenght);
                        wxMsg.thumbData = thumb;
                    }
                } finally {
                    is.close();
                }
            }
        } catch (Exception e) {
        }
    }

}
