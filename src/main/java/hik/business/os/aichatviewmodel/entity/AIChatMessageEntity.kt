/*
 * Holds action identifiers and time helpers for chat messages: a system-clock millisecond source,
 * a local-time formatter and a message-id builder. The opt-in covers the experimental kotlin.time
 * Clock and Instant.
 */
@file:OptIn(kotlin.time.ExperimentalTime::class)

package hik.business.os.aichatviewmodel.entity

import kotlin.time.Clock
import kotlin.time.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.number
import kotlinx.datetime.toLocalDateTime

const val ASSISTANT_CUSTOM_CARD_MESSAGE_TYPE = "demo_card"

const val ASSISTANT_MESSAGE_DELETE_ACTION_ID = "assistant_message_delete"

const val ASSISTANT_MESSAGE_COPY_ACTION_ID = "assistant_message_copy"

const val ASSISTANT_MESSAGE_REFRESH_ACTION_ID = "assistant_message_refresh"

const val ASSISTANT_FEEDBACK_LIKE_ACTION_ID = "assistant_feedback_like"

const val ASSISTANT_FEEDBACK_DISLIKE_ACTION_ID = "assistant_feedback_dislike"

const val ASSISTANT_FEEDBACK_CLEAR_ACTION_ID = "assistant_feedback_clear"

const val ASSISTANT_STOP_REPLY_ACTION_ID = "assistant_stop_reply"

const val SEARCH_SUGGESTION_REFRESH_ACTION_ID = "search_suggestion_refresh"

const val SEARCH_SUGGESTION_PROMPT_ACTION_ID = "search_suggestion_prompt_click"

fun currentTimestampEpochMillis(): Long = Clock.System.now().toEpochMilliseconds()

/**
 * Converts the millis into the device's current default time zone as year-month-day
 * hour:minute:second. Every field except the year is padded to two digits, so month 3 prints as
 * "03".
 */
fun currentTimestampText(
    timestampEpochMillis: Long = currentTimestampEpochMillis()
): String = Instant.fromEpochMilliseconds(timestampEpochMillis)
    .toLocalDateTime(TimeZone.currentSystemDefault())
    .let { dateTime ->
        buildString {
            append(dateTime.year)
            append("-")
            append(dateTime.month.number.toString().padStart(2, '0'))
            append("-")
            append(dateTime.day.toString().padStart(2, '0'))
            append(" ")
            append(dateTime.hour.toString().padStart(2, '0'))
            append(":")
            append(dateTime.minute.toString().padStart(2, '0'))
            append(":")
            append(dateTime.second.toString().padStart(2, '0'))
        }
    }

/**
 * The id is the prefix, a hyphen and the epoch millis, so prefix "msg" at 1500 ms gives
 * "msg-1500". Two calls with the same prefix in the same millisecond return equal ids.
 */
fun nextMessageId(
    prefix: String
): String = "$prefix-${currentTimestampEpochMillis()}"
