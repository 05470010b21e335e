/*
 * Shows a horizontally paging two-row card grid beside a filter-tag panel that collapses or
 * expands on a button click, a leftward swipe, or a drag that settles at the list's start.
 * initViews reads the category from the launching intent, builds the views and requests tags.
 * onTagsLoaded fills the panel and requests the first filter page, and onFilterLoaded replaces or
 * appends cards. Selection changes in KidFilterContainer return through onSelectionChanged and
 * restart the query. The loading and animationIdle flags are shared across these callbacks, so
 * only one tag request and one panel animation run at a time.
 */
package com.torravan.android.business.filter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.dratafen.base.common.utility.ViewUtils;
import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.R;
import com.torravan.android.business.filter.loader.FilterLoader;
import com.torravan.android.business.filter.model.FilterResult;
import com.torravan.android.business.kidbase.base.EyeProtectActivity;
import com.torravan.android.business.kidbase.base.LoadingStateListener;
import com.torravan.android.business.kidbase.base.ui.BaseClickListener;
import com.torravan.android.business.kidbase.entity.pb.Api;
import com.torravan.android.business.kidbase.kidcommon.ui.font.KidFontTextView;
import com.torravan.android.business.kidbase.kidcommon.ui.paging.PagingRecyclerView;
import com.torravan.android.common.businesslib.common.device.DeviceInfo;
import com.torravan.android.common.businesslib.common.startup.BaseApplication;
import com.torravan.android.common.businesslib.legacy.util.CollectionUtils;
import com.torravan.android.common.uilibrary.display.UIUtils;
import com.torravan.android.common.uilibrary.widget.view.recyclerview.SpaceItemDecoration;
import com.torravan.android.foundation.network.support.NetworkStateManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class KidFilterActivity extends EyeProtectActivity implements FilterLoader.Callback, FilterSelectionListener, LoadingStateListener {
    /**
     * When this field is set and its IFixer call returns a non-null result, each outer-class
     * method that checks it skips its own body and, if it returns a value, returns that result
     * instead. The anonymous classes below follow the same rule with their own fields.
     */
    private static volatile IFixer __fixer_ly06__;
    /**
     * Read once at class load from application resources. isScrolledToStart compares the second
     * item's left edge against edgeOffset plus itemSpacing, and the grid's item decoration also
     * uses itemSpacing.
     */
    private static final int edgeOffset = BaseApplication.getInstance().getResources().getDimensionPixelOffset(R.dimen.ic);
    private static final int itemSpacing = BaseApplication.getInstance().getResources().getDimensionPixelOffset(R.dimen.ib);
    private FilterCardAdapter adapter;
    /**
     * Panel width in pixels when tags are selected and the panel is collapsed. Divided by
     * expandedWidth, it gives the scale the panel animates to.
     */
    private float collapsedWidth;
    /**
     * Left margin for the empty-state tag container: half the screen width left over beside the
     * collapsed panel and both paddings, never below zero.
     */
    private int collapsedMargin;
    private long categoryId;
    String categoryName;
    private View emptyView;
    private LinearLayout tagContainer;
    private float endPadding;
    float expandedWidth;
    private int expandedMargin;
    /**
     * Paging params for the next filter request. Each loaded page replaces them, a selection
     * change resets them to an empty map, and they stay null until one of those happens.
     */
    Map<String, String> filterParams;
    /**
     * Set while a tag request is outstanding. loadFilterData ignores calls until onTagsLoaded or
     * onError clears it.
     */
    private boolean loading;
    private GridLayoutManager layoutManager;
    final FilterLoader presenter = new FilterLoader(this);
    RelativeLayout panelLayout;
    private ImageView clearButton;
    private int screenWidth;
    List<FilterTag> filterTags;
    KidFilterContainer filterContainer = null;
    private ViewGroup contentContainer = null;
    private float startPadding;
    private PagingRecyclerView recyclerView = null;
    private ImageView toggleButton = null;
    /**
     * Raw X of the first move of the current gesture, with -1 meaning none is recorded yet.
     */
    private float touchStartX = -1.0f;
    /**
     * Cleared once a swipe has toggled the panel, so the rest of that gesture cannot toggle it
     * again. It is restored on ACTION_UP.
     */
    private boolean swipeEnabled = true;
    /**
     * Set when the user starts dragging the list and cleared by every onScrolled callback.
     */
    boolean scrollDismissPending = false;
    /**
     * Flipped only by toggleCollapsed. It starts false, so the first toggle shrinks the panel.
     */
    private boolean collapsed = false;
    /**
     * False while a panel animation runs, so animatePanel ignores new requests until the animation
     * ends or is cancelled.
     */
    boolean animationIdle = true;
    private KidFontTextView titleView;
    /**
     * expandIconRes is shown on the toggle button while the panel is expanded, and collapseIconRes
     * while it is collapsed.
     */
    private int expandIconRes = R.drawable.hn;
    private int collapseIconRes = R.drawable.ho;
    private BaseClickListener clickListener = new BaseClickListener() {
        private static volatile IFixer __fixer_ly06__;

        @Override
        public void onViewClick(View view) {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer == null || iFixer.fix("a", "(Landroid/view/View;)V", this, new Object[]{view}) == null) {
                // R.id.rz, the toggle button, animates the panel toward its other state. R.id.f4,
                // the clear button, closes the screen. The two other registered views reload tags,
                // but only when the network is connected.
                int id = view.getId();
                if (id == R.id.rz) {
                    KidFilterActivity.this.animatePanel(KidFilterActivity.this.filterContainer.getSelectedMetaTagString(), KidFilterActivity.this.expandedWidth, false);
                    return;
                }
                if (id == R.id.f4) {
                    KidFilterActivity.this.finish();
                } else if ((id == R.id.re || id == R.id.r5) && NetworkStateManager.isConnected()) {
                    KidFilterActivity.this.loadFilterData();
                }
            }
        }
    };

    @Override
    protected int getLayoutId() {
        FixerResult fix;
        IFixer iFixer = __fixer_ly06__;
        return (iFixer == null || (fix = iFixer.fix("a", "()I", this, new Object[0])) == null) ? R.layout.e0 : ((Integer) fix.value).intValue();
    }

    @Override
    protected void initViews() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("b", "()V", this, new Object[0]) == null) {
            this.filterTags = new ArrayList();
            // Both extras have defaults, so a missing category yields an empty name and id 0, and
            // the request is still sent with that id.
            Bundle bundleExtra = getIntent().getBundleExtra("params");
            this.categoryName = bundleExtra.getString("category", "");
            this.categoryId = bundleExtra.getLong("category_id", 0L);
            setupViews();
            // When offline the error view is shown first, but the tag request is still issued. If
            // tags arrive, onTagsLoaded hides the error view again.
            if (!NetworkStateManager.isConnected()) {
                onStateChanged(true);
            }
            loadFilterData();
        }
    }

    void loadFilterData() {
        IFixer iFixer = __fixer_ly06__;
        // The flag stays set until onTagsLoaded or onError clears it, so repeated clicks issue
        // only one tag request.
        if ((iFixer == null || iFixer.fix("y", "()V", this, new Object[0]) == null) && !this.loading) {
            this.loading = true;
            this.presenter.loadTagsByChannel(this, this.categoryId);
        }
    }

    private void setupViews() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("z", "()V", this, new Object[0]) == null) {
            this.panelLayout = (RelativeLayout) findViewTyped(R.id.ru);
            this.contentContainer = (ViewGroup) findViewTyped(R.id.q5);
            this.filterContainer = (KidFilterContainer) findViewTyped(R.id.rx);
            // The container reports tag selection changes back to onSelectionChanged through this
            // listener.
            this.filterContainer.selectionListener = this;
            this.filterContainer.setLifeCycleOwner(this);
            this.recyclerView = (PagingRecyclerView) findViewTyped(R.id.ej);
            this.tagContainer = (LinearLayout) findViewTyped(R.id.ry);
            this.toggleButton = (ImageView) findViewTyped(R.id.rz);
            this.titleView = (KidFontTextView) findViewTyped(R.id.ha);
            ViewUtils.setTextFitForMoreLanguage(this.titleView, getString(R.string.gh));
            this.clearButton = (ImageView) findViewTyped(R.id.f4);
            this.emptyView = findViewTyped(R.id.rd);
            UIUtils.setClickListenerWrapper(this.toggleButton, this.clickListener);
            UIUtils.setClickListenerWrapper(this.clearButton, this.clickListener);
            UIUtils.setClickListenerWrapper(findViewTyped(R.id.r5), this.clickListener);
            UIUtils.setClickListenerWrapper(findViewTyped(R.id.re), this.clickListener);
            this.screenWidth = getResources().getDisplayMetrics().widthPixels;
            this.expandedWidth = getResources().getDimension(R.dimen.hr);
            this.collapsedWidth = getResources().getDimension(R.dimen.hs);
            this.startPadding = getResources().getDimension(R.dimen.hv);
            this.endPadding = getResources().getDimension(R.dimen.i0);
            // Free space beside the expanded panel after both paddings, halved. For example, a
            // 1080 screen, a 300 panel and paddings of 40 and 20 leave 720, giving a margin of
            // 360. A negative result becomes 0.
            this.expandedMargin = (int) (((float) this.screenWidth) - this.expandedWidth - this.startPadding - this.endPadding);
            if (this.expandedMargin < 0) {
                this.expandedMargin = 0;
            } else {
                this.expandedMargin /= 2;
            }
            // Same rule for the collapsed width. With a 90 panel and the same numbers, the margin
            // is (1080-90-40-20)/2 = 465.
            this.collapsedMargin = (int) (((float) this.screenWidth) - this.collapsedWidth - this.startPadding - this.endPadding);
            if (this.collapsedMargin < 0) {
                this.collapsedMargin = 0;
            } else {
                this.collapsedMargin /= 2;
            }
            this.adapter = new FilterCardAdapter(this.categoryName);
            // Orientation 0 is GridLayoutManager.HORIZONTAL, so the two spans form two rows that
            // scroll sideways. This is why isScrolledToStart checks left edges.
            this.layoutManager = new GridLayoutManager(BaseApplication.getInstance(), 2, 0, false);
            this.layoutManager.setItemPrefetchEnabled(false);
            this.recyclerView.setLayoutManager(this.layoutManager);
            this.recyclerView.addItemDecoration(new SpaceItemDecoration(0, 0, itemSpacing, UIUtils.dpToPxWithScale(12.0f, DeviceInfo.getScale())));
            this.recyclerView.setItemViewCacheSize(0);
            this.recyclerView.setAdapter(this.adapter);
            this.recyclerView.setOnPagingListener(new PagingRecyclerView.OnPagingListener() {
                private static volatile IFixer __fixer_ly06__;

                @Override
                public void onPageChanged(PagingRecyclerView pagingRecyclerView, int direction) {
                    IFixer iFixer = __fixer_ly06__;
                    if (iFixer == null || iFixer.fix("a", "(Lcom/torravan/android/business/kidbase/kidcommon/ui/paging/PagingRecyclerView;I)V", this, new Object[]{pagingRecyclerView, Integer.valueOf(direction)}) == null) {
                        // Each page change requests the next page using the paging params from the
                        // last result and the current tag selection.
                        KidFilterActivity.this.presenter.loadFilter(KidFilterActivity.this, KidFilterActivity.this.filterParams, KidFilterActivity.this.filterContainer.getSelectedMetaTagString());
                    }
                }
            });
            this.recyclerView.setPagingEnabled(false, true);
            this.recyclerView.setSize(0, getResources().getDimensionPixelSize(R.dimen.ik));
            this.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                private static volatile IFixer __fixer_ly06__;

                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    IFixer iFixer = __fixer_ly06__;
                    if (iFixer == null || iFixer.fix("onScrollStateChanged", "(Landroid/support/v7/widget/RecyclerView;I)V", this, new Object[]{recyclerView, Integer.valueOf(newState)}) == null) {
                        // onScrolled clears the flag, so the
                        // panel toggles only when a drag settles at the start without any scroll
                        // callback in between.
                        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                            KidFilterActivity.this.scrollDismissPending = true;
                        }
                        if (KidFilterActivity.this.scrollDismissPending && KidFilterActivity.this.isScrolledToStart() && newState == RecyclerView.SCROLL_STATE_IDLE) {
                            // Acts like a toggle-button click, with the same animation and flag
                            // flip.
                            KidFilterActivity.this.animatePanel(KidFilterActivity.this.filterContainer.getSelectedMetaTagString(), KidFilterActivity.this.expandedWidth, false);
                            KidFilterActivity.this.scrollDismissPending = false;
                        }
                    }
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    IFixer iFixer = __fixer_ly06__;
                    if (iFixer == null || iFixer.fix("onScrolled", "(Landroid/support/v7/widget/RecyclerView;II)V", this, new Object[]{recyclerView, Integer.valueOf(dx), Integer.valueOf(dy)}) == null) {
                        KidFilterActivity.this.scrollDismissPending = false;
                    }
                }
            });
        }
    }

    // Whether the second item sits at its start position, i.e. the list is scrolled back to the beginning.
    public boolean isScrolledToStart() {
        View findViewByPosition;
        FixerResult fix;
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null && (fix = iFixer.fix("d", "()Z", this, new Object[0])) != null) {
            return ((Boolean) fix.value).booleanValue();
        }
        // Passes only when the first visible position is 0 or 1, item 1 is laid out, and its left
        // edge lies within 3 pixels of edgeOffset+itemSpacing. For example, with 24 and 16 the
        // target is 40, so a left edge from 37 to 43 is accepted.
        if (this.layoutManager.findFirstVisibleItemPosition() <= 1 && (findViewByPosition = this.layoutManager.findViewByPosition(1)) != null && Math.abs(findViewByPosition.getLeft() - (itemSpacing + edgeOffset)) < 4) {
            return true;
        }
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        FixerResult fix;
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null && (fix = iFixer.fix("dispatchTouchEvent", "(Landroid/view/MotionEvent;)Z", this, new Object[]{motionEvent})) != null) {
            return ((Boolean) fix.value).booleanValue();
        }
        // While the panel is expanded, a move that completes a left swipe is consumed here.
        if (!isCollapsed() && this.swipeEnabled && motionEvent.getAction() == MotionEvent.ACTION_MOVE && handleSwipe(motionEvent)) {
            return true;
        }
        // Action 1 is ACTION_UP. The start point is dropped so the next gesture records its own,
        // and swipes are enabled again.
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            this.touchStartX = -1.0f;
            this.swipeEnabled = true;
        }
        return super.dispatchTouchEvent(motionEvent);
    }

    private boolean handleSwipe(MotionEvent motionEvent) {
        FixerResult fix;
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null && (fix = iFixer.fix("a", "(Landroid/view/MotionEvent;)Z", this, new Object[]{motionEvent})) != null) {
            return ((Boolean) fix.value).booleanValue();
        }
        if (this.touchStartX < 0.0f) {
            // dispatchTouchEvent calls this only on ACTION_MOVE, so the start point comes from the
            // first move of the gesture, not from the down event.
            this.touchStartX = motionEvent.getRawX();
        }
        // Only leftward travel counts, because rightward travel is clamped to 0. From a start of
        // 500, a move to 478 gives -22 and fires, while 481 gives -19 and does not.
        if (Math.round(Math.min(motionEvent.getRawX() - this.touchStartX, 0.0f)) < -20) {
            animatePanel(this.filterContainer.getSelectedMetaTagString(), this.expandedWidth, false);
            // Returning true after this makes dispatchTouchEvent consume the move instead of
            // passing it to the views.
            this.swipeEnabled = false;
            return true;
        }
        return false;
    }

    public void toggleCollapsed() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("f", "()V", this, new Object[0]) == null) {
            this.collapsed = !this.collapsed;
            this.toggleButton.setImageResource(this.collapsed ? this.collapseIconRes : this.expandIconRes);
        }
    }

    public boolean isCollapsed() {
        return this.collapsed;
    }

    void animatePanel(String selectedTags, float fullWidth, boolean fromSelection) {
        IFixer iFixer = __fixer_ly06__;
        if ((iFixer == null || iFixer.fix("a", "(Ljava/lang/String;FZ)V", this, new Object[]{selectedTags, Float.valueOf(fullWidth), Boolean.valueOf(fromSelection)}) == null) && this.animationIdle) {
            // With tags selected, the panel's end scale is collapsedWidth/expandedWidth, for
            // example 90/300 = 0.3. With no tags selected it is 0, so the panel disappears
            // entirely.
            float targetScale = !TextUtils.isEmpty(selectedTags) ? this.collapsedWidth / this.expandedWidth : 0.0f;
            final ValueAnimator panelAnimator;
            // A collapsed panel reopened by the user grows from that scale back to 1, after the
            // list jumps to its first item. Every other case, including all selection-driven
            // calls, shrinks from 1 to the scale.
            if (isCollapsed() && !fromSelection) {
                if (this.recyclerView != null) {
                    this.recyclerView.scrollToPosition(0);
                }
                panelAnimator = ValueAnimator.ofFloat(targetScale, 1.0f);
            } else {
                panelAnimator = ValueAnimator.ofFloat(1.0f, targetScale);
            }
            panelAnimator.setDuration(250L);
            panelAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                private static volatile IFixer __fixer_ly06__;

                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    IFixer iFixer = __fixer_ly06__;
                    if (iFixer == null || iFixer.fix("onAnimationUpdate", "(Landroid/animation/ValueAnimator;)V", this, new Object[]{valueAnimator}) == null) {
                        float floatValue = ((Float) panelAnimator.getAnimatedValue()).floatValue();
                        ViewGroup.LayoutParams layoutParams = KidFilterActivity.this.panelLayout.getLayoutParams();
                        // The width is fullWidth times the animated scale, for example 300 × 0.3 =
                        // 90 pixels at the collapsed end.
                        layoutParams.width = (int) (fullWidth * floatValue);
                        KidFilterActivity.this.panelLayout.setLayoutParams(layoutParams);
                    }
                }
            });
            panelAnimator.addListener(new AnimatorListenerAdapter() {
                private static volatile IFixer __fixer_ly06__;

                @Override
                public void onAnimationStart(Animator animator) {
                    IFixer iFixer = __fixer_ly06__;
                    if (iFixer == null || iFixer.fix("onAnimationStart", "(Landroid/animation/Animator;)V", this, new Object[]{animator}) == null) {
                        KidFilterActivity.this.animationIdle = false;
                        // The margin is chosen from the negated flag before toggleCollapsed runs.
                        // For a user toggle, this matches the state the panel is heading to.
                        KidFilterActivity.this.updateListMargin(!KidFilterActivity.this.isCollapsed());
                        // Selection-driven animations (fromSelection true) resize the panel but leave the
                        // collapsed flag and toggle icon unchanged.
                        if (!fromSelection) {
                            KidFilterActivity.this.toggleCollapsed();
                        }
                    }
                }

                @Override
                public void onAnimationCancel(Animator animator) {
                    IFixer iFixer = __fixer_ly06__;
                    if (iFixer == null || iFixer.fix("onAnimationCancel", "(Landroid/animation/Animator;)V", this, new Object[]{animator}) == null) {
                        KidFilterActivity.this.animationIdle = true;
                    }
                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    IFixer iFixer = __fixer_ly06__;
                    if (iFixer == null || iFixer.fix("onAnimationEnd", "(Landroid/animation/Animator;)V", this, new Object[]{animator}) == null) {
                        // isCollapsed reflects the toggle made at start. A collapsed panel
                        // refreshes its selected-tag display, while an expanded one gets the full
                        // tag list back.
                        if (KidFilterActivity.this.isCollapsed()) {
                            KidFilterActivity.this.filterContainer.refreshSelectedTags();
                        } else {
                            KidFilterActivity.this.filterContainer.setTags(KidFilterActivity.this.filterTags);
                        }
                        KidFilterActivity.this.animationIdle = true;
                    }
                }
            });
            panelAnimator.start();
        }
    }

    @Override
    public void onSelectionChanged(boolean isClear) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("a", "(Z)V", this, new Object[]{Boolean.valueOf(isClear)}) == null) {
            // A new empty map replaces the old result's paging params before the query for the new
            // selection is sent.
            this.filterParams = new HashMap();
            this.presenter.loadFilter(this, this.filterParams, this.filterContainer.getSelectedMetaTagString());
            // When the selection was cleared and nothing remains selected, the panel shrinks from
            // collapsedWidth to 0. Because fromSelection is true, the collapsed flag and icon stay
            // as they are.
            if (isClear && TextUtils.isEmpty(this.filterContainer.getSelectedMetaTagString())) {
                animatePanel(this.filterContainer.getSelectedMetaTagString(), this.collapsedWidth, true);
            }
        }
    }

    @Override
    public void onTagsLoaded(List<Api.FilterTag> tags) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("a", "(Ljava/util/List;)V", this, new Object[]{tags}) == null) {
            this.loading = false;
            onStateChanged(false);
            // The list is rebuilt from scratch. A null tag list leaves it empty, and the container
            // still receives it.
            this.filterTags.clear();
            if (tags != null) {
                for (Api.FilterTag filterTag : tags) {
                    FilterTag filterTag2 = new FilterTag();
                    filterTag2.fromProto(filterTag);
                    this.filterTags.add(filterTag2);
                }
            }
            this.filterContainer.setTags(this.filterTags);
            // Requests the first filter page with the current paging params, which are null until
            // a selection change or a loaded page sets them.
            this.presenter.loadFilter(this, this.filterParams, this.filterContainer.getSelectedMetaTagString());
            this.recyclerView.setLoadingFixedState(2);
        }
    }

    @Override
    public void onFilterLoaded(FilterResult filterResult, boolean newCondition) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("a", "(Lcom/torravan/android/business/filter/a/a;Z)V", this, new Object[]{filterResult, Boolean.valueOf(newCondition)}) == null) {
            // The returned paging params drive the next page request. Null params or an empty card
            // list mark the end of data.
            this.filterParams = filterResult.getPagingParams();
            this.tagContainer.setVisibility(View.GONE);
            this.recyclerView.setVisibility(View.VISIBLE);
            if (this.filterParams == null || CollectionUtils.isCollectionEmpty(filterResult.getCards())) {
                this.recyclerView.setNoMoreData(2);
            }
            // newCondition true marks a first page: cards are replaced and paging restarts. Otherwise cards
            // are appended.
            if (newCondition) {
                this.adapter.replaceCards(filterResult.getCards(), this.filterContainer.getSelectedMetaTagString());
                this.recyclerView.setLoadingState(2);
            } else {
                this.adapter.appendCards(filterResult.getCards(), this.filterContainer.getSelectedMetaTagString());
            }
            this.recyclerView.finishLoading(2);
            // The list is swapped for the tag container only when both this page and the adapter
            // are empty. The container gets the margin for the current panel state.
            if (CollectionUtils.isCollectionEmpty(filterResult.getCards()) && this.adapter.getItemCount() == 0) {
                updateListMargin(isCollapsed());
                this.tagContainer.setVisibility(View.VISIBLE);
                this.recyclerView.setVisibility(View.GONE);
            }
        }
    }

    void updateListMargin(boolean panelCollapsed) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("c", "(Z)V", this, new Object[]{Boolean.valueOf(panelCollapsed)}) == null) {
            ViewGroup.LayoutParams layoutParams = this.tagContainer.getLayoutParams();
            // Layouts without margin params are left unchanged.
            if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                // panelCollapsed true selects the collapsed-panel margin, false the expanded one.
                if (panelCollapsed) {
                    ((ViewGroup.MarginLayoutParams) layoutParams).leftMargin = this.collapsedMargin;
                    this.tagContainer.setLayoutParams(layoutParams);
                    return;
                }
                ((ViewGroup.MarginLayoutParams) layoutParams).leftMargin = this.expandedMargin;
                this.tagContainer.setLayoutParams(layoutParams);
            }
        }
    }

    @Override
    public void onError() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("k", "()V", this, new Object[0]) == null) {
            // Clearing loading lets a later click start a new tag request, and the error view
            // replaces the content.
            this.loading = false;
            onStateChanged(true);
        }
    }

    @Override
    public void onStateChanged(boolean errorState) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("b", "(Z)V", this, new Object[]{Boolean.valueOf(errorState)}) == null) {
            // errorState true means error or offline: the empty view is shown and the content hidden.
            ViewUtils.setViewVisibility(this.emptyView, errorState ? View.VISIBLE : View.GONE);
            ViewUtils.setViewVisibility(this.contentContainer, errorState ? View.GONE : View.VISIBLE);
        }
    }
}
