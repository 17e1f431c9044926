/*
 * Search overlay groups, each paired with its string form.
 */
package hik.business.os.aichatviewmodel.entity

enum class SearchOverlayGroup(val rawValue: String) {
    History("history"),
    Favorites("favorites")
}
