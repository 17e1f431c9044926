package hik.common.os.usersubmitlog.type

/**
 * The format of a request or response body that a privacy rule masks; All stands for every
 * format.
 */
enum class BodyFormat {
    JSON,
    XML,
    Text,
    FormData,
    All;

    /**
     * Whether a rule set for this format applies to a body of format.
     */
    fun contains(format: BodyFormat): Boolean {
        return this == All || this == format
    }
}
