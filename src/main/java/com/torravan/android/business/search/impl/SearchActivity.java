/*
 * Drives a search screen built from three parts: a text box whose edits fetch suggestions into a
 * drop-down list, a fragment area that swaps between a keyword/history fragment and a result
 * fragment, and voice input through a service found by reflection. Typed text passes through
 * onTextChanged, which cancels any pending request, and then afterTextChanged, which starts a new
 * suggestion request. Suggestion picks, the search button, the keyboard search action and voice
 * results all end in submitSearch, which records history and shows results. Messages 100 and 101
 * on a shared handler show and hide a one-time voice hint. Every method first offers its call to a
 * static IFixer hook and skips its own body when that hook returns a non-null result.
 */
package com.torravan.android.business.search.impl;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dratafen.base.common.utility.Logger;
import com.dratafen.base.common.utility.StringUtils;
import com.dratafen.base.common.utility.collection.CollectionHelper;
import com.dratafen.base.module.container.ServiceContainer;
import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.selrenia.lightrx.Subscription;
import com.torravan.android.R;
import com.torravan.android.business.kidbase.base.ui.BaseClickListener;
import com.torravan.android.business.kidbase.kidcommon.utils.LimitedQueue;
import com.torravan.android.business.kidbase.modules.common.ReflectUtils;
import com.torravan.android.business.kidbase.modules.common.VoiceSearchPopup;
import com.torravan.android.business.kidbase.modules.filter.FilterModule;
import com.torravan.android.business.kidbase.resource.KidSoundPlayer;
import com.torravan.android.common.businesslib.common.applog.AppLog2;
import com.torravan.android.common.businesslib.common.startup.BaseApplication;
import com.torravan.android.common.businesslib.common.appsetting.AppSettings;
import com.torravan.android.common.businesslib.common.util.KeyboardUtils;
import com.torravan.android.common.businesslib.common.util.PermissionHelper;
import com.torravan.android.common.businesslib.common.util.TextFontUtils;
import com.torravan.android.common.businesslib.common.util.jsonbind.JsonUtils;
import com.torravan.android.common.businesslib.service.MainService;
import com.torravan.android.common.commonbase.permission.PermissionListener;
import com.torravan.android.common.uilibrary.display.ToastUtils;
import com.torravan.android.common.uilibrary.display.ViewUtils;
import com.torravan.android.common.uilibrary.util.ThemeUtils;
import com.torravan.android.foundation.network.support.NetworkStateManager;
import com.voice.plugininterface.IVoiceHelperService;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as its own text watcher, handler callback, draw-finish listener, suggestion callback,
 * voice dialog listener and recognizer listener, so all of these sources call back into this one
 * instance and share its fields.
 */
public class SearchActivity extends com.torravan.android.business.kidbase.base.EyeProtectActivity implements TextWatcher, CollectionHelper.CollectionCallback, GlobalDrawRelativeLayout.DrawFinishListener, SearchLoader.SuggestCallback, VoiceSearchDialog.VoiceDialogListener, IVoiceHelperService.RecognizerListenerProxy {
    /**
     * Passed to expandTouchArea on every text change to enlarge the clear button's touch area.
     */
    private static int clearIconSize = 10;
    /**
     * Static hook read at the start of each method. While it is null, every method runs its own
     * body.
     */
    private static volatile IFixer __fixer_ly06__;
    /**
     * Handle for the latest suggestion request only. Each new request overwrites it, so
     * cancelSuggestionRequest can reach only the most recent one.
     */
    private Subscription searchSubscription;
    /**
     * Popup for the voice hint. Message 101 sets it to null after dismissing it, so a later
     * message 100 finds it null and shows nothing.
     */
    private VoiceSearchPopup voiceHintHelper;
    AutoCompleteTextView searchInput;
    private ImageView backButton;
    private ImageView clearButton;
    TextView searchButton;
    private ImageView voiceButton;
    GlobalDrawRelativeLayout rootLayout;
    VoiceSearchDialog voiceSearchView;
    private SearchHistoryFragment keywordResultFragment;
    SearchResultFragment searchResultFragment;
    private RecentSearchViewModel recentSearchViewModel;
    RecyclerView suggestionList;
    View searchBarContainer;
    /**
     * Stays null until onDrawFinished finds an implementation. The click, clear and voice-click
     * paths check for null before using it.
     */
    IVoiceHelperService voiceHelperService;
    /**
     * Starts at 6 and is recomputed by adjustResultLayout after the first layout. onSuggestResult
     * compares the number of suggestions with it.
     */
    int maxVisibleSuggestions = 6;
    /**
     * A value of 0 means no visit is being timed. onResume sets it and reportStayTime clears it.
     */
    long resumeTimeMillis = 0;
    /**
     * Constructed with this activity as its callback, so its messages arrive in handleMsg.
     */
    final CollectionHelper messageHandler;
    /**
     * Its callback is pointed at this activity before each request, and set to null after a search
     * is submitted and on destroy.
     */
    final SearchLoader suggestPresenter;
    private com.torravan.android.business.search.impl.SearchActionListener searchListener;
    private BaseClickListener clickListener;

    /**
     * The handler, the loader and both listeners are built here, so they already exist when
     * onCreate and initViews pass them to the voice dialog and the fragments.
     */
    public SearchActivity() {
        this.messageHandler = new CollectionHelper(this);
        this.suggestPresenter = new SearchLoader();
        // Shared by the voice dialog and the history fragment. Every keyword they report goes to
        // submitSearch together with the section they pass.
        this.searchListener = new SearchActionListener() {
            private static volatile IFixer __fixer_ly06__;

            @Override
            public void onSearchAction(String keyword, String section) {
                IFixer iFixer = __fixer_ly06__;
                if (iFixer == null || iFixer.fix("a", "(Ljava/lang/String;Ljava/lang/String;)V", this, new Object[]{keyword, section}) == null) {
                    SearchActivity.this.submitSearch(keyword, section);
                }
            }
        };
        // A single listener for the search, clear, back, voice and filter views, dispatched on the
        // view id.
        this.clickListener = new BaseClickListener() {
            private static volatile IFixer __fixer_ly06__;

            @Override
            public void onViewClick(View view) {
                IFixer iFixer = __fixer_ly06__;
                if (iFixer == null || iFixer.fix("a", "(Landroid/view/View;)V", this, new Object[]{view}) == null) {
                    int id = view.getId();
                    // Search button. An empty or whitespace-only box shows a toast and returns
                    // without searching.
                    if (id == R.id.gs) {
                        String text = String.valueOf(SearchActivity.this.searchInput.getText());
                        if (StringUtils.isEmpty(StringUtils.trimString(text))) {
                            ToastUtils.showText(BaseApplication.getInstance(), SearchActivity.this.getString(R.string.id), ToastUtils.dismissCode);
                            return;
                        }
                        SearchActivity.this.submitSearch(text, "input");
                        // If the result fragment is already visible, it is also given the new
                        // keyword and section directly.
                        if (SearchActivity.this.searchResultFragment != null && SearchActivity.this.searchResultFragment.isVisible()) {
                            SearchActivity.this.searchResultFragment.setKeywordAndSection(text, "input");
                        }
                    } else if (id == R.id.gr) {
                        // Clear button. Empties the box, keeps the cursor, and returns to the
                        // keyword fragment if results are showing.
                        SearchActivity.this.resetSearch(true);
                    } else if (id == R.id.f4) {
                        SearchActivity.this.handleBackClick();
                    } else if (id == R.id.gu) {
                        // Voice button. The hint is dismissed first, even when the device is
                        // offline and nothing else happens.
                        SearchActivity.this.messageHandler.sendEmptyMessage(101);
                        if (!NetworkStateManager.isConnected()) {
                            KidSoundPlayer.getInstance().playSound("ggl_nonet");
                            ToastUtils.showResourceDefault(BaseApplication.getInstance(), R.string.ke);
                            return;
                        }
                        // Clears the text without restoring the cursor before recognition is
                        // requested.
                        SearchActivity.this.resetSearch(false);
                        SearchLogger.sendEvent("click_voice_search", null);
                        // Both storage and microphone permissions must be granted before
                        // recognition starts; a denial shows a toast.
                        PermissionHelper.requestPermissions(SearchActivity.this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.RECORD_AUDIO"}, new PermissionListener() {
                            private static volatile IFixer __fixer_ly06__;

                            @Override
                            public void onAllGranted() {
                                boolean started = false;
                                IFixer iFixer2 = __fixer_ly06__;
                                if (iFixer2 == null || iFixer2.fix("a", "()V", this, new Object[0]) == null) {
                                    // The box is emptied, so the voice result starts from blank
                                    // text.
                                    SearchActivity.this.searchInput.setText(null);
                                    // started is false, so a missing service is treated like a
                                    // failed start and shows the failure toast.
                                    if (SearchActivity.this.voiceHelperService != null ? SearchActivity.this.voiceHelperService.startRecognizeWithOutDialog() : started) {
                                        SearchActivity.this.voiceSearchView.show();
                                    } else {
                                        ToastUtils.showTextDefault(BaseApplication.getInstance(), "听写失败");
                                    }
                                }
                            }

                            @Override
                            public void onPermissionDenied(String permission) {
                                IFixer iFixer2 = __fixer_ly06__;
                                if (iFixer2 == null || iFixer2.fix("a", "(Ljava/lang/String;)V", this, new Object[]{permission}) == null) {
                                    ToastUtils.showResourceDefault(BaseApplication.getInstance(), R.string.kh);
                                }
                            }
                        });
                    } else if (id == R.id.gt) {
                        // Filter view. Opens the filter module with category search and logs the
                        // click with section search.
                        Bundle bundle = new Bundle();
                        bundle.putString("category", "search");
                        ServiceContainer.getService(FilterModule.class, new Object[0]).apply(SearchActivity.this, bundle);
                        AppLog2.logJson("click_filter", JsonUtils.pairToJson("section", "search"));
                    }
                }
            }
        };
    }

    @Override
    protected void onCreate(Bundle bundle) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("onCreate", "(Landroid/os/Bundle;)V", this, new Object[]{bundle}) == null) {
            this.voiceSearchView = new VoiceSearchDialog(this);
            this.voiceSearchView.setVoiceDialogListener(this);
            this.voiceSearchView.setSearchListener(this.searchListener);
            disableContentWrap();
            super.onCreate(bundle);
            // The window is neither resized nor panned when the keyboard opens.
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
            // Tells the main service, if one is registered, that the main flow has started.
            initRouteService();
        }
    }

    /**
     * Waits for the first global layout, when measured sizes are known. Then it widens the
     * suggestion list to span the search bar plus the button, and computes how many 46dp rows fit
     * between the button's bottom and the screen bottom, minus a 16dp margin.
     */
    private void adjustResultLayout() {
        IFixer iFixer = __fixer_ly06__;
        if ((iFixer == null || iFixer.fix("z", "()V", this, new Object[0]) == null) && this.rootLayout != null) {
            this.rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                private static volatile IFixer __fixer_ly06__;

                @Override
                public void onGlobalLayout() {
                    IFixer iFixer2 = __fixer_ly06__;
                    if (iFixer2 == null || iFixer2.fix("onGlobalLayout", "()V", this, new Object[0]) == null) {
                        // The listener removes itself, so this runs only on the first layout pass.
                        SearchActivity.this.rootLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        int barWidth = SearchActivity.this.searchBarContainer.getMeasuredWidth();
                        int buttonWidth = SearchActivity.this.searchButton.getMeasuredWidth();
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) SearchActivity.this.suggestionList.getLayoutParams();
                        layoutParams.width = barWidth + buttonWidth;
                        layoutParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
                        SearchActivity.this.suggestionList.setLayoutParams(layoutParams);
                        int[] iArr = new int[2];
                        SearchActivity.this.searchButton.getLocationOnScreen(iArr);
                        // Number of suggestion rows that fit below the search button
                        float availableHeight = BaseApplication.getInstance().getResources().getDisplayMetrics().heightPixels - iArr[1] - SearchActivity.this.searchButton.getMeasuredHeight() - ViewUtils.dpToPx(16.0f);
                        // Example: a screen 1920px high, a button top of 200 and height of 100,
                        // and a density where 16dp is 48px and 46dp is 138px give
                        // 1920-200-100-48=1572, and floor(1572/138)=11 rows.
                        SearchActivity.this.maxVisibleSuggestions = (int) Math.floor(availableHeight / ViewUtils.dpToPx(46.0f));
                    }
                }
            });
        }
    }

    private void initRouteService() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("A", "()V", this, new Object[0]) == null) {
            MainService mainService = ServiceContainer.getService(MainService.class, new Object[0]);
            if (mainService != null) {
                mainService.onMainStart();
            }
        }
    }

    @Override
    protected void initViews() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("b", "()V", this, new Object[0]) == null) {
            this.keywordResultFragment = new SearchHistoryFragment();
            this.keywordResultFragment.setSearchListener(this.searchListener);
            this.searchResultFragment = new SearchResultFragment();
            showKeywordFragment(false);
            this.rootLayout = (GlobalDrawRelativeLayout) findViewById(R.id.f2);
            this.rootLayout.setDrawFinishListener(this);
            this.searchBarContainer = findViewById(R.id.gp);
            this.searchInput = (AutoCompleteTextView) findViewById(R.id.gq);
            this.searchButton = (TextView) findViewById(R.id.gs);
            TextFontUtils.applyCustomTypeface(this.searchInput);
            this.clearButton = (ImageView) findViewById(R.id.gr);
            this.backButton = (ImageView) findViewById(R.id.f4);
            // With a threshold of 1, the auto-complete view reacts from the first typed character.
            this.searchInput.setThreshold(1);
            this.searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                private static volatile IFixer __fixer_ly06__;

                @Override
                public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                    IFixer iFixer2 = __fixer_ly06__;
                    if (iFixer2 != null) {
                        FixerResult fix = iFixer2.fix("onEditorAction", "(Landroid/widget/TextView;ILandroid/view/KeyEvent;)Z", this, new Object[]{textView, actionId, keyEvent});
                        if (fix != null) {
                            return (Boolean) fix.value;
                        }
                    }
                    // Other editor actions return false and keep their default handling.
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                        KeyboardUtils.hideSoftInput(SearchActivity.this.searchInput);
                        com.dratafen.base.common.utility.ViewUtils.setViewVisibility(SearchActivity.this.suggestionList, View.GONE);
                        SearchActivity.this.submitSearch(SearchActivity.this.searchInput.getText().toString(), "input");
                        return true;
                    }
                    return false;
                }
            });
            this.searchInput.addTextChangedListener(this);
            this.suggestionList = (RecyclerView) findViewById(R.id.gw);
            // The list keeps no off-screen view cache and its layout manager does no prefetch.
            // Orientation 1 is vertical.
            this.suggestionList.setItemViewCacheSize(0);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(BaseApplication.getInstance(), 1, false);
            linearLayoutManager.setItemPrefetchEnabled(false);
            this.suggestionList.setLayoutManager(linearLayoutManager);
            adjustResultLayout();
            this.searchButton.setOnClickListener(this.clickListener);
            if (this.voiceHintHelper == null) {
                this.voiceHintHelper = new VoiceSearchPopup(this);
            }
            this.clearButton.setOnClickListener(this.clickListener);
            this.backButton.setOnClickListener(this.clickListener);
            ThemeUtils.applyDefaultBackground(this.clearButton);
            View findViewById = findViewById(R.id.eh);
            // When the device shows a navigation bar, view eh gets a margin equal to the bar's
            // height in the third margin position.
            if (ViewUtils.hasNavigationBar(this)) {
                com.dratafen.base.common.utility.ViewUtils.updateLayoutMargin(findViewById, -3, -3, ViewUtils.getNavigationBarHeight(this), -3);
            }
            this.voiceButton = (ImageView) findViewById(R.id.gu);
            this.voiceButton.setOnClickListener(this.clickListener);
            findViewById(R.id.gt).setOnClickListener(this.clickListener);
            // The view model is scoped to this activity, so the search history survives
            // configuration changes.
            this.recentSearchViewModel = ViewModelProviders.of(this).get(RecentSearchViewModel.class);
            // Any pending hide message is removed and a new one is queued 5000 ms later. This
            // closes the voice hint about five seconds after setup if it is still showing.
            this.messageHandler.removeMessages(101);
            this.messageHandler.sendEmptyMessageDelayed(101, 5000L);
        }
    }

    /**
     * Replaces the fragment area with the keyword fragment under tag keyword_result_fragment. With
     * animate false the enter animation is 0, meaning none. commitAllowingStateLoss lets this run
     * even after state is saved.
     */
    private void showKeywordFragment(boolean animate) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("a", "(Z)V", this, new Object[]{animate}) == null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.setCustomAnimations(animate ? R.anim.x : 0, R.anim.a9);
            transaction.replace(R.id.gv, this.keywordResultFragment, "keyword_result_fragment");
            transaction.commitAllowingStateLoss();
        }
    }

    /**
     * Passes the keyword and section to the result fragment and mirrors the keyword in the box
     * with the cursor at its end. It then either swaps the result fragment in or, if that fragment
     * is already visible, refreshes it in place.
     */
    private void showSearchResult(String keyword, String section) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("b", "(Ljava/lang/String;Ljava/lang/String;)V", this, new Object[]{keyword, section}) == null) {
            if (this.searchResultFragment != null) {
                // Once state is saved, setArguments may not be called, so the existing arguments
                // bundle is edited instead. If there is no bundle, nothing is passed.
                if (this.searchResultFragment.isStateSaved()) {
                    Bundle arguments = this.searchResultFragment.getArguments();
                    if (arguments != null) {
                        arguments.putString("keyword", keyword);
                        arguments.putString("section", section);
                    }
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("keyword", keyword);
                    bundle.putString("section", section);
                    this.searchResultFragment.setArguments(bundle);
                }
            }
            // setText fires the text watcher, which starts a suggestion request for this keyword.
            // submitSearch clears the loader callback right after this method returns.
            this.searchInput.setText(keyword);
            this.searchInput.setSelection(keyword.length());
            Fragment resultFragment = getSupportFragmentManager().findFragmentByTag("search_result_fragment");
            // The fragment is replaced when it is missing, hidden or of another type; the
            // instanceof test also guards the cast below.
            if (resultFragment == null || !resultFragment.isVisible() || !(resultFragment instanceof SearchResultFragment)) {
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.setCustomAnimations(R.anim.a7, R.anim.a0);
                transaction.replace(R.id.gv, this.searchResultFragment, "search_result_fragment");
                transaction.commitAllowingStateLoss();
            } else {
                ((SearchResultFragment) resultFragment).refresh(keyword, section);
            }
            // Results from the voice sections click_voice_done and silence skip the commit_search
            // event.
            if ("click_voice_done".equals(section) || "silence".equals(section)) {
                return;
            }
            // If building the JSON fails, the exception is swallowed and no event is sent.
            try {
                JSONObject jSONObject = new JSONObject();
                jSONObject.put("content", keyword);
                jSONObject.put("section", section);
                SearchLogger.sendEvent("commit_search", jSONObject);
            } catch (JSONException e) {
            }
        }
    }

    @Override
    public void onBackPressed() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("onBackPressed", "()V", this, new Object[0]) == null) {
            if (com.dratafen.base.common.utility.ViewUtils.isViewVisible(this.suggestionList)) {
                com.dratafen.base.common.utility.ViewUtils.setViewVisibility(this.suggestionList, View.GONE);
                return;
            }
            Fragment resultFragment = getSupportFragmentManager().findFragmentByTag("search_result_fragment");
            if (resultFragment == null || !resultFragment.isVisible()) {
                super.onBackPressed();
            } else {
                showKeywordFragment(true);
            }
        }
    }

    @Override
    protected void onResume() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("onResume", "()V", this, new Object[0]) == null) {
            super.onResume();
            this.resumeTimeMillis = System.currentTimeMillis();
        }
    }

    @Override
    protected void onPause() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("onPause", "()V", this, new Object[0]) == null) {
            super.onPause();
            // Logged after super.onPause, using the time recorded in onResume.
            reportStayTime();
        }
    }

    @Override
    protected void onDestroy() {
        // Detaches the loader, voice service and dialog callbacks that point back at this
        // activity, and removes queued hint messages so they are not delivered.
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("onDestroy", "()V", this, new Object[0]) == null) {
            this.suggestPresenter.setSuggestCallback((SearchLoader.SuggestCallback) null);
            if (this.voiceHelperService != null) {
                this.voiceHelperService.clearAllListener();
            }
            this.messageHandler.removeMessages(101);
            this.messageHandler.removeMessages(100);
            if (this.voiceSearchView != null) {
                this.voiceSearchView.setVoiceDialogListener((VoiceSearchDialog.VoiceDialogListener) null);
                this.voiceSearchView.setSearchListener((SearchActionListener) null);
            }
            // Unsubscribes a suggestion request that is still running.
            cancelSuggestionRequest();
            super.onDestroy();
        }
    }

    /**
     * Logs the time from the last onResume to now as stay_time. For example, resume at 10000 and
     * pause at 13500 logs "3500". Resetting to 0 keeps a second call from logging again before the
     * next resume.
     */
    private void reportStayTime() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("B", "()V", this, new Object[0]) == null) {
            if (this.resumeTimeMillis > 0) {
                long currentTimeMillis = System.currentTimeMillis() - this.resumeTimeMillis;
                if (currentTimeMillis > 0) {
                    AppLog2.logParams("stay_category", "category_name", "search", "stay_time", String.valueOf(currentTimeMillis));
                }
            }
            this.resumeTimeMillis = 0L;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("onTextChanged", "(Ljava/lang/CharSequence;III)V", this, new Object[]{charSequence, start, before, count}) == null) {
            com.dratafen.base.common.utility.ViewUtils.setViewVisibility(this.clearButton, StringUtils.isEmpty(charSequence.toString()) ? View.INVISIBLE : View.VISIBLE);
            ViewUtils.expandTouchArea(this.clearButton, clearIconSize);
            cancelSuggestionRequest();
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("afterTextChanged", "(Landroid/text/Editable;)V", this, new Object[]{editable}) == null) {
            String trimString = StringUtils.trimString(editable.toString());
            if (StringUtils.isEmpty(trimString)) {
                com.dratafen.base.common.utility.ViewUtils.setViewVisibility(this.suggestionList, View.GONE);
                return;
            }
            this.suggestPresenter.setSuggestCallback(this);
            this.searchSubscription = this.suggestPresenter.fetchSuggestions(trimString);
        }
    }

    /**
     * Setting empty text fires afterTextChanged, which hides the suggestion list.
     */
    void resetSearch(boolean restoreCursor) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("b", "(Z)V", this, new Object[]{restoreCursor}) == null) {
            this.searchInput.setText("");
            this.searchInput.requestFocus();
            if (restoreCursor) {
                restoreCursorPosition();
            }
            Fragment resultFragment = getSupportFragmentManager().findFragmentByTag("search_result_fragment");
            if (resultFragment != null && resultFragment.isVisible()) {
                showKeywordFragment(true);
            }
        }
    }

    /**
     * Blank keywords are ignored. A new keyword is put at the front of the history queue and the
     * queue is published again; a keyword already in the queue is neither added nor moved. When
     * the live data has no value yet, a new queue created with 10 is used.
     */
    void submitSearch(String keyword, String section) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("a", "(Ljava/lang/String;Ljava/lang/String;)V", this, new Object[]{keyword, section}) == null) {
            if (TextUtils.isEmpty(keyword.trim())) {
                return;
            }
            // Dismisses the voice hint if it is showing.
            this.messageHandler.sendEmptyMessage(101);
            LimitedQueue<String> limitedQueue = (LimitedQueue) this.recentSearchViewModel.getHistoryLiveData().getValue();
            if (limitedQueue == null) {
                limitedQueue = new LimitedQueue<>(10);
            }
            if (!limitedQueue.contains(keyword)) {
                limitedQueue.addFirst(keyword);
                this.recentSearchViewModel.getHistoryLiveData().setValue(limitedQueue);
            }
            showSearchResult(keyword, section);
            // Cleared after showSearchResult, whose setText has just set the callback again
            // through afterTextChanged.
            this.suggestPresenter.setSuggestCallback((SearchLoader.SuggestCallback) null);
        }
    }

    private void restoreCursorPosition() {
        IFixer iFixer = __fixer_ly06__;
        // Does nothing unless isViewValid reports true and the input exists.
        if ((iFixer == null || iFixer.fix("O", "()V", this, new Object[0]) == null) && isViewValid()) {
            if (this.searchInput != null) {
                // Re-set the text so the input refreshes, then keep the cursor where it was
                this.searchInput.setText(this.searchInput.getText());
                int selectionStart = this.searchInput.getSelectionStart();
                if (selectionStart >= 0) {
                    this.searchInput.setSelection(selectionStart);
                }
            }
        }
    }

    /**
     * The on-screen back button follows exactly the same path as the system back key.
     */
    protected void handleBackClick() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("f", "()V", this, new Object[0]) == null) {
            onBackPressed();
        }
    }

    /**
     * This callback and the four that follow pass recognizer callbacks unchanged to the voice
     * dialog.
     */
    @Override
    public void onVolumeChanged(int volume, byte[] data) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("onVolumeChanged", "(I[B)V", this, new Object[]{volume, data}) == null) {
            this.voiceSearchView.onVolumeChanged(volume, data);
        }
    }

    @Override
    public void onBeginOfSpeech() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("onBeginOfSpeech", "()V", this, new Object[0]) == null) {
            this.voiceSearchView.onBeginOfSpeech();
        }
    }

    @Override
    public void onEndOfSpeech() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("onEndOfSpeech", "()V", this, new Object[0]) == null) {
            this.voiceSearchView.onEndOfSpeech();
        }
    }

    @Override
    public void onResult(String result, boolean isLast) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("onResult", "(Ljava/lang/String;Z)V", this, new Object[]{result, isLast}) == null) {
            this.voiceSearchView.onResult(result, isLast);
        }
    }

    @Override
    public void onError(int code, String message) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("onError", "(ILjava/lang/String;)V", this, new Object[]{code, message}) == null) {
            this.voiceSearchView.onError(code, message);
        }
    }

    /**
     * Other recognizer events are ignored.
     */
    @Override
    public void onEvent(int eventType, int arg1, int arg2, Bundle bundle) {
    }

    /**
     * Builds the two string parameters that onDrawFinished passes to createRecognizer.
     */
    private Bundle createVoiceParams() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null) {
            FixerResult fix = iFixer.fix("P", "()Landroid/os/Bundle;", this, new Object[0]);
            if (fix != null) {
                return (Bundle) fix.value;
            }
        }
        Bundle bundle = new Bundle();
        bundle.putString("vad_bos", "4000");
        bundle.putString("vad_eos", "2000");
        return bundle;
    }

    @Override
    public void handleMsg(Message message) {
        IFixer iFixer = __fixer_ly06__;
        if ((iFixer == null || iFixer.fix("handleMsg", "(Landroid/os/Message;)V", this, new Object[]{message}) == null) && message != null) {
            switch (message.what) {
                // Show the voice search hint once
                case 100:
                    // The hint shows only while the activity is active, the search button is
                    // visible, the popup still exists and the stored flag says it has never been
                    // shown. The flag is set only if show does not throw.
                    if (isActive() && com.dratafen.base.common.utility.ViewUtils.isViewVisible(this.searchButton) && this.voiceHintHelper != null && !AppSettings.getInstance().kidSearchBubbleShowed.isEnabled()) {
                        try {
                            this.voiceHintHelper.show(this.voiceButton);
                            AppSettings.getInstance().kidSearchBubbleShowed.setFlag(true);
                        } catch (Exception e) {
                        }
                        // The spoken prompt plays only when the device is online. The method
                        // returns either way.
                        if (NetworkStateManager.isConnected()) {
                            KidSoundPlayer.getInstance().playSound("ggl_voice_search");
                            return;
                        }
                        return;
                    }
                    return;
                // Dismiss the voice search hint
                case 101:
                    // The popup is released after dismissal, so message 100 finds it null
                    // afterwards.
                    if (this.voiceHintHelper != null && this.voiceHintHelper.isShowing()) {
                        this.voiceHintHelper.dismiss();
                        this.voiceHintHelper = null;
                        return;
                    }
                    return;
                default:
                    return;
            }
        }
    }

    @Override
    public void onClearClick() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("j", "()V", this, new Object[0]) == null) {
            if (this.voiceHelperService != null) {
                this.voiceHelperService.stopRecognizeListening();
                if (this.voiceHelperService.startRecognizeWithOutDialog()) {
                    return;
                }
                Logger.d("重新输入发生异常");
            }
        }
    }

    @Override
    public void onVoiceClick() {
        IFixer iFixer = __fixer_ly06__;
        if ((iFixer == null || iFixer.fix("k", "()V", this, new Object[0]) == null) && this.voiceHelperService != null) {
            this.voiceHelperService.stopRecognizeListening();
        }
    }

    @Override
    public void onDrawFinished() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("d", "()V", this, new Object[0]) == null) {
            // Any result that is not an IVoiceHelperService, null included, leaves the field
            // unchanged.
            Object invokeNoArgMethod = ReflectUtils.invokeNoArgMethod("com.video.voice.helper.VoiceHelperServiceImpl", "getInstance");
            if (invokeNoArgMethod instanceof IVoiceHelperService) {
                this.voiceHelperService = (IVoiceHelperService) invokeNoArgMethod;
            }
            if (this.voiceHelperService != null && this.voiceHelperService.hasInitHelper()) {
                this.voiceHelperService.createRecognizer(BaseApplication.getInstance(), createVoiceParams());
                this.voiceHelperService.createRecognizerListener(this);
                this.messageHandler.sendEmptyMessageDelayed(100, 300L);
            } else {
                // Without a usable voice service the voice button is removed.
                com.dratafen.base.common.utility.ViewUtils.setViewVisibility(this.voiceButton, View.GONE);
            }
            if (this.rootLayout != null) {
                this.rootLayout.setDrawFinishListener(null);
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null) {
            FixerResult fix = iFixer.fix("dispatchTouchEvent", "(Landroid/view/MotionEvent;)Z", this, new Object[]{motionEvent});
            if (fix != null) {
                return (Boolean) fix.value;
            }
        }
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN && !isTouchInsideViews(motionEvent)) {
            com.dratafen.base.common.utility.ViewUtils.setViewVisibility(this.suggestionList, View.GONE);
        }
        return super.dispatchTouchEvent(motionEvent);
    }

    /**
     * Compares raw screen coordinates with each view's on-screen box using strict bounds, so edge
     * pixels count as outside. For example, a view at (100,200) of size 300x50 contains (150,220)
     * but not (100,220). Null views are skipped.
     */
    private boolean isTouchInsideViews(MotionEvent motionEvent) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null) {
            FixerResult fix = iFixer.fix("a", "(Landroid/view/MotionEvent;)Z", this, new Object[]{motionEvent});
            if (fix != null) {
                return (Boolean) fix.value;
            }
        }
        View[] viewArr = {this.searchInput, this.suggestionList};
        int[] iArr = new int[2];
        for (View view : viewArr) {
            if (view != null) {
                view.getLocationOnScreen(iArr);
                int left = iArr[0];
                int top = iArr[1];
                float x = motionEvent.getRawX();
                float y = motionEvent.getRawY();
                if (x > left && x < view.getWidth() + left && y > top && y < view.getHeight() + top) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    protected View[] getDistanceViews() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null) {
            FixerResult fix = iFixer.fix("c", "()[Landroid/view/View;", this, new Object[0]);
            if (fix != null) {
                return (View[]) fix.value;
            }
        }
        return new View[]{this.searchInput};
    }

    @Override
    protected View[] getPreviewViews() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null) {
            FixerResult fix = iFixer.fix("r", "()[Landroid/view/View;", this, new Object[0]);
            if (fix != null) {
                return (View[]) fix.value;
            }
        }
        return new View[]{this.clearButton};
    }

    /**
     * Does nothing when there is no request or it is already unsubscribed.
     */
    void cancelSuggestionRequest() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("y", "()V", this, new Object[0]) == null) {
            if (this.searchSubscription != null && !this.searchSubscription.isUnsubscribed()) {
                this.searchSubscription.unsubscribe();
            }
        }
    }

    @Override
    public void onSuggestResult(final String keyword, final ArrayList<SpannableString> suggestions) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("a", "(Ljava/lang/String;Ljava/util/ArrayList;)V", this, new Object[]{keyword, suggestions}) == null) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.suggestionList.getLayoutParams();
            layoutParams.height = suggestions.size() >= this.maxVisibleSuggestions ? RelativeLayout.LayoutParams.MATCH_PARENT : RelativeLayout.LayoutParams.WRAP_CONTENT;
            int dpToPx = suggestions.size() <= 0 ? 0 : ViewUtils.dpToPx(2.0f);
            this.suggestionList.setPadding(dpToPx, dpToPx, dpToPx, dpToPx);
            this.suggestionList.setLayoutParams(layoutParams);
            // Positions whose show event has already been logged
            final SparseArray sparseArray = new SparseArray();
            // The adapter captures keyword and suggestions, so each list shows and logs only the
            // result set it was created for.
            final RecyclerView.Adapter adapter = new RecyclerView.Adapter() {
                private static volatile IFixer __fixer_ly06__;

                @Override
                public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
                    bindSuggestionHolder((SuggestionHolder) viewHolder, position);
                }

                @Override
                public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
                    return createSuggestionHolder(viewGroup, viewType);
                }

                // Inflates one row from layout ep into its parent without attaching it.
                public SuggestionHolder createSuggestionHolder(ViewGroup viewGroup, int viewType) {
                    IFixer iFixer2 = __fixer_ly06__;
                    if (iFixer2 != null) {
                        FixerResult fix = iFixer2.fix("a", "(Landroid/view/ViewGroup;I)Lcom/torravan/android/business/search/impl/SearchActivity$a;", this, new Object[]{viewGroup, viewType});
                        if (fix != null) {
                            return (SuggestionHolder) fix.value;
                        }
                    }
                    return new SuggestionHolder(LayoutInflater.from(BaseApplication.getInstance()).inflate(R.layout.ep, viewGroup, false));
                }

                public void bindSuggestionHolder(final SuggestionHolder suggestionHolder, final int position) {
                    IFixer iFixer2 = __fixer_ly06__;
                    if (iFixer2 == null || iFixer2.fix("a", "(Lcom/torravan/android/business/search/impl/SearchActivity$a;I)V", this, new Object[]{suggestionHolder, position}) == null) {
                        com.dratafen.base.common.utility.ViewUtils.setText(suggestionHolder.titleView, (CharSequence) suggestions.get(position));
                        // The show event is logged once per position for this adapter, so
                        // rebinding after a scroll does not log it again.
                        if (sparseArray.get(position) == null) {
                            sparseArray.put(position, String.valueOf(suggestions.get(position)));
                            SearchLogger.logShowSugItem(position, keyword, suggestions);
                        }
                        suggestionHolder.itemView.setOnClickListener(new View.OnClickListener() {
                            private static volatile IFixer __fixer_ly06__;

                            @Override
                            public void onClick(View view) {
                                IFixer iFixer3 = __fixer_ly06__;
                                if (iFixer3 == null || iFixer3.fix("onClick", "(Landroid/view/View;)V", this, new Object[]{view}) == null) {
                                    // The position is read at click time instead of using the one
                                    // captured at bind time.
                                    int adapterPosition = suggestionHolder.getAdapterPosition();
                                    KeyboardUtils.hideSoftInput(SearchActivity.this.searchInput);
                                    // Submits the suggestion text with section sug, then hides the
                                    // list and clears the loader callback that submitSearch's
                                    // setText set again.
                                    SearchActivity.this.submitSearch(String.valueOf(suggestions.get(adapterPosition)), "sug");
                                    com.dratafen.base.common.utility.ViewUtils.setViewVisibility(SearchActivity.this.suggestionList, View.GONE);
                                    SearchActivity.this.suggestPresenter.setSuggestCallback((SearchLoader.SuggestCallback) null);
                                    SearchLogger.logClickSugItem(keyword, adapterPosition, suggestions);
                                    // A result fragment that is already visible is also updated
                                    // directly.
                                    if (SearchActivity.this.searchResultFragment != null && SearchActivity.this.searchResultFragment.isVisible()) {
                                        SearchActivity.this.searchResultFragment.setKeywordAndSection(String.valueOf(suggestions.get(adapterPosition)), "sug");
                                    }
                                }
                            }
                        });
                        suggestionHolder.itemView.setOnTouchListener(new View.OnTouchListener() {
                            private static volatile IFixer __fixer_ly06__;

                            @Override
                            public boolean onTouch(View view, MotionEvent motionEvent) {
                                IFixer iFixer3 = __fixer_ly06__;
                                if (iFixer3 != null) {
                                    FixerResult fix = iFixer3.fix("onTouch", "(Landroid/view/View;Landroid/view/MotionEvent;)Z", this, new Object[]{view, motionEvent});
                                    if (fix != null) {
                                        return (Boolean) fix.value;
                                    }
                                }
                                // Always returns false, so the touch is not consumed and the click
                                // still fires. A finger-down only hides the keyboard.
                                if (motionEvent == null || motionEvent.getAction() != MotionEvent.ACTION_DOWN) {
                                    return false;
                                }
                                KeyboardUtils.hideSoftInput(SearchActivity.this.searchInput);
                                return false;
                            }
                        });
                    }
                }

                @Override
                public int getItemCount() {
                    IFixer iFixer2 = __fixer_ly06__;
                    if (iFixer2 != null) {
                        FixerResult fix = iFixer2.fix("getItemCount", "()I", this, new Object[0]);
                        if (fix != null) {
                            return (Integer) fix.value;
                        }
                    }
                    return suggestions.size();
                }
            };
            com.dratafen.base.common.utility.ViewUtils.setViewVisibility(this.suggestionList, View.VISIBLE);
            this.suggestionList.setAdapter(adapter);
            SearchLogger.logShowSugList(keyword, suggestions);
        }
    }

    @Override
    protected int getLayoutId() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null) {
            FixerResult fix = iFixer.fix("a", "()I", this, new Object[0]);
            if (fix != null) {
                return (Integer) fix.value;
            }
        }
        return R.layout.ak;
    }

    @Override
    protected boolean isSightProtectEnabled() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null) {
            FixerResult fix = iFixer.fix("g", "()Z", this, new Object[0]);
            if (fix != null) {
                return (Boolean) fix.value;
            }
        }
        return true;
    }

    /**
     * Keeps the u8 text view of one suggestion row so binding does not look it up each time.
     */
    private static class SuggestionHolder extends RecyclerView.ViewHolder {
        TextView titleView;

        SuggestionHolder(View view) {
            super(view);
            this.titleView = (TextView) view.findViewById(R.id.u8);
        }
    }
}
