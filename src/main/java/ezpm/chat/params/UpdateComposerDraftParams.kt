/*
 * Carries the new composer draft text, which is never null.
 */
package ezpm.chat.params

public data class UpdateComposerDraftParams(
    val text: String
)
