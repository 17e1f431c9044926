/*
 * Pairs each thought step status with its string form and parses strings back into statuses.
 */
package hik.business.os.aichatviewmodel.entity

enum class ChatThoughtStepStatus(val rawValue: String) {
    Thinking("thinking"),
    Completed("completed"),
    Pending("pending");

    companion object {
        /**
         * Matching is exact and case-sensitive, so null or unknown input such as "Completed"
         * returns null.
         */
        fun fromRawValue(rawValue: String?): ChatThoughtStepStatus? {
            return entries.firstOrNull { it.rawValue == rawValue }
        }
    }
}
