/*
 * Pairs a type string with a payload string, compared by value.
 */
package ezpm.base3

data class UiSegment(val type: String, val payloadJson: String)
