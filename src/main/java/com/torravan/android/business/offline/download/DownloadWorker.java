/*
 * Downloads one offline video on a shared executor and reports to the main thread through
 * messages. start queues the worker. run posts an initial progress message and calls
 * requestDownload, which fetches play info with PlayUrlFetcher and picks the stream nearest the
 * entry's clarity. It writes that stream's size, timing, decryption and clarity details into the
 * entry, then hands the decoded URL to download. download resumes with a Range request, and
 * writeToFile appends the body while reportProgress throttles progress. The volatile stopped flag,
 * set from another thread by stop, is checked between steps and per buffer. Message codes are 0
 * progress, 1 error, 2 finished, 3 stopped and 4 network stop.
 */
package com.torravan.android.business.offline.download;

import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.dratafen.base.common.utility.JsonValueUtils;
import com.dratafen.base.common.utility.Logger;
import com.dratafen.base.common.utility.StringUtils;
import com.dratafen.base.common.utility.collection.CollectionHelper;
import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.business.kidbase.kidcommon.utils.StorageUtils;
import com.torravan.android.business.kidbase.modules.offline.OfflineEntry;
import com.torravan.android.business.kidbase.modules.player.ResolutionUtils;
import com.torravan.android.business.kidbase.modules.player.VideoSelector;
import com.torravan.android.business.offline.OfflineHelper;
import com.torravan.android.common.businesslib.common.appsetting.AppSettings;
import com.torravan.android.common.businesslib.common.util.ConvertUtils;
import com.torravan.android.common.businesslib.common.util.DebugUtils;
import com.torravan.android.common.businesslib.common.util.jsonbind.JsonUtils;
import com.torravan.android.foundation.network.support.NetworkStateManager;
import com.torravan.android.foundation.storage.cache.FileUtils2;
import com.torravan.avplayerengine.model.VideoInfo;
import com.torravan.avplayerengine.model.VideoModel;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.SocketException;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

class DownloadWorker implements Runnable {

  private static volatile IFixer __fixer_ly06__;
  /**
   * One static pool shared by every worker; with a single thread, started workers run one after
   * another in start order.
   */
  private static ExecutorService executor = Executors.newFixedThreadPool(1);
  private VideoModel playUrlInfo;
  private volatile boolean stopped;
  private OfflineEntry task;
  private String filePath;
  private long lastBytes;
  private long lastProgressTime;
  /**
   * Counts requestDownload calls for this worker and is never reset, so retries after bad HTTP
   * statuses share the same limit.
   */
  private int retryCount;
  private CollectionHelper handler;

  DownloadWorker(OfflineEntry task, CollectionHelper.CollectionCallback callback) {
    stopped = false;
    retryCount = 0;
    this.task = task;
    // filePath is still null at this point, so this builds it as the video directory followed by
    // the video id, e.g. directory "dir/" and id "v1" give "dir/v1".
    if (StringUtils.isEmpty(filePath)) {
      if (OfflineDownloadManager.getInstance().videoDir == null) {
        // Without a video directory the constructor returns early, so neither filePath nor the
        // handler is set.
        return;
      }
      filePath = OfflineDownloadManager.getInstance().videoDir + task.videoId;
    }
    // Messages are delivered on the main looper to the callback passed in by the controller.
    handler = new CollectionHelper(Looper.getMainLooper(), callback);
  }

  public static void setPoolSize(int size) {
    IFixer fixer = __fixer_ly06__;
    if ((fixer == null || fixer.fix("a", "(I)V", (Object) null, new Object[]{Integer.valueOf(size)}) == null)) {
      // Sizes of 1 or less give one thread. Only workers started afterwards use the new pool; the
      // old pool is replaced, not shut down here.
      executor = Executors.newFixedThreadPool(size <= 1 ? 1 : size);
    }
  }

  @Override
  public void run() {
    IFixer fixer = __fixer_ly06__;
    if ((fixer == null || fixer.fix("run", "()V", this, new Object[0]) == null)) {
      try {
        Bundle bundle = new Bundle();
        // Progress and speed of -1 mark the start before any bytes arrive.
        bundle.putInt("progress", -1);
        bundle.putInt("speed", -1);
        lastProgressTime = System.currentTimeMillis();
        bundle.putString("video_id", this.task != null ? this.task.videoId : "");
        sendMessage(0, bundle);
        requestDownload(this.task.videoId);
      } catch (Exception e) {
        if (!NetworkStateManager.isConnected()) {
          sendMessage(4, (Bundle) null);
        } else {
          Bundle errorData = new Bundle();
          errorData.putInt("type_code", 4);
          sendMessage(1, errorData);
        }
      }
    }
  }

  private void download(String path) {
    IFixer fixer = __fixer_ly06__;
    if ((fixer == null || fixer.fix("a", "(Ljava/lang/String;)V", this, new Object[]{path}) == null)) {
      try {
        HttpURLConnection connection = (HttpURLConnection) new URL(path).openConnection();
        if (OfflineDownloadManager.getInstance().videoDir == null) {
          return;
        }
        // Resume from the bytes already on disk.
        long fileSize = FileUtils2.getFolderSize(OfflineDownloadManager.getInstance().videoDir + task.videoId);
        // For example, 1,000 bytes on disk send "bytes=1000-", asking the server for the rest.
        connection.setRequestProperty("Range", "bytes=" + fileSize + "-");
        connection.connect();
        // A stop that arrives during connect ends here with a stop message instead of reading the
        // body.
        if (!stopped) {
          int code = connection.getResponseCode();
          if (code == 200 || code == 206) {
            // A 200 carries the whole body, so writing starts from the beginning.
            if (code == 200) {
              fileSize = 0;
            }
            // An unknown size becomes the resume offset plus the remaining length, e.g. 1,000 +
            // 9,000 = 10,000; after a 200 the offset is 0, so the size is the full length.
            if (this.task.size == 0) {
              this.task.size = fileSize + Long.parseLong(connection.getHeaderField("Content-Length"));
            }
            // writeToFile posts its own stop or error messages when it fails, so only success
            // needs a message here.
            if (writeToFile(connection.getInputStream(), fileSize)) {
              sendMessage(2, (Bundle) null);
            }
            connection.disconnect();
            return;
          }
          connection.disconnect();
          // Any other status goes back through requestDownload, which reuses the cached play info
          // and counts toward the retry limit.
          requestDownload(this.task.videoId);
          Logger.e("DownloadWorker", "failed " + path);
        } else {
          connection.disconnect();
          sendMessage(3, (Bundle) null);
        }
      } catch (Throwable th) {
        // An exception after a stop counts as a stop, not an error.
        if (!stopped) {
          if (!NetworkStateManager.isConnected()) {
            sendMessage(4, (Bundle) null);
          } else {
            Bundle bundle = new Bundle();
            // Type code 5 marks a failure thrown while connecting or transferring.
            bundle.putInt("type_code", 5);
            sendMessage(1, bundle);
          }
          if (Logger.debug()) {
            Logger.d("DownloadWorker", th.toString());
          }
        } else {
          sendMessage(3, (Bundle) null);
        }
      }
    }
  }

  private void requestDownload(String videoId) {
    int ret;
    IFixer fixer = __fixer_ly06__;
    // Does nothing once stopped, and then sends no message.
    if ((fixer == null || fixer.fix("b", "(Ljava/lang/String;)V", this, new Object[]{videoId}) == null) && !this.stopped) {
      retryCount++;
      // Calls 1 and 2 proceed. A third call, for example after two bad HTTP statuses, falls
      // through to a network stop or an error with type code 4.
      if (retryCount < 3) {
        PlayUrlFetcher trackRecord = null;
        // Play info is fetched once per worker and cached; trackRecord stays null on later calls.
        if (playUrlInfo == null) {
          trackRecord = new PlayUrlFetcher(videoId, task.getEpisodeGid(), task.getCid(), null, 1, 0, task.isLongVideo());
          playUrlInfo = trackRecord.fetchPlayInfo();
        }
        if (!stopped) {
          // A fetch interrupted while the entry is paused (2) or released (7) is reported as a
          // stop, not an error.
          if (trackRecord != null && trackRecord.isInterrupted()) {
            if (this.task.state == 2 || this.task.state == 7) {
              sendMessage(3, (Bundle) null);
              return;
            }
          }
          if (playUrlInfo == null || playUrlInfo.data == null) {
            // The fetcher's resultCode becomes the error type code, e.g. 7 for a preview-only
            // episode or 1 for a failed response.
            ret = trackRecord.resultCode;
            if (!NetworkStateManager.isConnected()) {
              sendMessage(4, (Bundle) null);
              return;
            }
            Bundle bundle = new Bundle();
            bundle.putInt("type_code", ret);
            sendMessage(1, bundle);
            return;
          }
          JSONObject object = JsonUtils.parseObject(this.task.otherInfo);
          // A clarity saved in the entry's extra JSON wins; otherwise the last clarity chosen for
          // downloads is used.
          int defaultClarity = JsonValueUtils.optInt(object, "clarity",
              ((Integer) AppSettings.getInstance().lastDownloadClarity.getValue()).intValue());
          // Picks the stream nearest that clarity; when there is no match, the error has type code
          // 4.
          VideoInfo info = VideoSelector.selectNearest(playUrlInfo.data, defaultClarity);
          if (info == null) {
            Bundle errorData = new Bundle();
            errorData.putInt("type_code", 4);
            sendMessage(1, errorData);
            return;
          }
          String url = ResolutionUtils.firstPlayUrl(info);

          if (!TextUtils.isEmpty(url)) {
            if (DebugUtils.isDebuggable()) {
              Logger.d("DownloadWorker", "Choose clarity for downloading, clarity=" + info.definition + ",enctypr=" + info.encrypted + ", url=" + url);
            }
            task.episode.episodeVideoInfo.width = info.width;
            task.episode.episodeVideoInfo.height = info.height;

            // The key is kept only for encrypted streams, so a plain stream clears any earlier
            // key.
            task.decryption = info.encrypted ? info.encryptionKey : null;

            // Intro and end times come from the server's time range when present. Otherwise the
            // intro is 0 and the end is the episode duration, or a fixed value when the duration
            // is unknown.
            if (playUrlInfo.data.timeRange != null) {
              task.videoIntroTime = (int) playUrlInfo.data.timeRange.start;
              task.videoEndTime = (int) playUrlInfo.data.timeRange.end;
            } else {
              task.videoIntroTime = 0;
              if (task.episode.episodeVideoInfo.duration > 0) {
                task.videoEndTime = (int) task.episode.episodeVideoInfo.duration;
              } else {
                task.videoEndTime = 2147483;
              }
            }
            // Stores which clarities the server offers as flags, plus the index of the chosen one,
            // and writes the JSON back to the entry before downloading.
            int supportClarity = OfflineHelper.clarityArrayToFlags(ResolutionUtils.labelsByIndex(playUrlInfo.data));
            try {
              object.put("support_clarity", supportClarity);
              object.put("clarity", ResolutionUtils.index(info.definition));
            } catch (Exception e) {

            }
            task.otherInfo = object.toString();
            // The play URL arrives base64 encoded and is decoded before the request.
            download(ConvertUtils.decodeBase64(url));
            return;
          }
          // An empty URL for the chosen stream is an error with type code 4.
          ret = 4;
          Bundle errorData = new Bundle();
          errorData.putInt("type_code", ret);
          sendMessage(1, errorData);
          return;
        }
        // Stopped during the fetch: return without a message.
        return;
      }
      ret = 4;
      if (!NetworkStateManager.isConnected()) {
        sendMessage(4, (Bundle) null);
        return;
      }
      Bundle errorData = new Bundle();
      errorData.putInt("type_code", ret);
      sendMessage(1, errorData);
    }
  }

  private boolean writeToFile(InputStream input, long startPos) {
    IFixer fixer = __fixer_ly06__;
    if (fixer != null) {
      FixerResult result = fixer.fix("a", "(Ljava/io/InputStream;J)Z", this, new Object[]{input, startPos});
      if (result != null) {
        return ((Boolean) result.value).booleanValue();
      }
    }
    if (stopped) {
      return false;
    }
    try {
      File outFile = new File(filePath);
      RandomAccessFile raf = null;
      // Speed deltas start from the resume offset, so bytes already on disk do not count toward
      // speed.
      this.lastBytes = startPos;
      try {

        if (!outFile.exists()) {
          FileUtils2.createFile(outFile);
        }
        raf = new RandomAccessFile(outFile, "rw");
        // The offset appends after existing bytes for a 206 and overwrites from 0 for a 200.
        raf.seek(startPos);
        byte[] buffer = new byte[4096];
        // Ends when read returns no bytes (-1 at end of stream) or when stopped; stopped is
        // checked after each read, before that buffer is written.
        for (int len = input.read(buffer); len > 0 && !stopped; len = input.read(buffer)) {
          raf.write(buffer, 0, len);
          startPos += (long) len;
          reportProgress(startPos);
        }

        // Success means the final offset equals the expected size; a stop at 6,000 of 10,000 bytes
        // falls through to a stop message.
        if (startPos == task.size) {
          return true;
        }
        sendMessage(3, (Bundle) null);
        return false;
      } catch (SocketException socketException) {
        sendMessage(4, (Bundle) null);
        return false;
      } catch (IOException ioException) {
        // Read or write failures while paused (2) or released (7) count as a stop. Otherwise they
        // become a network stop when offline, or an error.
        if (task.state != 2 && task.state != 7) {
          if (!NetworkStateManager.isConnected()) {
            sendMessage(4, (Bundle) null);
            return false;
          }
          Bundle bundle = new Bundle();
          // Less than 20 MB free: report a storage error.
          if (StorageUtils.getAvailableBytes() / 1048576 < 20) {
            bundle.putInt("type_code", 3);
          }
          // Outside the low-storage case the error bundle carries no type code.
          sendMessage(1, bundle);
          return false;
        }
        sendMessage(3, (Bundle) null);
        return false;
      } finally {
        if (input != null) {
          try {
            input.close();
          } catch (IOException e) {
          }
        }
        if (raf != null) {
          try {
            raf.close();
          } catch (IOException e2) {
          }
        }
      }
    } catch (Exception e) {
      return false;
    }
  }

  private void reportProgress(long progress) {
    IFixer fixer = __fixer_ly06__;
    if ((fixer == null || fixer.fix("a", "(J)V", this, new Object[]{Long.valueOf(progress)}) == null)) {
      long now = System.currentTimeMillis();
      // Report at most once a second, unless the download is about to finish.
      if (now - this.lastProgressTime >= 1000 || task.size - progress < 1000) {
        long increaseTime = now - this.lastProgressTime;
        long increaseProgress = progress - this.lastBytes;
        // Integer division happens before scaling: 50,000 bytes in 999 ms give 50,000 / 1,000 *
        // 1000 = 50,000 bytes a second. Fewer bytes than elapsed milliseconds plus one give 0.
        int speed = (int) (((increaseProgress / (increaseTime + 1)) * 1000));
        Bundle bundle = new Bundle();
        if (task.size != 0) {
          // Percent of the expected size, e.g. 2,500 of 10,000 bytes gives 25; an unknown size
          // reports 0.
          bundle.putInt("progress", (int) ((100 * progress) / task.size));
        } else {
          bundle.putInt("progress", 0);
        }
        // Both marks move only when a report is sent, so each speed covers the whole interval
        // since the previous report.
        this.lastProgressTime = now;
        this.lastBytes = progress;
        bundle.putInt("speed", speed);
        bundle.putLong("time_increase", increaseTime);
        bundle.putLong("progress_increase", increaseProgress);
        sendMessage(0, bundle);
      }
    }
  }

  private void sendMessage(int msgType, Bundle data) {
    IFixer fixer = __fixer_ly06__;
    // A non-null fixer result means the message is not posted here.
    if (fixer != null && fixer.fix("a", "(ILandroid/os/Bundle;)V", this, new Object[]{Integer.valueOf(msgType), data}) != null) {
      return;
    }
    if (Logger.debug()) {
      switch (msgType) {
        case 1:
          Logger.d("DownloadWorker", "MSG_ERROR");

          break;
        case 3:
          Logger.d("DownloadWorker", "MSG_STOP");
          break;
        case 4:
          Logger.d("DownloadWorker", "MSG_STOP_NET");
          break;
      }
    }
    Message msg = Message.obtain();
    // Every message gets a bundle tagged with the video id, so the callback can tell entries
    // apart.
    if (data == null) {
      data = new Bundle();
    }
    msg.what = msgType;
    data.putString("video_id", task != null ? task.videoId : "");
    msg.setData(data);
    handler.sendMessage(msg);
  }

  void stop() {
    IFixer fixer = __fixer_ly06__;
    if ((fixer == null || fixer.fix("a", "()V", this, new Object[0]) == null)) {
      // Only sets the flag. The running thread notices it at its next check, and the path it is on
      // decides whether a stop message follows.
      stopped = true;
    }
  }

  void start() {
    IFixer fixer = __fixer_ly06__;
    if ((fixer == null || fixer.fix("b", "()V", this, new Object[0]) == null)) {
      // Queued on the shared pool; with one thread the worker waits until earlier workers finish.
      executor.execute(this);
    }
  }

  public boolean isStopped() {
    return stopped;
  }
}
