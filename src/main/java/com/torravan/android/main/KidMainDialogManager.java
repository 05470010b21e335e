/*
 * Singleton that queues requested main-screen dialogs by type and shows them one at a time.
 * enqueue adds a valid type from 0 to 3 to a priority queue without duplicates and schedules a -99
 * message on a main-looper helper. When that message is handled, the top activity is an active
 * KidMainActivity and no dialog is marked showing, the highest queued type is polled and passed to
 * KidMainDialogCollections.showForType. The showing LiveData and currentType record which dialog
 * is up: setDialogShowing(true, type) sets them, and only a false call with the same type clears
 * them.
 */
package com.torravan.android.main;

import android.app.Activity;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.OnLifecycleEvent;
import android.os.Looper;
import android.os.Message;

import com.dratafen.base.common.utility.collection.CollectionHelper;
import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.common.businesslib.legacy.util.CollectionUtils;
import com.torravan.android.common.commonbase.ActivityTracker;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.PriorityQueue;

public class KidMainDialogManager implements LifecycleObserver, CollectionHelper.CollectionCallback {
    private static volatile IFixer __fixer_ly06__ = null;
    private static volatile KidMainDialogManager instance = null;
    /**
     * Type recorded by the last accepted show call, or -1 once cleared.
     */
    private static int currentType;
    /**
     * Created in the constructor, so it stays null until getInstance has built the instance.
     */
    private static volatile PriorityQueue<Integer> pendingQueue;
    // Orders the queue so that the highest type is polled first.
    private static Comparator<Integer> comparator = new Comparator() {
        private static volatile IFixer __fixer_ly06__;

        @Override // java.util.Comparator
        public int compare(Object o1, Object o2) {
            return compareTypes((Integer) o1, (Integer) o2);
        }

        public int compareTypes(Integer o1, Integer o2) {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null) {
                FixerResult result = iFixer.fix("a", "(Ljava/lang/Integer;Ljava/lang/Integer;)I", this, new Object[]{o1, o2});
                if (result != null) {
                    return (Integer) result.value;
                }
            }
            // Descending order: compare(3, 1) gives 1 - 3 = -2, so 3 sorts ahead and update is
            // polled before sticker, sign-in and pop-up.
            return o2.intValue() - o1.intValue();
        }
    };
    /**
     * Accepted types, filled once by the constructor under the singleton lock.
     */
    private static final ArrayList<Integer> validTypes = new ArrayList<>();
    /**
     * Starts false, so reads never see an unset value. LiveData.setValue must run on the main
     * thread, so the first getInstance and every setDialogShowing call have to run there.
     */
    public MutableLiveData<Boolean> showing = new MutableLiveData<>();
    /**
     * Message helper built on the main looper that delivers its messages to handleMsg.
     */
    private CollectionHelper handler = new CollectionHelper(Looper.getMainLooper(), this);
    /**
     * Target for dispatch; a type polled while this is null is removed from the queue without
     * being shown.
     */
    private KidMainDialogCollections collections;

    private KidMainDialogManager() {
        pendingQueue = new PriorityQueue<>(1, comparator);
        validTypes.add(0);
        validTypes.add(1);
        validTypes.add(2);
        validTypes.add(3);
        this.showing.setValue(false);
    }

    public static KidMainDialogManager getInstance() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null) {
            FixerResult result = iFixer.fix("a", "()Lcom/torravan/android/main/KidMainDialogManager;", null, new Object[0]);
            if (result != null) {
                return (KidMainDialogManager) result.value;
            }
        }
        // Double-checked lazy creation on the class lock; because instance is volatile, other
        // threads see the finished object.
        if (instance == null) {
            synchronized (KidMainDialogManager.class) {
                if (instance == null) {
                    instance = new KidMainDialogManager();
                }
            }
        }
        return instance;
    }

    public void setDialogShowing(boolean input, int type) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("a", "(ZI)V", this, new Object[]{Boolean.valueOf(input), Integer.valueOf(type)}) == null) {
            if (this.showing == null || this.showing.getValue() == null) {
                return;
            }
            // A show call while another dialog is marked leaves currentType unchanged, so the
            // first dialog keeps the mark.
            if (input) {
                if (!this.showing.getValue().booleanValue()) {
                    currentType = type;
                    this.showing.setValue(true);
                }
            } else if (this.showing.getValue().booleanValue() && type == currentType) {
                currentType = -1;
                this.showing.setValue(false);
            }
        }
    }

    private boolean isShowing() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null) {
            FixerResult result = iFixer.fix("b", "()Z", this, new Object[0]);
            if (result != null) {
                return (Boolean) result.value;
            }
        }
        // A null or unset LiveData counts as not showing.
        if (this.showing == null || this.showing.getValue() == null) {
            return false;
        }
        return this.showing.getValue().booleanValue();
    }

    public boolean enqueue(int type) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null) {
            FixerResult result = iFixer.fix("a", "(I)Z", this, new Object[]{Integer.valueOf(type)});
            if (result != null) {
                return (Boolean) result.value;
            }
        }
        // An unknown type is refused with false; for example, enqueue(5) adds nothing and
        // schedules nothing.
        if (CollectionUtils.isCollectionEmpty(validTypes) || !validTypes.contains(Integer.valueOf(type))) {
            return false;
        }
        // A type already waiting is not added twice, but a dispatch is still scheduled.
        if (!pendingQueue.contains(Integer.valueOf(type))) {
            pendingQueue.add(Integer.valueOf(type));
        }
        scheduleDispatch(true);
        return true;
    }

    private void dispatchNext() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("c", "()V", this, new Object[0]) == null) {
            if (!CollectionUtils.isCollectionEmpty(pendingQueue)) {
                // canDispatchNext has already confirmed that the queue is non-empty and that
                // nothing is marked showing.
                Integer type = pendingQueue.poll();
                if (type != null && this.collections != null) {
                    this.collections.showForType(type.intValue());
                }
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        IFixer iFixer = __fixer_ly06__;
        // Picks up the top KidMainActivity's collections only when none is set; an existing one is
        // never replaced here.
        if ((iFixer == null || iFixer.fix("onResume", "()V", this, new Object[0]) == null) && this.collections == null) {
            Activity activity = ActivityTracker.getTopActivity();
            if (activity instanceof KidMainActivity) {
                this.collections = ((KidMainActivity) activity).dialogCollections;
            }
        }
    }

    public void setCollections(KidMainDialogCollections input) {
        this.collections = input;
    }

    /**
     * Returns true only when the top activity is a KidMainActivity reporting isActive, the queue
     * has an entry and no dialog is marked showing; any other top activity gives false.
     */
    private boolean canDispatchNext() {
        boolean canDispatch = false;
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null) {
            FixerResult result = iFixer.fix("d", "()Z", this, new Object[0]);
            if (result != null) {
                return (Boolean) result.value;
            }
        }
        Activity activity = ActivityTracker.getTopActivity();
        if (activity instanceof KidMainActivity) {
            canDispatch = ((KidMainActivity) activity).isActive() && !pendingQueue.isEmpty() && !isShowing();
        }
        return canDispatch;
    }

    @Override // com.dratafen.base.common.utility.collection.CollectionHelper.CollectionCallback
    public void handleMsg(Message msg) {
        IFixer iFixer = __fixer_ly06__;
        // Only the -99 message can dispatch, and it shows at most one type. Nothing here
        // reschedules, so the remaining types wait for the next scheduleDispatch call.
        if ((iFixer == null || iFixer.fix("handleMsg", "(Landroid/os/Message;)V", this, new Object[]{msg}) == null) && msg.what == -99 && canDispatchNext()) {
            dispatchNext();
        }
    }

    public void scheduleDispatch(boolean directly) {
        IFixer iFixer = __fixer_ly06__;
        // At most one -99 message is pending: a call made while one waits is ignored, even if it
        // asks for a shorter delay. directly selects 0 ms; otherwise the delay is 1000 ms.
        if ((iFixer == null || iFixer.fix("a", "(Z)V", this, new Object[]{Boolean.valueOf(directly)}) == null) && !this.handler.hasMessages(-99)) {
            this.handler.sendMessageDelayed(this.handler.obtainMessage(-99), directly ? 0L : 1000L);
        }
    }
}
