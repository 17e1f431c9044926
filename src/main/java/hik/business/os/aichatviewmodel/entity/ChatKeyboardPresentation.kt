/*
 * Lists keyboard presentation modes, each paired with a fixed string rawValue.
 */
package hik.business.os.aichatviewmodel.entity

enum class ChatKeyboardPresentation(val rawValue: String) {
    Inline("inline"),
    ScrollIntoView("scrollIntoView"),
    Floating("floating")
}
