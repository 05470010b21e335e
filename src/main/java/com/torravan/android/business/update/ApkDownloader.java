/*
 * Downloads one file over HTTP into a local path, opening up to four connections in turn and, once
 * bytes have been written, resuming with a Range request so the same output stream keeps
 * appending. Headers of the first good response set the expected size and fire a single start
 * callback on UpdateManager, and each written chunk fires a progress callback. The result is true
 * only when the stream ends at the announced length, or with no length known; when the loop ends
 * any other way the file is deleted. cancel() may run on another thread and sets a volatile flag
 * that the download polls between steps.
 */
package com.torravan.android.business.update;

import android.content.Context;

import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.foundation.network.support.NetworkStateManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class ApkDownloader {
    /**
     * When set, each method first passes its call here and, if the returned result is non-null,
     * uses it instead of running its own body.
     */
    private static volatile IFixer __fixer_ly06__;
    final Context context;
    /**
     * Volatile so a cancel() from another thread is seen by a running downloadFile() without
     * locking.
     */
    volatile boolean cancelled;
    final UpdateManager manager;

    public ApkDownloader(UpdateManager manager, Context context) {
        this.manager = manager;
        this.context = context;
        this.cancelled = false;
    }

    /**
     * Only raises the flag; the download stops at its next check (before a request, after the
     * status code, or after a written chunk), leaving retVal false so the partial file is deleted.
     */
    public void cancel() {
        IFixer fixer = __fixer_ly06__;
        if (fixer == null || fixer.fix("a", "()V", this, new Object[0]) == null) {
            this.cancelled = true;
        }
    }

    /**
     * ex is an optional out-parameter: when non-null and non-empty, its first slot receives the
     * last exception seen, even on success; uiNotify is only forwarded to onDownloadStart.
     */
    boolean downloadFile(String strUrl, String strFilePath, boolean uiNotify, Exception[] ex) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult fixerResult = fixer.fix("a", "(Ljava/lang/String;Ljava/lang/String;Z[Ljava/lang/Exception;)Z", this, new Object[]{strUrl, strFilePath, Boolean.valueOf(uiNotify), ex});
            if (fixerResult != null) {
                return ((Boolean) fixerResult.value).booleanValue();
            }
        }
        boolean retVal = false;
        int retry = 0;
        HttpURLConnection connection = null;
        FileOutputStream output = null;
        // Keeps the latest exception from a failed attempt so it can still be reported after a
        // later attempt decides the outcome.
        Exception savedEx = null;
        // Stays 0 until a Content-Length is read, and becomes -1 for a transfer-encoded body; both
        // mean "size unknown" to the completion check.
        int totalSize = 0;
        try {
            byte[] temp = new byte[4096];
            File file = new File(strFilePath);
            // append is false, so an earlier file at this path is truncated; bytes from later
            // resumed attempts go through this same stream.
            output = new FileOutputStream(file, false);
            int downloadSize = 0;
            download:
            while (retry < 4) {
                connection = (HttpURLConnection) new URL(strUrl).openConnection();
                connection.setInstanceFollowRedirects(true);
                connection.setConnectTimeout(6000);
                connection.setReadTimeout(6000);
                if (this.cancelled) {
                    break;
                }
                retry++;
                // resume after the bytes already written
                if (downloadSize > 0) {
                    connection.addRequestProperty("Range", "bytes=" + downloadSize + "-");
                }
                int status;
                try {
                    // An IOException retries only while the network is reported connected; any
                    // other exception gives up at once.
                    status = connection.getResponseCode();
                } catch (IOException e) {
                    savedEx = e;
                    if (!NetworkStateManager.isConnected()) {
                        break;
                    }
                    connection.disconnect();
                    continue;
                } catch (Exception e) {
                    savedEx = e;
                    break;
                }
                if (this.cancelled) {
                    break;
                }
                // The first response must be 200 and each resumed one 206; e.g. after 8192 bytes
                // the request carries "bytes=8192-", and a server answering 200 with the whole
                // file ends the download instead of appending duplicate bytes.
                if ((downloadSize == 0 && status != HttpURLConnection.HTTP_OK) || (downloadSize > 0 && status != HttpURLConnection.HTTP_PARTIAL)) {
                    String msg = "download failed with code " + status;
                    break;
                }
                // Headers are read only before any byte is written, so onDownloadStart fires at
                // most once per call.
                if (downloadSize == 0) {
                    String tag = connection.getHeaderField("Transfer-Encoding");
                    String contentLength;
                    if (tag == null) {
                        contentLength = connection.getHeaderField("Content-Length");
                        if (contentLength != null) {
                            // A length beyond the int range throws NumberFormatException, which
                            // lands in the outer catch and returns false.
                            totalSize = Integer.parseInt(contentLength);
                        }
                    } else {
                        // size is unknown when a transfer encoding is used
                        totalSize = -1;
                        contentLength = null;
                    }
                    // neither a content length nor a chunked body
                    if (contentLength == null && (tag == null || !tag.equalsIgnoreCase("chunked"))) {
                        break;
                    }
                    this.manager.onDownloadStart(totalSize, "", uiNotify);
                }
                InputStream is;
                try {
                    is = connection.getInputStream();
                } catch (IOException e) {
                    savedEx = e;
                    if (!NetworkStateManager.isConnected()) {
                        break;
                    }
                    String msg = "IOException when getting enttity for " + strUrl + ": " + e;
                    connection.disconnect();
                    continue;
                }
                while (true) {
                    int n;
                    try {
                        n = is.read(temp);
                    } catch (IOException e) {
                        try {
                            is.close();
                        } catch (Exception closeEx) {
                        }
                        connection.disconnect();
                        savedEx = e;
                        continue download;
                    }
                    // With totalSize 1000, the end of stream at 1000 bytes gives true and at 900
                    // gives false; with -1 (chunked) or 0, any end of stream counts as complete.
                    if (n == -1) {
                        // incomplete if the announced length was not reached
                        retVal = totalSize <= 0 || totalSize == downloadSize;
                        connection.disconnect();
                        break download;
                    }
                    downloadSize += n;
                    try {
                        output.write(temp, 0, n);
                    } catch (Exception e) {
                        savedEx = e;
                        String msg = "can not write data: " + e;
                        connection.disconnect();
                        break download;
                    }
                    // The limit is 50 × 1024 × 1024 bytes and is checked after the chunk has
                    // already been written.
                    if (downloadSize > 52428800L) {
                        String msg = "exceed max_apk_size: " + downloadSize;
                        connection.disconnect();
                        break download;
                    }
                    if (this.cancelled) {
                        connection.disconnect();
                        break download;
                    }
                    // For a chunked body totalSize is -1 here, so receivers must handle an unknown
                    // total.
                    this.manager.onDownloadProgress(downloadSize, totalSize);
                }
            }
            // Only the end-of-stream path sets retVal; retries running out, cancel, a bad status,
            // missing length headers, a write error or the size limit all fall through to the
            // deletion below.
            output.close();
            if (retVal) {
                if (ex != null && ex.length > 0 && savedEx != null) {
                    ex[0] = savedEx;
                }
                if (connection != null) {
                    try {
                        connection.disconnect();
                    } catch (Exception e7) {
                    }
                }
                return true;
            }
            // Cleared so the catch blocks below do not close the already closed stream a second
            // time.
            output = null;
            file.delete();
            if (ex != null && ex.length > 0 && savedEx != null) {
                ex[0] = savedEx;
            }
            if (connection != null) {
                try {
                    connection.disconnect();
                } catch (Exception e9) {
                }
            }
            return false;
        } catch (Exception e) {
            String msg = "download exception: " + e;
            if (ex != null && ex.length > 0 && e != null) {
                ex[0] = e;
            }
            if (output != null) {
                try {
                    output.close();
                } catch (Exception e5) {
                }
            }
            if (connection != null) {
                try {
                    connection.disconnect();
                } catch (Exception e6) {
                }
            }
            return false;
        } catch (Throwable th) {
            if (ex != null && ex.length > 0 && savedEx != null) {
                ex[0] = savedEx;
            }
            if (output != null) {
                try {
                    output.close();
                } catch (Exception e5) {
                }
            }
            if (connection != null) {
                try {
                    connection.disconnect();
                } catch (Exception e6) {
                }
            }
            throw th;
        }
    }
}
