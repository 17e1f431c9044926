package ezpm.panel

/**
 * What a material panel is opened with: the target it shows (for the quick search panel, its
 * ChatPresentationQuickSearchPanelConfiguration), none by default.
 */
data class MaterialPanelLaunchParams(
    val target: Any? = null,
)
