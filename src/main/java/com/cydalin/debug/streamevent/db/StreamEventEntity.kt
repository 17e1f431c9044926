package com.cydalin.debug.streamevent.db

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.cydalin.debug.streamevent.model.BaseStreamEvent
import com.cydalin.debug.streamevent.model.IntercomEvent
import com.cydalin.debug.streamevent.model.LivePlayEvent
import com.cydalin.debug.streamevent.model.PlaybackEvent
import com.google.gson.Gson

/**
 * A stored stream event: its kind and creation time as columns (the list queries by them) and the
 * whole event as JSON.
 */
@Entity(tableName = "stream_event")
class StreamEventEntity(
    @PrimaryKey
    val id: String,
    val type: Int,
    val createTime: Long,
    val content: String
) {

    constructor(event: BaseStreamEvent) : this(event.id, event.type, event.createTime, gson.toJson(event))

    /**
     * The event read back, or null for an unknown kind or unreadable content.
     */
    fun toStreamEvent(): BaseStreamEvent? {
        val eventClass = when (type) {
            BaseStreamEvent.TYPE_LIVE_PLAY -> LivePlayEvent::class.java
            BaseStreamEvent.TYPE_PLAYBACK -> PlaybackEvent::class.java
            BaseStreamEvent.TYPE_INTERCOM -> IntercomEvent::class.java
            else -> return null
        }
        return try {
            gson.fromJson(content, eventClass)
        } catch (e: Exception) {
            null
        }
    }

    companion object {
        private val gson = Gson()
    }
}
