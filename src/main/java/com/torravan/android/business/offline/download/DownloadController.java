/*
 * Controls one offline download entry by owning at most one DownloadWorker at a time and
 * forwarding state events to it. updateState stores the event on the entry, stamps the entry's
 * start time once, then dispatches. Event 1 starts a fresh worker; events 2, 4, 6 and 7 all set
 * the current worker's stopped flag; events 3 and 5 call the empty onStopped and onSuccess
 * methods. Each method first asks the static fixer, and a non-null result from it skips the body
 * or supplies the return value.
 */
package com.torravan.android.business.offline.download;

import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.dratafen.base.common.utility.collection.CollectionHelper;
import com.torravan.android.business.kidbase.modules.offline.OfflineEntry;

public class DownloadController {

  private static volatile IFixer __fixer_ly06__;
  public long startTime;
  public long endTime;
  /**
   * The entry being downloaded; every new worker gets this same object and writes size, timing and
   * clarity details back into it.
   */
  OfflineEntry task;
  private CollectionHelper.CollectionCallback listener;
  private DownloadWorker downloadWorker;

  public DownloadController(OfflineEntry task,CollectionHelper.CollectionCallback listener) {
    startTime = 0;
    endTime = 0;
    this.task = task;
    this.listener = listener;
  }

  /**
   * Each start creates a fresh worker. Any earlier worker is stopped here first and keeps its own
   * stopped flag.
   */
  public void start() {
    IFixer fixer = __fixer_ly06__;
    if ((fixer == null || fixer.fix("a", "()V", this, new Object[0]) == null)) {
      if (downloadWorker != null) {
        downloadWorker.stop();
      }
      downloadWorker = new DownloadWorker(task, listener);
      downloadWorker.start();
    }
  }

  public void pause() {
    IFixer fixer = __fixer_ly06__;
    if ((fixer == null || fixer.fix("b", "()V", this, new Object[0]) == null) && downloadWorker != null) {
      downloadWorker.stop();
    }
  }

  public void cancel() {
    IFixer fixer = __fixer_ly06__;
    if ((fixer == null || fixer.fix("c", "()V", this, new Object[0]) == null) && downloadWorker != null) {
      downloadWorker.stop();
    }
  }

  public void stop() {
    IFixer fixer = __fixer_ly06__;
    if ((fixer == null || fixer.fix("f", "()V", this, new Object[0]) == null) && downloadWorker != null) {
      downloadWorker.stop();
    }
  }

  public void release() {
    IFixer fixer = __fixer_ly06__;
    if ((fixer == null || fixer.fix("g", "()V", this, new Object[0]) == null) && downloadWorker != null) {
      downloadWorker.stop();
    }
  }

  /**
   * The state is stored before dispatch, so a running worker that reads task.state (it checks 2
   * and 7) sees the new value. Codes outside 1 to 7 are stored but start or stop nothing.
   */
  public void updateState(int event) {
    IFixer fixer = __fixer_ly06__;
    if ((fixer == null || fixer.fix("a", "(I)V", this, new Object[]{Integer.valueOf(event)}) == null)) {
      task.state = event;
      // Zero means not yet stamped, so only the first event sets the start time.
      if (task.startTime == 0) {
        task.startTime = System.currentTimeMillis();
      }
      switch (event) {
        case 1:
          start();
          break;
        case 2:
          pause();
          break;
        case 3:
          onStopped();
          break;
        case 4:
          cancel();
          break;
        case 5:
          onSuccess();
          break;
        case 6:
          stop();
          break;
        case 7:
          release();
          break;
      }
    }
  }

  public void onSuccess() {
  }

  public void onStopped() {
  }

  public boolean isActive() {
    IFixer fixer = __fixer_ly06__;
    if (fixer != null) {
      FixerResult result = fixer.fix("h", "()Z", this, new Object[0]);
      if (result != null) {
        return ((Boolean) result.value).booleanValue();
      }
    }
    // Returns true both when no worker was ever started and when the current worker has been
    // stopped.
    return downloadWorker != null ? downloadWorker.isStopped() : true;
  }

  public int getStatus() {
    IFixer fixer = __fixer_ly06__;
    if (fixer != null) {
      FixerResult result = fixer.fix("i", "()I", this, new Object[0]);
      if (result != null) {
        return ((Integer) result.value).intValue();
      }
    }
    // Falls back to 0 when there is no entry.
    return task != null ? task.getState() : 0;
  }
}
