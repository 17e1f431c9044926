package app.sse

/**
 * Server-sent event carrying a typed data payload.
 */
data class TypedServerSentEvent(
  val data: Any?,
  val event: String?,
  val id: String?,
  val retry: Long?,
  val comments: String?
)
