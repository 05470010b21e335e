/*
 * Fetches children's profiles from the network as protobuf responses and records one child's
 * profile in UserInfoStore. It can fetch the whole list or a single child by id. The blocking
 * methods fetchChildrenList, fetchChildInfo and getFirstChild return null on any failure instead
 * of throwing. Each load method runs one of them on a background scheduler and hands the result,
 * or an error message, to a callback on the Android main thread. syncChildInfo refreshes only the
 * stored child when a child id is already saved, and otherwise loads the full list and stores its
 * first entry.
 */
package com.torravan.android.business.kidbase.sync.Loader;

import com.dratafen.base.common.utility.Logger;
import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.selrenia.lightrx.Observable;
import com.selrenia.lightrx.Subscriber;
import com.selrenia.lightrx.android.schedulers.AndroidSchedulers;
import com.torravan.android.business.kidbase.base.app.ApiPaths;
import com.torravan.android.business.kidbase.entity.b.Child;
import com.torravan.android.business.kidbase.entity.b.ChildrenInfo;
import com.torravan.android.business.kidbase.entity.pb.Api;
import com.torravan.android.business.kidbase.kidcommon.utils.ProtoParser;
import com.torravan.android.business.kidbase.modules.account.UserInfoStore;
import com.torravan.android.business.kidbase.sync.KidInfoSyncTask;
import com.torravan.android.common.businesslib.legacy.util.ArrayUtils;
import com.torravan.android.common.commonbase.scheduler.PriorityTaskSchedulers;
import com.torravan.android.foundation.network.support.NetworkStateManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ChildInfoLoader {
    // Hot-fix hook: a non-null result from the fixer replaces the method body.
    private static volatile IFixer __fixer_ly06__;

    /**
     * Receives the result of loadChildInfo or loadFirstChild on the main thread; onError gets the
     * message of the exception raised when the fetch returned null.
     */
    public interface ChildCallback {
        void onError(String message);

        void onSuccess(Child child);
    }

    /**
     * Receives the result of loadChildrenInfo on the main thread; onSuccess gets the mutable list
     * built by fetchChildrenList.
     */
    public interface ChildListCallback {
        void onError(String message);

        void onSuccess(List<Child> children);
    }

    /**
     * Returns at once; the fetch runs on a new default-priority scheduler and the callback fires
     * later on the main thread, with a null callback simply dropping the result.
     */
    public void loadChildrenInfo(final ChildListCallback callback) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("a", "(Lcom/torravan/android/business/kidbase/sync/Loader/d$b;)V", this, new Object[]{callback}) != null) {
            return;
        }
        Observable.create(new Observable.OnSubscribe<List<Child>>() {
            private static volatile IFixer __fixer_ly06__;

            @Override
            public void call(Subscriber<? super List<Child>> subscriber) {
                IFixer fixer = __fixer_ly06__;
                if (fixer != null && fixer.fix("a", "(Lcom/selrenia/lightrx/e;)V", this, new Object[]{subscriber}) != null) {
                    return;
                }
                // fetchChildrenList catches every Throwable and reports failure only as null, so
                // this null check is the single path that turns a failed fetch into onError.
                List<Child> childList = ChildInfoLoader.this.fetchChildrenList();
                if (childList == null) {
                    subscriber.onError(new Exception("fetch sync child info from network failed"));
                    subscriber.onCompleted();
                    return;
                }
                // After a successful emission no onCompleted is sent; the subscriber's onCompleted
                // is empty, so nothing below relies on it.
                subscriber.onNext(childList);
            }
        }).subscribeOn(PriorityTaskSchedulers.newDefaultScheduler()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<List<Child>>() {
            private static volatile IFixer __fixer_ly06__;

            @Override
            public void onNext(List<Child> childList) {
                IFixer fixer = __fixer_ly06__;
                if (fixer != null && fixer.fix("a", "(Ljava/util/List;)V", this, new Object[]{childList}) != null) {
                    return;
                }
                if (callback != null) {
                    callback.onSuccess(childList);
                }
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable throwable) {
                IFixer fixer = __fixer_ly06__;
                if (fixer != null && fixer.fix("a", "(Ljava/lang/Throwable;)V", this, new Object[]{throwable}) != null) {
                    return;
                }
                if (callback != null) {
                    // For a failed fetch this message is the text of the exception created in
                    // call, "fetch sync child info from network failed".
                    callback.onError(throwable.getMessage());
                }
            }
        });
    }

    /**
     * Performs a synchronous download and parse, so callers such as loadChildrenInfo run it off
     * the main thread. It returns null when parsing yields nothing, the status code is non-zero or
     * anything is thrown; otherwise it returns a list of the response's children.
     */
    public List<Child> fetchChildrenList() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult fix = fixer.fix("a", "()Ljava/util/List;", this, new Object[0]);
            if (fix != null) {
                return (List) fix.value;
            }
        }
        List<Child> childList = null;
        try {
            byte[] data = NetworkStateManager.downloadBytes(ApiPaths.childrenPath, null, null, null, null, false);
            // Empty data is only logged here and execution continues; the parse and status check
            // below decide the result.
            if (ArrayUtils.isByteArrayEmpty(data)) {
                Logger.d("KidInfoLoader", "fetch sync child info from network failed");
            }
            Api.GetChildrenInfoResponse getChildrenResponse = ProtoParser.parseProto(data, new Api.GetChildrenInfoResponse());
            // Only status code 0 counts as success; any other code, for example 1, leaves
            // childList null.
            if (getChildrenResponse == null || getChildrenResponse.baseResp.statusCode != 0) {
                Logger.d("KidInfoLoader", "fetch sync child info from network failed");
            } else {
                Child[] children = ChildrenInfo.fromResponse(getChildrenResponse).getChildren();
                // Copying into an ArrayList gives callers a resizable list rather than the
                // fixed-size view that Arrays.asList returns.
                childList = new ArrayList<>(Arrays.asList(children));
            }
        } catch (Throwable e) {
            Logger.d("KidInfoLoader", "fetch sync child info from network failed");
        }
        return childList;
    }

    /**
     * Uses the same background-then-main-thread pipeline as loadChildrenInfo, but for the single
     * child whose id is passed in.
     */
    public void loadChildInfo(final ChildCallback callback, final long childId) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("a", "(Lcom/torravan/android/business/kidbase/sync/Loader/d$a;J)V", this, new Object[]{callback, Long.valueOf(childId)}) != null) {
            return;
        }
        Observable.create(new Observable.OnSubscribe<Child>() {
            private static volatile IFixer __fixer_ly06__;

            @Override
            public void call(Subscriber<? super Child> subscriber) {
                IFixer fixer = __fixer_ly06__;
                if (fixer != null && fixer.fix("a", "(Lcom/selrenia/lightrx/e;)V", this, new Object[]{subscriber}) != null) {
                    return;
                }
                Child child = ChildInfoLoader.this.fetchChildInfo(childId);
                if (child == null) {
                    subscriber.onError(new Exception("fetch sync child info from network failed"));
                    subscriber.onCompleted();
                    return;
                }
                subscriber.onNext(child);
            }
        }).subscribeOn(PriorityTaskSchedulers.newDefaultScheduler()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Child>() {
            private static volatile IFixer __fixer_ly06__;

            @Override
            public void onNext(Child child) {
                IFixer fixer = __fixer_ly06__;
                if (fixer != null && fixer.fix("a", "(Lcom/torravan/android/business/kidbase/entity/b/a;)V", this, new Object[]{child}) != null) {
                    return;
                }
                if (callback != null) {
                    callback.onSuccess(child);
                }
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable throwable) {
                IFixer fixer = __fixer_ly06__;
                if (fixer != null && fixer.fix("a", "(Ljava/lang/Throwable;)V", this, new Object[]{throwable}) != null) {
                    return;
                }
                if (callback != null) {
                    callback.onError(throwable.getMessage());
                }
            }
        });
    }

    public Child fetchChildInfo(long childId) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult fix = fixer.fix("a", "(J)Lcom/torravan/android/business/kidbase/entity/b/a;", this, new Object[]{Long.valueOf(childId)});
            if (fix != null) {
                return (Child) fix.value;
            }
        }
        Child child = null;
        try {
            // The child id is substituted into the childPath format template to build the request
            // URL for that child.
            byte[] data = NetworkStateManager.downloadBytes(String.format(ApiPaths.childPath, new Object[]{Long.valueOf(childId)}), null, null, null, null, false);
            if (ArrayUtils.isByteArrayEmpty(data)) {
                Logger.d("KidInfoLoader", "fetch sync child info from network failed");
            }
            Api.GetChildInfoResponse response = ProtoParser.parseProto(data, new Api.GetChildInfoResponse());
            if (response == null || response.baseResp.statusCode != 0) {
                Logger.d("KidInfoLoader", "fetch sync child info from network failed");
            } else if (response.child != null) {
                child = Child.fromChild(response.child);
            }
        } catch (Throwable e) {
            Logger.d("KidInfoLoader", "fetch sync child info from network failed");
        }
        return child;
    }

    /**
     * Blocking: fetches the full list and takes element 0, returning null for a null or empty
     * list. As a side effect it saves that child into UserInfoStore, so later reads of the stored
     * child id see it.
     */
    public Child getFirstChild() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult fix = fixer.fix("b", "()Lcom/torravan/android/business/kidbase/entity/b/a;", this, new Object[0]);
            if (fix != null) {
                return (Child) fix.value;
            }
        }
        List<Child> childList = fetchChildrenList();
        if (childList == null || childList.isEmpty()) {
            return null;
        }
        Child child = childList.get(0);
        if (child != null) {
            UserInfoStore.save(child.getChildId(), child.getNickname(), child.getBirthdate(), child.getGender());
        }
        return child;
    }

    /**
     * Asynchronous wrapper around getFirstChild, so the UserInfoStore save happens on the
     * background thread before the callback runs on the main thread.
     */
    public void loadFirstChild(final ChildCallback callback) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("a", "(Lcom/torravan/android/business/kidbase/sync/Loader/d$a;)V", this, new Object[]{callback}) != null) {
            return;
        }
        Observable.create(new Observable.OnSubscribe<Child>() {
            private static volatile IFixer __fixer_ly06__;

            @Override
            public void call(Subscriber<? super Child> subscriber) {
                IFixer fixer = __fixer_ly06__;
                if (fixer != null && fixer.fix("a", "(Lcom/selrenia/lightrx/e;)V", this, new Object[]{subscriber}) != null) {
                    return;
                }
                Child child = ChildInfoLoader.this.getFirstChild();
                if (child == null) {
                    subscriber.onError(new Exception("fetch sync child info from network failed"));
                    subscriber.onCompleted();
                    return;
                }
                subscriber.onNext(child);
            }
        }).subscribeOn(PriorityTaskSchedulers.newDefaultScheduler()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Child>() {
            private static volatile IFixer __fixer_ly06__;

            @Override
            public void onNext(Child child) {
                IFixer fixer = __fixer_ly06__;
                if (fixer != null && fixer.fix("a", "(Lcom/torravan/android/business/kidbase/entity/b/a;)V", this, new Object[]{child}) != null) {
                    return;
                }
                if (callback != null) {
                    callback.onSuccess(child);
                }
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable throwable) {
                IFixer fixer = __fixer_ly06__;
                if (fixer != null && fixer.fix("a", "(Ljava/lang/Throwable;)V", this, new Object[]{throwable}) != null) {
                    return;
                }
                if (callback != null) {
                    callback.onError(throwable.getMessage());
                }
            }
        });
    }

    /**
     * Fire-and-forget refresh of the stored child profile; a stored child id of 0 is taken to mean
     * no child is saved yet.
     */
    public void syncChildInfo() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("c", "()V", this, new Object[0]) != null) {
            return;
        }
        long childId = UserInfoStore.getChildId();
        // With a stored id, only that child is refetched and its nickname, birthdate and gender
        // overwrite the stored values; errors are ignored.
        if (childId != 0) {
            loadChildInfo(new ChildCallback() {
                private static volatile IFixer __fixer_ly06__;

                @Override
                public void onSuccess(Child child) {
                    IFixer fixer = __fixer_ly06__;
                    if (fixer != null && fixer.fix("a", "(Lcom/torravan/android/business/kidbase/entity/b/a;)V", this, new Object[]{child}) != null) {
                        return;
                    }
                    if (child != null) {
                        UserInfoStore.save(child.getChildId(), child.getNickname(), child.getBirthdate(), child.getGender());
                    }
                }

                @Override
                public void onError(String errMsg) {
                }
            }, childId);
        } else {
            // Without a stored id, the whole list is loaded and the first child is stored;
            // saveKidInfo runs only on this success path, never from onError.
            loadChildrenInfo(new ChildListCallback() {
                private static volatile IFixer __fixer_ly06__;

                @Override
                public void onSuccess(List<Child> childList) {
                    IFixer fixer = __fixer_ly06__;
                    if (fixer != null && fixer.fix("a", "(Ljava/util/List;)V", this, new Object[]{childList}) != null) {
                        return;
                    }
                    // An empty list still triggers saveKidInfo, but stores no child first.
                    if (childList != null && childList.size() > 0) {
                        Child firstChild = childList.get(0);
                        UserInfoStore.save(firstChild.getChildId(), firstChild.getNickname(), firstChild.getBirthdate(), firstChild.getGender());
                    }
                    new KidInfoSyncTask().saveKidInfo();
                }

                @Override
                public void onError(String errMsg) {
                }
            });
        }
    }
}
