/*
 * Reports one album cell of a recommendation feed as an impression. The id is built from the
 * card's log data and content id. The extras JSON carries fixed cell labels, the position given at
 * construction and a status taken from the card. In debuggable builds it also carries a readable
 * title.
 */
package com.torravan.android.business.kidbase.modules.recommend

import com.torravan.android.business.kidbase.base.impression.AbstractImpression
import com.torravan.android.common.businesslib.common.util.DebugUtils
import org.json.JSONObject

class AlbumCellItem(
    private val mRecommendItem: RecommendItem?,
    private val sequence: Int
) : AbstractImpression() {

    /**
     * Passes the card's logPb and its contentId as text to parseGroupId. With a null item or card
     * info, calling toString() on the null contentId yields the text "null".
     */
    override fun getId(): String = parseGroupId(mRecommendItem?.cardInfo?.logPb, mRecommendItem?.cardInfo?.contentId.toString()).toString()

    override fun getExtras(): JSONObject {
        val json = JSONObject()
        try {
            json.put("cell_type", "ct_album")
            json.put("cell_style", "couple_cell")
            json.put("cell_gif", "0")
            json.put("sequence", sequence)
            mRecommendItem?.let {
                // VIP is checked before the language code. A missing card info or an empty
                // languages list falls through to "normal".
                val status = if (it.cardInfo?.isVipContent == true) "vip"
                else if (it.cardInfo?.languages?.firstOrNull() == 1) "en"
                else "normal"
                json.put("cell_status", status)
            }
                //print data in debug
            if (DebugUtils.isDebuggable()) {
                // Only debuggable builds add the getCategory text, so release impressions never
                // carry cell_title.
                json.put("cell_title", getCategory())
            }
        } catch (e: Exception) {
        }
        return json
    }

    override fun getType(): Int = 96

    override fun getCategory(): String =
        if (mRecommendItem != null) {
            // With reason "A", title "B" and sequence 3 this yields "A, Bpos :3". A null cardInfo
            // puts "null" where the title would be.
            mRecommendItem.reason + ", " + mRecommendItem.cardInfo?.title + "pos :" + sequence
        } else {
            super.getCategory()
        }
}
