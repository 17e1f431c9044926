/*
 * Lists the composer's trailing actions; two-word ones use snake_case rawValues.
 */
package hik.business.os.aichatviewmodel.entity

enum class ChatComposerTrailingAction(val rawValue: String) {
    Auto("auto"),
    Voice("voice"),
    Send("send"),
    StopVoice("stop_voice"),
    StopSearch("stop_search"),
    Loading("loading")
}
