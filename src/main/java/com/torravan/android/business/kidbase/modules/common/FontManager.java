/*
 * Keeps one font file in the app's files directory, downloads it in the background when it is
 * missing, and hands out a Typeface built from it. The constructor derives the directory and file
 * path and records whether the file already exists. startDownloadIfNeeded clears the directory and
 * starts FontDownloadTask, which reports message 10 on success or 11 with an error code. handleMsg
 * then rechecks the file or schedules another attempt. The downloading, retryCount and fontReady
 * fields carry state between these steps, and getTypeface returns a font only once fontReady is
 * true.
 */
package com.torravan.android.business.kidbase.modules.common;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;

import com.dratafen.base.common.utility.Logger;
import com.dratafen.base.common.utility.StringUtils;
import com.dratafen.base.common.utility.collection.CollectionHelper;
import com.dratafen.base.common.utility.concurrent.BackgroundTask;
import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.common.businesslib.common.startup.BaseApplication;
import com.torravan.android.common.businesslib.common.util.HttpUtils;
import com.torravan.android.common.commonbase.lifecycle.AppContext;
import com.torravan.android.foundation.network.support.NetworkStateManager;
import com.torravan.android.foundation.storage.cache.FileUtils2;
import com.torravan.android.foundation.storage.cache.StorageDirs;

import java.io.File;

public class FontManager implements CollectionHelper.CollectionCallback {
    private static volatile IFixer __fixer_ly06__;
    private static FontManager instance;
    /**
     * Created with this manager as its callback and passed to the download task as its Handler, so
     * the task's result messages are routed to handleMsg.
     */
    private CollectionHelper messageDispatcher = new CollectionHelper(this);
    private String fontFilePath;
    /**
     * True from the moment a download starts until handleMsg receives any message; it stops
     * startDownloadIfNeeded from starting a second task in the meantime.
     */
    private boolean downloading;
    /**
     * Wait in minutes before each retry, indexed by retryCount.
     */
    private int[] retryDelays = {1, 2, 4, 8, 30};
    private int retryCount;
    private String fontDir;
    /**
     * Set only in the constructor and after a success message; getTypeface returns null while it
     * is false.
     */
    private boolean fontReady;
    private Typeface typeface;

    private FontManager() {
        String base = StorageDirs.getAppFilesPath(BaseApplication.getInstance().getContext());
        // With no files path, fontDir and fontFilePath stay null, fontReady ends false and
        // startDownloadIfNeeded never downloads.
        if (!StringUtils.isEmpty(base)) {
            this.fontDir = base + "/FONT_KID/";
            this.fontFilePath = this.fontDir + "FZLanTYJW_Zhong_New.ttf";
        }
        this.fontReady = checkFontFile();
    }

    public static FontManager getInstance() {
        FixerResult fix;
        // When the static IFixer hook is installed and returns a result, that value is returned
        // instead of the lazily created singleton; the other methods follow the same pattern.
        if (!(__fixer_ly06__ == null || (fix = __fixer_ly06__.fix("a", "()Lcom/torravan/android/business/kidbase/modules/common/e;", null, new Object[0])) == null)) {
            return (FontManager) fix.value;
        }
        if (instance == null) {
            instance = new FontManager();
        }
        return instance;
    }

    @Override
    public void handleMsg(Message message) {
        IFixer fix = __fixer_ly06__;
        if (fix == null || fix.fix("handleMsg", "(Landroid/os/Message;)V", this, new Object[]{message}) == null) {
            // Cleared for every message, including unknown codes, so a later call can start a new
            // download.
            this.downloading = false;
            if (message != null) {
                switch (message.what) {
                    case 10:
                        Logger.d("download success");
                        // Success is judged by the file on disk, so fontReady becomes true only if
                        // the file now exists as a regular file.
                        this.fontReady = checkFontFile();
                        return;
                    case 11:
                        // retry with growing delays (in minutes) while on wifi
                        if (NetworkStateManager.isWifi() && this.retryCount < 5) {
                            // Example: the first failure waits retryDelays[0] = 1 minute, 1 * 60 *
                            // 1000 = 60000 ms; the fifth waits 30 minutes, 1800000 ms. The retry
                            // goes through startDownloadIfNeeded, which sets downloading again.
                            AppContext.getMainHandler().postDelayed(new Runnable() {
                                private static volatile IFixer __fixer_ly06__;

                                @Override
                                public void run() {
                                    IFixer fix = __fixer_ly06__;
                                    if (fix == null || fix.fix("run", "()V", this, new Object[0]) == null) {
                                        FontManager.this.startDownloadIfNeeded();
                                    }
                                }
                            }, this.retryDelays[this.retryCount] * 60 * 1000);
                            // Incremented after the delay is read, so indexes 0 to 4 are used and
                            // the check retryCount < 5 keeps it inside the array; nothing here
                            // resets it.
                            this.retryCount++;
                            return;
                        }
                        return;
                    default:
                        return;
                }
            }
        }
    }

    private boolean checkFontFile() {
        FixerResult fix;
        if (!(__fixer_ly06__ == null || (fix = __fixer_ly06__.fix("e", "()Z", this, new Object[0])) == null)) {
            return ((Boolean) fix.value).booleanValue();
        }
        if (StringUtils.isEmpty(this.fontFilePath)) {
            return false;
        }
        File file = new File(this.fontFilePath);
        // A directory or anything else that is not a regular file at the path counts as missing.
        if (!file.exists() || !file.isFile()) {
            return false;
        }
        return true;
    }

    public boolean isFontReady() {
        return this.fontReady;
    }

    public void startDownloadIfNeeded() {
        IFixer fix = __fixer_ly06__;
        // Does nothing while a download runs or when no directory was derived.
        if ((fix == null || fix.fix("c", "()V", this, new Object[0]) == null) && !this.downloading && !StringUtils.isEmpty(this.fontDir)) {
            File fontDirFile = new File(this.fontDir);
            // A download is needed if either the directory or the file is missing.
            boolean needDownload = !fontDirFile.exists() || !fontDirFile.isDirectory();
            File file = new File(this.fontFilePath);
            if (!file.exists() || !file.isFile()) {
                needDownload = true;
            }
            if (needDownload) {
                this.downloading = true;
                // The whole directory is removed first, so any leftover or partial content is gone
                // before the task writes the file again.
                FileUtils2.deleteRecursive(fontDirFile);
                new FontDownloadTask(BaseApplication.getInstance().getContext(), this.messageDispatcher, this.fontDir, "FZLanTYJW_Zhong_New.ttf").start();
            }
        }
    }

    public Typeface getTypeface() {
        IFixer fixer = __fixer_ly06__;
        FixerResult fix;
        if (fixer != null && (fix = fixer.fix("d", "()Landroid/graphics/Typeface;", this, new Object[0])) != null) {
            return (Typeface) fix.value;
        }
        if (!this.fontReady) {
            return null;
        }
        // Built once and cached; if createFromFile throws, the error is swallowed, null is
        // returned and the next call tries again.
        if (this.typeface == null) {
            File f = new File(this.fontFilePath);
            try {
                this.typeface = Typeface.createFromFile(f);
            } catch (Throwable th) {
            }
        }
        return this.typeface;
    }

    /**
     * Runs as a BackgroundTask and reports only through the handler: message 10 when errorCode
     * stays 0, otherwise message 11 with the code in arg1.
     */
    private class FontDownloadTask extends BackgroundTask {
        private static volatile IFixer __fixer_ly06__;
        private final Context context;
        private final String dirPath;
        private final String fileName;
        private final String fontUrl = "https://files.example/obj/fonts/FZLanTYJW_Zhong_New.ttf";
        private final Handler handler;

        private FontDownloadTask(Context context, Handler handler, String dirPath, String fileName) {
            super(true);
            this.context = context;
            this.handler = handler;
            this.dirPath = dirPath;
            this.fileName = fileName;
        }

        @Override
        public void run() {
            int errorCode = 0;
            IFixer fix = __fixer_ly06__;
            if (fix == null || fix.fix("run", "()V", this, new Object[0]) == null) {
                try {
                    if (NetworkStateManager.sendRequest(Integer.MAX_VALUE, this.fontUrl, this.dirPath, null, this.fileName, null, null, null, null, null, null)) {
                        File f = new File(this.dirPath + "/" + this.fileName);
                        Logger.d("fontFile :" + f.getName() + "~" + f.getAbsolutePath());
                    }
                } catch (Throwable t) {
                    // errorCode stays 0 unless the request throws; any throwable is turned into a
                    // code by HttpUtils.
                    errorCode = HttpUtils.getErrorCode(this.context, t);
                }
                if (errorCode == 0) {
                    this.handler.sendMessage(this.handler.obtainMessage(10));
                    return;
                }
                Message msg = this.handler.obtainMessage(11);
                msg.arg1 = errorCode;
                this.handler.sendMessage(msg);
            }
        }
    }
}
