/*
 * Logo display modes, each paired with its string form.
 */
package hik.business.os.aichatviewmodel.entity

enum class NavigationLogoDisplayMode(val rawValue: String) {
    Automatic("automatic"),
    Always("always")
}
