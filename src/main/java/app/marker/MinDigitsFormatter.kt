package app.marker

/**
 * Holds either a list of sub-formatters, a number accessor whose minimum number of digits
 * must fit into an [Int], or the accessor telling whether all sub-formats are negative.
 */
class MinDigitsFormatter : Formatter {
    /**
     * Its type depends on the constructor: a List<Formatter> or a function.
     */
    @JvmField
    val value: Any

    constructor(formatters: List<Formatter>) {
        value = formatters
    }

    constructor(minimumDigits: Int, number: (Any?) -> Any?) {
        value = number
        // The minimum must be in 0..9 inclusive, so for example 10 fails the next check. `value`
        // is already set, but a failed check still aborts construction.
        require(minimumDigits >= 0) { "The minimum number of digits ($minimumDigits) is negative" }
        require(minimumDigits <= 9) { "The minimum number of digits ($minimumDigits) exceeds the length of an Int" }
    }

    constructor(formatter: Formatter, allSubFormatsNegative: (Any?) -> Any?) {
        value = allSubFormatsNegative
    }
}
