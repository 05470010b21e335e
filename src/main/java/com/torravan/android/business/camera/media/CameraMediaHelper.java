/*
 * Saves camera output to a device-dependent camera folder on external storage and registers it
 * with the MediaStore. saveVideo copies a file there and saveImage encodes a Bitmap there; both
 * then call notifyMediaStore. notifyMediaStore deletes rows already stored for the same path,
 * inserts a new row and, if that cannot be confirmed, falls back to the media scanner. A
 * JSONObject gathers the step results and is logged in debug builds. The same class caches the
 * watermark drawable as a PNG file and can draw it onto a bitmap's bottom-left corner.
 */
package com.torravan.android.business.camera.media;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.util.Pair;
import android.text.TextUtils;
import android.util.Log;

import com.dratafen.base.common.utility.Logger;
import com.dratafen.base.common.utility.StringUtils;
import com.torravan.android.R;
import com.torravan.android.business.camera.VesdkManager;
import com.torravan.android.common.businesslib.common.startup.BaseApplication;
import com.torravan.android.common.commonbase.utils.DeviceChecker;
import com.torravan.android.common.commonbase.lifecycle.AppContext;
import com.torravan.android.foundation.storage.cache.FileUtils2;
import com.torravan.android.foundation.storage.cache.StorageDirs;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.json.JSONObject;

public class CameraMediaHelper {
    public static String TAG = "FileHelper";

    /**
     * Joined to VesdkManager.getVesdkDir() to form the cached watermark path used by
     * getWatermarkPath.
     */
    public static String WATERMARK_FILE_NAME = "water_mask.png";

    /**
     * Format used by saveBitmapToFile, so the cached watermark is written as PNG to match its file
     * name.
     */
    public static Bitmap.CompressFormat WATERMARK_FORMAT = Bitmap.CompressFormat.PNG;

    /**
     * Copies sourcePath into the camera folder as fileName and leaves the source in place. Returns
     * the target path, or "" when the source is empty, storage is unavailable, the folder is still
     * missing after mkdirs, the copy left no file, or any exception occurred (reported through
     * Logger.throwException).
     */
    public static String saveVideo(String sourcePath, String fileName) {
        if (TextUtils.isEmpty(sourcePath)) {
            return "";
        }
        try {
            String cameraDir = getCameraDir();
            if (StringUtils.isEmpty(cameraDir)) {
                return "";
            }
            // The mkdirs result is ignored; the isDirectory check below decides whether to go on.
            File file = new File(cameraDir);
            if (!file.exists()) {
                file.mkdirs();
            }
            String absolutePath = file.getAbsolutePath();
            // getCameraDir ends in "/", but File normalises it away: "/sdcard/DCIM/Camera/"
            // becomes "/sdcard/DCIM/Camera", so "/" is added back before fileName is appended.
            if (absolutePath.lastIndexOf("/") != absolutePath.length() - 1) {
                absolutePath = absolutePath + "/";
            }
            if (!FileUtils2.isDirectory(absolutePath)) {
                return "";
            }
            String targetPath = absolutePath + fileName;
            // Success is judged by the target existing afterwards, not by the result of copyFile.
            FileUtils2.copyFile(sourcePath, targetPath);
            if (!FileUtils2.isFile(targetPath)) {
                return "";
            }
            // The outcome of registration does not change the returned path.
            notifyMediaStore(targetPath, "video");
            return targetPath;
        } catch (Exception e) {
            Logger.throwException(e);
        }
        return "";
    }

    /**
     * Encodes bitmap at quality 100 into the camera folder as fileName, replacing any file of that
     * name. Returns the path once the encode succeeds, and "" on a null bitmap, missing storage or
     * folder, a failed encode, or any Throwable.
     */
    public static String saveImage(Bitmap bitmap, String fileName, Bitmap.CompressFormat format) {
        if (bitmap == null) {
            return "";
        }
        try {
            String cameraDir = getCameraDir();
            if (StringUtils.isEmpty(cameraDir)) {
                return "";
            }
            File file = new File(cameraDir);
            if (!file.exists()) {
                file.mkdirs();
            }
            String absolutePath = file.getAbsolutePath();
            if (absolutePath.lastIndexOf("/") != absolutePath.length() - 1) {
                absolutePath = absolutePath + "/";
            }
            if (!FileUtils2.isDirectory(absolutePath)) {
                return "";
            }
            try {
                String filePath = absolutePath + fileName;
                if (FileUtils2.isFile(filePath)) {
                    // Move the old file aside before deleting it
                    String tempPath = filePath + ".temp";
                    FileUtils2.renameFile(filePath, tempPath);
                    FileUtils2.deleteFile(tempPath);
                    // Also deletes the original path, which covers a rename that failed and left
                    // the old file in place.
                    FileUtils2.deleteFile(filePath);
                }
                File imageFile = new File(filePath);
                try {
                    FileOutputStream fileOutputStream = new FileOutputStream(imageFile);
                    // For PNG the quality value is ignored because that format is lossless; it
                    // applies to lossy formats such as JPEG.
                    boolean compressed = bitmap.compress(format, 100, fileOutputStream);
                    // The stream is closed before the result is checked, so it is also closed when
                    // the encode fails.
                    fileOutputStream.close();
                    // A failed encode leaves an empty file, which is no saved image.
                    if (!compressed) {
                        return "";
                    }
                } catch (IOException e) {
                    // Catches a failure to open or close the file; either one means no image was
                    // saved.
                    return "";
                }
                if (FileUtils2.isFile(filePath)) {
                    notifyMediaStore(filePath, "image");
                }
                return filePath;
            } catch (Throwable t) {
                if (Logger.debug()) {
                    Logger.throwException(t);
                }
                return "";
            }
        } catch (Throwable t) {
            if (Logger.debug()) {
                Logger.throwException(t);
            }
        }
        return "";
    }

    /**
     * Returns a folder path ending in "/", or "" when external storage is not mounted or the DCIM
     * directory is null. Vivo devices use a folder under the storage root named by the R.string.ex
     * resource. Flyme devices use DCIM/Video and all others use DCIM/Camera. Images and videos
     * both go to the selected folder.
     */
    private static String getCameraDir() {
        if (!StorageDirs.isExternalStorageMounted()) {
            return "";
        }
        if (DeviceChecker.isVivo()) {
            return StorageDirs.getExternalStoragePath() + "/" + BaseApplication.getInstance().getResources().getString(R.string.ex) + "/";
        } else if (DeviceChecker.isFlyme()) {
            File dcimDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
            if (dcimDir != null) {
                return dcimDir.getAbsolutePath() + "/Video/";
            }
            return "";
        } else {
            File dcimDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
            if (dcimDir != null) {
                return dcimDir.getAbsolutePath() + "/Camera/";
            }
            return "";
        }
    }

    /**
     * A mediaType of "image" selects the images table; any other value is treated as video. Does
     * nothing for an empty path or a path that is not an existing file.
     */
    static void notifyMediaStore(final String filePath, final String mediaType) {
        ContentValues imageValues;
        Uri insert;
        if (TextUtils.isEmpty(filePath)) {
            return;
        }

        final JSONObject eventData;
        if (!FileUtils2.isFile(filePath)) {
            if (Logger.debug()) {
                Logger.d(TAG, "save2Camera: insert fail, file does not exist. path = " + filePath);
            }
            return;
        }
        ContentResolver contentResolver = BaseApplication.getInstance().getContentResolver();
        eventData = new JSONObject();
        // Video and audio rows for the path are cleared even when an image is being saved; the
        // returned found flags are not used here.
        deleteExistingMedia(contentResolver, filePath, eventData);
        if ("image".equals(mediaType)) {
            try {
                // Errors are swallowed so that a failed delete of an old image row does not stop
                // the insert.
                contentResolver.delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, MediaStore.Images.Media.DATA + "=?", new String[]{filePath});
            } catch (Throwable ignored) {
            }
        }
        if ("image".equals(mediaType)) {
            // A single millisecond timestamp fills the taken, modified and added columns.
            imageValues = buildImageValues(new File(filePath), System.currentTimeMillis());
        } else {
            imageValues = buildVideoValues(new File(filePath), System.currentTimeMillis());
        }
        boolean isFail = true;
        // Exceptions from insert are not caught in this method, so they reach the caller's catch
        // block.
        insert = contentResolver.insert("image".equals(mediaType) ? MediaStore.Images.Media.EXTERNAL_CONTENT_URI : MediaStore.Video.Media.EXTERNAL_CONTENT_URI, imageValues);
        // Success needs a non-null insert uri and, for video, a row found by path in the video
        // table; otherwise the scanner fallback runs.
        if (insert != null && ("image".equals(mediaType) || isVideoIndexed(contentResolver, filePath, eventData))) {
            isFail = false;
        }
        if (Logger.debug()) {
            Logger.d(TAG, "save2Camera: insert " + (isFail ? "fail" : "success") + ", path = " + filePath + ", uri = " + insert);
        }
        try {
            // Records the insert outcome next to the cleanup keys, so the logged event shows the
            // whole sequence.
            eventData.put("insert_result", isFail ? "fail" : "success");
            eventData.put("insert_uri", insert != null ? insert.toString() : "null");
        } catch (Exception ignored) {
        }

        // scanFile returns at once and reports later through onScanCompleted, so this method
        // returns before the scan finishes. Passing null MIME types lets the scanner infer the
        // type from the file extension.
        if (isFail) {
            if (Logger.debug()) {
                Logger.d(TAG, "save2Camera: insert fail, try scan");
            }
            // Fall back to the media scanner when the direct insert did not register the file
            MediaScannerConnection.scanFile(BaseApplication.getInstance(), new String[]{filePath}, null, new MediaScannerConnection.MediaScannerConnectionClient() {

                // This local isFail shadows the outer one. The callback only adds scan results to
                // eventData and logs them; nothing is reported back to the caller.
                @Override
                public void onScanCompleted(String path, Uri uri) {
                    // A null uri means the scanner did not index the file; for video, the table
                    // lookup must also find it for the scan to count as a success.
                    boolean isFail = uri == null || (!"image".equals(mediaType) && !isVideoIndexed(BaseApplication.getInstance().getContentResolver(), path, eventData));
                    if (Logger.debug()) {
                        Logger.d(TAG, "save2Camera: scan finish. path = " + path + ", uri = " + uri + ", ok = " + !isFail);
                    }
                    try {
                        // eventData is shared with the outer call and receives these keys only
                        // after notifyMediaStore has returned.
                        eventData.put("scan_result", isFail ? "fail" : "success");
                        eventData.put("scan_uri", uri != null ? uri.toString() : "null");
                    } catch (Exception ignored) {
                    }
                    if (Logger.debug()) {
                        Logger.d(TAG, "save2Camera: event = " + eventData);
                    }
                }

                // Left empty because scanFile makes its own connection and issues the scan request
                // itself.
                @Override
                public void onMediaScannerConnected() {
                }
            });
        } else {
            if (Logger.debug()) {
                Logger.d(TAG, "save2Camera: event = " + eventData);
            }
        }
    }

    /**
     * Queries the video table for rows whose DATA column equals filePath and returns true if at
     * least one exists. Any Throwable yields false, and its stack trace is stored under
     * "findByPath_error" when error is non-null. The cursor is closed in finally whatever the
     * outcome.
     */
    static boolean isVideoIndexed(ContentResolver contentResolver, String filePath, JSONObject error) {
        boolean isVideoExist = false;
        Cursor cursor = null;
        try {
            String selection = MediaStore.Video.Media.DATA + "=?";
            String[] selectionArgs = new String[]{filePath};
            cursor = contentResolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Video.Media._ID}, selection, selectionArgs, null);
            // The presence of a first row alone decides the result.
            if (cursor.moveToFirst()) {
                Long id = cursor.getLong(0);
                isVideoExist = true;
            }
        } catch (Throwable t) {
            try {
                if (error != null) {
                    error.put("findByPath_error", Log.getStackTraceString(t));
                }
            } catch (Exception ignored) {
            }
        } finally {
            try {
                if (cursor != null) {
                    cursor.close();
                }
            } catch (Exception ignored) {
            }
        }
        return isVideoExist;
    }

    // Removes stale video and audio rows for this path before a new insert
    static Pair<Boolean, Boolean> deleteExistingMedia(ContentResolver contentResolver, String filePath, JSONObject error) {
        // In each table only the first matching row is deleted, by its _ID appended to the table
        // URI: an id of 42 gives the video content URI plus "/42".
        Cursor cursor = null;
        boolean foundVideo = false;
        int deletedVideoCount = 0;
        try {
            String selection = MediaStore.Video.Media.DATA + "=?";
            String[] selectionArgs = new String[]{filePath};
            cursor = contentResolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Video.Media._ID}, selection, selectionArgs, null);
            if (cursor.moveToFirst()) {
                Long id = cursor.getLong(0);
                foundVideo = true;
                deletedVideoCount = contentResolver.delete(Uri.parse(MediaStore.Video.Media.EXTERNAL_CONTENT_URI.toString()
                        + "/" + id), null, null);
            }
        } catch (Throwable t) {
            if (error != null) {
                try {
                    error.put("cleanBeforeInsert_video", Log.getStackTraceString(t));
                } catch (Exception ignored) {
                }
            }
        } finally {
            try {
                if (cursor != null) {
                    cursor.close();
                }
            } catch (Exception ignored) {
            }
        }
        // A failed query leaves foundVideo false, so such a failure is recorded as 0 along with
        // the "cleanBeforeInsert_video" trace.
        if (error != null) {
            try {
                if (foundVideo) {
                    error.put("before_found_video", 1);
                    error.put("before_found_video_delete_num", deletedVideoCount);
                } else {
                    error.put("before_found_video", 0);
                }
            } catch (Exception ignored) {
            }
        }

        boolean foundAudio = false;
        int deletedAudioCount = 0;
        // Reset so that the audio step's finally cannot close the video cursor a second time.
        cursor = null;
        try {
            String selection = MediaStore.Audio.Media.DATA + "=?";
            String[] selectionArgs = new String[]{filePath};
            cursor = contentResolver.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Audio.Media._ID}, selection, selectionArgs, null);
            if (cursor.moveToFirst()) {
                Long id = cursor.getLong(0);
                foundAudio = true;
                deletedAudioCount = contentResolver.delete(Uri.parse(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI.toString()
                        + "/" + id), null, null);
            }
        } catch (Throwable t) {
            if (error != null) {
                try {
                    error.put("cleanBeforeInsert_audio", Log.getStackTraceString(t));
                } catch (Exception ignored) {
                }
            }
        } finally {
            try {
                if (cursor != null) {
                    cursor.close();
                }
            } catch (Exception ignored) {
            }
        }
        if (error != null) {
            try {
                if (foundAudio) {
                    error.put("before_found_audio", 1);
                    error.put("before_found_audio_delete_num", deletedAudioCount);
                } else {
                    error.put("before_found_audio", 0);
                }
            } catch (Exception ignored) {
            }
        }

        // The flags say whether a row was found, not whether its delete removed anything; the
        // delete counts go only into error.
        return Pair.create(foundVideo, foundAudio);
    }

    /**
     * Builds image row values from the file on disk. Decoding bounds only reads the header to get
     * outMimeType without allocating pixels.
     */
    private static ContentValues buildImageValues(File inputFile, long time) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.TITLE, inputFile.getName());
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, inputFile.getName());
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(inputFile.getAbsolutePath(), options);
        // Falls back to "image/png" when the file cannot be decoded and no MIME type is known.
        values.put(MediaStore.MediaColumns.MIME_TYPE, options.outMimeType != null ? options.outMimeType : "image/png");
        values.put(MediaStore.Images.ImageColumns.DATE_TAKEN, time);
        values.put(MediaStore.MediaColumns.DATE_MODIFIED, time);
        values.put(MediaStore.MediaColumns.DATE_ADDED, time);
        values.put(MediaStore.Images.ImageColumns.DATA, inputFile.getAbsolutePath());
        values.put(MediaStore.Images.ImageColumns.SIZE, inputFile.length());
        return values;
    }

    /**
     * Builds video row values; the MIME type is fixed as "video/mp4" whatever the file's
     * extension.
     */
    private static ContentValues buildVideoValues(File inputFile, long time) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.TITLE, inputFile.getName());
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, inputFile.getName());
        values.put(MediaStore.MediaColumns.MIME_TYPE, "video/mp4");
        values.put(MediaStore.Images.ImageColumns.DATE_TAKEN, time);
        values.put(MediaStore.MediaColumns.DATE_MODIFIED, time);
        values.put(MediaStore.MediaColumns.DATE_ADDED, time);
        values.put(MediaStore.Images.ImageColumns.DATA, inputFile.getAbsolutePath());
        values.put(MediaStore.Images.ImageColumns.SIZE, inputFile.length());
        return values;
    }

    /**
     * Returns the cached watermark path, creating the file on first use from the R.drawable.o0
     * resource. Returns "" when the file exists neither before nor after the write attempt.
     */
    public static String getWatermarkPath() {
        String watermarkPath = VesdkManager.getVesdkDir() + File.separator + WATERMARK_FILE_NAME;
        if (FileUtils2.isFile(watermarkPath)) {
            return watermarkPath;
        }

        Bitmap bitmap = BitmapFactory.decodeResource(AppContext.getApplication().getResources(), R.drawable.o0);
        saveBitmapToFile(bitmap, watermarkPath);
        // Checked again because saveBitmapToFile reports no result and silently skips a null
        // bitmap or a failed write.
        if (FileUtils2.isFile(watermarkPath)) {
            return watermarkPath;
        }

        return "";
    }

    public static void saveBitmapToFile(Bitmap bitmap, String path) {
        writeBitmapToFile(bitmap, path, WATERMARK_FORMAT);
    }

    /**
     * Writes bitmap to path at quality 100, overwriting any existing file. A null bitmap or empty
     * path is a no-op. The encode result is ignored and IOException is swallowed, so callers must
     * check that the file exists.
     */
    public static void writeBitmapToFile(Bitmap bitmap, String path, Bitmap.CompressFormat format) {
        if (bitmap == null || TextUtils.isEmpty(path)) {
            return;
        }

        File file = new File(path);
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            bitmap.compress(format, 100, out);
            out.close();
        } catch (IOException e) {
        }
    }

    /**
     * Returns a new ARGB_8888 bitmap the size of input with the watermark drawn on it. If the
     * drawable fails to decode or has zero width, it returns input itself unchanged. input is
     * never recycled here.
     */
    public static Bitmap addWatermark(Bitmap input) {
        Bitmap watermarkBitmap = BitmapFactory.decodeResource(AppContext.getApplication().getResources(),
                R.drawable.o0);
        // The width check also prevents a division by zero in the scale below.
        if (watermarkBitmap != null && watermarkBitmap.getWidth() > 0) {
            // Scale the watermark to 19/73 of the input width and place it at the bottom left
            float scale = (float) input.getWidth() * 19 / 73 / watermarkBitmap.getWidth();
            // Example: an input 1460 wide and a watermark 95 wide give 1460*19/73 = 380, then
            // 380/95 = 4.0, so the scaled watermark is 380 pixels wide.
            Matrix matrix = new Matrix();
            matrix.postScale(scale, scale);
            // Filtering is enabled so the scaled watermark is smoothed rather than pixelated.
            Bitmap scaledWatermark = Bitmap.createBitmap(watermarkBitmap, 0, 0,
                    watermarkBitmap.getWidth(), watermarkBitmap.getHeight(),
                    matrix, true);
            // Places the watermark flush with the bottom edge: with input height 2000 and a scaled
            // watermark 160 high, y is 1840 and x is 0.
            Bitmap result = overlayBitmap(input, scaledWatermark, 0, input.getHeight() - scaledWatermark.getHeight());
            // Both watermark bitmaps are recycled only after overlayBitmap has drawn them into
            // result, which keeps its own pixels.
            scaledWatermark.recycle();
            watermarkBitmap.recycle();
            return result;
        } else {
            return input;
        }
    }

    /**
     * Draws input at the origin and then overlay at (x, y) onto a new bitmap the size of input;
     * any part of overlay outside that area is clipped. A null overlay returns input itself, not a
     * copy.
     */
    private static Bitmap overlayBitmap(Bitmap input, Bitmap overlay, int x, int y) {
        if (overlay == null) {
            return input;
        }
        int width = input.getWidth();
        int height = input.getHeight();
        Bitmap bitmapWithOverlay = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmapWithOverlay);
        canvas.drawBitmap(input, 0, 0, null);
        canvas.drawBitmap(overlay, x, y, null);
        canvas.save(Canvas.ALL_SAVE_FLAG);
        canvas.restore();

        return bitmapWithOverlay;
    }
}
