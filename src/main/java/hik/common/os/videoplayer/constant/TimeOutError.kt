/*
 * Keeps one fixed, read-only list of error-code strings in a companion object, so the list belongs
 * to the class and is not held per instance.
 */
package hik.common.os.videoplayer.constant

class TimeOutError {

    companion object {
        @JvmField
        val TIMEOUT_ERROR_CODES: List<String> = listOf(
            "EZMIDWARE000023",
            "HIPLAYERSDK000003",
            "EZMIDWARE010209",
            "EZMIDWARE030111",
            "EZMIDWARE026519",
            "EZSDK396520",
            "EZSDK320023",
            "EZSDK320015",
            "HIPLAYERSDK3",
            "EZMIDWARE020034",
            "EZSDK390034",
            "EZSDK320024",
            "EZMIDWARE026520",
            "EZSDK396519",
            "EZMIDWARE000024",
            "EZMIDWARE020037",
            "EZSDK400034",
            "PlayerSDK2",
            "EZSDK390037",
            "EZMIDWARE000015",
        )
    }
}
