/*
 * A RecyclerView adapter that shows subject cells, each with a cover image, a title, an optional
 * VIP tag and a rank badge on the first three rows, and opens the subject's category when a row is
 * tapped. The adapter keeps the caller's list rather than a copy, and appendData grows that same
 * list and then refreshes every row. onCreateViewHolder inflates one layout into a
 * SubjectViewHolder, whose child views are looked up lazily on first use. onBindViewHolder casts
 * the holder to that type, styles the row by its position, and then binds the cover and the click
 * handler.
 */
package com.torravan.android.main.feed.subject

import android.content.Context
import android.graphics.Color
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder
import com.facebook.drawee.generic.RoundingParams
import com.dratafen.base.common.utility.ViewUtils
import com.torravan.android.R
import com.torravan.android.business.kidbase.base.ui.BaseClickListener
import com.torravan.android.business.kidbase.entity.SubjectCellInfo
import com.torravan.android.business.kidbase.kidcommon.ui.anim.AnimatedImpressionAdapter
import com.torravan.android.business.kidbase.kidcommon.ui.font.KidFontTextView
import com.torravan.android.business.kidbase.kidcommon.utils.ImageBinder
import com.torravan.android.business.kidbase.kidcommon.utils.ImageUrlHelper
import com.torravan.android.business.kidbase.kidcommon.utils.ViewEffects
import com.torravan.android.business.kidbase.modules.KidBaseRouter
import com.torravan.android.common.businesslib.common.startup.BaseApplication
import com.torravan.android.common.uilibrary.display.ViewUtils as DisplayViewUtils
import com.torravan.android.foundation.image.AsyncImageView

class SubjectAdapter (data: ArrayList<SubjectCellInfo>, private val parentView: ViewGroup,
                      private val categoryName: String) : AnimatedImpressionAdapter<RecyclerView.ViewHolder>() {

    /**
     * This is the list the caller passed in, not a copy, so changes the caller makes to it also
     * change what the adapter shows.
     */
    private val subjectList: ArrayList<SubjectCellInfo> = data
    private val context:Context = BaseApplication.getAppContext()
    class SubjectViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        // Each view is found once, on first access; the !! throws a NullPointerException if the
        // inflated layout lacks that id.
        val rootView: ViewGroup by lazy { itemView.findViewById<ViewGroup>(R.id.wv)!! }
        val ivTag: ImageView by lazy { itemView.findViewById<ImageView>(R.id.y9)!! }
        val imageView: AsyncImageView by lazy { itemView.findViewById<AsyncImageView>(R.id.y8)!! }
        val text: KidFontTextView by lazy {itemView.findViewById<KidFontTextView>(R.id.y_)!! }
        val tag: ImageView by lazy { itemView.findViewById<ImageView>(R.id.rf)!! }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast throws ClassCastException for any other holder type, but createHolder only ever
        // makes SubjectViewHolder.
        bindItem(holder as SubjectViewHolder,position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return createHolder(parent,viewType)
    }

    /**
     * Every branch sets the background, the badge visibility and the text colour, because recycled
     * holders keep earlier state; a holder first bound at position 0 and later rebound at position
     * 5 has its badge hidden and its colour set back to bf.
     */
    fun bindItem (holder: SubjectViewHolder, position: Int) {
        val item = subjectList[position]
        // The first three entries get a rank badge and their own background
        when(position) {
            0 -> {
                holder.rootView.setBackgroundResource(R.drawable.ev)
                ViewUtils.setViewVisibility(holder.ivTag, View.VISIBLE)
                holder.ivTag.background = ContextCompat.getDrawable(context, R.drawable.nk)
                holder.text.setTextColor(Color.WHITE)
            }
            1 -> {
                holder.rootView.setBackgroundResource(R.drawable.ew)
                ViewUtils.setViewVisibility(holder.ivTag, View.VISIBLE)
                holder.ivTag.background = ContextCompat.getDrawable(context, R.drawable.nl)
                holder.text.setTextColor(Color.WHITE)
            }
            2 -> {
                holder.rootView.setBackgroundResource(R.drawable.ex)
                ViewUtils.setViewVisibility(holder.ivTag, View.VISIBLE)
                holder.ivTag.background = ContextCompat.getDrawable(context, R.drawable.nm)
                holder.text.setTextColor(Color.WHITE)
            }
            else -> {
                ViewUtils.setViewVisibility(holder.ivTag, View.GONE)
                holder.rootView.setBackgroundResource(R.drawable.eu)
                holder.text.setTextColor(ContextCompat.getColor(context, R.color.bf))
            }
        }
        holder.text.setText(item.title)
        // Visibility is set in both cases so that a recycled row does not keep a VIP tag from an
        // earlier item.
        ViewUtils.setViewVisibility(holder.tag, if(!item.isVipContent())  View.GONE else View.VISIBLE)

        ViewEffects.resetImageView(holder.imageView)
        val coverInfo = ImageUrlHelper.buildImageInfo(item.cover, 1, 4)
        val isGif = ImageUrlHelper.isGifUrl(coverInfo.mUrlList)
        holder.imageView.setIsGif(isGif)
        // Path clipping is switched off again for non-GIF covers, so a holder that showed a GIF
        // before does not keep it.
        holder.imageView.setShouldClipCornerByPath(isGif)
        val bsInstance: BaseApplication = BaseApplication.getInstance()
        val resources = bsInstance.resources
        // GIFs are clipped by path on all corners; other images get rounded top corners from the hierarchy
        if (isGif) {
            val r = resources.getDimension(R.dimen.jc)
            holder.imageView.setCornerRadii(r, r, r, r)
            holder.imageView.invalidate()
        } else {
            // A new hierarchy is built on every non-GIF bind; fromCornersRadii takes top-left,
            // top-right, bottom-right, bottom-left, so only the top two corners use radius jc.
            holder.imageView.hierarchy = GenericDraweeHierarchyBuilder(resources).setRoundingParams(RoundingParams.fromCornersRadii(resources.getDimension(R.dimen.jc), resources.getDimension(R.dimen.jc), 0f, 0f)).build()
        }
        ImageBinder.bindImage(holder.imageView, coverInfo)

        // The listener is replaced on each bind and captures this row's item, so a tap opens the
        // item currently shown, together with the adapter-wide categoryName.
        DisplayViewUtils.setClickListenerWrapper(holder.rootView, object : BaseClickListener(){
            override fun onViewClick(v: View?) {
                KidBaseRouter.openCategoryByName(context, item.contentId,
                        categoryName, item.logPb, item.preferredLanguage)
            }
        })

    }

    fun appendData(appendData : List<SubjectCellInfo>) {
        this.subjectList.addAll(appendData)
        // This is a full refresh rather than a ranged insert, so the rows already shown are also
        // rebound.
        this.notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return subjectList.size
    }

    fun createHolder(parent: ViewGroup, viewType: Int): SubjectViewHolder {
        val rid = R.layout.g2
        // The row is inflated against the constructor's parentView rather than the parent
        // argument, with attachToRoot false, so layout params come from parentView; viewType is
        // ignored, so every row uses the same layout.
        return SubjectViewHolder(LayoutInflater.from(context).inflate(rid,parentView, false))
    }
}
