/*
 * Wraps one UiSegment as a value-compared Placeholder subtype, compared by value.
 */
package ezpm.base3

data class UiTag(val segment: UiSegment) : Placeholder()
