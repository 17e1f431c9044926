/*
 * Carries one item text; two instances are equal when their texts match.
 */
package app.search

data class SelectItem(val itemText: String) : SearchItemBase()
