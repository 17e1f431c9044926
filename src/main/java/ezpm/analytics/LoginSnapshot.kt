/*
 * Immutable value bundling string identifiers and labels with one Long time field.
 */
package ezpm.analytics

data class LoginSnapshot(
  val flowId: String,
  val attemptId: String,
  val sessionId: String,
  val completedAtMs: Long,
  val entry: String,
  val accountMethod: String,
  val trigger: String,
  val scene: String,
  val authMethod: String,
)
