/*
 * Opens search, offline, account, favorites, history, player, main and feed screens, or builds
 * Intents for them, by looking up module interfaces in ServiceContainer on each call; the object
 * keeps no state. Lookups of ParentCenterModule, ISearchModule and FeedRouter use !!, so a missing
 * module throws NullPointerException. DetailModule, AccountService and MainService use ?., so a
 * missing module makes the call return null or do nothing. Most category-opening methods first
 * check albumRepository.hasAlbum and reach DetailModule only when it returns false.
 */
package com.torravan.android.business.kidbase.modules

import android.content.Context
import android.content.Intent
import com.dratafen.base.module.container.ServiceContainer
import com.torravan.android.business.kidbase.modules.account2.AccountService
import com.torravan.android.business.kidbase.modules.detail.DetailModule
import com.torravan.android.business.kidbase.modules.favorite.KidFavoriteManager
import com.torravan.android.business.kidbase.modules.feed.FeedRouter
import com.torravan.android.business.kidbase.modules.history.KidHistoryManager
import com.torravan.android.business.kidbase.modules.parentcenter.ParentCenterModule
import com.torravan.android.business.kidbase.modules.search.ISearchModule
import com.torravan.android.business.kidbase.modules.offline.composite.OfflineAlbumTasks
import com.torravan.android.common.businesslib.service.MainService

/**
 * 各业务页面的跳转入口，通过 ServiceContainer 获取对应模块后打开页面或构造 Intent。
 */
object KidBaseRouter {

    /**
     * Throws if ISearchModule is not registered instead of returning null.
     */
    fun buildLaunchIntent(context: Context): Intent? {
        return ServiceContainer.get(ISearchModule::class.java)!!.createSearchIntent(context)
    }

    fun openOfflineList(context: Context) {
        // The repository's intent goes straight to startActivity, so a missing ParentCenterModule
        // throws before any screen opens.
        context.startActivity(ServiceContainer.get(ParentCenterModule::class.java)!!.albumRepository.createAlbumIntent(context))
    }

    fun buildLinkIntent(context: Context, enterFrom: String?): Intent? {
        // Yields null both when AccountService is absent and when buildAccountIntent itself
        // returns null.
        return ServiceContainer.get(AccountService::class.java)?.buildAccountIntent(context, enterFrom)
    }

    fun openFavorites(context: Context) {
        // Favorites and history skip ServiceContainer and ask their managers directly for the
        // intent.
        context.startActivity(KidFavoriteManager.createFavoriteIntent(context))
    }

    fun openHistory(context: Context) {
        context.startActivity(KidHistoryManager.createHistoryIntent(context))
    }

    fun openCategoryWithIndex(context: Context, categoryId: Long, tabIndex: Int, scene: String?, enterFrom: String?) {
        // When hasAlbum returns true, for example for categoryId 42, openPlayer is never called
        // and the caller gets no signal that nothing opened.
        if (!ServiceContainer.get(ParentCenterModule::class.java)!!.albumRepository.hasAlbum(categoryId)) {
            ServiceContainer.get(DetailModule::class.java)?.openPlayer(
                context, categoryId, tabIndex, scene, enterFrom
            )
        }
    }

    fun openCategoryByName(context: Context, categoryId: Long, title: String?, enterFrom: String?, tabIndex: Int) {
        if (!ServiceContainer.get(ParentCenterModule::class.java)!!.albumRepository.hasAlbum(categoryId)) {
            ServiceContainer.get(DetailModule::class.java)?.openSeries(
                context, categoryId, title, enterFrom, tabIndex
            )
        }
    }

    fun openCompositeTask(context: Context, compositeTaskInfo: OfflineAlbumTasks) {
        // The gate checks the cid of the task's offlineAlbumCell, because this method receives no
        // separate category id.
        if (!ServiceContainer.get(ParentCenterModule::class.java)!!.albumRepository.hasAlbum(compositeTaskInfo.offlineAlbumCell.cid)) {
            ServiceContainer.get(DetailModule::class.java)?.showOfflineDialog(context, compositeTaskInfo)
        }
    }

    fun openCategoryDetail(
        context: Context,
        categoryId: Long,
        episodeId: Long,
        offline: Boolean,
        enterFrom: String?,
        tabIndex: Int,
        categoryName: String
    ) {
        // Same hasAlbum gate as the other open methods; the arguments pass through in their
        // declared order.
        if (!ServiceContainer.get(ParentCenterModule::class.java)!!.albumRepository.hasAlbum(categoryId)) {
            ServiceContainer.get(DetailModule::class.java)?.openDetail(
                context, categoryId, episodeId, offline, enterFrom, tabIndex, categoryName
            )
        }
    }

    fun buildRouteIntent(context: Context, enterFrom: String?): Intent? {
        // Matches buildLinkIntent except that it asks AccountService for a login intent.
        return ServiceContainer.get(AccountService::class.java)?.buildLoginIntent(context, enterFrom)
    }

    fun openProfile(context: Context?) {
        // A null context or a missing MainService both make this a silent no-op.
        if (context != null) ServiceContainer.get(MainService::class.java)?.openMain(context)
    }

    fun buildProfileIntent(context: Context?): Intent? {
        // A null context returns null before any lookup is made.
        return context?.let {
            ServiceContainer.get(MainService::class.java)?.createIntent(it)
        }
    }

    fun buildCategoryIntentByName(context: Context?, categoryId: Long, categoryName: String): Intent? {
        return context?.let {
            // Because context?.let runs first, a missing FeedRouter only throws when a non-null
            // context is given.
            ServiceContainer.get(FeedRouter::class.java)!!.createIntent(it, categoryId, categoryName)
        }
    }

    fun buildCategoryIntent(
        context: Context,
        categoryId: Long,
        episodeId: Long,
        albumId: Long,
        offline: Boolean,
        fromOfflineList: Boolean,
        enterFrom: String?
    ): Intent? {
        // Unlike the open methods, there is no hasAlbum check, so an intent is built whatever the
        // repository holds.
        return ServiceContainer.get(DetailModule::class.java)?.buildIntent(
            context, categoryId, episodeId, albumId, offline, fromOfflineList, enterFrom
        )
    }
}
