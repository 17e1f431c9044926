/*
 * Acts as one generator over several kept in order. Its spans are all members' spans joined
 * together, and it is clickable when any member is a clickable ActionModifier.
 */
package hik.common.os.arinfodisplay.switchboard.view.tool

/**
 * 组合式 span 修饰器，可以依次代理已有的样式修饰器。
 */
class CombineModifier : SpanGenerator, ActionModifier {

    private val modifiers = arrayListOf<SpanGenerator>()

    fun addLast(other: SpanGenerator) {
        modifiers.add(other)
    }

    override fun isClickable(): Boolean = modifiers.any { it is ActionModifier && it.isClickable() }

    override fun newSpan(): List<Any> {
        return mutableListOf<Any>().apply {
            for (modifier in modifiers) {
                addAll(modifier.newSpan())
            }
        }
    }

    /**
     * 增加已存在的 [SpanGenerator] 并返回调用者
     */
    override fun plus(other: SpanGenerator): CombineModifier {
        // Grows this instance in place, so a + b + c fills one combiner.
        addLast(other)
        return this
    }

}
