/*
 * Turns escaped sequences in downloaded strings back into characters by plain text replacement
 * from a fixed table.
 */
package hik.common.os.langupdate.internal

internal object SpecialEscape {

    private val ESCAPE_MAP: HashMap<String, String> = hashMapOf(
        "&amp;" to "&",
        "&lt;" to "<",
        "&gt;" to ">",
        "&apos;" to "'",
        "&quot;" to "\"",
        "u0009;" to "\t",
        "u000a;" to "\n",
        "u000d;" to "\r",
        "u005b;" to "[",
        "u005c;" to "\\",
        "u005d;" to "]",
        "u007b;" to "{",
        "u007d;" to "}"
    )

    @JvmStatic
    fun reverseEscape(str: String): String {
        var result: String = str
        for ((key, value) in ESCAPE_MAP) {
            if (key != "&amp;") result = result.replace(key, value)
        }
        result = result.replace("&amp;", ESCAPE_MAP.getValue("&amp;"))
        return result
    }
}
