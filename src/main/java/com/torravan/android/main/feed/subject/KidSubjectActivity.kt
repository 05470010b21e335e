/*
 * Shows one subject's cells in a horizontal, paged list, loaded through SubjectLoader, which
 * answers through the two SubjectCallback methods. start launches the screen with the subject id,
 * title, category and log_pb extras. initViews reads them, logs entry and requests the first page
 * when the id is positive. Each page is merged into subjectCells, cut to one cell per content id
 * and passed to the adapter. A non-empty next map in a response arms the listener that fetches the
 * following page. A failure or missing network swaps the list for an error layout whose retry
 * button reloads, and the time between onResume and onPause is logged as stay time.
 */
package com.torravan.android.main.feed.subject

import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.dratafen.base.common.utility.ViewUtils
import com.torravan.android.R
import com.torravan.android.business.kidbase.base.EyeProtectActivity
import com.torravan.android.business.kidbase.base.ui.BaseClickListener
import com.torravan.android.business.kidbase.entity.SubjectCellInfo
import com.torravan.android.business.kidbase.entity.SubjectInfo
import com.torravan.android.business.kidbase.kidcommon.ui.anim.KidRefreshView
import com.torravan.android.business.kidbase.kidcommon.ui.font.KidFontTextView
import com.torravan.android.business.kidbase.kidcommon.ui.paging.PagingRecyclerView
import com.torravan.android.business.kidbase.kidcommon.utils.ParamsUtils
import com.torravan.android.business.kidbase.resource.KidSoundPlayer
import com.torravan.android.common.businesslib.common.applog.AppLog2
import com.torravan.android.common.businesslib.common.startup.BaseApplication
import com.torravan.android.common.businesslib.common.util.jsonbind.JsonUtils
import com.torravan.android.common.businesslib.legacy.util.CollectionUtils
import com.torravan.android.common.uilibrary.display.ToastUtils
import com.torravan.android.common.uilibrary.display.ViewUtils as DisplayViewUtils
import com.torravan.android.foundation.network.support.NetworkStateManager
import java.io.Serializable

class KidSubjectActivity : EyeProtectActivity(), SubjectLoader.SubjectCallback {

    companion object {

        fun start(subjectId: Long?, title: String?, category: String?, logPb: String?) {
            // When offline, it plays a sound and shows a toast and does not open the screen.
            if (!NetworkStateManager.isConnected()) {
                KidSoundPlayer.getInstance().playSound("ggl_nonet")
                ToastUtils.showResourceDefault(BaseApplication.getAppContext(), com.torravan.android.R.string.ke)
                return
            }
            val intent = Intent(
                    BaseApplication.getAppContext(),
                    KidSubjectActivity::class.java).apply {
                putExtra("category", category)
                // The cast stores the boxed id as a Serializable extra, since a nullable Long has
                // no primitive overload; a null id is read back by getLongExtra as its default 0.
                putExtra("subject_id", subjectId as Serializable?)
                putExtra("subject_title", title)
                putExtra("log_pb", logPb)
            }
            BaseApplication.getAppContext().startActivity(intent)
        }

    }

    /**
     * These views are looked up on first access, so they may only be read once the content view
     * from getLayoutId is in place.
     */
    private val recyclerView: PagingRecyclerView by lazy {
        findViewById<PagingRecyclerView>(R.id.ej)!!
    }

    private val topTitleTv: KidFontTextView by lazy {
        findViewById<KidFontTextView>(R.id.ha)!!
    }

    private val videoBack: ImageView by lazy {
        findViewById<ImageView>(R.id.f4)!!
    }

    private val loading: KidRefreshView by lazy {
        findViewById<KidRefreshView>(R.id.ei)!!
    }

    private val retryBtn: KidFontTextView by lazy {
        findViewById<KidFontTextView>(R.id.re)!!
    }

    private val retryTv: TextView by lazy {
        findViewById<TextView>(R.id.r6)!!
    }

    private val retryIv: ImageView by lazy {
        findViewById<ImageView>(R.id.r5)!!
    }

    private val errorLayout: LinearLayout by lazy {
        findViewById<LinearLayout>(R.id.rd)!!
    }

    /**
     * Zero means no resume is pending; reportStayTime resets it so a second pause without a resume
     * logs nothing.
     */
    private var resumeTime = 0L
    /**
     * Left at 0 here, so every positive stay is logged.
     */
    private var minStayDuration = 0L
    /**
     * Sent with pageSize as count for the first request; later pages are requested with the
     * server's next map instead.
     */
    private var offset = 0
    private var adapter: SubjectAdapter? = null
    private var subjectId = 0L
    private val pageSize = 20
    private val presenter = SubjectLoader(this)
    /**
     * Holds every cell received so far; it is replaced by the deduplicated list after each page.
     */
    private var subjectCells: ArrayList<SubjectCellInfo> = ArrayList()
    private var mCategoryName = ""
    private var logPb = ""

    /**
     * A loader failure is shown as the non-network error.
     */
    override fun onSubjectInfoFailed() {
        showError(false)
    }

    /**
     * Stops and hides the spinner only if it is still showing, which is the case for the first
     * page or a retry.
     */
    override fun onSubjectInfoLoaded(data: SubjectInfo) {
        if (loading.visibility == View.VISIBLE) {
            loading.stop()
            loading.visibility = View.GONE
        }
        val cells = data.cells
        // An empty cell list on the first page shows the non-network error; on a later page the
        // loaded list stays and paging ends.
        if (cells.isNullOrEmpty()) {
            if (adapter != null) {
                recyclerView.setNoMoreData(2)
                return
            }
            ToastUtils.showResourceDefault(this, R.string.ig)
            showError(false)
            return
        }
        subjectCells.addAll(cells)
        // keep only the first cell for each content id
        val subjectSet = HashSet<Any?>(subjectCells.size)
        // HashSet.add returns false for an id already seen, so the filter keeps first occurrences:
        // ids 4, 7, 4, 9 leave 4, 7, 9.
        subjectCells = subjectCells.filterItems { subjectSet.add(it.contentId) }
        if (adapter == null) {
            // The adapter gets its own copy, so the next page's addAll does not reach it.
            adapter = SubjectAdapter(ArrayList(subjectCells), recyclerView as ViewGroup, mCategoryName)
            recyclerView.adapter = adapter
        } else {
            // Only the cells past those already shown, that is this page's new ones, are passed.
            adapter?.appendData(subjectCells.subList(adapter!!.itemCount, subjectCells.size))
        }
        // Each page that has a next map installs a new listener capturing that map, so the
        // following request always uses the newest cursor.
        if (!CollectionUtils.isMapEmpty(data.next)) {
            recyclerView.setPagingEnabled(false, true)
            recyclerView.setOnPagingListener(object : PagingRecyclerView.OnPagingListener {
                override fun onPageChanged(view: PagingRecyclerView, page: Int) {
                    // Only page 2 triggers the next request.
                    if (page == 2) {
                        presenter.loadSubject(subjectId, data.next, mCategoryName)
                    }
                }
            }
            )
        } else {
            recyclerView.setPagingEnabled(false, false)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.eq
    }

    override fun initViews() {
        val title = intent?.getStringExtra("subject_title")
        val subjectId = intent?.getLongExtra("subject_id", 0)
        (intent?.getStringExtra("category"))?.let {
            mCategoryName = it
        }
        logPb = intent?.getStringExtra("log_pb") ?: ""
        this.subjectId = subjectId!!
        // With no log_pb extra, one is built from the subject id and category.
        if (TextUtils.isEmpty(logPb)) {
            logPb = ParamsUtils.buildSubjectParams(subjectId, 0L, mCategoryName, true)
        }
        AppLog2.logJson("enter_subject", JsonUtils.pairToJson("log_pb", logPb))
        ViewUtils.setText(topTitleTv, title)
        DisplayViewUtils.setClickListenerWrapper(videoBack, object : BaseClickListener() {
            override fun onViewClick(v: View?) {
                onBackPressed()
            }

        })
        // With no positive id, no request is made and the retry button gets no listener.
        if (subjectId > 0) {
            DisplayViewUtils.setClickListenerWrapper(retryBtn, object : BaseClickListener() {
                override fun onViewClick(v: View?) {
                    loading.visibility = View.VISIBLE
                    loading.start()
                    loadData()
                }
            })
            // The layout manager must be set before loadData, whose callback attaches the adapter.
            recyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
            loading.visibility = View.VISIBLE
            loading.start()
            loadData()
        }
    }

    override fun onResume() {
        super.onResume()
        resumeTime = System.currentTimeMillis()
    }

    override fun onPause() {
        super.onPause()
        reportStayTime()
    }

    /**
     * Example: resumed at 1000 ms and paused at 4500 ms logs stay_time "3500" together with
     * log_pb.
     */
    private fun reportStayTime() {
        if (resumeTime > 0) {
            val stayTime = System.currentTimeMillis() - resumeTime
            if (stayTime > minStayDuration) {
                AppLog2.logJson("stay_subject", JsonUtils.pairsToJson("stay_time", stayTime.toString(), "log_pb", logPb))
            }
        }
        resumeTime = 0L
    }

    /**
     * The error layout is hidden and the list shown as soon as the request is sent; a failure
     * later calls showError again.
     */
    private fun loadData() {
        if (NetworkStateManager.isConnected()) {
            val map = HashMap<String, String>()
            map["offset"] = offset.toString()
            map["count"] = pageSize.toString()
            presenter.loadSubject(subjectId, map, mCategoryName)
            errorLayout.visibility = View.GONE
            recyclerView.visibility = View.VISIBLE
            return
        }
        // Offline, it shows the network variant of the error instead of sending a request.
        showError(true)
    }

    /**
     * netError picks the icon and text; either way the spinner is stopped and the list hidden.
     */
    private fun showError(netError: Boolean) {
        if (loading.visibility == View.VISIBLE) {
            loading.stop()
            loading.visibility = View.GONE
        }
        errorLayout.visibility = View.VISIBLE
        retryIv.setImageResource(if (netError) R.drawable.lb else R.drawable.l_)
        retryTv.setText(if (netError) R.string.ke else R.string.m_)
        recyclerView.visibility = View.GONE
    }

}
