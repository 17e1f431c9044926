/*
 * Pairs an action id with its label text; both fields are required.
 */
package hik.business.os.aichatviewmodel.entity

data class ChatPresentationAction(
    val id: String,
    val label: String
)
