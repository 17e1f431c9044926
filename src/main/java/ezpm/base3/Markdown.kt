/*
 * Holds one text string as a value-compared Placeholder subtype.
 */
package ezpm.base3

data class Markdown(val text: String) : Placeholder()
