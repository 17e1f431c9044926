/*
 * Composer intent that names the message to retry by its id.
 */
package chat.composer.state

data class RetryMessage(val messageId: String) : ComposerIntent()
