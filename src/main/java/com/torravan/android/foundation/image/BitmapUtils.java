/*
 * Decodes image files into bitmaps that fit a bounding box, and checks URL schemes. decodeScaled
 * first reads only the file's bounds and picks the target size. It then decodes with a
 * power-of-two sample size from calculateSampleSize and draws the result onto a new ARGB_8888
 * bitmap of exactly that size. Last, it rotates the bitmap by the file's EXIF orientation, and
 * decodeSquare center-crops that output. Each method first asks the static IFixer field, and a
 * non-null result from it is returned in place of the method's own work.
 */
package com.torravan.android.foundation.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.media.ExifInterface;

import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;

import java.io.IOException;

public class BitmapUtils {
    private static volatile IFixer __fixer_ly06__;

    public static boolean isHttpUrl(String url) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null) {
            FixerResult result = iFixer.fix("a", "(Ljava/lang/String;)Z", null, new Object[]{url});
            if (result != null) {
                return ((Boolean) result.value).booleanValue();
            }
        }
        String lowerCase = url != null ? url.toLowerCase() : null;
        return lowerCase != null && (lowerCase.startsWith("http://") || lowerCase.startsWith("https://"));
    }

    /**
     * Returns null when the bounds can't be read, when a computed side is zero, or when decoding
     * or allocating runs out of memory; an unreadable EXIF block only skips the rotation.
     */
    private static Bitmap decodeScaled(String path, float maxWidth, float maxHeight, boolean crop) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null) {
            FixerResult result = iFixer.fix("a", "(Ljava/lang/String;FFZ)Landroid/graphics/Bitmap;", null, new Object[]{path, Float.valueOf(maxWidth), Float.valueOf(maxHeight), crop});
            if (result != null) {
                return (Bitmap) result.value;
            }
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int height = options.outHeight;
        int width = options.outWidth;
        if (height <= 0 || width <= 0) {
            return null;
        }
        float srcWidth = (float) width;
        float srcHeight = (float) height;
        float srcRatio = srcWidth / srcHeight;
        float maxRatio = maxWidth / maxHeight;
        // With crop true the image is fitted inside the box. With crop false the box is covered:
        // 4000x3000 into 1000x1000 has srcRatio 1.33 > 1, so height becomes 1000 and width
        // 1000/3000*4000 = 1333. Images already within both limits keep their size in either mode.
        if (crop) {
            if (srcHeight > maxHeight || srcWidth > maxWidth) {
                if (srcRatio < maxRatio) {
                    width = (int) (maxHeight / srcHeight * srcWidth);
                    height = (int) maxHeight;
                } else if (srcRatio > maxRatio) {
                    height = (int) (maxWidth / srcWidth * srcHeight);
                    width = (int) maxWidth;
                } else {
                    width = (int) maxWidth;
                    height = (int) maxHeight;
                }
            }
        } else if (srcHeight > maxHeight || srcWidth > maxWidth) {
            if (srcRatio < maxRatio) {
                height = (int) (maxWidth / srcWidth * srcHeight);
                width = (int) maxWidth;
            } else if (srcRatio > maxRatio) {
                width = (int) (maxHeight / srcHeight * srcWidth);
                height = (int) maxHeight;
            } else {
                width = (int) maxWidth;
                height = (int) maxHeight;
            }
        }
        // The int casts can round a side down to zero for tiny limits or very thin images.
        if (height <= 0 || width <= 0) {
            return null;
        }
        // Sampling only shrinks by whole powers of two, so the decode is usually still larger than
        // the target; the canvas drawing below scales the rest of the way.
        options.inSampleSize = calculateSampleSize(options, width, height);
        options.inJustDecodeBounds = false;
        options.inPurgeable = true;
        options.inInputShareable = true;
        options.inTempStorage = new byte[16384];
        Bitmap decoded;
        try {
            decoded = BitmapFactory.decodeFile(path, options);
        } catch (OutOfMemoryError e) {
            return null;
        }
        if (decoded == null) {
            return null;
        }
        // After a real decode, outWidth and outHeight describe the sampled bitmap: in the
        // 4000x3000 example sample size 2 gives 2000x1500, so both scales are about 0.667 toward
        // 1333x1000.
        float scaleX = ((float) width) / ((float) options.outWidth);
        float scaleY = ((float) height) / ((float) options.outHeight);
        float centerX = ((float) width) / 2.0f;
        float centerY = ((float) height) / 2.0f;
        Matrix matrix = new Matrix();
        matrix.setScale(scaleX, scaleY, centerX, centerY);
        Bitmap target;
        try {
            target = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        } catch (OutOfMemoryError e) {
            return null;
        }
        Canvas canvas = new Canvas(target);
        canvas.setMatrix(matrix);
        // Paint.FILTER_BITMAP_FLAG smooths the scaled drawing. The offsets centre
        // the decoded bitmap on the canvas centre that the matrix scales around.
        canvas.drawBitmap(decoded, centerX - ((float) (decoded.getWidth() / 2)), centerY - ((float) (decoded.getHeight() / 2)), new Paint(Paint.FILTER_BITMAP_FLAG));
        decoded.recycle();
        try {
            // A missing tag reads as 0, and like any value other than the three rotations it
            // leaves the matrix as identity.
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, 0);
            Matrix rotation = new Matrix();
            if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                rotation.postRotate(90.0f);
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                rotation.postRotate(180.0f);
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                rotation.postRotate(270.0f);
            }
            return Bitmap.createBitmap(target, 0, 0, target.getWidth(), target.getHeight(), rotation, true);
        } catch (IOException e) {
            return target;
        }
    }

    /**
     * Uses the covering mode (crop false), then cuts the centered square of the shorter side:
     * 1333x1000 gives a 1000x1000 square starting at x = 166, y = 0. Null from decodeScaled, or
     * running out of memory, gives null.
     */
    public static Bitmap decodeSquare(String path, float maxWidth, float maxHeight) {
        Bitmap bitmap;
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null) {
            FixerResult result = iFixer.fix("a", "(Ljava/lang/String;FF)Landroid/graphics/Bitmap;", null, new Object[]{path, Float.valueOf(maxWidth), Float.valueOf(maxHeight)});
            if (result != null) {
                return (Bitmap) result.value;
            }
        }
        Bitmap scaled = decodeScaled(path, maxWidth, maxHeight, false);
        if (scaled == null) {
            return null;
        }
        int min = scaled.getHeight() > scaled.getWidth() ? scaled.getWidth() : scaled.getHeight();
        try {
            bitmap = Bitmap.createBitmap(scaled, (scaled.getWidth() - min) / 2, (scaled.getHeight() - min) / 2, min, min);
        } catch (OutOfMemoryError e) {
            bitmap = null;
        }
        return bitmap;
    }

    /**
     * Doubles the sample size while half of each source side, divided by it, still reaches the
     * request, so the sampled image stays at least the requested size. For 4000x3000 toward
     * 1333x1000, the halves are 2000 and 1500: size 1 passes, and size 2 fails on 750 < 1000,
     * giving 2.
     */
    private static int calculateSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null) {
            FixerResult result = iFixer.fix("a", "(Landroid/graphics/BitmapFactory$Options;II)I", null, new Object[]{options, Integer.valueOf(reqWidth), Integer.valueOf(reqHeight)});
            if (result != null) {
                return ((Integer) result.value).intValue();
            }
        }
        int outHeight = options.outHeight;
        int outWidth = options.outWidth;
        int sampleSize = 1;
        if (outHeight > reqHeight || outWidth > reqWidth) {
            int halfHeight = outHeight / 2;
            int halfWidth = outWidth / 2;
            while (halfHeight / sampleSize >= reqHeight && halfWidth / sampleSize >= reqWidth) {
                sampleSize *= 2;
            }
        }
        return sampleSize;
    }
}
