/*
 * Supplies a horizontal carousel of operation activities that appears endless. With two or more
 * entries the item count is Int.MAX_VALUE, and each adapter position is folded back onto the list
 * with a modulo. Binding a position resets the item's scale, fills the holder, wires its share
 * button and reports a show event at most once per activity id. The share button builds a
 * ShareConfig from the bound activity and hands it to the ActionModule, using the Activity passed
 * in at construction.
 */
package com.torravan.android.business.feed.operate

import android.app.Activity
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import com.dratafen.base.module.container.ServiceContainer
import com.gl.android.common.applog.AppLog
import com.torravan.android.R
import com.torravan.android.business.feed.operate.viewholder.BusinessActivityViewHolder
import com.torravan.android.business.kidbase.base.ui.BaseClickListener
import com.torravan.android.business.kidbase.entity.pb.Api.BusinessActivity
import com.torravan.android.business.kidbase.kidcommon.ui.anim.AnimatedImpressionAdapter
import com.torravan.android.business.kidbase.modules.action.ActionModule
import com.torravan.android.common.businesslib.common.applog.AppLog2
import com.torravan.android.common.businesslib.common.util.UrlBuilder
import com.torravan.android.common.businesslib.legacy.util.CollectionUtils
import com.torravan.android.common.commonaction.ActionDialog
import com.torravan.android.common.commonaction.config.ShareConfig
import com.torravan.android.common.uilibrary.display.ViewUtils
import org.json.JSONObject

/**
 * 运营活动 Adapter
 */
class KidOpActivityAdapter(private val activities: List<BusinessActivity>?, private val mActivity: Activity) : AnimatedImpressionAdapter<RecyclerView.ViewHolder>() {

    /**
     * Ids already passed to reportOperationShow; because HashSet.add returns false for a known id,
     * no id is reported twice while this adapter lives.
     */
    private val reportedActivityIds = HashSet<Long>()

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindItem(holder as BusinessActivityViewHolder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return createItemHolder(parent, viewType)
    }

    fun createItemHolder(parent: ViewGroup, viewType: Int): BusinessActivityViewHolder {
        return BusinessActivityViewHolder(parent, R.layout.ff)
    }

    override fun getItemCount(): Int {
        // Zero or one entry is shown as is, so a single card does not repeat. More entries give an
        // effectively unbounded count, e.g. 3 activities yield Int.MAX_VALUE positions cycling
        // through indices 0, 1, 2.
        return if (CollectionUtils.getCollectionSize(activities) <= 1)
            CollectionUtils.getCollectionSize(activities)   else Int.MAX_VALUE
    }

    private val realItemCount get() = CollectionUtils.getCollectionSize(activities)

    fun bindItem(holder: BusinessActivityViewHolder, position: Int) {
        if (position < 0 || CollectionUtils.isCollectionEmpty(activities) || position % realItemCount > CollectionUtils.getCollectionSize(activities)) {
            return
        }
        // Maps the virtual position onto the list, e.g. with 3 activities position 7 gives 7 % 3 =
        // 1, the second entry.
        val offset = position % realItemCount
        // The list screen scales item views while scrolling, so a recycled view is set back to
        // normal size before it shows another entry.
        holder.rootView.scaleX = 1f
        holder.rootView.scaleY = 1f

        val businessActivity = activities?.get(offset)
        holder.bind(businessActivity, position)

        ViewUtils.setClickListenerWrapper(holder.shareView, object : BaseClickListener() {
            override fun onViewClick(view: View?) {
                shareActivity(businessActivity)
                val json = JSONObject()
                json.put("activity_id", businessActivity?.id)
                AppLog2.logJson("click_operation_share", json)
            }
        })

        // Reports only from the last real index onward, e.g. from position 2 with 3 activities,
        // and only the first time each id is seen.
        if (businessActivity != null && position >= realItemCount - 1 && this.reportedActivityIds.add(businessActivity.id)) {
            FeedOperateHelper.reportOperationShow(businessActivity, "operation_list")
        }
    }

    private fun shareActivity(activity: BusinessActivity?) {
        var shareInfo = ShareConfig.ShareInfo()
        shareInfo.targetUrl = UrlBuilder().setUrl(activity?.jumpLink)
            .addStringParam("business_activity_id", activity?.id.toString())
            .addStringParam("device_id", AppLog.getDeviceId()).build()
        shareInfo.title = activity?.title
        shareInfo.description = activity?.description
        shareInfo.imageUrl = activity?.icon
        val configShare = ShareConfig(shareInfo)
        configShare.position = 0
        configShare.displayMode = ActionDialog.DisplayMode.SHARE_STRESS_CHANNEL
        // If no ActionModule is registered, the share request is dropped without any feedback.
        val actionModule = ServiceContainer.getService(ActionModule::class.java)
        if (actionModule != null) {
            actionModule.handle(mActivity, configShare, null)
        }
    }

}
