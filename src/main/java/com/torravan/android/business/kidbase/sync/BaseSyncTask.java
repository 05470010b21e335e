package com.torravan.android.business.kidbase.sync;

import com.torravan.android.common.businesslib.common.request.PendingRequest;
import com.torravan.android.common.businesslib.common.request.RetrySender;
import com.torravan.android.common.businesslib.common.request.SendListener;
import com.torravan.android.common.businesslib.common.request.SenderConfig;

import java.util.List;

/**
 * Base of the tasks that keep the child's data (history, favourites, forbidden albums, info,
 * settings) in step with the server. The sending and retrying is RetrySender's; a task reports
 * each request's final outcome through onSyncSuccess / onSyncFailure.
 */
public abstract class BaseSyncTask<T> extends RetrySender<T> {

    public BaseSyncTask() {
    }

    public BaseSyncTask(SenderConfig config, SendListener listener) {
        super(config, listener);
    }

    @Override
    protected void onSendSuccess(PendingRequest request, int method) {
        onSyncSuccess(request, method);
    }

    @Override
    protected void onSendFailure(PendingRequest request, int method) {
        onSyncFailure(request, method);
    }

    /**
     * A task without a list of its own resends what is still pending.
     */
    @Override
    protected List<PendingRequest> loadAll() {
        return loadPending();
    }

    /**
     * Called on a background thread once the server accepted the request; method is 1 (POST),
     * 2 (PUT) or 3 (DELETE).
     */
    protected abstract void onSyncSuccess(PendingRequest request, int method);

    /**
     * Called on a background thread once the request has used up its retries.
     */
    protected abstract void onSyncFailure(PendingRequest request, int method);
}
