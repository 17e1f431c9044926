package hik.common.os.commonwidget.newMenu

/**
 * Direction in which ListPopMenu.show(anchor, direction) opens the menu from its anchor.
 */
enum class DirectionEnum {
    Up,
    Down
}
