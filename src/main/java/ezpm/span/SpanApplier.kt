package ezpm.span

import android.widget.TextView
import hik.common.os.arinfodisplay.switchboard.view.tool.ActionModifier
import hik.common.os.arinfodisplay.switchboard.view.tool.SpanGenerator
import hik.common.os.arinfodisplay.switchboard.view.tool.setSpan

/**
 * Sets a text whose parts are tagged `<1>...<1>`, `<2>...<2>` on a TextView, the n-th source's spans
 * on the parts tagged n. The tag parsing and the clickable handling are those of the switchboard
 * tool's TextView.setSpan, which this hands the sources on to.
 */
object SpanApplier {

    @JvmStatic
    fun applySpans(textView: TextView, text: CharSequence, vararg sources: SpanSource) {
        textView.setSpan(text, *Array<SpanGenerator>(sources.size) { SourceGenerator(sources[it]) })
    }

    /**
     * A [SpanSource] seen as a [SpanGenerator]; clickable when the source is a [Clickable] that says so.
     */
    private class SourceGenerator(private val source: SpanSource) : SpanGenerator, ActionModifier {

        override fun newSpan(): List<Any> = source.newSpan().filterNotNull()

        override fun isClickable(): Boolean = source is Clickable && source.isClickable()
    }
}
