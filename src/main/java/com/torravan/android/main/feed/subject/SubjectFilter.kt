package com.torravan.android.main.feed.subject

import com.torravan.android.business.kidbase.entity.SubjectCellInfo

/**
 * Returns a new list of the items the predicate accepts, in order, and leaves the receiver
 * unchanged.
 */
fun ArrayList<SubjectCellInfo>.filterItems(predicate:(SubjectCellInfo) -> Boolean): ArrayList<SubjectCellInfo> {
    val filteredResult: ArrayList<SubjectCellInfo> = arrayListOf<SubjectCellInfo>()
    val removedResult: ArrayList<Long> = arrayListOf<Long>()
    for(item in this) {
        if(predicate(item)) {
            filteredResult.add(item)
        } else {
            removedResult.add(item.contentId)
        }
    }
    return filteredResult
}
