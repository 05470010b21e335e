/*
 * Shows two three-column grids of album cards, one for the same series and one for related
 * recommendations. Each grid is driven by an AlbumAdapter, and both report impressions into one
 * shared ImpressionDbHandler. onContentInflated finds the views, builds the adapters and ends with
 * updateAlbums, which decides which titles, lists, empty views and the more bar are visible.
 * onShown registers impressionListener with ImpressionPackHelper, and onHidden saves what the
 * handler collects before removing that provider. The companion's sFromGid is read when clicks
 * happen and when impression groups are built.
 */
package com.torravan.android.business.detail.panel

import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.dratafen.base.common.utility.ViewUtils
import com.dratafen.base.module.container.ServiceContainer
import com.torravan.android.R
import com.torravan.android.business.detail.cell.AlbumCellItem
import com.torravan.android.business.detail.episodelist.EpisodeAdapter
import com.torravan.android.business.kidbase.base.ListDataAdapter
import com.torravan.android.business.kidbase.base.impression.ImpressionDbHandler
import com.torravan.android.business.kidbase.entity.CardInfo
import com.torravan.android.business.kidbase.kidcommon.ui.AnimatedContainer
import com.torravan.android.business.kidbase.kidcommon.ui.anim.AnimatedImpressionAdapter
import com.torravan.android.business.kidbase.kidcommon.ui.anim.ScaleClickAction
import com.torravan.android.business.kidbase.kidcommon.ui.font.KidFontTextView
import com.torravan.android.business.kidbase.kidcommon.utils.ImageBinder
import com.torravan.android.business.kidbase.kidcommon.utils.ImageUrlHelper
import com.torravan.android.business.kidbase.kidcommon.utils.ParamsUtils
import com.torravan.android.business.kidbase.modules.parentcenter.ParentCenterModule
import com.torravan.android.common.businesslib.common.startup.BaseApplication
import com.torravan.android.common.businesslib.common.appsetting.AppSettings
import com.torravan.android.common.businesslib.common.applog.AppLog2
import com.torravan.android.common.businesslib.common.impression.ImpressionGroup
import com.torravan.android.common.businesslib.common.impression.ImpressionItem
import com.torravan.android.common.businesslib.common.impression.ImpressionPackHelper
import com.torravan.android.common.businesslib.common.impression.db.ImpressionDBData
import com.torravan.android.common.businesslib.common.impression.view.ImpressionLifecycle
import com.torravan.android.common.uilibrary.display.ToastUtils
import com.torravan.android.common.uilibrary.display.UIUtils
import com.torravan.android.foundation.network.support.NetworkStateManager
import org.json.JSONObject
import java.lang.ref.WeakReference
import java.util.Locale

class RelatedAlbumsPanel(
    parentView: RelativeLayout,
    // 专辑名称
    private val albumTitle: String?,
    // 同系列专辑
    seriesCompositeAlbums: ArrayList<CardInfo>,
    // 相关推荐
    recommendedCompositeAlbums: ArrayList<CardInfo>
) : AnimatedContainer<LinearLayout, RelativeLayout>(parentView) {

    private var seriesTitle: KidFontTextView? = null
    private var seriesList: RecyclerView? = null
    private var recommendTitle: KidFontTextView? = null
    private var recommendList: RecyclerView? = null
    private var seriesAdapter: AlbumAdapter? = null
    private var recommendAdapter: AlbumAdapter? = null

    private var moreBar: View? = null

    private var seriesEmptyView: View? = null
    private var recommendEmptyView: View? = null
    /**
     * The constructor lists are kept by reference and handed to the adapters, which hold the same
     * instances.
     */
    private val seriesAlbums: ArrayList<CardInfo> = seriesCompositeAlbums
    private val recommendedAlbums: ArrayList<CardInfo> = recommendedCompositeAlbums

    private val impressionHelper = ImpressionDbHandler(Int.MAX_VALUE)

    override fun getLayoutId(): Int {
        return R.layout.dk
    }

    /**
     * setListener must run before this, because each AlbumAdapter keeps the listener value it is
     * built with. The more-bar click reads the field only when clicked.
     */
    override fun onContentInflated() {
        moreBar = findView(R.id.rd)
        seriesEmptyView = findView(R.id.qk)
        run {
            // The click goes to the R.id.re child inside moreBar and passes the current sFromGid.
            UIUtils.setClickListenerWrapper(moreBar?.findViewById<View>(R.id.re),
                object : ScaleClickAction() {
                    override fun onViewClick(v: View) {
                        super.onViewClick(v)
                        listener?.onMoreClick(sFromGid)
                    }
                })
            recommendEmptyView = findView(R.id.qf)
        }

        seriesTitle = findView<KidFontTextView>(R.id.qg)
        seriesList = findView<RecyclerView>(R.id.qh)
        // Three columns, vertical; the recommend grid below uses the same layout.
        seriesList?.layoutManager = GridLayoutManager(BaseApplication.getInstance(), 3, LinearLayoutManager.VERTICAL, false)
        seriesAdapter = AlbumAdapter(listener, "series", "detail_series_recommend")
        seriesAdapter?.setCards(seriesAlbums)
        seriesList?.adapter = seriesAdapter

        run {
            ViewUtils.setText(seriesTitle, String.format(Locale.CHINA, BaseApplication.getInstance().getString(R.string.m6), albumTitle))
        }

        recommendTitle = findView<KidFontTextView>(R.id.qi)
        recommendList = findView<RecyclerView>(R.id.qj)
        recommendList?.layoutManager = GridLayoutManager(BaseApplication.getInstance(), 3, LinearLayoutManager.VERTICAL, false)
        recommendAdapter = AlbumAdapter(listener, "recommend", "detail_related_recommend")
        recommendAdapter?.setCards(recommendedAlbums)
        recommendList?.adapter = recommendAdapter

        // Both adapters share impressionHelper, so the impressions it gathers cover both grids.
        seriesAdapter?.setBinder(impressionHelper)
        recommendAdapter?.setBinder(impressionHelper)
        updateAlbums(seriesAlbums, recommendedAlbums)
    }

    /**
     * Changes visibility only; the adapters keep the lists given in onContentInflated. Each
     * section's title and list hide when its list is empty. When connected, the more bar hides: if
     * both lists are empty only seriesEmptyView shows, otherwise only recommendEmptyView shows.
     * Offline, the more bar shows and both empty views hide. Example: online with 0 series and 3
     * recommended cards hides the series title and grid and shows the recommend grid plus
     * recommendEmptyView.
     */
    fun updateAlbums(seriesCompositeAlbums: ArrayList<CardInfo>, recommendedCompositeAlbums: ArrayList<CardInfo>) {
        val emptySeriesList = seriesCompositeAlbums.isEmpty()
        val emptyRecommendList = recommendedCompositeAlbums.isEmpty()

        ViewUtils.setViewVisibility(seriesTitle, if (emptySeriesList) View.GONE else View.VISIBLE)
        ViewUtils.setViewVisibility(seriesList, if (emptySeriesList) View.GONE else View.VISIBLE)

        ViewUtils.setViewVisibility(recommendTitle, if (emptyRecommendList) View.GONE else View.VISIBLE)
        ViewUtils.setViewVisibility(recommendList, if (emptyRecommendList) View.GONE else View.VISIBLE)

        val hasNetwork = NetworkStateManager.isConnected()
        val emptyAll = emptySeriesList && emptyRecommendList

        ViewUtils.setViewVisibility(moreBar, if (hasNetwork) View.GONE else View.VISIBLE)

        if (hasNetwork) {
            ViewUtils.setViewVisibility(seriesEmptyView, if (emptyAll) View.VISIBLE else View.GONE)
            ViewUtils.setViewVisibility(recommendEmptyView, if (emptyAll) View.GONE else View.VISIBLE)
        } else {
            ViewUtils.setViewVisibility(seriesEmptyView, View.GONE)
            ViewUtils.setViewVisibility(recommendEmptyView, View.GONE)
        }
    }

    /**
     * A view reports a width of 0 until it is laid out. The 462 dp fallback applies only while
     * content is null.
     */
    fun inflateContent(): Int {
        return if (content != null) {
            content!!.width
        } else UIUtils.dpToPx(462f)
    }

    /**
     * Order is: register the provider, run the base show logic, then notify listener.
     */
    override fun onShown() {
        ImpressionPackHelper.getInstance().addProvider(impressionListener)
        super.onShown()
        listener?.onPanelShow()

    }

    /**
     * Impressions are saved and the provider removed before the base hide logic and the
     * onPanelHide callback.
     */
    override fun onHidden() {
        unregisterImpressions()
        super.onHidden()
        listener?.onPanelHide()
    }

    fun setListener(listener: PanelCallback?) {
        this.listener = listener
    }

    /**
     * Both grids share the handler, so they pause and resume together.
     */
    fun resumeImpressions() {
        impressionHelper.resumeImpressions()
    }

    fun pauseImpressions() {
        impressionHelper.pauseImpressions()
    }

    /**
     * Saves the handler's collected impressions first, then removes the provider added in onShown.
     * The cast is unchecked and assumes the handler returns ImpressionDBData items.
     */
    fun unregisterImpressions() {
        ImpressionPackHelper.getInstance().saveImpressions(impressionHelper.collectImpressions() as List<ImpressionDBData>)
        ImpressionPackHelper.getInstance().removeProvider(impressionListener)
    }

    private var listener: PanelCallback? = null

    private val impressionListener = object: ImpressionPackHelper.PackProvider {
        // groupId is ignored. autoUpload true returns collectImpressions, false returns
        // peekImpressions.
        override fun providePacks(groupId: Long, autoUpload: Boolean): List<ImpressionDBData> {
            return (if (autoUpload) impressionHelper.collectImpressions() else impressionHelper.peekImpressions()) as List<ImpressionDBData>
        }
    }

    // 系列专辑与相关推荐列表共用的适配器
    class AlbumAdapter(
        val callback: PanelCallback?,
        private val section: String,
        private val categoryName: String
    ) : ListDataAdapter<CardInfo, RecyclerView.ViewHolder>(),
        AnimatedImpressionAdapter.ImpressionCallback {
        /**
         * Copied from section in the first init block. It becomes the block_name of each
         * AlbumCellItem.
         */
        private val sectionName: String

        init {
            sectionName = section
        }
        /**
         * Registers this adapter as its own impression callback. This runs before itemWidth and
         * the properties below are set, since Kotlin runs initializers in declaration order.
         */
        init {
            setImpressionCallback(this)
        }

        /**
         * About 18.7% of screen width. On a 1080 px screen, 1080 * 0.187 = 201.96 truncates to
         * 201, and itemHeight becomes 201 * 16 / 9 = 357.33, truncated to 357.
         */
        private val itemWidth: Int = (UIUtils.getScreenWidth(BaseApplication.getInstance()) * 0.187f).toInt()
        private val itemHeight = (itemWidth * (16f / 9f)).toInt()
        /**
         * Read once per adapter. When enabled, bindViewHolder passes itemHeight and itemWidth to
         * bindImage; otherwise it passes 0 for both.
         */
        private val cropCovers = AppSettings.getInstance().gglFreshViewFixEnable.isEnabled()
        private val rightMargin = UIUtils.dpToPx(15f)
        private val bottomMargin = UIUtils.dpToPx(15f)

        /**
         * Starts empty, so getItemCount returns 0 until setCards is called.
         */
        private var cards: ArrayList<CardInfo> = ArrayList()

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            bindViewHolder(holder as EpisodeAdapter.EpisodeViewHolder, position)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return createItemHolder(parent, viewType)
        }

        // 曝光分组 key 为 "gid_gid_0"
        override fun ensureImpressionData() {
            // With sFromGid 123 the key is "123_123_0". The group is held here only through a
            // WeakReference.
            val groupId = (sFromGid.toString() + "_" + sFromGid.toString()
                    + "_" + 0)
            impressionHolder = WeakReference<ImpressionGroup>(
                createImpressionItem(
                    40,
                    groupId,
                    JSONObject()
                )
            )
        }

        /**
         * A null argument keeps the current list. Otherwise the list is shared, not copied, and
         * nothing is notified here, so the caller must refresh the RecyclerView after a later
         * change.
         */
        fun setCards(cards: ArrayList<CardInfo>?) {
            cards?.let { this.cards = it }
        }

        /**
         * Builds a new AlbumCellItem on every call from the card at position. A position outside
         * cards makes get throw IndexOutOfBoundsException, and the cast to T1 is unchecked.
         */
        override fun <T1 : ImpressionItem?> getImpressionData(position: Int): T1 {
            return AlbumCellItem(cards[position], sectionName, position) as T1
        }

        /**
         * Excludes only negative positions and views that do not implement ImpressionLifecycle.
         */
        override fun canTrack(view: View, position: Int): Boolean {
            return position >= 0 && view is ImpressionLifecycle
        }

        override fun getItemCount(): Int {
            return cards?.size ?: 0
        }

        /**
         * Inflated with the application context. When the layout params are MarginLayoutParams,
         * the height is set to itemWidth, the margins to 15 dp right and bottom with no left
         * margin, and the padding is cleared; otherwise the layout's own size stays.
         */
        fun createItemHolder(parent: ViewGroup, viewType: Int): EpisodeAdapter.EpisodeViewHolder {
            val view: View = LayoutInflater.from(BaseApplication.getInstance())
                .inflate(R.layout.di, parent, false)
            if (view.layoutParams is ViewGroup.MarginLayoutParams) {
                view.layoutParams.height = itemWidth
                (view.layoutParams as ViewGroup.MarginLayoutParams).rightMargin = rightMargin
                (view.layoutParams as ViewGroup.MarginLayoutParams).leftMargin = 0
                (view.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin = bottomMargin
                view.setPadding(0, 0, 0, 0)
            }
            return EpisodeAdapter.EpisodeViewHolder(view)
        }

        fun bindViewHolder(holder: EpisodeAdapter.EpisodeViewHolder, position: Int) {
            val card = cards?.get(position)
            // trackItemImpression runs on every bind, before the null check on the card.
            trackItemImpression(holder.itemView, position)
            if (card != null) {

                val imageInfo = ImageUrlHelper.buildImageInfo(
                    card.cover,
                    2,
                    3
                )
                // With cropCovers off, both size arguments are 0.
                ImageBinder.bindImage(
                    holder.cover,
                    imageInfo,
                    if (cropCovers) itemHeight else 0,
                    if (cropCovers) itemWidth else 0
                )
                ViewUtils.setText(holder.title, card.title)
                ViewUtils.setViewVisibility(
                    holder.vipBadge,
                    if (card.isVipContent) View.VISIBLE else View.GONE
                )
                // languageTagType 1 shows lockIcon and also makes the click status "en".
                ViewUtils.setViewVisibility(
                    holder.lockIcon,
                    if (card.languageTagType == 1) View.VISIBLE else View.GONE
                )
                // A new listener is set on each bind, capturing that bind's card and position.
                holder.itemView.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        // Checks run in order. A forbidden card shows a toast and stops, and a
                        // card whose contentId the parent-center album repository already has
                        // stops silently. Only after both checks is parentId parsed, the callback
                        // called and click_cell logged.
                        if (card.isForbidden) {
                            ToastUtils.showResourceDefault(BaseApplication.getInstance(), R.string.ow)
                            return
                        }
                        val parentCenterModule =
                            ServiceContainer.getService(
                                ParentCenterModule::class.java
                            )!!
                        if (parentCenterModule.albumRepository.hasAlbum(card.contentId)) {
                            return
                        }
                        // parentId stays 0 when parent_id is absent (default "0") or not a number,
                        // for example "abc".
                        var parentId: Long = 0
                        try {
                            parentId = ParamsUtils.parseParam(
                                card.logPb, "parent_id", "0"
                            ).toLong()
                        } catch (e: NumberFormatException) {
                            // Ignore
                        }
                        // Uses the callback passed at construction; it runs before the log event
                        // is sent.
                        callback?.onItemClick(card.contentId, parentId, sFromGid, categoryName)
                        val extras = JSONObject()
                        extras.put("sequence", position)
                        extras.put("log_pb", card.logPb)
                        extras.put("cell_type", "ct_album")
                        extras.put("cell_style", "couple_cell")
                        // VIP wins over language, so a VIP card with languageTagType 1 logs "vip".
                        extras.put("status", if (card.isVipContent) "vip" else if (card.languageTagType == 1) "en" else "normal")
                        AppLog2.logJson("click_cell", extras)
                    }
                })
            }
        }
    }

    /**
     * onPanelShow and onPanelHide come from PanelStateListener. onMoreClick and onItemClick
     * receive sFromGid as gid.
     */
    interface PanelCallback: PanelStateListener {
        fun onMoreClick(gid: Long)
        fun onItemClick(contentId: Long, parentId: Long, gid: Long, entrancePage: String)
    }

    companion object {
        /**
         * Shared by every panel and adapter in the process. It is read at click and impression
         * time, not copied at construction.
         */
        var sFromGid: Long = 0
    }

}
