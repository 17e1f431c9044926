package hik.common.os.axalarmmodule.quickactions.model

/**
 * 添加快捷操作页的一个分类标签：标题与对应的操作类型(room / relay / scene)
 */
class TabTitleInfo(
    val title: String,
    val operateType: String,
)
