package hik.common.os.commonwidget.newMenu

/**
 * Description: 菜单项的样式类型
 */
enum class MenuItemType {
    JUSTTEXT,//仅有文字
    IMAGEANDTEXT,//图标+文字
    DOUBLELINETEXT,//两行文字
    LEFTANDRIGHTTEXT,//左右文字
}
