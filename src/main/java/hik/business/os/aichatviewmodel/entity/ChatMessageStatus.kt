/*
 * Lists a message's delivery states, each with a lowercase string rawValue.
 */
package hik.business.os.aichatviewmodel.entity

enum class ChatMessageStatus(val rawValue: String) {
    Sending("sending"),
    Sent("sent"),
    Failed("failed")
}
