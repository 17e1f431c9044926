package hik.common.os.commonwidget.guideview

/**
 * @param title : step title
 * @param des : step description
 * @param icon : step icon
 * @param image : step image
 * @param skipTitle : 跳过按钮文字
 * @param btnTitle : 下一步或确定按钮文字
 * @param isCancelableOnTouchOutside : 是否点击其他地方关闭提示
 * @param isCenterBtn : 按钮是否居中,默认false
 */
data class GuideInfo(
    val title: String,
    val des: String? = null,
    val icon: Int? = null,
    val image: Int? = null,
    val skipTitle: String? = null,
    val btnTitle: String,
    val isCenterBtn: Boolean = false,
    /**
     * 是否在组件外点击关闭?
     */
    val isCancelableOnTouchOutside: Boolean = false
)
