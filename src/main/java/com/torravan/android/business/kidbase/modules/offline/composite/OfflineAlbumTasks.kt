/*
 * Bundles an offline album cell with its task item and the list of offline entries.
 */
package com.torravan.android.business.kidbase.modules.offline.composite

import com.torravan.android.business.kidbase.modules.offline.OfflineEntry
import com.torravan.android.business.kidbase.modules.offline.OfflineItem

class OfflineAlbumTasks(val offlineAlbumCell:OfflineAlbumCell, val taskInfo:OfflineItem, val taskInfoList:List<OfflineEntry>)
