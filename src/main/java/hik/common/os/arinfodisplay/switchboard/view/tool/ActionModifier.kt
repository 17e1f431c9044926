package hik.common.os.arinfodisplay.switchboard.view.tool

/**
 * 动作修饰接口
 * 动作类型的修饰有几个标志性功能，如：可以与其他 span 组合使用，组合调用 [ActionModifier.isClickable] 任一返回真时，会改变 textview 的movementMethod 和 highlightColor。
 */
interface ActionModifier {

    /**
     * 是否可以点击
     * 是否可以改变 textview 交互样式
     * */
    fun isClickable(): Boolean
}
