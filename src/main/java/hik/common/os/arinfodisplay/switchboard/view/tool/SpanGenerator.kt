package hik.common.os.arinfodisplay.switchboard.view.tool

/**
 * Span 生成器
 * Span 修饰要实现父类 [ClickableSpan] 的 [ClickableSpan.onClick] 方法。
 * 父类 [ClickableSpan] 继承与[CharacterStyle]，其官方已有实现修饰器。例如：
 * 实现颜色修饰符修饰 。修饰时，需要实现[CharacterStyle] 的 [CharacterStyle.updateDrawState] 方法。
 * @see ForegroundColorSpan
 * @see TypefaceSpan
 */
interface SpanGenerator {

    /**
     * 增加已存在的 SpanGenerator ，并生成一个新的 [CombineModifier]
     */
    operator fun plus(other: SpanGenerator): SpanGenerator {
        // Default plus wraps both sides in a new CombineModifier. CombineModifier overrides it to
        // append to itself instead.
        return CombineModifier().apply {
            addLast(this@SpanGenerator)
            addLast(other)
        }
    }

    /**
     * 生成样式修饰对象。一般用于样式修饰。
     */
    fun newSpan(): List<Any>

}
