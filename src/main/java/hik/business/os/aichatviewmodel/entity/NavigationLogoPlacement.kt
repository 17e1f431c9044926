/*
 * Logo placement options, each paired with its string form.
 */
package hik.business.os.aichatviewmodel.entity

enum class NavigationLogoPlacement(val rawValue: String) {
    Center("center"),
    BackButtonTrailing("backButtonTrailing")
}
