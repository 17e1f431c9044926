/*
 * Holds one overlay entry's id and display text, and is compared by both.
 */
package app.search

data class SearchOverlayItemViewState(val id: String, val text: String)
