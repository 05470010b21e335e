/*
 * Static helpers for the login web pages: sizing a dialog to the screen, requesting the terms or
 * policy page, finding and deleting locally stored HTML copies, clearing WebView data, and
 * unpacking a downloaded zip into the HTML directory. findLocalHtml builds on findHtmlFile, and
 * unzipHtmlFile writes to the same path that findHtmlFile looks for, namely directory plus base
 * name plus ".html". No state is shared between calls.
 */
package com.huawei.hwid.openapi.quicklogin.helper;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.webkit.WebView;

import com.huawei.hwid.openapi.quicklogin.request.manager.TokenExchanger;
import com.huawei.hwid.openapi.quicklogin.request.manager.callback.TermsCallback;
import com.huawei.hwid.openapi.quicklogin.util.FileUtil;
import com.huawei.hwid.openapi.quicklogin.util.PathUtil;
import com.huawei.hwid.openapi.quicklogin.util.log.LogSanitizer;
import com.huawei.hwid.openapi.quicklogin.util.log.LogUtil;
import com.huawei.hwid.openapi.quicklogin.request.TermsRequest;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class LoginWebUtils {
    /**
     * Returns a new metrics object on each call, so resizeDialog reads fresh screen values every
     * time it calls this.
     */
    public static DisplayMetrics getDisplayMetrics(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm;
    }

    /**
     * Portrait screens get 80% of the height and 95% of the width, and landscape screens get 90%
     * and 77%. For example, 1080x1920 gives 1026x1536, while 1920x1080 gives 1478x972, with the
     * fraction dropped by the int cast. A null dialog is ignored.
     */
    public static void resizeDialog(Activity activity, Dialog dialog) {
        if (dialog != null) {
            WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
            if (getDisplayMetrics(activity).heightPixels > getDisplayMetrics(activity).widthPixels) {
                lp.height = (int) (((double) getDisplayMetrics(activity).heightPixels) * 0.8d);
                lp.width = (int) (((double) getDisplayMetrics(activity).widthPixels) * 0.95d);
            } else {
                lp.height = (int) (((double) getDisplayMetrics(activity).heightPixels) * 0.9d);
                lp.width = (int) (((double) getDisplayMetrics(activity).widthPixels) * 0.77d);
            }
            dialog.getWindow().setAttributes(lp);
        }
    }

    /**
     * Only the terms-or-policy selector goes into the request bundle; TokenExchanger runs the
     * request and reports to the callback.
     */
    public static void openTermsPage(Context context, String termsOrPolicy, TermsCallback callback) {
        Bundle bundle = new Bundle();
        bundle.putString("termsOrPolicy", termsOrPolicy);
        TokenExchanger.exchange(context, new TermsRequest(context, bundle), callback);
    }

    /**
     * A selector of "2" picks the base name with flag true, and any other value, including null,
     * picks it with flag false. The name is returned only if the file exists and its name equals
     * base plus ".html" ignoring case; otherwise the result is null.
     */
    public static String findLocalHtml(Context context, String termsOrPolicy) {
        String htmlName;
        String htmlDir = PathUtil.getHtmlDir(context);
        if ("2".equals(termsOrPolicy)) {
            htmlName = FileUtil.getHtmlBaseName(context, true);
        } else {
            htmlName = FileUtil.getHtmlBaseName(context, false);
        }
        String htmlNew = htmlName + ".html";
        htmlName = findHtmlFile(htmlDir, htmlName);
        if (htmlName == null) {
            return null;
        }
        if (TextUtils.isEmpty(htmlName) || !htmlName.equalsIgnoreCase(htmlNew)) {
            return null;
        }
        return htmlName;
    }

    /**
     * The directory string is joined directly to the name, so it must already end with a path
     * separator. Only the bare file name is returned, not the full path. A missing file or any
     * exception gives null.
     */
    public static String findHtmlFile(String dirPath, String fileName) {
        try {
            File localHtml = new File(dirPath + fileName + ".html");
            if (!localHtml.exists()) {
                return null;
            }
            LogUtil.info("HwID_OpenSDK_LOG_quicklogin[300107/300107]", "html file name is :" + localHtml.getName());
            return localHtml.getName();
        } catch (Exception exception) {
            LogUtil.error("HwID_OpenSDK_LOG_quicklogin[300107/300107]", "Exception / " + exception.toString(), exception);
            return null;
        }
    }

    /**
     * A null path returns false without touching the file system; otherwise FileUtil.delete
     * decides the result.
     */
    public static boolean deleteFile(String htmlPath) {
        if (htmlPath == null) {
            return false;
        }
        return FileUtil.delete(new File(htmlPath));
    }

    /**
     * Deletes the two WebView databases through the app context, then stops and frees the given
     * WebView if it is present. Failures are logged as warnings and never propagate to the caller.
     */
    public static void clearWebViewData(Context context, WebView webview) {
        try {
            context.deleteDatabase("webview.db");
            context.deleteDatabase("webviewCache.db");
            if (webview != null) {
                webview.stopLoading();
                webview.freeMemory();
            }
        } catch (Exception e) {
            LogUtil.warn("HwID_OpenSDK_LOG_quicklogin[300107/300107]", LogSanitizer.sanitize("call clearWebviewData err:" + e.toString()));
        }
    }

    /**
     * Returns true only after every entry has been read to the end. Any exception during reading
     * or writing, or a failed directory creation, returns false.
     */
    public static boolean unzipHtmlFile(String zipPath, String htmlDirPath, String htmlName) {
        FileInputStream fin = null;
        BufferedOutputStream bos = null;
        ZipInputStream zin = null;
        BufferedInputStream bin = null;
        FileOutputStream fos = null;
        try {
            File f = new File(zipPath);
            if (!f.exists()) {
                File file = new File(f.getParent());
                // When the zip path is missing, its parent directory is created; if that creation
                // fails, the method returns false at once.
                if (!file.mkdirs()) {
                    return false;
                }
            }
            fin = new FileInputStream(zipPath);
            bin = new BufferedInputStream(fin);
            zin = new ZipInputStream(bin);
            while (true) {
                ZipEntry ze = zin.getNextEntry();
                // The end of the archive is the only place that returns true, so an archive with
                // no entries succeeds without writing a file.
                if (ze == null) {
                    return true;
                }
                LogUtil.info("Unzip: ", "=" + ze);
                byte[] buffer = new byte[4096];
                // every entry is written to the same html file
                File localHtml = new File(htmlDirPath + htmlName + ".html");
                File childDirectory = new File(localHtml.getParent());
                if (!childDirectory.exists() && !childDirectory.mkdirs()) {
                    return false;
                }
                // Each entry opens a new stream on the same path, which truncates it, so the file
                // ends up holding the last entry's bytes.
                fos = new FileOutputStream(localHtml);
                bos = new BufferedOutputStream(fos, 4096);
                int size = 0;
                while (true) {
                    // For a ZipInputStream, -1 marks the end of the current entry, not of the
                    // whole archive, so the outer loop continues with the next entry.
                    size = zin.read(buffer, 0, buffer.length);
                    if (size == -1) {
                        break;
                    }
                    bos.write(buffer, 0, size);
                }
                // The buffered stream can hold up to 4096 unwritten bytes, so it is flushed before
                // the underlying file stream is closed.
                bos.flush();
                fos.close();
            }
        } catch (Exception e) {
            LogUtil.error("HwID_OpenSDK_LOG_quicklogin[300107/300107]", "Exception / " + LogSanitizer.sanitize(e.toString()), e);
            return false;
        } finally {
            if (fin != null) {
                try {
                    fin.close();
                } catch (IOException e) {
                    LogUtil.error("HwID_OpenSDK_LOG_quicklogin[300107/300107]", "IOException / " + LogSanitizer.sanitize(e.toString()), e);
                }
            }
            if (bos != null) {
                try {
                    bos.close();
                } catch (IOException e) {
                    LogUtil.error("HwID_OpenSDK_LOG_quicklogin[300107/300107]", "IOException / " + LogSanitizer.sanitize(e.toString()), e);
                }
            }
            if (bin != null) {
                try {
                    bin.close();
                } catch (IOException e) {
                    LogUtil.error("HwID_OpenSDK_LOG_quicklogin[300107/300107]", "IOException / " + LogSanitizer.sanitize(e.toString()), e);
                }
            }
            if (zin != null) {
                try {
                    zin.close();
                } catch (IOException e) {
                    LogUtil.error("HwID_OpenSDK_LOG_quicklogin[300107/300107]", "IOException / " + LogSanitizer.sanitize(e.toString()), e);
                }
            }
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    LogUtil.error("HwID_OpenSDK_LOG_quicklogin[300107/300107]", "IOException / " + LogSanitizer.sanitize(e.toString()), e);
                }
            }
        }
    }
}
