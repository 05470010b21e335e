/*
 * Keeps, for each category id, the in-memory list of feed cells for that category and a flag that
 * switches on history handling. Cached rows are read from the FeedModel table off the main thread,
 * and mergeFeeds appends them on the main thread. updateFeeds either rebuilds the list through
 * filterHistory and refreshFeeds, or appends deduplicated cells. With the flag on,
 * KidHistoryManager's queue moves or removes matching cells, and updateHistory places history
 * cells at index 1. latestFeeds and removedFeeds, written by saveDisplayedFeeds and read by
 * removeHistoryCells, remember the last raw and adjusted lists so the adjustment can be redone
 * when the history changes.
 */
package com.torravan.android.business.feed.operate;

import android.arch.lifecycle.ViewModel;
import android.support.v4.util.LongSparseArray;
import android.support.v4.util.Pair;

import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.selrenia.lightrx.Observable;
import com.selrenia.lightrx.Subscriber;
import com.selrenia.lightrx.android.schedulers.AndroidSchedulers;
import com.torravan.android.business.kidbase.base.RefreshPreferences;
import com.torravan.android.business.kidbase.dbstorage.DBStorageManager;
import com.torravan.android.business.kidbase.dbstorage.dbmodel.FeedModel;
import com.torravan.android.business.kidbase.dbstorage.dbmodel.HistoryEntity;
import com.torravan.android.business.kidbase.dbstorage.dbmodel.cache.CacheCallbacks;
import com.torravan.android.business.kidbase.kidcommon.utils.LimitedQueue;
import com.torravan.android.business.kidbase.modules.history.KidHistoryManager;
import com.torravan.android.common.businesslib.common.monitor.TimerRegistry;
import com.torravan.android.common.businesslib.common.appsetting.AppSettings;
import com.torravan.android.common.businesslib.legacy.util.CollectionUtils;
import com.torravan.android.common.commonbase.scheduler.SingleThreadScheduler;
import com.torravan.android.dao.FeedModelDao;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.greendao.query.WhereCondition;

/**
 * Extends the architecture-components ViewModel, so its state lasts as long as the ViewModel store
 * that holds it.
 */
public class KidFeedViewModel extends ViewModel {
   /**
    * When set, each method first passes its arguments to this fixer; if the fixer returns a
    * non-null result, the method returns that result and skips its own body.
    */
   private static volatile IFixer __fixer_ly06__;
   private static final boolean assertionsOff;
   /**
    * Stored feed list per category id: getFeeds creates an entry on demand and setFeeds swaps in a
    * new list object.
    */
   private LongSparseArray<ArrayList<FeedModel>> feedsByCategory = new LongSparseArray();
   /**
    * Per-category switch read by getFlag and written only through setFlag.
    */
   private LongSparseArray<Boolean> flagsByCategory = new LongSparseArray();
   /**
    * Raw list most recently passed to saveDisplayedFeeds while the flag was on. There is one field
    * for all categories, so the last call wins.
    */
   private List<FeedModel> latestFeeds = null;
   /**
    * Adjusted list that was shown for latestFeeds. removeHistoryCells removes exactly these cells
    * from the stored list before inserting a fresh adjustment, then replaces this field.
    */
   private List<FeedModel> removedFeeds = null;
   private final AppSettings config = AppSettings.getInstance();

   static {
      assertionsOff = true;
   }

   /**
    * Never returns null: a missing or empty entry is replaced by a new empty list, which is then
    * returned. Because an empty entry is replaced too, a reference taken earlier to that empty
    * list stops being the stored one.
    */
   ArrayList<FeedModel> getFeeds(long categoryId) {
      IFixer fixer = __fixer_ly06__;
      if (fixer != null) {
         FixerResult result = fixer.fix("a", "(J)Ljava/util/ArrayList;", this, new Object[]{categoryId});
         if (result != null) {
            return (ArrayList)result.value;
         }
      }

      if (CollectionUtils.isCollectionEmpty(this.feedsByCategory.get(categoryId))) {
         this.feedsByCategory.put(categoryId, new ArrayList());
      }

      return this.feedsByCategory.get(categoryId);
   }

   /**
    * Replaces the entry with the given list object. Callers pass a copy they built, so lists
    * handed out earlier by getFeeds keep their old contents.
    */
   private void setFeeds(long categoryId, ArrayList<FeedModel> feeds) {
      IFixer fixer = __fixer_ly06__;
      if (fixer != null) {
         FixerResult result = fixer.fix("a", "(JLjava/util/ArrayList;)V", this, new Object[]{categoryId, feeds});
         if (result != null) {
            return;
         }
      }

      this.feedsByCategory.put(categoryId, feeds);
   }

   /**
    * Gates every history step in this class; a category with no stored flag reads as false.
    */
   public Boolean getFlag(long categoryId) {
      IFixer fixer = __fixer_ly06__;
      if (fixer != null) {
         FixerResult result = fixer.fix("b", "(J)Ljava/lang/Boolean;", this, new Object[]{categoryId});
         if (result != null) {
            return (Boolean)result.value;
         }
      }

      return this.flagsByCategory.get(categoryId, Boolean.FALSE);
   }

   public void setFlag(long categoryId, Boolean flag) {
      IFixer fixer = __fixer_ly06__;
      if (fixer != null) {
         FixerResult result = fixer.fix("a", "(JLjava/lang/Boolean;)V", this, new Object[]{categoryId, flag});
         if (result != null) {
            return;
         }
      }

      this.flagsByCategory.put(categoryId, flag);
   }

   /**
    * Returns at once and reports to callback asynchronously. A fresh cache gives onNext with the
    * count from mergeFeeds, then onCompleted; no rows or a stale cache gives onError.
    */
   public void loadCachedFeeds(final long categoryId, final Subscriber<Integer> callback) {
      IFixer fixer = __fixer_ly06__;
      if (fixer != null) {
         FixerResult result = fixer.fix("a", "(JLcom/selrenia/lightrx/e;)V", this, new Object[]{categoryId, callback});
         if (result != null) {
            return;
         }
      }

      // The source reads the rows on SingleThreadScheduler; mergeFeeds and the callback run on the
      // main thread, where the callback touches the views.
      Observable.create(new Observable.OnSubscribe() {
         private static volatile IFixer __fixer_ly06__;

         @Override
         public void call(Object subscriber) {
            this.subscribe((Subscriber)subscriber);
         }

         public void subscribe(Subscriber subscriber) {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
               FixerResult result = fixer.fix("a", "(Lcom/selrenia/lightrx/e;)V", this, new Object[]{subscriber});
               if (result != null) {
                  return;
               }
            }

            // Default queue when the flag is off; mergeFeeds does not read pair.second in that
            // case.
            LimitedQueue queue = new LimitedQueue(2);
            if (KidFeedViewModel.this.getFlag(categoryId)) {
               // With the flag on, history page 0 is read here on the source thread and turned
               // into the queue sent along with the rows.
               queue = KidHistoryManager.buildQueue(KidHistoryManager.getHistoryPage(0L));
            }

            long startTime = System.currentTimeMillis();
            // Reads at most 20 cached rows for this category in the order the query builder
            // returns them, since no ordering is set.
            List cachedFeeds = DBStorageManager.getInstance().getDaoSession().getFeedModelDao().queryBuilder().where(FeedModelDao.Properties.categoryId.eq(Long.valueOf(categoryId)), new WhereCondition[0]).limit(20).list();
            if (cachedFeeds != null && cachedFeeds.size() > 0) {
               // The last refresh time is stored under the category id as a string key. A missing
               // value reads as 0, so the elapsed time equals the current epoch millis and the
               // cache is stale unless refreshDuration exceeds that.
               long lastRefreshTime = RefreshPreferences.getInstance().getLong(String.valueOf(categoryId), 0L);
               // the cache counts as stale once the configured refresh interval has passed
               if (System.currentTimeMillis() - lastRefreshTime > (Long)AppSettings.getInstance().refreshDuration.getValue()) {
                  subscriber.onError(new Throwable());
               } else {
                  if (KidFeedViewModel.this.getFlag(categoryId)) {
                     TimerRegistry.recordDuration(10007, System.currentTimeMillis() - startTime);
                  }

                  // The queue travels as the pair's second element, and mergeFeeds builds a
                  // LimitedQueue from it again.
                  subscriber.onNext(new Pair(cachedFeeds, queue));
                  subscriber.onCompleted();
               }
            } else {
               // Both a stale cache and no rows end in onError with a bare Throwable, so the
               // caller cannot tell them apart.
               subscriber.onError(new Throwable());
            }
         }
      }).subscribeOn(SingleThreadScheduler.getInstance()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Pair<List<FeedModel>, List<HistoryEntity>>>() {
         private static volatile IFixer __fixer_ly06__;

         @Override
         public void onCompleted() {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
               FixerResult result = fixer.fix("a", "()V", this, new Object[0]);
               if (result != null) {
                  return;
               }
            }

            callback.onCompleted();
         }

         @Override
         public void onNext(Pair<List<FeedModel>, List<HistoryEntity>> pair) {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
               FixerResult result = fixer.fix("a", "(Landroid/support/v4/util/Pair;)V", this, new Object[]{pair});
               if (result != null) {
                  return;
               }
            }

            // mergeFeeds runs here on the main thread, so on this path the stored list is only
            // changed there.
            int count = KidFeedViewModel.this.mergeFeeds(categoryId, pair);
            callback.onNext(Integer.valueOf(count));
         }

         @Override
         public void onError(Throwable throwable) {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
               FixerResult result = fixer.fix("a", "(Ljava/lang/Throwable;)V", this, new Object[]{throwable});
               if (result != null) {
                  return;
               }
            }

            if (KidFeedViewModel.this.getFlag(categoryId)) {
               // On any failure with the flag on, history page 0 is loaded through the cache
               // callback and becomes the KidHistoryManager queue, so later history handling has a
               // queue even without cached rows.
               KidHistoryManager.loadHistoryPage(0L, new CacheCallbacks.ListCallback<HistoryEntity>() {
                  private static volatile IFixer __fixer_ly06__;

                  @Override
                  public void onList(List<HistoryEntity> histories) {
                     IFixer fixer = __fixer_ly06__;
                     if (fixer != null) {
                        FixerResult result = fixer.fix("a", "(Ljava/util/List;)V", this, new Object[]{histories});
                        if (result != null) {
                           return;
                        }
                     }

                     KidHistoryManager.setQueue(KidHistoryManager.buildQueue(histories));
                  }
               });
            }

            callback.onError(throwable);
         }
      });
   }

   /**
    * Appends one batch of cached rows and returns how many cells it counts. With the flag on,
    * count is the queue size plus the adjusted list size. For example, with the history adjust
    * setting enabled, 20 rows where one history entry matches a single-image cell (removed by
    * reorderCells), plus 2 queue entries, give 19 + 2 = 21. With the flag off, count is the row
    * count.
    */
   int mergeFeeds(long categoryId, Pair<List<FeedModel>, List<HistoryEntity>> pair) {
      IFixer fixer = __fixer_ly06__;
      if (fixer != null) {
         FixerResult result = fixer.fix("a", "(JLandroid/support/v4/util/Pair;)I", this, new Object[]{categoryId, pair});
         if (result != null) {
            return (Integer)result.value;
         }
      }

      List<FeedModel> feeds = pair.first;
      int count;
      if (this.getFlag(categoryId)) {
         LimitedQueue queue = new LimitedQueue(pair.second, 2);
         List<FeedModel> adjustedFeeds = this.insertHistory(categoryId, feeds, queue);
         // Saved before appending so removeHistoryCells can later swap this adjusted list out for
         // a new one.
         this.saveDisplayedFeeds(categoryId, feeds, adjustedFeeds);
         List<FeedModel> historyFeeds = FeedOperateHelper.convertHistoryToFeed(queue);
         this.appendToFeeds(categoryId, FeedOperateHelper.mergeFeedLists((ArrayList)adjustedFeeds, historyFeeds));
         // The queue built from this batch becomes the global queue read by filterHistory and by
         // getQueueCount in removeHistoryCells.
         KidHistoryManager.setQueue(queue);
         count = 0 + CollectionUtils.getCollectionSize(queue) + CollectionUtils.getCollectionSize(adjustedFeeds);
      } else {
         this.appendToFeeds(categoryId, feeds);
         count = 0 + CollectionUtils.getCollectionSize(feeds);
      }

      return count;
   }

   /**
    * replace=true rebuilds the list and always returns 0. replace=false appends and returns how
    * many cells were added, which can be 0 after deduplication.
    */
   public int updateFeeds(long categoryId, List<FeedModel> feeds, boolean replace, KidFeedViewModel.RefreshCallback callback) {
      IFixer fixer = __fixer_ly06__;
      if (fixer != null) {
         FixerResult result = fixer.fix("a", "(JLjava/util/List;ZLcom/torravan/android/business/feed/operate/KidFeedViewModel$a;)I", this, new Object[]{categoryId, feeds, replace, callback});
         if (result != null) {
            return (Integer)result.value;
         }
      }

      return replace ? this.replaceFeeds(categoryId, feeds, callback) : this.appendFeeds(categoryId, feeds);
   }

   /**
    * Does nothing with the flag off, so latestFeeds and removedFeeds keep the values from an
    * earlier call.
    */
   private void saveDisplayedFeeds(long categoryId, List<FeedModel> latest, List<FeedModel> displayed) {
      IFixer fixer = __fixer_ly06__;
      if (fixer != null) {
         FixerResult result = fixer.fix("a", "(JLjava/util/List;Ljava/util/List;)V", this, new Object[]{categoryId, latest, displayed});
         if (result != null) {
            return;
         }
      }

      if (this.getFlag(categoryId)) {
         this.latestFeeds = latest;
         this.removedFeeds = displayed;
      }
   }

   /**
    * Adjusts the new list against the current global history queue, records the raw and adjusted
    * lists, then rebuilds the stored list while keeping its leading history cells.
    */
   private int replaceFeeds(long categoryId, List<FeedModel> feeds, KidFeedViewModel.RefreshCallback callback) {
      IFixer fixer = __fixer_ly06__;
      if (fixer != null) {
         FixerResult result = fixer.fix("a", "(JLjava/util/List;Lcom/torravan/android/business/feed/operate/KidFeedViewModel$a;)I", this, new Object[]{categoryId, feeds, callback});
         if (result != null) {
            return (Integer)result.value;
         }
      }

      List<FeedModel> filtered = this.filterHistory(categoryId, feeds);
      this.saveDisplayedFeeds(categoryId, feeds, filtered);
      this.refreshFeeds(categoryId, filtered, callback);
      return 0;
   }

   /**
    * Deduplication only happens with the flag off (see dedupeFeeds); with it on, the whole
    * non-empty batch is appended.
    */
   private int appendFeeds(long categoryId, List<FeedModel> feeds) {
      IFixer fixer = __fixer_ly06__;
      if (fixer != null) {
         FixerResult result = fixer.fix("b", "(JLjava/util/List;)I", this, new Object[]{categoryId, feeds});
         if (result != null) {
            return (Integer)result.value;
         }
      }

      if (CollectionUtils.isCollectionEmpty(feeds)) {
         return 0;
      } else {
         List<FeedModel> deduped = this.dedupeFeeds(categoryId, feeds);
         if (CollectionUtils.isCollectionEmpty(deduped)) {
            return 0;
         } else {
            this.appendToFeeds(categoryId, deduped);
            return CollectionUtils.getCollectionSize(deduped);
         }
      }
   }

   /**
    * Returns true only when insertHistoryCells changed the list, and only then does
    * removeHistoryCells redo the adjustment of the rest of the list.
    */
   public boolean updateHistory(long categoryId, List<HistoryEntity> histories) {
      IFixer fixer = __fixer_ly06__;
      if (fixer != null) {
         FixerResult result = fixer.fix("a", "(JLjava/util/List;)Z", this, new Object[]{categoryId, histories});
         if (result != null) {
            return (Boolean)result.value;
         }
      }

      if (this.insertHistoryCells(categoryId, histories)) {
         this.removeHistoryCells(categoryId);
         return true;
      } else {
         return false;
      }
   }

   /**
    * Puts history cells at index 1, right after the first cell, replacing any history cells found
    * at positions 1 and 2. Returns false without changes when the flag is off, the list holds
    * at most one cell, or the head already matches.
    */
   private boolean insertHistoryCells(long categoryId, List<HistoryEntity> histories) {
      IFixer fixer = __fixer_ly06__;
      if (fixer != null) {
         FixerResult result = fixer.fix("c", "(JLjava/util/List;)Z", this, new Object[]{categoryId, histories});
         if (result != null) {
            return (Boolean)result.value;
         }
      }

      if (!this.getFlag(categoryId)) {
         return false;
      } else {
         List<FeedModel> historyFeeds = FeedOperateHelper.convertHistoryToFeed(histories);
         // Works on a copy and stores it with setFeeds only when something changes, so a false
         // return leaves the stored list untouched.
         ArrayList<FeedModel> feeds = FeedOperateHelper.duplicateFeedList(this.getFeeds(categoryId));
         if (CollectionUtils.getCollectionSize(feeds) <= 1) {
            return false;
         } else {
            FeedModel second;
            if (CollectionUtils.getCollectionSize(feeds) >= 2) {
               second = feeds.get(1);
            } else {
               second = null;
            }

            FeedModel third;
            if (CollectionUtils.getCollectionSize(feeds) >= 3) {
               third = feeds.get(2);
            } else {
               third = null;
            }

            // Example: [A, H1, B] with histories [H1] already matches (B is not a history cell),
            // so nothing changes. With histories [H2, H3], the history cell H1 is removed and the
            // result is [A, H2, H3, B].
            if (this.isSameHead(historyFeeds, second, third)) {
               return false;
            } else {
               if (second != null && second.isHistoryCell) {
                  feeds.remove(second);
               }

               if (third != null && third.isHistoryCell) {
                  feeds.remove(third);
               }

               feeds.addAll(1, historyFeeds);
               this.setFeeds(categoryId, feeds);
               return true;
            }
         }
      }
   }

   /**
    * Recomputes the adjustment of latestFeeds against the current history queue. If it differs
    * from removedFeeds, the old adjusted cells are taken out of a copy of the stored list and the
    * new ones are inserted after the first cell and the queue's history cells.
    */
   private void removeHistoryCells(long categoryId) {
      IFixer fixer = __fixer_ly06__;
      if (fixer != null) {
         FixerResult result = fixer.fix("c", "(J)V", this, new Object[]{categoryId});
         if (result != null) {
            return;
         }
      }

      if (this.getFlag(categoryId)) {
         List<FeedModel> filtered = this.filterHistory(categoryId, this.latestFeeds);
         if (!FeedOperateHelper.isSameFeedList(filtered, this.removedFeeds)) {
            ArrayList<FeedModel> feeds = FeedOperateHelper.duplicateFeedList(this.getFeeds(categoryId));
            if (CollectionUtils.getCollectionSize(this.removedFeeds) > 0) {
               feeds.removeAll(this.removedFeeds);
            }

            if (CollectionUtils.getCollectionSize(filtered) > 0) {
               // Index 1 + queue count falls just past the history cells that insertHistoryCells
               // put at index 1; for example, with a queue of 2 the first new cell goes to index
               // 3.
               feeds.addAll(1 + KidHistoryManager.getQueueCount(), filtered);
            }

            this.setFeeds(categoryId, feeds);
            // The new adjustment becomes what the next call removes.
            this.removedFeeds = filtered;
         }
      }
   }

   /**
    * The result is the leading run of history and empty-style cells from the current list (only
    * with the flag on), followed by feeds.
    */
   private void refreshFeeds(long categoryId, List<FeedModel> feeds, KidFeedViewModel.RefreshCallback callback) {
      IFixer fixer = __fixer_ly06__;
      if (fixer != null) {
         FixerResult result = fixer.fix("b", "(JLjava/util/List;Lcom/torravan/android/business/feed/operate/KidFeedViewModel$a;)V", this, new Object[]{categoryId, feeds, callback});
         if (result != null) {
            return;
         }
      }

      ArrayList<FeedModel> refreshed = new ArrayList();
      ArrayList<FeedModel> current = FeedOperateHelper.duplicateFeedList(this.getFeeds(categoryId));
      if (this.getFlag(categoryId)) {
         Iterator<FeedModel> iterator = current.iterator();

         // keep the leading history and empty cells
         while(iterator.hasNext()) {
            FeedModel model = iterator.next();
            if (!model.isHistoryCell && !model.isEmptyStyle()) {
               // The scan stops at the first ordinary cell, so history or empty cells further down
               // are not kept.
               break;
            }

            refreshed.add(model);
         }
      }

      refreshed.addAll(feeds);
      // With this setting on, a new list object replaces the entry. Otherwise the stored list is
      // cleared, and onReset runs after the clear and before the refreshed cells are added.
      if (AppSettings.getInstance().feedCleanByCopyList.isEnabled()) {
         this.setFeeds(categoryId, refreshed);
      } else {
         this.getFeeds(categoryId).clear();
         if (callback != null) {
            callback.onReset();
         }

         this.getFeeds(categoryId).addAll(refreshed);
      }

   }

   private void appendToFeeds(long categoryId, List<FeedModel> feeds) {
      IFixer fixer = __fixer_ly06__;
      if (fixer != null) {
         FixerResult result = fixer.fix("d", "(JLjava/util/List;)V", this, new Object[]{categoryId, feeds});
         if (result != null) {
            return;
         }
      }

      this.getFeeds(categoryId).addAll(feeds);
   }

   /**
    * Returns feeds unchanged when it is empty or the flag is on. Otherwise an id counts as a
    * duplicate if it is already in the stored list or appears earlier in the batch; history and
    * empty-style cells are ignored on both sides. The batch is then grouped by buildPairs, and
    * every pair holding a duplicate id is dropped, so a duplicate takes its partner with it.
    */
   private List<FeedModel> dedupeFeeds(long categoryId, List<FeedModel> feeds) {
      IFixer fixer = __fixer_ly06__;
      if (fixer != null) {
         FixerResult result = fixer.fix("e", "(JLjava/util/List;)Ljava/util/List;", this, new Object[]{categoryId, feeds});
         if (result != null) {
            return (List)result.value;
         }
      }

      if (!CollectionUtils.isCollectionEmpty(feeds) && !this.getFlag(categoryId)) {
         ArrayList<FeedModel> existing = this.getFeeds(categoryId);
         int newSize = feeds.size();
         int existingSize;
         if (!CollectionUtils.isCollectionEmpty(existing)) {
            existingSize = existing.size();
         } else {
            existingSize = 0;
         }

         HashSet<Long> knownIds = new HashSet(newSize + existingSize);
         HashSet<Long> duplicateIds = new HashSet(feeds.size());
         if (!CollectionUtils.isCollectionEmpty(existing)) {
            Iterator<FeedModel> existingIterator = existing.iterator();

            while(existingIterator.hasNext()) {
               FeedModel model = existingIterator.next();
               if (model != null && !model.isHistoryCell && !model.isEmptyStyle()) {
                  knownIds.add(model.getId());
               }
            }
         }

         Iterator<FeedModel> feedIterator = feeds.iterator();

         while(feedIterator.hasNext()) {
            FeedModel model = feedIterator.next();
            if (model != null && !model.isHistoryCell && !model.isEmptyStyle()) {
               boolean added = knownIds.add(model.getId());
               if (!added) {
                  // Only the later occurrence is recorded, but pairs are matched by id, so the
                  // pairs of both occurrences are dropped.
                  duplicateIds.add(model.getId());
               }
            }
         }

         // Example: stored ids {1, 2} and batch [3 single, 2 two-image, 4 two-image, 5 two-image]
         // give duplicates {2} and pairs (3), (2, 4), (5). (2, 4) holds a duplicate and (5) is an
         // unpaired two-image cell, so only [3] is returned.
         Pair<List<FeedModel>, List<FeedModel>> split = this.splitPairs(this.buildPairs(feeds), duplicateIds);
         return split.first;
      } else {
         return feeds;
      }
   }

   // first: pairs without duplicates, second: pairs that contain a duplicate or an unpaired two-cell item
   private Pair<List<FeedModel>, List<FeedModel>> splitPairs(List<Pair<FeedModel, FeedModel>> pairs, HashSet<Long> duplicateIds) {
      IFixer fixer = __fixer_ly06__;
      if (fixer != null) {
         FixerResult result = fixer.fix("a", "(Ljava/util/List;Ljava/util/HashSet;)Landroid/support/v4/util/Pair;", this, new Object[]{pairs, duplicateIds});
         if (result != null) {
            return (Pair)result.value;
         }
      }

      ArrayList<FeedModel> kept = new ArrayList(pairs.size() * 2);
      ArrayList<FeedModel> dropped = new ArrayList(pairs.size() * 2);
      Iterator<Pair<FeedModel, FeedModel>> iterator = pairs.iterator();

      while(iterator.hasNext()) {
         Pair<FeedModel, FeedModel> pair = iterator.next();
         if (!this.isPairDuplicate(pair, duplicateIds)) {
            if (pair.first != null) {
               kept.add(pair.first);
            }

            if (pair.second != null) {
               kept.add(pair.second);
            }
         } else {
            if (pair.first != null) {
               dropped.add(pair.first);
            }

            if (pair.second != null) {
               dropped.add(pair.second);
            }
         }
      }

      return new Pair(kept, dropped);
   }

   /**
    * A lone two-image or two-circle cell always counts as a duplicate. Otherwise the set is
    * scanned linearly for either member's id, so the cost grows with the number of duplicates.
    */
   private boolean isPairDuplicate(Pair<FeedModel, FeedModel> pair, HashSet<Long> duplicateIds) {
      IFixer fixer = __fixer_ly06__;
      if (fixer != null) {
         FixerResult result = fixer.fix("a", "(Landroid/support/v4/util/Pair;Ljava/util/HashSet;)Z", this, new Object[]{pair, duplicateIds});
         if (result != null) {
            return (Boolean)result.value;
         }
      }

      FeedModel first = pair.first;
      FeedModel second = pair.second;
      if (second == null && first != null && (first.isTwoImgStyle() || first.isTwoCircleImgStyle())) {
         return true;
      } else {
         Iterator<Long> iterator = duplicateIds.iterator();

         long id;
         do {
            if (!iterator.hasNext()) {
               return false;
            }

            id = iterator.next();
         } while((first == null || first.getId() != id) && (second == null || second.getId() != id));

         return true;
      }
   }

   // groups two-cell styles into pairs; single and big image cells stand alone
   private List<Pair<FeedModel, FeedModel>> buildPairs(List<FeedModel> feeds) {
      IFixer fixer = __fixer_ly06__;
      if (fixer != null) {
         FixerResult result = fixer.fix("a", "(Ljava/util/List;)Ljava/util/List;", this, new Object[]{feeds});
         if (result != null) {
            return (List)result.value;
         }
      }

      ArrayList<Pair<FeedModel, FeedModel>> pairs = new ArrayList(feeds.size());
      // Two-circle and two-image cells each have their own pending slot, so the two styles can
      // interleave and still pair within their own style.
      FeedModel pendingCircle = null;
      FeedModel pendingTwoImg = null;
      Iterator<FeedModel> iterator = feeds.iterator();

      while(iterator.hasNext()) {
         FeedModel model = iterator.next();
         // A cell matching none of the four styles is skipped and never reaches the result, so
         // dedupeFeeds drops it.
         if (!model.isSingleImgStyle() && !model.isBigImgStyle()) {
            if (model.isTwoCircleImgStyle()) {
               if (pendingCircle == null) {
                  pendingCircle = model;
               } else {
                  // A pair is emitted when its second member arrives, which can reorder cells:
                  // [T1, S, T2], with T two-image and S single, comes out as [S, T1, T2].
                  pairs.add(new Pair(pendingCircle, model));
                  pendingCircle = null;
               }
            } else if (model.isTwoImgStyle()) {
               if (pendingTwoImg == null) {
                  pendingTwoImg = model;
               } else {
                  pairs.add(new Pair(pendingTwoImg, model));
                  pendingTwoImg = null;
               }
            }
         } else {
            pairs.add(new Pair(model, null));
         }
      }

      // Leftover unpaired cells go to the end, circle before two-image, as one-member pairs that
      // isPairDuplicate treats as duplicates.
      if (pendingCircle != null) {
         pairs.add(new Pair(pendingCircle, null));
      }

      if (pendingTwoImg != null) {
         pairs.add(new Pair(pendingTwoImg, null));
      }

      return pairs;
   }

   /**
    * With the flag on, returns insertHistory's adjustment against KidHistoryManager's queue; an
    * empty list or the flag off returns feeds as passed.
    */
   private List<FeedModel> filterHistory(long categoryId, List<FeedModel> feeds) {
      IFixer fixer = __fixer_ly06__;
      if (fixer != null) {
         FixerResult result = fixer.fix("f", "(JLjava/util/List;)Ljava/util/List;", this, new Object[]{categoryId, feeds});
         if (result != null) {
            return (List)result.value;
         }
      }

      if (!CollectionUtils.isCollectionEmpty(feeds)) {
         if (this.getFlag(categoryId)) {
            feeds = this.insertHistory(categoryId, feeds, KidHistoryManager.getQueue());
         }

         return feeds;
      } else {
         return feeds;
      }
   }

   /**
    * Only the first two history entries are used. With two, the first is handled with the second's
    * id excluded as a swap partner, then the second with the first's id excluded, so neither swap
    * moves the other history item's cell into its place. With one, 0 is passed, meaning no
    * exclusion.
    */
   private List<FeedModel> insertHistory(long categoryId, List<FeedModel> feeds, List<HistoryEntity> histories) {
      IFixer fixer = __fixer_ly06__;
      if (fixer != null) {
         FixerResult result = fixer.fix("b", "(JLjava/util/List;Ljava/util/List;)Ljava/util/List;", this, new Object[]{categoryId, feeds, histories});
         if (result != null) {
            return (List)result.value;
         }
      }

      if (!CollectionUtils.isCollectionEmpty(feeds) && this.getFlag(categoryId)) {
         if (!CollectionUtils.isCollectionEmpty(histories)) {
            if (CollectionUtils.getCollectionSize(histories) == 1) {
               HistoryEntity only = histories.get(0);
               return this.reorderCells(only.getCompositeId(), feeds, 0L);
            } else {
               HistoryEntity first = histories.get(0);
               HistoryEntity second = histories.get(1);
               return this.reorderCells(second.getCompositeId(), this.reorderCells(first.getCompositeId(), feeds, second.getCompositeId()), first.getCompositeId());
            }
         } else {
            return feeds;
         }
      } else {
         return feeds;
      }
   }

   // removes the matching single/big cell, or swaps a matching two-image cell with a later one
   private List<FeedModel> reorderCells(long feedId, List<FeedModel> feeds, long excludedId) {
      IFixer fixer = __fixer_ly06__;
      if (fixer != null) {
         FixerResult result = fixer.fix("a", "(JLjava/util/List;J)Ljava/util/List;", this, new Object[]{feedId, feeds, excludedId});
         if (result != null) {
            return (List)result.value;
         }
      }

      if (CollectionUtils.isCollectionEmpty(feeds)) {
         return feeds;
      } else if (!this.config.ggLMainTabHistoryAdjustEnable.isEnabled()) {
         // The original list comes back when it is empty or this setting is off. From here on a
         // copy is returned, unchanged when it has fewer than 8 cells.
         return feeds;
      } else {
         if (!assertionsOff && feeds == null) {
            throw new AssertionError();
         } else {
            int size = CollectionUtils.getCollectionSize(feeds);
            List<FeedModel> copy = FeedOperateHelper.duplicateFeedList(feeds);
            if (size < 8) {
               return copy;
            } else {
               // Only the first cell with feedId is handled; a match of two-circle or any other
               // style stays where it is.
               for(int i = 0; i < size; ++i) {
                  FeedModel model = copy.get(i);
                  if (model != null && feedId == model.getId()) {
                     if (!model.isBigImgStyle() && !model.isSingleImgStyle()) {
                        if (model.isTwoImgStyle()) {
                           // Scans from the end, so the match swaps with the last eligible
                           // two-image cell after it. Example: 10 cells, match at index 3, and
                           // index 9 holds a two-image, non-activity cell that is not excludedId,
                           // so indices 3 and 9 swap. With no eligible cell the copy is unchanged.
                           for(int j = size - 1; j > i; --j) {
                              FeedModel candidate = copy.get(j);
                              // An excludedId of 0 or less turns the exclusion off.
                              if (candidate != null && !candidate.isActivityType() && (excludedId <= 0L || candidate.getId() != excludedId) && candidate.isTwoImgStyle()) {
                                 copy.set(i, candidate);
                                 copy.set(j, model);
                                 break;
                              }
                           }
                        }
                     } else {
                        copy.remove(i);
                     }
                     break;
                  }
               }

               return copy;
            }
         }
      }
   }

   /**
    * True when the cells at index 1 and 2 already show these histories, compared by id. That means
    * one history equal to the cell at 1 with no history cell at 2, or two histories equal to the
    * cells at 1 and 2. An empty history list never matches.
    */
   private boolean isSameHead(List<FeedModel> historyFeeds, FeedModel second, FeedModel third) {
      IFixer fixer = __fixer_ly06__;
      if (fixer != null) {
         FixerResult result = fixer.fix("a", "(Ljava/util/List;Lcom/torravan/android/business/kidbase/dbstorage/dbmodel/FeedModel;Lcom/torravan/android/business/kidbase/dbstorage/dbmodel/FeedModel;)Z", this, new Object[]{historyFeeds, second, third});
         if (result != null) {
            return (Boolean)result.value;
         }
      }

      if (CollectionUtils.getCollectionSize(historyFeeds) == 1 && second != null && historyFeeds.get(0).getId() == second.getId()) {
         return third == null || !third.isHistoryCell;
      } else {
         return CollectionUtils.getCollectionSize(historyFeeds) == 2 && second != null && third != null && historyFeeds.get(0).getId() == second.getId() && historyFeeds.get(1).getId() == third.getId();
      }
   }

   /**
    * refreshFeeds calls onReset only when the feedCleanByCopyList setting is off, after the stored
    * list is cleared and before the new cells are added.
    */
   public interface RefreshCallback {
      void onReset();
   }
}
