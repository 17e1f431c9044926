package app.chat.model

/**
 * Asks for the page of chat messages older than the given time (epoch milliseconds).
 */
data class HistoryQuery(val beforeTimestampEpochMillis: Long)
