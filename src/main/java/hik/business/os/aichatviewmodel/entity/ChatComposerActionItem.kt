/*
 * Names the composer's three actions, each with a string rawValue.
 */
package hik.business.os.aichatviewmodel.entity

enum class ChatComposerActionItem(val rawValue: String) {
    More("more"),
    Voice("voice"),
    Submit("submit")
}
