/*
 * Shows search results for a keyword and section in a two-row, horizontally scrolling paged grid,
 * fetching pages through a SearchLoader and receiving them through its callback. onAttach reads
 * the keyword and section from the arguments and sends the first request, and onResume registers
 * this fragment as the loader's callback. Each onSearchResult appends items, stores the next-page
 * parameters and switches between the result grid and the empty recommendation view. Paging
 * requests the next page with the stored offset and count, while refresh clears the list and
 * starts again from the first page.
 */
package com.torravan.android.business.search.impl

import android.content.Context
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.dratafen.base.common.utility.ViewUtils
import com.torravan.android.R
import com.torravan.android.business.kidbase.base.BaseFragment
import com.torravan.android.business.kidbase.base.LoadingStateListener
import com.torravan.android.business.kidbase.entity.pb.Api
import com.torravan.android.business.kidbase.kidcommon.ui.anim.KidRefreshView
import com.torravan.android.business.kidbase.kidcommon.ui.paging.PagingRecyclerView
import com.torravan.android.business.kidbase.kidcommon.ui.percent.RatioPercentRelativeLayout
import com.torravan.android.business.kidbase.modules.recommend.EmptyRecommendView
import com.torravan.android.common.businesslib.common.util.TextFontUtils
import com.torravan.android.common.businesslib.legacy.util.CollectionUtils
import com.torravan.android.common.uilibrary.display.ToastUtils
import com.torravan.android.common.businesslib.common.startup.BaseApplication
import com.torravan.android.business.kidbase.resource.KidSoundPlayer
import com.torravan.android.foundation.network.support.NetworkStateManager
import com.torravan.android.business.kidbase.base.ui.BaseClickListener

/**
 * @class {SearchResultFragment}
 * @description 这个类是负责搜索结果的展示
 */
class SearchResultFragment : BaseFragment(), LoadingStateListener, SearchLoader.SearchCallback {
    /**
     * One loader for the fragment's whole life; it gets its callback in onResume and is released
     * in onDestroy.
     */
    private val requester: SearchLoader = SearchLoader()

    /**
     * Reading this before onViewInflated assigns it throws UninitializedPropertyAccessException,
     * because the backing field is lateinit.
     */
    var adapter: SearchResultAdapter
        get() = _adapter
        set(adapter) {
            _adapter = adapter
        }
    private lateinit var _adapter: SearchResultAdapter

    var recyclerView: PagingRecyclerView
        get() = _recyclerView
        set(recyclerView) {
            _recyclerView = recyclerView
        }
    private lateinit var _recyclerView: PagingRecyclerView

    lateinit var recommendView: EmptyRecommendView
    lateinit var loadingView: KidRefreshView
    private lateinit var _keyword: String
    /**
     * Set from the arguments in onAttach or by setKeywordAndSection; reading it before either
     * throws.
     */
    val keyword: String     get() = _keyword
    private lateinit var _section: String
    val section: String     get() = _section

    /**
     * Next-page parameters from the last response; null before the first result. The paging
     * listener reads "offset" and "count" from it.
     */
    private var pagingParams: Map<String, String>? = null
    private var hasMore: Boolean = false

    /**
     * With a horizontal grid the span count is the number of rows.
     */
    private val spanCount = 2

    private var errorLayout: View? = null

    /**
     * Counts item views added since the view was created; onDestroyView resets it to zero.
     */
    private var itemCount: Int = 0

    override fun getLayoutId(): Int = R.layout.fr


    override fun onViewInflated(view: View) {
        adapter = SearchResultAdapter()
        recyclerView = view.findViewById<PagingRecyclerView>(R.id.xs)!!
        recommendView = view.findViewById<EmptyRecommendView>(R.id.fe)!!
        loadingView = view.findViewById<KidRefreshView>(R.id.ei)!!
        errorLayout = view.findViewById(R.id.rd)
        recyclerView.addOnScrollListener(scrollListener)
        val layoutManager = GridLayoutManager(activity, spanCount, RecyclerView.HORIZONTAL, false)
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // A type-0 item takes one of the two rows, so two stack in each column, while any
                // other type takes both rows and stands alone in its column.
                return if (adapter.getItemViewType(position) == 0) 1 else spanCount
            }
        }
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter
        recyclerView.setPagingEnabled(false, true)
        recyclerView.setOnPagingListener(object : PagingRecyclerView.OnPagingListener {
            override fun onPageChanged(view: PagingRecyclerView, pages: Int) {

                // When pagingParams is null, offset and count are both passed as null; isInit is
                // always false here.
                doRequest(keyword, pagingParams?.get("offset"), pagingParams?.get("count"), section, false)
            }
        })
        recyclerView.setOnHierarchyChangeListener(object : ViewGroup.OnHierarchyChangeListener {
            override fun onChildViewAdded(parent: View, child: View) {
                // Only RatioPercentRelativeLayout children raise the count, and SearchLogger gets
                // the running total.
                if (child is RatioPercentRelativeLayout) {
                    itemCount++
                    SearchLogger.setThreshold(itemCount)
                }
            }

            override fun onChildViewRemoved(parent: View, child: View) {

            }
        })

        // With a connection the loading view is shown and animated until results or
        // recommendations arrive; without one the error layout is shown, and its retry view calls
        // refresh.
        if (NetworkStateManager.isConnected()) {
            ViewUtils.setViewVisibility(loadingView, View.VISIBLE)
            loadingView.start()
        } else {
            ViewUtils.setViewVisibility(errorLayout, View.VISIBLE)
        }
        val onClickListener = object : BaseClickListener() {
            override fun onViewClick(view: View) {
                refresh(keyword, section)
            }
        }
        val retryView = errorLayout?.findViewById<TextView>(R.id.re)
        TextFontUtils.applyCustomTypeface(retryView)
        retryView?.setOnClickListener(onClickListener)
        // onDestroyView removes this observer.
        lifecycle.addObserver(recommendView)
    }

    override fun onStateChanged(isEmpty: Boolean) {
        // When empty, loading is hidden only after the recommendation view reports onLoaded, so
        // the loading view stays until recommendations load.
        if (isEmpty) {
            ViewUtils.setViewVisibility(recommendView, View.VISIBLE)
            recommendView.switchSource("1", false)
            recommendView.setRecommendListener(object : EmptyRecommendView.RecommendListener {
                override fun onLoaded() {
                    hideLoading()
                }
            })
        } else {
            ViewUtils.setViewVisibility(recommendView, View.GONE)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        itemCount = 0
        recyclerView.setOnHierarchyChangeListener(null)
        // Resets the logger threshold together with the counter, so a recreated view counts from
        // zero.
        SearchLogger.resetThreshold()
        lifecycle.removeObserver(recommendView)
    }

    override fun onResume() {
        super.onResume()
        requester.setSearchCallback(this)
    }

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        // Both "keyword" and "section" arguments must be present; a missing one makes !! throw
        // NullPointerException. The first request sends empty offset and count with isInit true.
        _keyword = arguments?.getString("keyword")!!
        _section = arguments?.getString("section")!!
        doRequest(keyword, "", "", section, true)
    }

    /**
     * Updates the fields and the adapter's static fields but sends no request; refresh must be
     * called to load results for them.
     */
    fun setKeywordAndSection(keyword: String, section: String) {
        _keyword = keyword
        _section = section
        SearchResultAdapter.searchContent = keyword
        SearchResultAdapter.enterFrom = section
    }

    /**
     * @desc {do real network request impl, network and keyword debounce not considered in this method}
     */
    private fun doRequest(keyword: String, offset: String?, count: String?, section: String, isInit: Boolean) {
        requester.search(keyword, offset, count, section, isInit)
    }

    /**
     * With a connection this empties the adapter, hides the recommendation view and requests the
     * first page. Without one it plays a sound and shows a toast, leaving the current list
     * unchanged.
     */
    fun refresh(mKeyword: String, section: String) {
        if (NetworkStateManager.isConnected()) {
            ViewUtils.setViewVisibility(errorLayout, View.GONE)
            ViewUtils.setViewVisibility(loadingView, View.VISIBLE)
            adapter.clear()
            if (ViewUtils.isViewVisible(loadingView)) {
                loadingView.start()
            }
            onStateChanged(false)
            requester.search(mKeyword, "", "", section, false)
        } else {
            KidSoundPlayer.getInstance().playSound("ggl_nonet")
            ToastUtils.showResourceDefault(BaseApplication.getInstance(), R.string.ke)
        }

    }

    override fun onDestroy() {
        // The scroll listener is removed before super.onDestroy, and the loader is released after
        // it.
        recyclerView.removeOnScrollListener(scrollListener)
        super.onDestroy()
        requester.release()
    }

    /**
     * @desc {the core process for search network return }
     * @params response, the return search entity
     */
    override fun onSearchResult(response: Api.SearchResponse) {
        val pagingData = response.paging
        pagingParams = pagingData?.next
        // hasMore is true only when next holds at least one entry; a null or empty map marks the
        // last page.
        hasMore = !CollectionUtils.isMapEmpty(pagingParams)
        SearchResultAdapter.enterFrom = section
        SearchResultAdapter.searchContent = keyword
        adapter.addItems(SearchResultItem.fromSearchItems(response.data))
        // This checks the adapter's total count, not just this page, so an empty later page after
        // earlier results keeps the grid visible.
        val isEmpty = adapter.itemCount == 0
        onStateChanged(isEmpty)
        if (!isEmpty) {
            hideLoading()
        }
        // finishLoading is called when another page exists, setNoMoreData otherwise.
        if (hasMore) {
            recyclerView.finishLoading(2)
        } else {
            recyclerView.setNoMoreData(2)
        }
    }

    fun hideLoading() {
        // The visibility check makes a second call, from onSearchResult and then onLoaded, do
        // nothing.
        if (ViewUtils.isViewVisible(loadingView)) {
            loadingView.stop()
            ViewUtils.setViewVisibility(loadingView, View.GONE)
        }
    }

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                // The first scroll away from idle removes the hierarchy listener for good, so
                // itemCount only counts views added before scrolling began.
                this@SearchResultFragment.recyclerView.setOnHierarchyChangeListener(null)
            }
        }
    }
}
