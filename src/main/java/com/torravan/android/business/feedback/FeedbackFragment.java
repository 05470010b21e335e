package com.torravan.android.business.feedback;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.dratafen.base.common.utility.collection.CollectionHelper;
import com.dratafen.base.common.utility.concurrent.BackgroundTask;
import com.torravan.android.business.kidbase.dbstorage.DBStorageManager;
import com.torravan.android.business.kidbase.dbstorage.dbmodel.FeedbackModel;
import com.torravan.android.dao.FeedbackModelDao;

import java.util.List;

/**
 * The feedback conversation: shows the stored messages at once, then fetches newer ones from
 * the server and shows the whole conversation again. refresh fetches again, e.g. after a submit.
 */
public class FeedbackFragment extends Fragment implements CollectionHelper.CollectionCallback {
    private static final int MSG_STORED_LOADED = 1;

    private final CollectionHelper handler = new CollectionHelper(this);
    private FeedbackAdapter adapter;
    private String appKey = "";
    private long lastItemId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null && args.getString("key_appkey") != null) {
            this.appKey = args.getString("key_appkey");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView listView = new ListView(inflater.getContext());
        listView.setDivider(null);
        this.adapter = new FeedbackAdapter(inflater.getContext());
        listView.setAdapter(this.adapter);
        return listView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        loadStored(true);
    }

    public void refresh() {
        Context context = getContext();
        if (context == null) {
            return;
        }
        new FeedbackSubmitTask(this.handler, context, new AlertListMessage(this.appKey, 0L, this.lastItemId, 50, 0L, 2)).start();
    }

    /**
     * Reads the stored conversation, oldest first, off the main thread; then fetches newer items
     * when thenFetch is set.
     */
    void loadStored(final boolean thenFetch) {
        new BackgroundTask() {
            @Override
            public void run() {
                List<FeedbackModel> items = DBStorageManager.getInstance().getDaoSession().getFeedbackModelDao()
                        .queryBuilder().orderAsc(FeedbackModelDao.Properties.ItemId).list();
                handler.obtainMessage(MSG_STORED_LOADED, thenFetch ? 1 : 0, 0, items).sendToTarget();
            }
        }.start();
    }

    @Override
    @SuppressWarnings("unchecked")
    public void handleMsg(Message msg) {
        if (!isAdded() || this.adapter == null) {
            return;
        }
        if (msg.what == MSG_STORED_LOADED) {
            List<FeedbackModel> items = (List<FeedbackModel>) msg.obj;
            if (items != null && !items.isEmpty()) {
                this.lastItemId = items.get(items.size() - 1).item_id;
            }
            this.adapter.replaceFeedbacks(items, null);
            if (msg.arg1 == 1) {
                refresh();
            }
        } else if (msg.what == FeedbackSubmitTask.MSG_SUCCESS && msg.obj instanceof AlertListMessage) {
            List<FeedbackModel> fetched = ((AlertListMessage) msg.obj).items;
            // the fetched items are stored by now; show the whole conversation again
            if (fetched != null && !fetched.isEmpty()) {
                loadStored(false);
            }
        }
    }
}
