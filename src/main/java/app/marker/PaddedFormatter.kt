/*
 * Holds a number accessor and a list of zero counts as a Formatter.
 */
package app.marker

class PaddedFormatter(
        @JvmField val number: (Any?) -> Any?,
        @JvmField val zerosToAdd: List<Int>
) : Formatter
