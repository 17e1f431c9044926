package app.sse

/**
 * A server-sent event with its `event`, `data`, `id`, `retry` and comment fields.
 */
data class ServerSentEvent(
  /** Gets the message body of this SSE event. */
  val data: String?,
  /** Gets the event name of this SSE event. */
  val event: String?,
  /** Gets the id of this SSE event. */
  val id: String?,
  /**
   * Gets the suggested reconnection time of this SSE event, `null` if no reconnect advice
   * accompanies this SSE event.
   */
  val retry: Long?,
  val comments: String?
) {
  /**
   * Builds an event that carries only data. event, id, retry and comments are null.
   */
  constructor(data: String?) : this(data, null, null, null, null)

  override fun toString(): String {
    val builder = StringBuilder()
    // Fields are written in the order event, data, id, retry, then comments under an empty field
    // name.
    SseFormatter.appendField("event", event, builder)
    SseFormatter.appendField("data", data, builder)
    SseFormatter.appendField("id", id, builder)
    SseFormatter.appendField("retry", retry, builder)
    SseFormatter.appendField("", comments, builder)
    return builder.toString()
  }
}
