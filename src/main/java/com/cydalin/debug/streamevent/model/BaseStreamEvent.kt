package com.cydalin.debug.streamevent.model

import java.util.UUID

/**
 * One row of the debug stream-event list. [type] is the event kind and also the list's view type:
 * 1000 live play, 2000 playback, 3000 intercom. [id] keys the stored row, so a recorder can
 * update the row it inserted; [createTime] is when the stream started and dates the row. [ext1]
 * holds the report lines, one per line.
 */
abstract class BaseStreamEvent(val type: Int) {

    val id: String = UUID.randomUUID().toString()

    val createTime: Long = System.currentTimeMillis()

    var ext1: String? = null

    companion object {
        const val TYPE_LIVE_PLAY = 1000
        const val TYPE_PLAYBACK = 2000
        const val TYPE_INTERCOM = 3000
    }
}
