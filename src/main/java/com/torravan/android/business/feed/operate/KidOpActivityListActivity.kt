/*
 * Shows the operation activities passed in as a JSON string extra in a horizontal, snapping
 * carousel, and lets the user open their activity history or leave. initViews parses the extra
 * into BusinessActivity objects, sets up the RecyclerView with no prefetch and no view cache, and
 * installs KidOpActivityAdapter. With more than one entry it scrolls into the repeating list and,
 * on each scroll event, enlarges the snapped card according to its distance from a fixed center
 * line. The scroll listener registered there is cleared again in onDestroy.
 */
package com.torravan.android.business.feed.operate

import android.net.Uri
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.LinearSnapHelper
import android.support.v7.widget.RecyclerView
import android.view.View
import com.dratafen.base.common.utility.Logger
import com.dratafen.base.module.container.ServiceContainer
import com.torravan.android.R
import com.torravan.android.business.kidbase.base.EyeProtectActivity
import com.torravan.android.business.kidbase.base.browser.BrowserLauncher
import com.torravan.android.business.kidbase.base.ui.BaseClickListener
import com.torravan.android.business.kidbase.entity.pb.Api.BusinessActivity
import com.torravan.android.business.kidbase.modules.account2.AccountHelper
import com.torravan.android.business.kidbase.modules.account2.AccountService
import com.torravan.android.common.businesslib.common.startup.BaseApplication
import com.torravan.android.common.businesslib.common.appsetting.AppSettings
import com.torravan.android.common.businesslib.common.util.jsonbind.JsonUtils
import com.torravan.android.common.uilibrary.display.ViewUtils
import org.json.JSONArray
import org.json.JSONObject
import kotlin.math.max
import kotlin.math.min

class KidOpActivityListActivity : EyeProtectActivity() {

    private val activitiesExtraKey = "activities"

    /**
     * Cards grow by up to a quarter of their size. sideWidth is 240dp * 0.25 = 60dp and
     * scrollRange is (60dp + 240dp) / 2 = 150dp, all held in pixels.
     */
    private val sideScale = 0.25f
    private val itemWidth = com.dratafen.base.common.utility.ViewUtils.dip2Px(BaseApplication.getInstance(), 240.0f)
    private val sideWidth = itemWidth * sideScale
    private val headerHeight = com.dratafen.base.common.utility.ViewUtils.dip2Px(BaseApplication.getInstance(), 70.0f)
    private val scrollRange = (sideWidth + itemWidth) / 2f

    private val context = BaseApplication.getInstance()

    /**
     * Reference x coordinate in pixels; applyItemScale measures a card's left edge against it.
     */
    private val centerX = (context.resources.displayMetrics.widthPixels + headerHeight) / 2f

    private val mOpActivityList by lazy {
        findViewById<RecyclerView>(R.id.tr)!! // 动态列表
    }

    /**
     * Handles two views. tp closes the screen. tq opens the history page from AppSettings in the
     * in-app browser for a logged-in user, and otherwise starts login with the source tag
     * op_activity.
     */
    private val clickListener = object : BaseClickListener() {
        override fun onViewClick(v: View?) {
            if (v != null && v.id == R.id.tp) {
                finish() //返回
            } else if (v != null && v.id == R.id.tq) {
                if (AccountHelper.isLoggedIn()) {
                    val intent = BrowserLauncher.buildIntent(
                        context,
                        Uri.parse(AppSettings.getInstance().kidMineActivityHistoryUrl.value),
                    )
                    startActivity(intent)
                } else {
                    ServiceContainer.getService(AccountService::class.java)!!
                        .startLoginFrom(context, "op_activity")
                }
            }
        }
    }

    override fun initViews() {
        val activitiesStr = intent?.getStringExtra(activitiesExtraKey)
        val snapHelper = LinearSnapHelper()
        val jsonArray = JsonUtils.parseArray(activitiesStr)
        this.activities = parseActivities(jsonArray)
        // With no cached or prefetched views, cards coming back on screen go through
        // onBindViewHolder again, where the adapter resets their scale.
        mOpActivityList.setItemViewCacheSize(0)

        mOpActivityList.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false).apply {
            //关闭预加载
            isItemPrefetchEnabled = false
        }
        snapHelper.attachToRecyclerView(mOpActivityList)
        val adapter = KidOpActivityAdapter(this.activities, this)
        mOpActivityList.adapter = adapter

        // activities is non-null here because parseActivities returns a list. An empty or single
        // list gets no initial scroll and no scaling listener. Scrolling to size + 1 lands on
        // index 1 through the adapter's modulo, e.g. 3 activities give position 4 and 4 % 3 = 1,
        // so earlier positions remain to the left.
        if (activities!!.size > 1){
            mOpActivityList.smoothScrollToPosition(activities!!.size+1)

            mOpActivityList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // The snapped view is looked up on every scroll callback, and its adapter
                    // position is passed on for scaling.
                    val view = snapHelper.findSnapView(mOpActivityList.layoutManager)
                    applyItemScale(dx > 0, mOpActivityList.getChildAdapterPosition(view!!))
                }
            })

        }

        ViewUtils.setClickListenerWrapper(findViewById(R.id.tp), clickListener)
        ViewUtils.setClickListenerWrapper(findViewById(R.id.tq), clickListener)
    }

    private fun applyItemScale(leftScroll: Boolean, currentItem: Int) {
        val recyclerView = mOpActivityList
        //获取实时滚动偏移量
        val scrolledX = recyclerView.computeHorizontalScrollOffset()
        //获取当前选中图片项
        val imageView = recyclerView.layoutManager!!
            .findViewByPosition(currentItem)

        if (imageView != null) {
            // 选中项距中心点的距离
            val delta  = centerX - imageView.x
            // percent rises from 0 to 1 as delta grows to scrollRange, then falls back to 0 at
            // twice scrollRange. With a 150dp range, delta 75dp or 225dp gives 0.5 and scale
            // 1.125, and delta 150dp gives 1.25. Delta at or below 0, or at or above 300dp, gives
            // scale 1.
            val percent = if (delta > scrollRange) {
                //右边缩小
                -min((delta - scrollRange)/ scrollRange, 1f) + 1
            } else {
                //左边放大
                max(delta /  scrollRange, 0f)
            }
            //获取当前选中图片的缩放比例
            val scale = 1 + sideScale * percent
            imageView.scaleX = scale
            imageView.scaleY = scale
            if (Logger.debug()) {
                Logger.d("onScrollDistanceChanged : scrolledX : $scrolledX, currentItem : $currentItem, scale : $scale, percent: $percent")
            }
        }
    }

    private var activities: List<BusinessActivity>? = null

    /**
     * Copies each JSON object's fields into a new BusinessActivity, keeping array order. A missing
     * key throws JSONException and a non-object element throws ClassCastException, so one bad
     * entry aborts the whole parse. An empty array gives an empty list.
     */
    private fun parseActivities(array: JSONArray): List<BusinessActivity> {
        val activities = ArrayList<BusinessActivity>(array.length())
        for (i in 0 until array.length()) {
            val item = BusinessActivity()
            val jo = array.get(i) as JSONObject
            item.id = jo.getLong("id")
            item.title = jo.getString("title")
            item.icon = jo.getString("icon")
            item.targetType = jo.getInt("targetType")
            item.jumpLink = jo.getString("jumpLink")
            item.contentId = jo.getLong("contentId")
            item.description = jo.getString("description")
            item.startTime = jo.getLong("startTime")
            item.endTime = jo.getLong("endTime")
            item.worksCount = jo.getLong("worksCount")
            item.onlookersCount = jo.getLong("onlookersCount")
            activities.add(item)
        }

        return activities
    }


    override fun onDestroy() {
        super.onDestroy()
        // Removes the scaling listener that initViews added, so it no longer fires for the list.
        mOpActivityList.clearOnScrollListeners()

    }

    override fun getLayoutId(): Int {
        return R.layout.ej
    }
}
