/*
 * Bundles the spacing values for container surfaces, such as bars, panel trees, dropdowns,
 * popovers and dialogs. HzSpacingTokens holds it as its container part.
 */
package app.ui.dimens

data class ContainerSet(
    val barTitle: BarTitle,
    val barAction: BarActionMetrics,
    val barTab: BarTab,

    val panelTree: PanelTreeSpacing,
    val dropdown: DropdownSpacing,
    val popover: PopoverSpacing,

    val draw: Draw,
    val dialog: Dialog2
) {
    // Printed under the short name "Container"
    override fun toString(): String =
        "Container(barTitle=$barTitle, barAction=$barAction, barTab=$barTab, panelTree=$panelTree, dropdown=$dropdown" +
            ", popover=$popover, draw=$draw, dialog=$dialog)"
}
