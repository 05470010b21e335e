/*
 * Shows an album's episodes in a two-row horizontal paged grid so they can be picked for offline
 * download, along with a bar and a panel for choosing language and clarity. Pages are requested
 * through DetailModule.loadEpisodes, which reports back through onEpisodesLoaded or onError. Each
 * reply hands over the previous-side and next-side parameter maps, and these are sent back with
 * the following request. Bit 2 of loadState allows only one request in flight at a time. Bit 4
 * turns each loaded batch into download work and chains loadMore until neither side has anything
 * left. The chosen clarity is stored in AppSettings so that chooseDefaultClarity can prefer it on
 * the next visit.
 */
package com.torravan.android.business.offline.activity.album;

import android.arch.lifecycle.Observer;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dratafen.base.common.utility.Logger;
import com.dratafen.base.common.utility.ViewUtils;
import com.dratafen.base.module.container.ServiceContainer;
import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.selrenia.lightrx.Subscription;
import com.torravan.android.R;
import com.torravan.android.business.kidbase.base.EyeProtectActivity;
import com.torravan.android.business.kidbase.base.ui.KidCommonDialog;
import com.torravan.android.business.kidbase.dbstorage.dbmodel.CompositeAlbumModel;
import com.torravan.android.business.kidbase.dbstorage.dbmodel.EpisodeModel;
import com.torravan.android.business.kidbase.entity.AlbumVideoInfo;
import com.torravan.android.business.kidbase.kidcommon.ui.anim.KidRefreshView;
import com.torravan.android.business.kidbase.kidcommon.ui.paging.PagingRecyclerView;
import com.torravan.android.business.kidbase.modules.account2.AccountHelper;
import com.torravan.android.business.kidbase.modules.account2.AccountService;
import com.torravan.android.business.kidbase.modules.detail.DetailCallback;
import com.torravan.android.business.kidbase.modules.detail.DetailModule;
import com.torravan.android.business.kidbase.modules.player.ResolutionUtils;
import com.torravan.android.business.kidbase.resource.KidSoundPlayer;
import com.torravan.android.business.kidbase.shareddata.ShareDataStore;
import com.torravan.android.business.offline.OfflineHelper;
import com.torravan.android.business.offline.download.OfflineDownloadManager;
import com.torravan.android.business.offline.widget.ClaritySelector;
import com.torravan.android.business.offline.ui.StorageView;
import com.torravan.android.common.businesslib.common.startup.BaseApplication;
import com.torravan.android.common.businesslib.common.appsetting.AppSettings;
import com.torravan.android.common.businesslib.common.applog.AppLog2;
import com.torravan.android.common.businesslib.common.util.DebugUtils;
import com.torravan.android.common.businesslib.common.util.TextFontUtils;
import com.torravan.android.common.businesslib.common.util.jsonbind.JsonUtils;
import com.torravan.android.common.businesslib.legacy.util.CollectionUtils;
import com.torravan.android.common.uilibrary.display.RecyclerViewUtils;
import com.torravan.android.common.uilibrary.display.ToastUtils;
import com.torravan.android.foundation.network.support.NetworkStateManager;

import java.lang.ref.Reference;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class AlbumOfflineActivity extends EyeProtectActivity implements DetailCallback {
    /**
     * Each method declared directly in this class reads this field first. When it is set and its
     * fix call returns a non-null result, that result replaces the method body: the method returns
     * at once, or returns the result's value. Each anonymous listener and DownloadPanel have their
     * own field of the same name and check it the same way.
     */
    private static volatile IFixer __fixer_ly06__;

    /**
     * Index of the download clarity in effect. It is set by chooseDefaultClarity and
     * selectClarity, used as the key into an episode's definitions array, and shown as a label by
     * buildTitle.
     */
    int clarity;
    /**
     * Copy of the shared composite made in chooseDefaultClarity. It is read for language validity,
     * and its sample episode is read for the clarities on offer.
     */
    AlbumVideoInfo album;
    /**
     * Language of the listed episodes, either 0 or 1. It is read from the intent, sent with every
     * page request, passed to the adapter, and flipped by switchLanguage.
     */
    int language;

    EpisodeAdapter episodeAdapter;
    DownloadPanel downloadPanel;
    PagingRecyclerView episodeList;
    private GridLayoutManager layoutManager;
    private KidRefreshView refreshView;
    private View retryView;
    private ImageView emptyImage;
    View emptyView;

    private View downloadBar;
    private TextView downloadBarText;
    private View languageSwitchView;
    private ViewGroup overlayContainer;

    private StorageView storageView;
    private KidCommonDialog downloadDialog;
    private KidCommonDialog cellularDialog;

    private DetailModule episodeLoader;

    private long groupId;

    /**
     * Paging parameters for each side, stored from onEpisodesLoaded and passed back on the next
     * request. A null or empty map means that side has nothing more to fetch.
     */
    private Map<String, String> previousParams, nextParams;
    /**
     * Rank the list jumps to when a batch fills an empty adapter. It starts at 1, so the first
     * load shows the rank-1 episode; switchLanguage replaces it with the rank of the first visible
     * episode.
     */
    private long anchorRank = 1;
    /**
     * Handle for the latest page request, unsubscribed in onDestroy so that no callback reaches a
     * destroyed activity.
     */
    private Subscription loadSubscription;

    // Bit flags: 2 = a page request is in flight, 4 = download of all episodes is running
    private int loadState = 1;

    /**
     * Login state as last seen by the login observer. It is seeded here so that only a change from
     * logged out to logged in upgrades the clarity.
     */
    boolean isMember = false;

    /**
     * Builds the screen in an order the later steps depend on. groupId and language must be set
     * before initAdapter, because the adapter and the first page request read them. album and
     * clarity must exist before buildTitle and the language guide use them.
     */
    @Override
    protected void initViews() {
        IFixer fixer = __fixer_ly06__;
        // A non-null fix result skips the whole setup, the same early return every method below
        // performs.
        if (fixer != null && fixer.fix("b", "()V", this, new Object[0]) != null) {
            return;
        }
        Bundle extras = getIntent().getExtras();
        if (extras == null) {
            finish();
            return;
        }
        // Removing the model from the shared store consumes it. A start without a fresh put
        // therefore finds null, and the activity finishes instead of showing an empty list.
        CompositeAlbumModel composite = (CompositeAlbumModel) ServiceContainer.getService(ShareDataStore.class, new Object[0]).remove(1002);
        if (composite == null || !composite.isValid()) {
            finish();
            return;
        }
        groupId = extras.getLong("group_id", -1L);
        episodeLoader = (DetailModule) ServiceContainer.getService(DetailModule.class, new Object[0]);
        episodeList = (PagingRecyclerView) findViewById(R.id.ej);
        episodeList.setHasFixedSize(true);

        retryView = findViewById(R.id.re);
        emptyImage = (ImageView) findViewById(R.id.r5);
        emptyView = findViewById(R.id.rd);
        emptyImage.setImageResource(R.drawable.lb);
        ViewUtils.setViewVisibility(findViewById(R.id.r6), View.GONE);
        if (episodeList.getItemAnimator() instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) episodeList.getItemAnimator()).setSupportsChangeAnimations(false);
        }
        // Orientation 0 is horizontal, so the two spans are rows and the list scrolls sideways.
        // This is why onEpisodesLoaded uses a child's left edge as the scroll offset.
        layoutManager = new GridLayoutManager(this, 2, 0, false);
        episodeList.setLayoutManager(layoutManager);
        episodeList.setItemViewCacheSize(0);
        RecyclerViewUtils.adjustPadding(episodeList, 48);
        // Read before initAdapter, because initAdapter passes the language to the adapter and
        // fires the first page request with it.
        language = getIntent().getIntExtra("album_language", 0);
        initAdapter(composite);
        // The first page request has already left by this point, so the adapter is created without
        // a clarity. The chosen clarity is pushed into it on the next lines.
        chooseDefaultClarity(composite);
        if (episodeAdapter != null) {
            episodeAdapter.setClarity(clarity);
        }
        TextView title;
        findViewById(R.id.f4).setOnClickListener(new View.OnClickListener() {
            private static volatile IFixer __fixer_ly06__;

            @Override
            public void onClick(View v) {
                IFixer fixer = __fixer_ly06__;
                if (fixer != null && fixer.fix("onClick", "(Landroid/view/View;)V", this, new Object[]{v}) != null) {
                    return;
                }
                finish();
            }
        });
        title = (TextView) findViewById(R.id.ha);
        title.setText(getResources().getString(R.string.b5));
        refreshView = (KidRefreshView) findViewById(R.id.ei);
        View downloadButton = findViewById(R.id.hb);
        // The download-all button appears only when the setting is enabled; otherwise it is
        // removed from layout.
        if (AppSettings.getInstance().ggLDownloadAllEnable.isEnabled()) {
            downloadButton.setOnClickListener(new View.OnClickListener() {
                private static volatile IFixer __fixer_ly06__;

                @Override
                public void onClick(View v) {
                    IFixer fixer = __fixer_ly06__;
                    if (fixer != null && fixer.fix("onClick", "(Landroid/view/View;)V", this, new Object[]{v}) != null) {
                        return;
                    }
                    AppLog2.log("click_cache_episode_all");
                    if (episodeAdapter == null) {
                        return;
                    }
                    // A remaining count of -1 and a count of 0 each show their own toast. A
                    // missing network plays a sound and shows a toast. Only a positive count with
                    // a connection opens the confirmation dialog.
                    int count = episodeAdapter.getRemainingCount();
                    if (count == -1) {
                        ToastUtils.showResourceDefault(AlbumOfflineActivity.this, R.string.bd);
                    } else if (count == 0) {
                        ToastUtils.showResourceDefault(AlbumOfflineActivity.this, R.string.be);
                    } else if (!NetworkStateManager.isConnected()) {
                        KidSoundPlayer.getInstance().playSound("ggl_nonet");
                        ToastUtils.showResourceDefault(AlbumOfflineActivity.this, R.string.l0);
                    } else {
                        showDownloadDialog(true);
                    }
                }
            });
            downloadButton.setVisibility(View.VISIBLE);
        } else {
            downloadButton.setVisibility(View.GONE);
        }
        downloadBar = findViewById(R.id.h5);
        downloadBarText = (TextView) downloadBar.findViewById(R.id.h_);
        overlayContainer = (ViewGroup) findViewById(R.id.em);

        // Multi-language albums get the one-time language guide. Single-language albums skip it,
        // and buildTitle omits their language label as well.
        if (!composite.isSingleLanguage()) {
            showLanguageSwitcher();
        }

        // Created before the login observer is registered, because the observer updates and hides
        // this panel.
        downloadPanel = new DownloadPanel((RelativeLayout) findViewTyped(R.id.el));
        ViewUtils.setViewVisibility(downloadBar, View.VISIBLE);
        downloadBarText.setText(buildTitle());
        TextFontUtils.applyCustomTypeface(title);
        downloadBar.setOnClickListener(new View.OnClickListener() {
            private static volatile IFixer __fixer_ly06__;

            @Override
            public void onClick(View v) {
                IFixer fixer = __fixer_ly06__;
                if (fixer != null && fixer.fix("onClick", "(Landroid/view/View;)V", this, new Object[]{v}) != null) {
                    return;
                }
                toggleDownloadPanel();
            }
        });
        retryView.setOnClickListener(new View.OnClickListener() {
            private static volatile IFixer __fixer_ly06__;

            @Override
            public void onClick(View v) {
                IFixer fixer = __fixer_ly06__;
                if (fixer != null && fixer.fix("onClick", "(Landroid/view/View;)V", this, new Object[]{v}) != null) {
                    return;
                }
                // A retry hides the empty view, drops whatever is listed, and asks again for the
                // next page using the stored nextParams. When the first load failed, those are
                // still the defaults set by loadFirstPage.
                ViewUtils.setViewVisibility(emptyView, View.GONE);
                if (episodeAdapter != null) {
                    episodeAdapter.clear();
                    episodeList.resetLayout();
                }
                loadEpisodes(DetailModule.INSTANCE.nextPageType());
            }
        });

        // A click listener makes the empty view clickable, so taps on it are consumed rather than
        // passing to views underneath.
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // The spinner keeps running until the first onEpisodesLoaded stops it. An error reply does
        // not stop it.
        ViewUtils.setViewVisibility(refreshView, View.VISIBLE);
        refreshView.start();

        isMember = AccountHelper.isLoggedIn();

        // After logging in, switch to the highest clarity if the album offers it
        Observer<Boolean> loginObserver = new Observer<Boolean>() {
            private static volatile IFixer __fixer_ly06__;

            @Override
            public void onChanged(Boolean loggedIn) {
                onLoginChanged(loggedIn);
            }

            public void onLoginChanged(Boolean loggedIn) {
                IFixer fixer = __fixer_ly06__;
                if (fixer != null && fixer.fix("a", "(Ljava/lang/Boolean;)V", this, new Object[]{loggedIn}) != null) {
                    return;
                }
                if (loggedIn == null) {
                    return;
                }

                // The upgrade happens only on a transition into logged in. The sample episode must
                // offer definition 3; otherwise nothing changes, including the panel.
                if (loggedIn && !isMember) {
                    EpisodeModel surrogate = album.getEpisode();
                    if (surrogate == null || surrogate.episodeVideoInfo == null)
                        return;

                    SparseArray<String> definitions = surrogate.episodeVideoInfo.definitions;
                    if (definitions == null || definitions.get(3) == null) {
                        return;
                    }
                    selectClarity(3);
                    if (downloadPanel != null) {
                        downloadPanel.updateClarity(3);
                        downloadPanel.hide();
                    }
                }
                // Updated on every non-null value, logout included. A later login can then upgrade
                // again, while a logout leaves the current clarity as it is.
                isMember = loggedIn;
            }
        };
        // The observer is registered only when the account service resolves; otherwise login
        // changes on this screen are ignored.
        AccountService accountService = (AccountService) ServiceContainer.getService(AccountService.class, new Object[0]);
        if (accountService != null) {
            accountService.observeLogoutState(this, loginObserver);
        }
    }

    /**
     * Creates the adapter and enables paging on both ends. It also fires the first request and
     * connects the list's paging events to loadEpisodes.
     */
    private void initAdapter(AlbumVideoInfo album) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("a", "(Lcom/torravan/android/business/kidbase/entity/b;)V", this, new Object[]{album}) != null) {
            return;
        }
        storageView = (StorageView) findViewById(R.id.ek);
        String categoryName = getIntent().getStringExtra("category_name");
        episodeAdapter = new EpisodeAdapter(this, storageView, categoryName, language, groupId, album);
        episodeList.setAdapter(episodeAdapter);
        episodeList.setPagingEnabled(true, true);
        // The first request is sent before the paging listener is attached. Any paging event
        // triggered by early layout is also blocked by the in-flight bit in loadEpisodes.
        loadFirstPage();

        episodeList.setOnPagingListener(new PagingRecyclerView.OnPagingListener() {
            private static volatile IFixer __fixer_ly06__;

            @Override
            public void onPageChanged(PagingRecyclerView recyclerView, int pageIndex) {
                IFixer fixer = __fixer_ly06__;
                if (fixer != null && fixer.fix("a", "(Lcom/torravan/android/business/kidbase/kidcommon/ui/paging/PagingRecyclerView;I)V", this, new Object[]{recyclerView, pageIndex}) != null) {
                    return;
                }
                // Index 2 is the next side and index 1 the previous side, matching the states
                // passed to setPagingState and finishLoading.
                if (pageIndex == 2) {
                    loadEpisodes(DetailModule.INSTANCE.nextPageType());
                } else if (pageIndex == 1) {
                    loadEpisodes(DetailModule.INSTANCE.previousPageType());
                }
            }
        });

        // Paired with unregisterListener in onDestroy.
        episodeAdapter.registerListener();
    }

    /**
     * Picks the clarity to start with. The last used value is tried first, capped at 2 for
     * logged-out users. If the album does not offer it, lower indices are tried downward to 0,
     * then higher ones up to 3, and 1 is the final fallback. Example: expected 2, with definitions
     * holding only keys 0 and 3. Key 2 is missing, the downward loop tries 1 (missing) and then 0
     * (present), so clarity becomes 0; key 3 is never reached.
     */
    private void chooseDefaultClarity(CompositeAlbumModel composite) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("a", "(Lcom/torravan/android/business/kidbase/dbstorage/dbmodel/CompositeAlbumModel;)V", this, new Object[]{composite}) != null) {
            return;
        }
        if (composite == null || !composite.isValid()) {
            clarity = 1;
        }
        album = CompositeAlbumModel.createFromOther(composite);
        int expected = (Integer) AppSettings.getInstance().lastDownloadClarity.get();
        // Clarity 3 is only offered to logged-in users
        if (!AccountHelper.isLoggedIn() && expected == 3) {
            expected = 2;
        }

        // The main album is language 0 when that language is valid, and 1 otherwise. getEpisode
        // below reads the main album's sample episode.
        if (composite.isValidLanguage(0)) {
            album.setMainAlbum(0);
        } else {
            album.setMainAlbum(1);
        }

        EpisodeModel episodeSurrogate = album.getEpisode();
        // Without a sample episode or its definitions there is nothing to match against, so
        // clarity falls back to 1.
        if (episodeSurrogate == null || episodeSurrogate.episodeVideoInfo == null || episodeSurrogate.episodeVideoInfo.definitions == null) {
            clarity = 1;
            return;
        }
        SparseArray<String> definitions = episodeSurrogate.episodeVideoInfo.definitions;
        if (definitions.get(expected) != null) {
            clarity = expected;
            return;
        }

        for (int i = expected - 1; i >= 0; i--) {
            if (definitions.get(i) != null) {
                clarity = i;
                return;
            }
        }
        for (int i = expected + 1; i <= 3; i++) {
            if (definitions.get(i) != null) {
                clarity = i;
                return;
            }
        }
        clarity = 1;
    }

    /**
     * Passing true opens a fresh confirmation dialog unless one is already showing. Passing false
     * dismisses it and drops the reference, which onDestroy relies on.
     */
    void showDownloadDialog(boolean show) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("a", "(Z)V", this, new Object[]{Boolean.valueOf(show)}) != null) {
            return;
        }
        if (!show) {
            if (downloadDialog != null) {
                downloadDialog.dismiss();
                downloadDialog = null;
            }
        } else if (downloadDialog == null || !downloadDialog.isShowing()) {
            downloadDialog = new KidCommonDialog(this);
            downloadDialog.setConfirmListener(new KidCommonDialog.ConfirmListener() {
                private static volatile IFixer __fixer_ly06__;

                @Override
                public void onConfirm() {
                    IFixer fixer = __fixer_ly06__;
                    if (fixer != null && fixer.fix("a", "()V", this, new Object[0]) != null) {
                        return;
                    }
                    AppLog2.log("click_cache_episode_all_commit");
                    // Off Wi-Fi, a disabled mobile-download setting blocks the download with a
                    // toast. Mobile data not yet allowed by the download manager routes to the
                    // cellular dialog instead. The download starts directly only when neither
                    // applies.
                    if (!NetworkStateManager.isWifi()) {
                        if (!AppSettings.getInstance().kidMobileDownloadToggle.isEnabled()) {
                            ToastUtils.showResourceDefault(BaseApplication.getAppContext(), R.string.da);
                            return;
                        } else if (!OfflineDownloadManager.getInstance().isMobileDataAllowed()) {
                            showCellularDialog(true);
                            return;
                        }
                    }
                    startDownload();
                }
            });
            downloadDialog.show();
            // The title is set after show and carries the adapter's current remaining count.
            downloadDialog.setTitle(getString(R.string.cv, episodeAdapter.getRemainingCount()));
            downloadDialog.setConfirmText(R.string.cw);
        }
    }

    /**
     * Same show and dismiss pattern as showDownloadDialog. Confirming here records in the download
     * manager that mobile data is allowed, so a later confirm off Wi-Fi skips this dialog.
     */
    void showCellularDialog(boolean show) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("b", "(Z)V", this, new Object[]{Boolean.valueOf(show)}) != null) {
            return;
        }
        if (!show) {
            if (cellularDialog != null) {
                cellularDialog.dismiss();
                cellularDialog = null;
            }
        } else if (cellularDialog == null || !cellularDialog.isShowing()) {
            cellularDialog = new KidCommonDialog(this);
            cellularDialog.setConfirmListener(new KidCommonDialog.ConfirmListener() {
                private static volatile IFixer __fixer_ly06__;

                @Override
                public void onConfirm() {
                    IFixer fixer = __fixer_ly06__;
                    if (fixer != null && fixer.fix("a", "()V", this, new Object[0]) != null) {
                        return;
                    }
                    OfflineDownloadManager.getInstance().setMobileDataAllowed(true);
                    startDownload();
                }
            });
            cellularDialog.show();
            cellularDialog.setTitle(getString(R.string.d0));
            cellularDialog.setConfirmText(R.string.l3);
        }
    }

    /**
     * Sends one page request in the given direction, using the current parameter maps and
     * language. A request made while bit 2 is set is dropped rather than queued. The bit is
     * cleared only by onEpisodesLoaded or onError.
     */
    void loadEpisodes(int direction) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("c", "(I)V", this, new Object[]{Integer.valueOf(direction)}) != null) {
            return;
        }
        if ((loadState & 2) == 2) {
            return;
        }
        loadState |= 2;

        loadSubscription = episodeLoader.loadEpisodes(groupId, previousParams, nextParams, 0, direction, language, this);
        // Debug builds only: logs the adapter's current item count before the request.
        if (DebugUtils.isDebuggable()) {
            Logger.d("AlbumOfflineActivity", String.format(Locale.getDefault(), "\u5f53\u524d\u6570\u636e\u91cf%d\u6761, \u7ee7\u7eed\u52a0\u8f7d\u4e0b\u4e00\u6279\u6570\u636e", episodeAdapter.getItemCount()));
        }
    }


    /**
     * One step of the download-all chain. The next side is preferred, with count raised to 100 so
     * that fewer round trips are needed. The previous side is used only when its count is not "0".
     * A count of "0" is the placeholder onEpisodesLoaded stores when a reply carries no previous
     * parameters, so that marker ends the chain on that side.
     */
    private void loadMore() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("f", "()V", this, new Object[0]) != null) {
            return;
        }
        if (!CollectionUtils.isMapEmpty(nextParams)) {
            nextParams.put("count", "100");
            loadEpisodes(DetailModule.INSTANCE.nextPageType());
        } else if(!CollectionUtils.isMapEmpty(previousParams) && !"0".equals(previousParams.get("count"))) {
            loadEpisodes(DetailModule.INSTANCE.previousPageType());
        }
    }

    /**
     * Hands a loaded batch to the adapter for download. It is called only while bit 4 is set.
     */
    private void appendEpisodes(List<EpisodeModel> episodes) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("a", "(Ljava/util/List;)V", this, new Object[]{episodes}) != null) {
            return;
        }
        if (episodeAdapter != null) {
            episodeAdapter.downloadEpisodes(episodes);
        }
    }

    /**
     * Starts download-all. The adapter is reloaded first, and nothing more happens if it reports
     * completion. Otherwise bit 4 is set and the chain starts. If a request is already in flight,
     * loadMore's call is dropped, but the pending reply sees bit 4 and continues the chain itself.
     */
    void startDownload() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("j", "()V", this, new Object[0]) != null) {
            return;
        }
        if (episodeAdapter == null) {
            return;
        }
        episodeAdapter.reload();
        if (episodeAdapter.isComplete()) {
            return;
        }
        loadState |= 4;
        loadMore();
    }

    /**
     * Builds the bar text as the prefix string, two spaces, an optional language label with a
     * slash for multi-language albums, then the clarity label. Everything after the prefix is
     * colored. For example, a four-character prefix followed by two spaces and a three-character
     * label gives a span from index 4 to 9.
     */
    private CharSequence buildTitle() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("k", "()Ljava/lang/CharSequence;", this, new Object[0]);
            if (result != null) {
                return (CharSequence) result.value;
            }
        }
        StringBuilder builder = new StringBuilder();
        builder.append(getResources().getString(R.string.d7)).append("  ");
        if (album == null || album.isSingleLanguage()) {
            // nothing
        } else {
            builder.append(language == 1 ? getResources().getString(R.string.de) : getResources().getString(R.string.bx));
            builder.append("/");
        }
        builder.append(ResolutionUtils.labelByIndex(clarity));

        SpannableStringBuilder result = new SpannableStringBuilder(builder.toString());
        ForegroundColorSpan textColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.bd));
        result.setSpan(textColorSpan, getResources().getString(R.string.d7).length(), builder.toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return result;
    }

    /**
     * Logs the network type ("1" on Wi-Fi, "0" otherwise) and then flips the panel between shown
     * and hidden.
     */
    void toggleDownloadPanel() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("y", "()V", this, new Object[0]) != null) {
            return;
        }
        AppLog2.logParams("click_download_setting", "status", NetworkStateManager.isWifi() ? "1" : "0");
        if (downloadPanel.isHidden()) {
            downloadPanel.show();
        } else {
            downloadPanel.hide();
        }
    }

    /**
     * Reloads the list in the other language, keeping the viewer near the same episode. Example:
     * the first visible position is 5, so index 4 is read. If that episode has rank 20, anchorRank
     * becomes 20 and offset becomes 19 - 6 = 13. Sixteen episodes from offset 13 are requested,
     * and the reply scrolls to rank 20. With no episode found, anchorRank is 0, and the offset of
     * -6 is clamped to 0.
     */
    void switchLanguage() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("z", "()V", this, new Object[0]) != null) {
            return;
        }
        // Remember the rank of the first visible episode so the list can return to it
        int firstVisible = episodeList.getFirstVisiblePosition() - 1;
        firstVisible = firstVisible < 0 ? 0 : firstVisible;

        EpisodeModel first = episodeAdapter.getEpisode(firstVisible);
        anchorRank = first == null ? 0 : first.rank;

        // Start loading a few episodes before the anchor
        final int ANCHOR_OFF_PAGE = 6;
        long offset = (first == null ? 0 : first.rank - 1) - ANCHOR_OFF_PAGE;
        offset = offset < 0 ? 0 : offset;

        episodeAdapter.clear();
        episodeList.resetLayout();
        // Both maps are cleared so that onEpisodesLoaded adopts the new language's previous-side
        // parameters instead of keeping the old ones.
        previousParams = null;
        nextParams = null;
        // Any value other than 1 becomes 1, and 1 becomes 0. The title is rebuilt only after the
        // flip.
        language = language == 1 ? 0 : 1;
        downloadBarText.setText(buildTitle());

        episodeAdapter.setSourceType(language);
        nextParams = new HashMap<>(2);
        nextParams.put("count", String.valueOf(ANCHOR_OFF_PAGE + 10));
        nextParams.put("offset", String.valueOf(offset));
        loadEpisodes(DetailModule.INSTANCE.nextPageType());

        ViewUtils.setViewVisibility(refreshView, View.VISIBLE);
        refreshView.start();
    }

    /**
     * Applies a clarity everywhere it is shown or used: the log, the field, the adapter and the
     * title. It then stores it as the last download clarity, which chooseDefaultClarity prefers
     * next time.
     */
    void selectClarity(int clarity) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("d", "(I)V", this, new Object[]{Integer.valueOf(clarity)}) != null) {
            return;
        }
        AppLog2.logJson("click_download_item", JsonUtils.pairsToJson("status", NetworkStateManager.isWifi() ? "1" : "0", "clarity_actual", ResolutionUtils.nameByIndex(clarity)));
        this.clarity = clarity;
        episodeAdapter.setClarity(clarity);
        downloadBarText.setText(buildTitle());
        AppSettings.getInstance().lastDownloadClarity.set(clarity);
    }


    /**
     * Sets up default next-side parameters of count 10 from offset 0, but only when none exist, so
     * maps already present are kept.
     */
    private void loadFirstPage() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("A", "()V", this, new Object[0]) != null) {
            return;
        }
        if (CollectionUtils.isMapEmpty(nextParams)) {
            nextParams = new HashMap<String, String>(2);
            nextParams.put("count", "10");
            nextParams.put("offset", "0");
        }
        loadEpisodes(DetailModule.INSTANCE.nextPageType());
    }

    @Override
    protected void onPause() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("onPause", "()V", this, new Object[0]) != null) {
            return;
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("onResume", "()V", this, new Object[0]) != null) {
            return;
        }
        // Refreshes the storage display each time the screen returns to the foreground.
        storageView.updateStorage();
        super.onResume();
    }

    @Override
    protected int getLayoutId() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("a", "()I", this, new Object[0]);
            if (result != null) {
                return (Integer) result.value;
            }
        }
        return R.layout.a5;
    }

    @Override
    protected boolean isSightProtectEnabled() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("g", "()Z", this, new Object[0]);
            if (result != null) {
                return (Boolean) result.value;
            }
        }
        return true;
    }

    /**
     * Cancels the pending request, clears the loader's cache and unregisters the adapter. It also
     * dismisses both dialogs, which nulls their references.
     */
    @Override
    protected void onDestroy() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("onDestroy", "()V", this, new Object[0]) != null) {
            return;
        }
        if (loadSubscription != null) {
            loadSubscription.unsubscribe();
        }

        if (episodeLoader != null) {
            episodeLoader.clearCache();
        }

        if (episodeAdapter != null)
            episodeAdapter.unregisterListener();
        showDownloadDialog(false);
        showCellularDialog(false);
        super.onDestroy();
    }

    /**
     * Enabled puts the given side into its loading state; disabled marks that side as having no
     * more data.
     */
    private void setPagingState(int state, boolean enabled) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("a", "(IZ)V", this, new Object[]{Integer.valueOf(state), Boolean.valueOf(enabled)}) != null) {
            return;
        }
        if (enabled) {
            episodeList.setLoadingState(state);
        } else {
            episodeList.setNoMoreData(state);
        }
    }

    /**
     * Merges the clarities offered by all loaded episodes.
     */
    SparseArray<String> collectDefinitions() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("B", "()Landroid/util/SparseArray;", this, new Object[0]);
            if (result != null) {
                return (SparseArray) result.value;
            }
        }
        // Returns null when nothing is loaded yet. Otherwise each episode's definitions become
        // flags that are OR'd together, so a clarity is offered if any loaded episode has it.
        if (episodeAdapter == null || episodeAdapter.getItemCount() == 0)
            return null;

        int flags = 0;
        for (int i = 0; i < episodeAdapter.getItemCount(); i++) {
            EpisodeModel episode = episodeAdapter.getEpisode(i);
            if (episode.episodeVideoInfo != null)
                flags |= OfflineHelper.clarityArrayToFlags(episode.episodeVideoInfo.definitions);
        }
        return OfflineHelper.flagsToClarityArray(flags);
    }

    /**
     * Handles one page reply. It first clears the in-flight bit and stops the spinner, even when
     * the batch is empty. It then stores the paging maps, inserts the episodes, sets each side's
     * paging state, jumps to the anchor when the adapter was empty, and continues download-all
     * when bit 4 is set.
     */
    @Override
    public void onEpisodesLoaded(List<EpisodeModel> episodes, int loadType, Map<String, String> previousParams, Map<String, String> nextParams) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("a", "(Ljava/util/List;ILjava/util/Map;Ljava/util/Map;)V", this, new Object[]{episodes, Integer.valueOf(loadType), previousParams, nextParams}) != null) {
            return;
        }
        loadState = loadState & (~2);
        if (ViewUtils.isViewVisible(refreshView)) {
            refreshView.stop();
            ViewUtils.setViewVisibility(refreshView, View.GONE);
        }

        // An empty batch or an invalid view stops here, after the in-flight bit is cleared.
        // Download-all therefore halts on an empty reply, because loadMore is not called.
        if (CollectionUtils.isCollectionEmpty(episodes) || !isViewValid()) {
            return;
        }

        // Previous-side parameters are taken from every previous-page reply, and from the first
        // reply of any type. Later next-page replies leave them untouched.
        if (this.previousParams == null || loadType == DetailModule.INSTANCE.previousPageType()) {
            if (loadType == DetailModule.INSTANCE.previousPageType()) {
                this.previousParams = previousParams;
            } else if (previousParams != null) {
                this.previousParams = previousParams;
            } else {
                // With no previous parameters supplied, count "0" is stored. The map is not empty,
                // but loadMore treats that count as the end of the previous side.
                this.previousParams = new HashMap<String, String>(2);
                this.previousParams.put("offset", "0");
                this.previousParams.put("count", "0");
            }

        }

        // Next-side parameters are replaced on each next-page reply, even when the new value is
        // null. A null value makes the next side report no more data.
        if (this.nextParams == null || loadType == DetailModule.INSTANCE.nextPageType()) {
            this.nextParams = nextParams;
        }

        int paddingTop = this.getResources().getDimensionPixelSize(R.dimen.gh);
        // For a previous page, the left edge of child 1 is read before the batch is added.
        // Afterwards the list scrolls to the adapter position for episodes.size(), with that left
        // edge minus the top padding, so the visible content holds its place instead of jumping by
        // the inserted width.
        if (loadType == DetailModule.INSTANCE.previousPageType()) {
            int top = 0;
            if (episodeList.getChildAt(1) != null) {
                top = episodeList.getChildAt(1).getLeft();
            }
            episodeAdapter.addData(episodes, loadType);
            setPagingState(1, !CollectionUtils.isMapEmpty(this.previousParams));
            final int position = episodeList.toAdapterPosition(episodes.size());
            layoutManager.scrollToPositionWithOffset(position, top - paddingTop);
        } else if (loadType == DetailModule.INSTANCE.nextPageType()) {
            episodeAdapter.addData(episodes, loadType);
            if (!CollectionUtils.isMapEmpty(this.nextParams)) {
                episodeList.finishLoading(2);
            } else {
                episodeList.setNoMoreData(2);
            }

            // A batch starting at rank 1 means nothing exists before it, so the previous side is
            // marked as having no more data.
            if (episodes.get(0).rank == 1) {
                setPagingState(1, false);
            }
        }

        // An item count equal to the batch size means this batch is all the adapter holds, as
        // after the first load, a retry or a language switch. The list then jumps to the episode
        // whose rank matches anchorRank, or to index 0 when none matches.
        if (episodeAdapter.getItemCount() == episodes.size()) {
            GridLayoutManager layout = (GridLayoutManager) episodeList.getLayoutManager();
            int index = 0;
            for (int i = 0; i < episodes.size(); i++) {
                EpisodeModel model = episodes.get(i);
                if (model != null && model.rank == this.anchorRank) {
                    index = i;
                    break;
                }
            }
            layout.scrollToPositionWithOffset(index, 0);
        }

        // While download-all runs, every batch is queued for download and the next request
        // follows. This repeats until a reply is empty or loadMore finds neither side usable.
        if ((loadState & 4) == 4) {
            appendEpisodes(episodes);
            loadMore();
        }
    }

    /**
     * Clears the in-flight bit so that paging or a retry can ask again. The empty view appears
     * only when nothing was listed, and the error code is passed straight to the list's
     * finishLoading.
     */
    @Override
    public void onError(int code) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("a", "(I)V", this, new Object[]{Integer.valueOf(code)}) != null) {
            return;
        }
        loadState = loadState & (~2);
        if (episodeAdapter.getItemCount() == 0) {
            ViewUtils.setViewVisibility(emptyView, View.VISIBLE);
        }
        episodeList.finishLoading(code);
    }

    /**
     * Null-safe dereference: returns null for a null reference or one whose referent has been
     * cleared.
     */
    protected static <T> T getReferent(Reference<T> reference) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("a", "(Ljava/lang/ref/Reference;)Ljava/lang/Object;", (Object) null, new Object[]{reference});
            if (result != null) {
                return (T) result.value;
            }
        }
        return reference != null ? reference.get() : null;
    }


    /**
     * Back closes layers from the top down: the language guide first, then an open panel, and only
     * then the activity.
     */
    @Override
    public void onBackPressed() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("onBackPressed", "()V", this, new Object[0]) != null) {
            return;
        }
        if (overlayContainer.isShown()) {
            hideLanguageSwitcher();
        } else if (downloadPanel != null && !downloadPanel.isHidden()){
            downloadPanel.hide();
        } else {
            finish();
        }
    }

    public void showLanguageSwitcher() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("d", "()V", this, new Object[0]) != null) {
            return;
        }
        // Shows the language switch guide once, on top of the overlay container
        if (overlayContainer == null) {
            return;
        }
        if (!AppSettings.getInstance().gglFirstOfflineGuide.isEnabled())
            return;

        // Inflated with the overlay as parent for layout parameters, but not attached until it is
        // fully wired.
        languageSwitchView = LayoutInflater.from(this).inflate(R.layout.am, overlayContainer, false);
        languageSwitchView.setOnClickListener(new View.OnClickListener() {

            private static volatile IFixer __fixer_ly06__;

            @Override
            public void onClick(View v) {
                IFixer fixer = __fixer_ly06__;
                if (fixer != null && fixer.fix("onClick", "(Landroid/view/View;)V", this, new Object[]{v}) != null) {
                    return;
                }
                hideLanguageSwitcher();
            }
        });
        final TextView title = (TextView) languageSwitchView.findViewById(R.id.h_);
        title.setText(buildTitle());
        // The guide's own bar hides the guide and then opens the download panel, like the real bar
        // beneath it.
        languageSwitchView.findViewById(R.id.h5).setOnClickListener(new View.OnClickListener() {

            private static volatile IFixer __fixer_ly06__;

            @Override
            public void onClick(View v) {
                IFixer fixer = __fixer_ly06__;
                if (fixer != null && fixer.fix("onClick", "(Landroid/view/View;)V", this, new Object[]{v}) != null) {
                    return;
                }
                hideLanguageSwitcher();
                toggleDownloadPanel();
            }
        });
        languageSwitchView.findViewById(R.id.h6).setOnClickListener(new View.OnClickListener() {
            private static volatile IFixer __fixer_ly06__;

            @Override
            public void onClick(View v) {
                IFixer fixer = __fixer_ly06__;
                if (fixer != null && fixer.fix("onClick", "(Landroid/view/View;)V", this, new Object[]{v}) != null) {
                    return;
                }
                hideLanguageSwitcher();
            }
        });
        overlayContainer.addView(languageSwitchView);
        ViewUtils.setViewVisibility(overlayContainer, View.VISIBLE);
        KidSoundPlayer.getInstance().playSound("ggl_switch_download_language");
        // The flag is cleared after the guide has been shown, so later visits return at the flag
        // check.
        AppSettings.getInstance().gglFirstOfflineGuide.setFlag(false);
    }

    /**
     * Returns early when no guide is showing. Nulling the view afterwards lets onBackPressed and
     * repeated clicks fall through harmlessly.
     */
    void hideLanguageSwitcher() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("O", "()V", this, new Object[0]) != null) {
            return;
        }
        if (languageSwitchView == null || overlayContainer == null) {
            return;
        }
        ViewUtils.setViewVisibility(languageSwitchView, View.GONE);
        ViewUtils.setViewVisibility(overlayContainer, View.GONE);
        overlayContainer.removeView(languageSwitchView);
        languageSwitchView = null;
    }

    /**
     * Wraps the clarity and language selector shown inside the given root layout. panel is
     * non-null exactly while the selector is showing, and a soft reference keeps the built
     * selector for reuse.
     */
    public final class DownloadPanel implements ClaritySelector.Listener {

        private static volatile IFixer __fixer_ly06__;

        /**
         * Keeps the built selector for reuse across show calls until memory pressure clears it; it
         * is then rebuilt.
         */
        private Reference<ClaritySelector> panelRef;
        private final RelativeLayout rootView;
        private ClaritySelector panel;

        public DownloadPanel(RelativeLayout rootView) {
            this.rootView = rootView;
            // Tapping the dimmed root outside the selector closes it.
            this.rootView.setOnClickListener(new View.OnClickListener() {
                private static volatile IFixer __fixer_ly06__;

                @Override
                public void onClick(View v) {
                    IFixer fixer = __fixer_ly06__;
                    if (fixer != null && fixer.fix("onClick", "(Landroid/view/View;)V", this, new Object[]{v}) != null) {
                        return;
                    }
                    hide();
                }
            });
        }

        /**
         * Builds the selector only when the cached one is gone, offering language 1 before 0 when
         * each is valid. When the selector is not already showing, it refreshes the clarity
         * options from the loaded episodes, shows it, and preselects the current language and
         * clarity. The options are refreshed on every show because more episodes may have loaded
         * since the selector was built.
         */
        public void show() {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null && fixer.fix("a", "()V", this, new Object[0]) != null) {
                return;
            }
            ClaritySelector p = getReferent(panelRef);
            if (p == null) {
                List<Integer> types = new ArrayList<>();
                if (album != null) {
                    if (album.isValidLanguage(1)) {
                        types.add(1);
                    }
                    if (album.isValidLanguage(0)) {
                        types.add(0);
                    }
                }

                p = new ClaritySelector.Builder(AlbumOfflineActivity.this)
                        .setListener(this).setContainer(rootView)
                        .setTypes(types).setClarityOptions(collectDefinitions()).build();
                panelRef = new SoftReference<>(p);
            }
            // When the same selector is already showing, this check makes show do nothing.
            if (panel != p) {
                panel = p;
                rootView.setVisibility(View.VISIBLE);
                panel.setClarityOptions(collectDefinitions());
                panel.show();
                panel.selectType(language);
                panel.selectClarity(clarity);
            }
        }

        /**
         * Returns true only when a showing selector was actually hidden.
         */
        public boolean hide() {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult result = fixer.fix("b", "()Z", this, new Object[0]);
                if (result != null) {
                    return (Boolean) result.value;
                }
            }
            if (panel != null) {
                panel.hide();
                panel = null;
                return true;
            }
            return false;
        }

        public boolean isHidden() {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null) {
                FixerResult result = fixer.fix("c", "()Z", this, new Object[0]);
                if (result != null) {
                    return (Boolean) result.value;
                }
            }
            return panel == null;
        }

        @Override
        public void onShow() {

        }

        @Override
        public void onHide() {

        }

        /**
         * A different language triggers a full reload through switchLanguage, which toggles rather
         * than using type. The panel then closes either way.
         */
        @Override
        public void onTypeSelected(int type) {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null && fixer.fix("a", "(I)V", this, new Object[]{Integer.valueOf(type)}) != null) {
                return;
            }
            if (type != language) {
                switchLanguage();
            }
            hide();
        }

        /**
         * The clarity is applied only when it differs from the activity's current clarity. The
         * panel then closes either way.
         */
        @Override
        public void onClaritySelected(int clarity) {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null && fixer.fix("b", "(I)V", this, new Object[]{Integer.valueOf(clarity)}) != null) {
                return;
            }
            if (clarity != AlbumOfflineActivity.this.clarity) {
                selectClarity(clarity);
            }
            hide();
        }

        /**
         * Updates the label on the selector only while it is showing; otherwise the next show
         * preselects the clarity field.
         */
        public void updateClarity(int clarity) {
            IFixer fixer = __fixer_ly06__;
            if (fixer != null && fixer.fix("c", "(I)V", this, new Object[]{Integer.valueOf(clarity)}) != null) {
                return;
            }
            if (panel != null) {
                panel.updateClarityLabel(clarity);
            }
        }
    }
}
