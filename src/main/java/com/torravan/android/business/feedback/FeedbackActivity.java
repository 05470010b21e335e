/*
 * Shows the feedback list screen and starts the background fetch of feedback messages. initViews
 * binds the back and submit buttons, resolves the app key from the launch intent and installs a
 * FeedbackFragment with it; the submit button opens SubmitFeedbackActivity for a result, and a
 * successful result refreshes that fragment. Separately, loadLastFeedbackTime reads the stored
 * feedback with the highest item id on a background thread, then on the main thread hands its id,
 * or 0, to startFeedbackFetch, which picks the cursor and starts a FeedbackSubmitTask. Most
 * methods first consult a static hook whose non-null fix result replaces their own body.
 */
package com.torravan.android.business.feedback;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.dratafen.base.common.utility.collection.CollectionHelper;
import com.dratafen.base.common.utility.collection.CollectionUtils;
import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.selrenia.lightrx.Observable;
import com.selrenia.lightrx.SchedulerProvider;
import com.selrenia.lightrx.Subscriber;
import com.selrenia.lightrx.android.schedulers.AndroidSchedulers;
import com.torravan.android.R;
import com.torravan.android.business.kidbase.base.EyeProtectActivity;
import com.torravan.android.business.kidbase.base.ui.BaseClickListener;
import com.torravan.android.business.kidbase.dbstorage.DBStorageManager;
import com.torravan.android.business.kidbase.dbstorage.dbmodel.FeedbackModel;
import com.torravan.android.common.uilibrary.display.ViewUtils;
import com.torravan.android.dao.FeedbackModelDao;

import java.io.File;
import java.util.List;

public class FeedbackActivity extends EyeProtectActivity {
    private static volatile IFixer __fixer_ly06__;
    /**
     * Non-null after initViews: a missing intent or extra leaves it as the empty string, which is
     * then what the fragment and the submit screen receive.
     */
    String appKey = null;
    private FeedbackFragment feedbackFragment;

    @Override
    protected int getLayoutId() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null) {
            FixerResult result = iFixer.fix("a", "()I", this, new Object[0]);
            // A non-null hook result supplies the layout id instead; its value is unboxed, so it
            // must be an Integer.
            if (result != null) {
                return (Integer) result.value;
            }
        }
        return R.layout.bp;
    }

    @Override
    protected void initViews() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("b", "()V", this, new Object[0]) == null) {
            bindClickListeners();
            Intent intent = getIntent();
            if (intent != null) {
                this.appKey = intent.getStringExtra("key_appkey");
            }
            if (this.appKey == null) {
                this.appKey = "";
            }
            Bundle bundle = new Bundle();
            bundle.putString("key_appkey", this.appKey);
            this.feedbackFragment = new FeedbackFragment();
            this.feedbackFragment.setArguments(bundle);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // replace removes any fragment already in the container, so the container holds just
            // this FeedbackFragment.
            transaction.replace(R.id.j5, this.feedbackFragment);
            transaction.show(this.feedbackFragment);
            // commitAllowingStateLoss lets the commit go through even after the activity state has
            // been saved, accepting that the change may be lost on restore.
            transaction.commitAllowingStateLoss();
            FeedbackPreferences.getInstance().setNeedsRefresh(false);
        }
    }

    private void bindClickListeners() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("d", "()V", this, new Object[0]) == null) {
            View backView = findViewById(R.id.f4);
            View submitView = findViewById(R.id.j4);
            ViewUtils.setClickListenerWrapper(backView, this.clickListener);
            ViewUtils.setClickListenerWrapper(submitView, this.clickListener);
        }
    }

    /**
     * Assigned when the activity object is constructed, and attached to both buttons by
     * bindClickListeners; any other view id falls to the default case and does nothing.
     */
    private BaseClickListener clickListener = new BaseClickListener() {
        private static volatile IFixer __fixer_ly06__;

        @Override
        public void onViewClick(View view) {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer == null || iFixer.fix("a", "(Landroid/view/View;)V", this, new Object[]{view}) == null) {
                switch (view.getId()) {
                    case R.id.j4:
                        Intent intent = new Intent(FeedbackActivity.this, SubmitFeedbackActivity.class);
                        intent.putExtra("key_appkey", FeedbackActivity.this.appKey);
                        // Request code 1001 ties the submit screen's result to the check in
                        // onActivityResult.
                        FeedbackActivity.this.startActivityForResult(intent, 1001);
                        return;
                    case R.id.f4:
                        FeedbackActivity.this.onBackPressed();
                        return;
                    default:
                        return;
                }
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("onActivityResult", "(IILandroid/content/Intent;)V", this, new Object[]{Integer.valueOf(requestCode), Integer.valueOf(resultCode), data}) == null) {
            // Results for 1001 are consumed here and never passed to super; -1 is
            // Activity.RESULT_OK, so other outcomes such as a cancel refresh nothing.
            if (requestCode == 1001) {
                if (resultCode == -1 && this.feedbackFragment != null) {
                    this.feedbackFragment.refresh();
                    return;
                }
                return;
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * The database query runs on the background scheduler and its result is delivered on the main
     * thread, where startFeedbackFetch is then called with the same context, app key and helper.
     */
    public static void loadLastFeedbackTime(final Context context, final String appKey, final CollectionHelper collectionHelper) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("a", "(Landroid/content/Context;Ljava/lang/String;Lcom/dratafen/base/common/utility/collection/d;)V", null, new Object[]{context, appKey, collectionHelper}) == null) {
            Observable.create(new Observable.OnSubscribe() {
                private static volatile IFixer __fixer_ly06__;

                @Override
                public void call(Object subscriber) {
                    // Bridges the untyped OnSubscribe callback to the typed subscribe below.
                    subscribe((Subscriber) subscriber);
                }

                public void subscribe(Subscriber<? super FeedbackModel> subscriber) {
                    IFixer iFixer2 = __fixer_ly06__;
                    if (iFixer2 == null || iFixer2.fix("a", "(Lcom/selrenia/lightrx/e;)V", this, new Object[]{subscriber}) == null) {
                        // Orders by item id descending with limit 1, so at most one row, the one
                        // with the largest item id, is read.
                        List<FeedbackModel> newest = DBStorageManager.getInstance().getDaoSession().getFeedbackModelDao().queryBuilder().orderDesc(FeedbackModelDao.Properties.ItemId).limit(1).list();
                        if (!CollectionUtils.isEmpty(newest)) {
                            subscriber.onNext(newest.get(0));
                        } else {
                            // An empty table emits null rather than nothing, so onNext still runs
                            // and the fetch starts from 0.
                            subscriber.onNext(null);
                        }
                    }
                }
            }).subscribeOn(SchedulerProvider.background()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<FeedbackModel>() {
                private static volatile IFixer __fixer_ly06__;

                @Override
                public void onCompleted() {
                }

                // Errors delivered here are dropped, and no fetch is started for them.
                @Override
                public void onError(Throwable th) {
                }

                @Override
                public void onNext(FeedbackModel feedbackModel) {
                    IFixer iFixer2 = __fixer_ly06__;
                    if (iFixer2 == null || iFixer2.fix("a", "(Lcom/torravan/android/business/kidbase/dbstorage/dbmodel/FeedbackModel;)V", this, new Object[]{feedbackModel}) == null) {
                        // A null model maps to 0, which startFeedbackFetch treats as having no
                        // database cursor.
                        long lastItemId = 0;
                        if (feedbackModel != null) {
                            lastItemId = feedbackModel.item_id;
                        }
                        FeedbackActivity.startFeedbackFetch(context, appKey, collectionHelper, lastItemId);
                    }
                }
            });
        }
    }

    /**
     * Runs on the caller's thread, the main thread when reached from loadLastFeedbackTime. With no
     * files directory nothing happens and no task starts.
     */
    static void startFeedbackFetch(Context context, String appKey, CollectionHelper collectionHelper, long lastItemId) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("a", "(Landroid/content/Context;Ljava/lang/String;Lcom/dratafen/base/common/utility/collection/d;J)V", null, new Object[]{context, appKey, collectionHelper, Long.valueOf(lastItemId)}) == null) {
            long lastCursor = lastItemId;
            if (context.getFilesDir() != null) {
                // Fall back to the legacy preference file when no stored feedback exists, then remove that file
                File file = new File(context.getFilesDir().getParent() + "/shared_prefs", "feedback_last_time.xml");
                if (file.exists()) {
                    // The legacy value is read only when the database gave no positive id; e.g.
                    // lastItemId 0 with a stored key_last_time of 500 yields cursor 500, while
                    // lastItemId 42 keeps 42 and ignores the stored value, though the file is
                    // still deleted.
                    if (lastCursor <= 0) {
                        // Mode 0 is Context.MODE_PRIVATE; the -1 default is never returned because
                        // contains was checked first.
                        SharedPreferences sharedPreferences = context.getSharedPreferences("feedback_last_time", 0);
                        if (sharedPreferences.contains("key_last_time")) {
                            lastCursor = sharedPreferences.getLong("key_last_time", -1L);
                        }
                    }
                    // Deleted whenever it exists, so after a successful delete later calls rely on
                    // the database id alone.
                    file.delete();
                }
                // The chosen cursor is passed as the third constructor argument; the other values
                // are the same for every fetch.
                new FeedbackSubmitTask(collectionHelper, context, new AlertListMessage(appKey, 0L, lastCursor, 50, 0L, 2)).start();
            }
        }
    }
}
