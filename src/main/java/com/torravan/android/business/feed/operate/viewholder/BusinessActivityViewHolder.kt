/*
 * Fills one feed card from an Api.BusinessActivity. It picks a front image from a four-image cycle
 * by list position and loads the back image from the item's icon URL. It shows the title and
 * formatted counts, and picks a status image by comparing the current time with the item's
 * endTime. It then sets a click handler that reports the click and routes by targetType. Views are
 * looked up lazily on first use and reused across later binds of this holder.
 */
package com.torravan.android.business.feed.operate.viewholder

import android.support.v4.content.ContextCompat
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.torravan.android.R
import com.torravan.android.business.feed.operate.FeedOperateHelper
import com.torravan.android.business.kidbase.base.browser.BrowserLauncher
import com.torravan.android.business.kidbase.base.ui.BaseClickListener
import com.torravan.android.business.kidbase.entity.pb.Api
import com.torravan.android.business.kidbase.kidcommon.ui.anim.AnimatedImpressionAdapter
import com.torravan.android.business.kidbase.kidcommon.ui.font.KidFontTextView
import com.torravan.android.common.businesslib.common.startup.BaseApplication
import com.torravan.android.common.businesslib.common.util.NumberUtils
import com.torravan.android.common.commonbase.ActivityTracker
import com.torravan.android.common.uilibrary.display.ViewUtils
import com.torravan.android.foundation.image.AsyncImageView
import com.torravan.android.main.feed.subject.KidSubjectActivity

class BusinessActivityViewHolder(private val view: ViewGroup,
                                 requestId: Int): AnimatedImpressionAdapter.DataViewHolder<Api.BusinessActivity>(view, requestId) {

    val rootView: ViewGroup by lazy { itemView.findViewById<View>(R.id.wv) as ViewGroup }
    private val backImageView: AsyncImageView by lazy { itemView.findViewById<View>(R.id.ww) as AsyncImageView }
    private val frontImageView: AsyncImageView by lazy { itemView.findViewById<View>(R.id.wx) as AsyncImageView }
    private val title: KidFontTextView by lazy { itemView.findViewById<View>(R.id.wy) as KidFontTextView }
    private val watchCount: KidFontTextView by lazy { itemView.findViewById<View>(R.id.x1) as KidFontTextView }
    private val personCount: KidFontTextView by lazy { itemView.findViewById<View>(R.id.x0) as KidFontTextView }
    private val statusImg: ImageView by lazy { itemView.findViewById<View>(R.id.x2) as ImageView }
    val shareView: ImageView by lazy { itemView.findViewById<View>(R.id.wz) as ImageView }

    /**
     * The four indices mark the front-image slots; their values also set the cycle length used in
     * onBind.
     */
    private val firstSlotIndex = 0
    private val secondSlotIndex = 1
    private val thirdSlotIndex = 2
    private val fourthSlotIndex = 3

    override fun onBind(item: Api.BusinessActivity?, position: Int) {

        // The divisor is 1 + 3 = 4, so slotIndex cycles 0..3; for example, position 6 gives 2 and
        // the card shows drawable ec.
        val slotIndex = position % (secondSlotIndex + fourthSlotIndex)

        val context = BaseApplication.getInstance()
        // [0,1,2,3]
        if (slotIndex == firstSlotIndex) {
            frontImageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ea))
        } else if (slotIndex == secondSlotIndex) {
            frontImageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ee))
        } else if (slotIndex == thirdSlotIndex) {
            frontImageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ec))
        } else if (slotIndex == fourthSlotIndex) {
            frontImageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.eb))
        }
        backImageView.setUrl(item?.icon)
        title.text = item?.title
        // The !! throws a NullPointerException when item is null. Past this line item is
        // smart-cast to non-null, so later lines read it without safe calls.
        watchCount.text = NumberUtils.formatCount(item?.onlookersCount!!)
        personCount.text = NumberUtils.formatCount(item.worksCount)
        // Drawable e9 is shown while isInTimeRange holds, e8 once it is false.
        if (isInTimeRange(item.startTime, item.endTime)) {
            statusImg.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.e9))
        } else {
            statusImg.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.e8))
        }
        // The listener is set again on every bind and captures the current item, so a recycled
        // holder acts on its latest data.
        ViewUtils.setClickListenerWrapper(rootView, object: BaseClickListener() {
            override fun onViewClick(view: View?) {
                // The click is reported before routing, so it is logged even for targetType values
                // that open nothing.
                FeedOperateHelper.reportOperationClick(item, "operation_list")
                // Type 0 opens a browser page from the top activity; type 1 opens the subject
                // screen only when contentId is positive.
                if (item.targetType == 0) {
                    BrowserLauncher.openBusinessActivity(ActivityTracker.getTopActivity(), item)
                } else if (item.targetType == 1 && item.contentId > 0) {
                    KidSubjectActivity.start(item.contentId, item.title, "operation_list", "")
                }
            }
        })
    }

    /**
     * The result depends only on endTime, in seconds. For example, at 1000.7 s the integer
     * division gives 1000, which is not above an endTime of 1000, so the result is true.
     */
    private fun isInTimeRange(startTime: Long, endTime: Long): Boolean {
        return if (System.currentTimeMillis() / 1000 > endTime) {
            false
        } else {
            true
        }
    }
}
