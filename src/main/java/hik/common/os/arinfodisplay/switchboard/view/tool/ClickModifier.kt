/*
 * A span that runs the given action on click and supplies only itself as its span. The empty
 * updateDrawState leaves the text paint as it is.
 */
package hik.common.os.arinfodisplay.switchboard.view.tool

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

/**
 * 点击修饰器
 * 在实现 [ActionModifier] 接口时皆使用修饰代理模式的方式，保证多个接口的解耦合。
 */
open class ClickModifier(private val action:()-> Unit) : ClickableSpan(), SpanGenerator, ActionModifier {

    override fun isClickable(): Boolean {
        return true
    }

    override fun updateDrawState(ds: TextPaint) {}

    override fun onClick(widget: View) {
        action.invoke()
    }

    override fun newSpan(): List<Any> {
        return listOf(this)
    }

}
