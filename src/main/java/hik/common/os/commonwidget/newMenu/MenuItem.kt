/*
 * Holds one menu entry: resource ids for the title, an optional subsidiary title and an optional
 * icon, plus mutable display state. Each secondary constructor first calls the primary one and
 * then assigns either rightText and enable, or titleText and titleMaxLines.
 */
package hik.common.os.commonwidget.newMenu

// 菜单列表项数据
// id：各个item的id
// title：各个item的名字（字符串资源id）
data class MenuItem @JvmOverloads constructor(
    val title: Int,
    val titleSubsidiary: Int = 0,
    val id: Int,
    val icon: Int? = null
) {
    // 是否可用：默认为true
    var enable: Boolean = true

    // 右侧显示的文字
    var rightText: String? = null

    // 标题的文字
    var titleText: String? = null

    // 标题的最大行数
    var titleMaxLines: Int? = null

    // 构造函数：带右侧文字和可用状态
    constructor(
        title: Int,
        titleSubsidiary: Int = 0,
        id: Int,
        icon: Int? = null,
        rightText: String? = null,
        enable: Boolean = true
    ) : this(title, titleSubsidiary, id, icon) {
        // Only the four primary-constructor values take part in the data-class equals, hashCode,
        // toString and copy. These body properties are set after delegation, so copy() resets them
        // to their defaults.
        this.rightText = rightText
        this.enable = enable
    }

    // 构造函数：自定义标题文字和标题的最大行数
    constructor(
        title: Int,
        titleText: String,
        titleMaxLines: Int,
        titleSubsidiary: Int = 0,
        id: Int,
        icon: Int? = null
    ) : this(title, titleSubsidiary, id, icon) {
        // Two items that differ only in titleText or titleMaxLines still compare equal, because
        // these properties sit outside the primary constructor.
        this.titleText = titleText
        this.titleMaxLines = titleMaxLines
    }
}
