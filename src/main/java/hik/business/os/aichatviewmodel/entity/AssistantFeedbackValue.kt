/*
 * Enumerates feedback states, each paired with a lowercase raw string value.
 */
package hik.business.os.aichatviewmodel.entity

/**
 * 反馈状态。
 */
enum class AssistantFeedbackValue(
    val rawValue: String
) {
    None("none"),
    Liked("liked"),
    Disliked("disliked"),
}
