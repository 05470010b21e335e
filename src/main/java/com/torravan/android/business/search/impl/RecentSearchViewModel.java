/*
 * Holds up to five recent search words in LiveData for the search screen. getHistoryLiveData
 * reloads the words from AppConfig whenever the held queue is empty. It returns the same LiveData
 * object every time, so observers see each reload.
 */
package com.torravan.android.business.search.impl;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;
import android.content.Context;

import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.business.kidbase.base.app.AppConfig;
import com.torravan.android.business.kidbase.kidcommon.utils.LimitedQueue;
import com.torravan.android.common.businesslib.common.startup.BaseApplication;
import com.torravan.android.common.businesslib.legacy.util.CollectionUtils;

import java.util.Set;

public final class RecentSearchViewModel extends ViewModel {

    private static volatile IFixer __fixer_ly06__;

    private final int maxHistory = 5;
    private MutableLiveData<LimitedQueue<String>> historyLiveData = new MutableLiveData<>();

    public final MutableLiveData<LimitedQueue<String>> getHistoryLiveData() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult fixerResult = fixer.fix("a", "()Landroid/arch/lifecycle/l;", this, new Object[0]);
            if (fixerResult != null) {
                return (MutableLiveData<LimitedQueue<String>>) fixerResult.value;
            }
        }

        // An empty stored history posts an empty queue, so every later call reads AppConfig again
        // until some words exist.
        if (CollectionUtils.isCollectionEmpty(historyLiveData.getValue())) {
            loadHistory();
        }
        return historyLiveData;
    }

    /**
     * Uses setValue, so it must run on the main thread, and so must getHistoryLiveData, which
     * calls it.
     */
    private final void loadHistory() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("b", "()V", this, new Object[0]) != null) {
            return;
        }

        final Set<String> historyWords = AppConfig.getInstance()
                .getSearchHistoryWords((Context) BaseApplication.getInstance());
        final LimitedQueue<String> queue = new LimitedQueue<>(maxHistory);
        // A null set from AppConfig leaves the queue empty instead of failing.
        if (historyWords != null) {
            queue.clear();
            queue.addAll(historyWords);
        }
        historyLiveData.setValue(queue);
    }
}
