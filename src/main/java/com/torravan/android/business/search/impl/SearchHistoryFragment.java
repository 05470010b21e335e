/*
 * Shows the search page's hot-word tags and recent-history tags, and turns a tag tap into a
 * search. onViewInflated binds the views and then observes two ViewModels scoped to the activity.
 * A history change redraws the history tags, toggles the clear button and the empty view, and
 * saves the words. A hot-word list replaces the hot tags and stops the spinner. search() trims the
 * tapped word, pushes it into the shared history queue and hands it to the SearchActionListener.
 * Most methods first offer the call to __fixer_ly06__ and run their own body only when that
 * returns null.
 */
package com.torravan.android.business.search.impl;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dratafen.base.common.utility.ViewUtils;
import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.R;
import com.torravan.android.business.kidbase.base.BaseFragment;
import com.torravan.android.business.kidbase.base.app.AppConfig;
import com.torravan.android.business.kidbase.base.ui.BaseClickListener;
import com.torravan.android.business.kidbase.base.ui.KidCommonDialog;
import com.torravan.android.business.kidbase.base.ui.TagLayout;
import com.torravan.android.business.kidbase.kidcommon.ui.anim.KidRefreshView;
import com.torravan.android.business.kidbase.kidcommon.utils.LimitedQueue;
import com.torravan.android.business.kidbase.resource.KidSoundPlayer;
import com.torravan.android.common.businesslib.common.startup.BaseApplication;
import com.torravan.android.common.businesslib.common.util.TextFontUtils;
import com.torravan.android.common.businesslib.legacy.util.CollectionUtils;
import com.torravan.android.common.uilibrary.display.ToastUtils;
import com.torravan.android.foundation.network.support.NetworkStateManager;

import java.util.ArrayList;
import java.util.HashSet;

import org.json.JSONObject;

public class SearchHistoryFragment extends BaseFragment {
    /**
     * When this is non-null and its fix call returns a result, that result replaces the guarded
     * method body. While it stays null, every guarded body runs as written.
     */
    private static volatile IFixer __fixer_ly06__;
    View clearHistoryButton;
    TagLayout hotTagLayout;
    TagLayout historyTagLayout;
    View emptyHistoryView;
    KidRefreshView refreshView;
    View noNetworkView;
    /**
     * Both ViewModels are assigned in onViewInflated, so they are null before it runs. Because
     * they are scoped to the host activity, anything else in that activity that asks for the same
     * class gets the same instance.
     */
    RecentSearchViewModel recentSearchViewModel;
    HotSearchViewModel hotSearchViewModel;
    /**
     * This listener is optional; search() skips the callback when it is null.
     */
    private SearchActionListener searchActionListener;
    /**
     * Holds the most recent non-blank, trimmed word passed to search().
     */
    private String lastSearchWord;
    /**
     * One listener is shared by every hot tag and history tag. The view's tag, read as a String,
     * goes to search(), which maps "hot" to "recommend" and any other value to "history".
     */
    final View.OnClickListener tagClickListener = new BaseClickListener() {
        private static volatile IFixer __fixer_ly06__;

        @Override // com.torravan.android.business.kidbase.base.ui.BaseClickListener
        public void onViewClick(View view) {
            if (__fixer_ly06__ == null || __fixer_ly06__.fix("a", "(Landroid/view/View;)V", this, new Object[]{view}) == null) {
                // Taps on views that are not TextViews are ignored. The tag's own text is the
                // search word.
                if (view instanceof TextView) {
                    String word = ((TextView) view).getText().toString();
                    String tag = (String) view.getTag();
                    SearchHistoryFragment.this.search(word, tag);
                }
            }
        }
    };

    public void setSearchListener(SearchActionListener searchActionListener) {
        this.searchActionListener = searchActionListener;
    }

    @Override // com.torravan.android.business.kidbase.base.BaseFragment
    public int getLayoutId() {
        FixerResult fix;
        // Uses R.layout.fq unless __fixer_ly06__ supplies an int.
        return (__fixer_ly06__ == null || (fix = __fixer_ly06__.fix("a", "()I", this, new Object[0])) == null) ? R.layout.fq : ((Integer) fix.value).intValue();
    }

    @Override // com.torravan.android.business.kidbase.base.BaseFragment
    public void onViewInflated(View view) {
        if (__fixer_ly06__ == null || __fixer_ly06__.fix("a", "(Landroid/view/View;)V", this, new Object[]{view}) == null) {
            // The "hot" and "history" strings given to setChildTag are the values search() later
            // compares against "hot" to pick the reported section.
            this.hotTagLayout = (TagLayout) view.findViewById(R.id.xn);
            this.hotTagLayout.setChildTag("hot");
            this.historyTagLayout = (TagLayout) view.findViewById(R.id.xq);
            this.historyTagLayout.setChildTag("history");
            this.emptyHistoryView = view.findViewById(R.id.xr);
            this.noNetworkView = view.findViewById(R.id.rd);
            this.refreshView = (KidRefreshView) view.findViewById(R.id.ei);
            this.clearHistoryButton = view.findViewById(R.id.xp);
            this.clearHistoryButton.setOnClickListener(new View.OnClickListener() {
                private static volatile IFixer __fixer_ly06__;

                @Override
                public void onClick(View view) {
                    if (__fixer_ly06__ == null || __fixer_ly06__.fix("onClick", "(Landroid/view/View;)V", this, new Object[]{view}) == null) {
                        SearchLogger.sendEvent("click_search_history", (JSONObject) null);
                        KidCommonDialog kidCommonDialog = new KidCommonDialog(SearchHistoryFragment.this.getActivity());
                        kidCommonDialog.setConfirmListener(new KidCommonDialog.ConfirmListener() {
                            private static volatile IFixer __fixer_ly06__;

                            @Override // com.torravan.android.business.kidbase.base.ui.KidCommonDialog.ConfirmListener
                            public void onConfirm() {
                                if (__fixer_ly06__ == null || __fixer_ly06__.fix("a", "()V", this, new Object[0]) == null) {
                                    // Setting null, rather than emptying the queue, makes the
                                    // history observer remove every tag, hide the clear button and
                                    // save null. After that, search() no longer records words
                                    // until a non-null queue is set again.
                                    SearchHistoryFragment.this.recentSearchViewModel.getHistoryLiveData().setValue(null);
                                    KidSoundPlayer.getInstance().playLoadedSound("kid_delete");
                                    SearchLogger.sendEvent("delete_search_history", (JSONObject) null);
                                }
                            }
                        });
                        kidCommonDialog.show();
                        kidCommonDialog.setTitle(R.string.c_);
                    }
                }
            });
            // One listener serves both noNetworkView and the R.id.re text. With a connection, it
            // swaps the error view for the spinner and asks hotSearchViewModel for hot words.
            // Without one, it plays the no-network sound and shows a toast, and the error view
            // stays visible.
            View.OnClickListener retryListener = new View.OnClickListener() {
                private static volatile IFixer __fixer_ly06__;

                @Override
                public void onClick(View view) {
                    if (__fixer_ly06__ == null || __fixer_ly06__.fix("onClick", "(Landroid/view/View;)V", this, new Object[]{view}) == null) {
                        if (NetworkStateManager.isConnected()) {
                            ViewUtils.setViewVisibility(SearchHistoryFragment.this.noNetworkView, View.GONE);
                            ViewUtils.setViewVisibility(SearchHistoryFragment.this.refreshView, View.VISIBLE);
                            // The spinner keeps running until the hot-words observer receives a
                            // non-null list.
                            SearchHistoryFragment.this.refreshView.start();
                            SearchHistoryFragment.this.hotSearchViewModel.getHotWords();
                            return;
                        }
                        KidSoundPlayer.getInstance().playSound("ggl_nonet");
                        ToastUtils.showResourceDefault(BaseApplication.getAppContext(), R.string.ke);
                    }
                }
            };
            this.noNetworkView.setOnClickListener(retryListener);
            TextView textView = (TextView) view.findViewById(R.id.re);
            TextFontUtils.applyCustomTypeface(textView);
            textView.setOnClickListener(retryListener);
            // The ViewModel is scoped to the activity, so its LiveData outlives this fragment's
            // views. Observing with this fragment as lifecycle owner ties delivery to the
            // fragment's lifecycle.
            this.recentSearchViewModel = ViewModelProviders.of(getActivity()).get(RecentSearchViewModel.class);
            this.recentSearchViewModel.getHistoryLiveData().observe(this, new Observer<LimitedQueue<String>>() {
                private static volatile IFixer __fixer_ly06__;

                @Override
                public void onChanged(LimitedQueue<String> limitedQueue) {
                    onHistoryChanged(limitedQueue);
                }

                public void onHistoryChanged(LimitedQueue<String> limitedQueue) {
                    if (__fixer_ly06__ == null || __fixer_ly06__.fix("a", "(Lcom/torravan/android/business/kidbase/kidcommon/utils/LimitedQueue;)V", this, new Object[]{limitedQueue}) == null) {
                        // The layout is rebuilt from scratch on every change. So setting the same
                        // queue object again after changing it, as search() does, is enough to
                        // redraw the tags.
                        SearchHistoryFragment.this.historyTagLayout.removeAllViews();
                        if (limitedQueue != null) {
                            // The loop runs from the highest index down to 0, so a queue [a, b, c]
                            // adds the tags c, b, a in that order.
                            for (int size = limitedQueue.size() - 1; size >= 0; size--) {
                                SearchHistoryFragment.this.historyTagLayout.addTag(limitedQueue.get(size), SearchHistoryFragment.this.tagClickListener);
                            }
                        }
                        ViewUtils.setViewVisibility(SearchHistoryFragment.this.clearHistoryButton, CollectionUtils.isCollectionEmpty(limitedQueue) ? View.GONE : View.VISIBLE);
                        // Only visible when there is no history and the network is available
                        ViewUtils.setViewVisibility(SearchHistoryFragment.this.emptyHistoryView, (!CollectionUtils.isCollectionEmpty(limitedQueue) || !NetworkStateManager.isConnected()) ? View.GONE : View.VISIBLE);
                        // The words are stored as a HashSet copy, which keeps neither the queue
                        // order nor duplicates. A null queue is saved as null.
                        AppConfig.getInstance().saveSearchHistoryWords(BaseApplication.getAppContext(), limitedQueue != null ? new HashSet(limitedQueue) : null);
                    }
                }
            });
            this.hotSearchViewModel = ViewModelProviders.of(getActivity()).get(HotSearchViewModel.class);
            this.hotSearchViewModel.getHotWords().observe(this, new Observer<ArrayList<String>>() {
                private static volatile IFixer __fixer_ly06__;

                @Override
                public void onChanged(ArrayList<String> arrayList) {
                    onHotWordsChanged(arrayList);
                }

                public void onHotWordsChanged(ArrayList<String> arrayList) {
                    if (__fixer_ly06__ == null || __fixer_ly06__.fix("a", "(Ljava/util/ArrayList;)V", this, new Object[]{arrayList}) == null) {
                        // A null list leaves the spinner running. Each non-null delivery replaces
                        // the words in hotTagLayout.
                        if (arrayList != null) {
                            SearchHistoryFragment.this.hotTagLayout.removeAllViews();
                            SearchHistoryFragment.this.refreshView.stop();
                            ViewUtils.setViewVisibility(SearchHistoryFragment.this.refreshView, View.GONE);
                            for (String word : arrayList) {
                                SearchHistoryFragment.this.hotTagLayout.addTag(word, SearchHistoryFragment.this.tagClickListener);
                            }
                        }
                    }
                }
            });
            // When connected, the spinner shows until hot words arrive. When offline with no hot
            // words in the ViewModel, the no-network sound plays and the retry view shows. When
            // offline with words already held, neither happens, and the observer above draws those
            // words.
            if (NetworkStateManager.isConnected()) {
                ViewUtils.setViewVisibility(this.refreshView, View.VISIBLE);
                this.refreshView.start();
            } else if (CollectionUtils.isCollectionEmpty(this.hotSearchViewModel.getHotWords().getValue())) {
                KidSoundPlayer.getInstance().playSound("ggl_nonet");
                ViewUtils.setViewVisibility(this.noNetworkView, View.VISIBLE);
            }
        }
    }

    /**
     * Needs onViewInflated to have run first, because it reads recentSearchViewModel. A word that
     * is empty after trim() does nothing. A word already in the history is neither moved nor added
     * again, and a null history LiveData means the word is searched but not recorded. For example,
     * search(" cat ", "hot") records "cat" and reports the section "recommend", while
     * search("cat", null) reports "history".
     */
    void search(String word, String tag) {
        if (__fixer_ly06__ == null || __fixer_ly06__.fix("a", "(Ljava/lang/String;Ljava/lang/String;)V", this, new Object[]{word, tag}) == null) {
            String trimmed = word.trim();
            if (trimmed.length() > 0) {
                this.lastSearchWord = trimmed;
                LimitedQueue<String> value = this.recentSearchViewModel.getHistoryLiveData().getValue();
                if (value != null && !value.contains(this.lastSearchWord)) {
                    value.addFirst(this.lastSearchWord);
                    // The same queue object is set back so the history observer redraws the tags
                    // and saves the words.
                    this.recentSearchViewModel.getHistoryLiveData().setValue(value);
                }
                String section = TextUtils.equals(tag, "hot") ? "recommend" : "history";
                if (this.searchActionListener != null) {
                    this.searchActionListener.onSearchAction(this.lastSearchWord, section);
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // super.onActivityResult runs only once isViewCreated() is true; before that, the result
        // is dropped.
        if ((__fixer_ly06__ == null || __fixer_ly06__.fix("onActivityResult", "(IILandroid/content/Intent;)V", this, new Object[]{Integer.valueOf(requestCode), Integer.valueOf(resultCode), intent}) == null) && isViewCreated()) {
            super.onActivityResult(requestCode, resultCode, intent);
        }
    }
}
