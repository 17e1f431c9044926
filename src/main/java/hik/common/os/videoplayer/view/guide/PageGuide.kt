package hik.common.os.videoplayer.view.guide

/**
 * 蒙层指引页面抽象
 */
interface PageGuide {
    /**
     * 标题字符串资源
     */
    var title: Int

    /**
     * 左按钮文字资源, 可为 null
     */
    var leftBtnText: Int?

    /**
     * 右按钮文字资源
     */
    var rightBtnText: Int

    /**
     * 引导页优先级, 数值大的先展示
     */
    var priority: Int

    /**
     * 图标资源, 可为 null
     */
    var icon: Int?

    /**
     * 图标背景色
     */
    var iconBackgroundColor: Int

    /**
     * 内容字符串资源
     */
    var content: Int

    /**
     * 引导框的锚点位置
     */
    var anchor: Int

    /**
     * 引导页样式类型
     */
    @GuideType
    var guideType: Int

    /**
     * 引导页类型, 队列中同类型的引导页只保留最新加入的
     */
    var type: Int

    /**
     * 引导页标识
     */
    var key: String

}
