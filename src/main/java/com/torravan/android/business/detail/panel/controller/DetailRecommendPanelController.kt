/*
 * Shows a side panel of related and series album cards over the given layout and ties it to the
 * host activity and the player. updateCards turns protobuf card arrays into CardInfo lists and
 * keeps them. showRelatedSection builds the panel on first use from those lists, and an open panel
 * gets new cards as they arrive. The panel's click callbacks reach the activity only when it is a
 * KidDetailActivity. hidePanel drops the panel, so the next show builds a new one from the latest
 * cards and album title.
 */
package com.torravan.android.business.detail.panel.controller

import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.LifecycleObserver
import android.arch.lifecycle.OnLifecycleEvent
import android.view.MotionEvent
import android.widget.RelativeLayout

import com.torravan.android.business.detail.KidDetailActivity
import com.torravan.android.business.detail.panel.RelatedAlbumsPanel
import com.torravan.android.business.detail.screencast.ScreenCastController
import com.torravan.android.business.kidbase.entity.AlbumVideoInfo
import com.torravan.android.business.kidbase.entity.CardInfo
import com.torravan.android.business.kidbase.entity.pb.Api
import com.torravan.android.business.kidbase.modules.player.PlayerController
import com.torravan.android.common.businesslib.common.activity.BaseActivity
import com.torravan.android.common.businesslib.common.applog.AppLog2
import com.torravan.android.common.businesslib.common.startup.BaseApplication
import com.torravan.android.common.uilibrary.display.ViewUtils

class DetailRecommendPanelController(
    private val parent: RelativeLayout,
    private var activity: BaseActivity,
    private val videoController: PlayerController
) : LifecycleObserver, RelatedAlbumsPanel.PanelCallback {

    /**
     * True whenever no panel is open, including after hidePanel.
     */
    val isPanelAbsent: Boolean
        get() = this.recommendPanel == null

    private var album: AlbumVideoInfo? = null

    private val screenWidth = ViewUtils.getScreenHeight(BaseApplication.getInstance())
    private var recommendPanel: RelatedAlbumsPanel? = null
    private var seriesCards = ArrayList<CardInfo>()
    private var recommendedCards = ArrayList<CardInfo>()

    /**
     * The listener returns true even with no panel open, so it takes every touch on the parent.
     * For example, with screenWidth 1080 and inflateContent() returning 400, a release at rawX 600
     * closes the panel, since 600 < 680.
     */
    init {
        // A tap released to the left of the open panel closes it.
        parent.setOnTouchListener { _, event ->
            if (recommendPanel != null) {
                if (event?.action == MotionEvent.ACTION_UP && event!!.rawX < screenWidth - recommendPanel!!.inflateContent()) {
                    hidePanel()
                }
            }
            true
        }
    }

    /**
     * Navigation needs both a KidDetailActivity host and an album set through setAlbum, but the
     * panel is hidden in every case.
     */
    override fun onItemClick(fromGid: Long, seriesId: Long, currentGid: Long, loadSection: String) {
        if (activity is KidDetailActivity && album != null) {
            (activity as KidDetailActivity).showRecommendAlbum(fromGid, seriesId, currentGid, loadSection)
        }
        hidePanel()
    }

    /**
     * Unlike onItemClick, this leaves the panel open and asks the activity for more
     * recommendations for the current album id under parentId.
     */
    override fun onMoreClick(parentId: Long) {
        val albumInfo = this.album
        if (activity is KidDetailActivity && albumInfo != null) {
            (activity as KidDetailActivity).loadRecommendList(albumInfo.id, parentId)
        }
    }

    /**
     * Opening the panel leaves fullscreen, so the panel and the page below it stay visible.
     */
    override fun onPanelShow() {
        videoController.isFullscreen = false
    }

    override fun onPanelHide() {
        if (videoController.isControlsVisible) {
            val projectScreenController = ScreenCastController.getInstance().getScreenController()
            if (projectScreenController == null || !projectScreenController.isProjecting()) {
                videoController.stop()
            }
            videoController.isControlsVisible = true
        }
    }

    /**
     * These lifecycle hooks pass resume, pause and destroy to the open panel's impression tracking
     * and do nothing when no panel exists.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        recommendPanel?.resumeImpressions()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        recommendPanel?.pauseImpressions()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        recommendPanel?.unregisterImpressions()
    }

    /**
     * The panel is created only if none is open, so repeated calls reuse it; each call still logs
     * the section.
     */
    fun showRelatedSection(section: String) {
        if (recommendPanel == null) {
            createPanel()
        }
        recommendPanel?.show()
        AppLog2.logParams("show_related_recommend", "section", section)
    }

    /**
     * Returns true only if a panel was open. Setting the field to null makes the next
     * showRelatedSection build a new panel.
     */
    fun hidePanel(): Boolean {
        return if (recommendPanel != null) {
            recommendPanel?.hide()
            recommendPanel = null
            true
        } else false
    }

    /**
     * The stored lists are replaced even with no panel open, so a panel built later starts with
     * these cards.
     */
    fun updateCards(recommendedCompositeAlbums: Array<Api.CardInfo>, seriesCompositeAlbums: Array<Api.CardInfo>) {
        this.seriesCards = toCardInfoList(seriesCompositeAlbums)
        this.recommendedCards = toCardInfoList(recommendedCompositeAlbums)
        recommendPanel?.updateAlbums(seriesCards, recommendedCards)
    }

    /**
     * The album title is read once here, so a later setAlbum call changes it only after the panel
     * is rebuilt.
     */
    private fun createPanel() {
        recommendPanel = RelatedAlbumsPanel(parent, album?.albumTitle, seriesCards, recommendedCards)
        recommendPanel!!.setListener(this)
    }

    /**
     * A null array gives an empty list. Otherwise each protobuf entry is parsed into a new
     * CardInfo, in order, in a list sized to the input.
     */
    private fun toCardInfoList(infos: Array<Api.CardInfo>?): ArrayList<CardInfo> =
        if (infos != null) {
            infos.map {
                CardInfo().apply { parseFromPb(it) }
            }.toCollection(ArrayList<CardInfo>(infos.size))
        } else ArrayList()

    fun setAlbum(album: AlbumVideoInfo?) {
        this.album = album
    }

    /**
     * Writes a static field shared by all panels; a null id leaves the previous value.
     */
    fun dispatchAlbumId(albumId: Long?) {
        if (albumId != null) {
            RelatedAlbumsPanel.sFromGid = albumId
        }
    }
}
