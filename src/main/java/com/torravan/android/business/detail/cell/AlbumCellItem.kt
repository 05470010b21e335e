/*
 * Describes one album card in a named block at a given position as an impression record. getId
 * passes the card's logPb and contentId to parseGroupId, and getExtras builds the JSON sent with
 * it.
 */
package com.torravan.android.business.detail.cell

import com.torravan.android.business.kidbase.base.impression.AbstractImpression
import com.torravan.android.business.kidbase.entity.CardInfo
import com.torravan.android.common.businesslib.common.util.DebugUtils
import org.json.JSONObject

class AlbumCellItem(private var cardInfo: CardInfo, private var blockName: String, private var position: Int) :
    AbstractImpression() {
    override fun getId(): String = parseGroupId(cardInfo.logPb, cardInfo.contentId.toString()).toString()

    /**
     * A JSONException from any put is swallowed, so the fields added before it stay and the object
     * is still returned.
     */
    override fun getExtras(): JSONObject {
        val result = JSONObject()
        try {
            result.put("cell_type", "ct_album")
            result.put("block_name", blockName)
            result.put("sequence", position)
            // An empty languages list falls through to "normal".
            result.put(
                "cell_status",
                if (cardInfo.isVipContent) "vip" else if (cardInfo.languages.firstOrNull() == 1) "en" else "normal"
            )
            // The title plus position, taken from getCategory, is added only in debuggable builds.
            if (DebugUtils.isDebuggable()) {
                result.put("cell_title", category)
            }
        } catch (e: Exception) {
        }

        return result
    }

    override fun getCategory(): String {
        return cardInfo.title + "pos :" + position
    }

    override fun getType(): Int {
        return 96
    }
}
