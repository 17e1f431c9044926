/*
 * Forwards a fixed text to one XmlEventSink callback chosen by a kind code, ignoring the document
 * argument.
 */
package app.xml

import ezpm.dom.MarkupDocument

public class XmlEventAction(
    private val sink: XmlEventSink,
    private val text: String,
    private val kind: Int,
) : (MarkupDocument) -> Unit {

    override fun invoke(document: MarkupDocument) {
        // Codes 0 to 3 select the four callbacks; any other code falls back to ignorable
        // whitespace, like 0.
        when (kind) {
            0 -> sink.ignorableWhitespace(text)
            1 -> sink.comment(text)
            2 -> sink.docdecl(text)
            3 -> sink.processingInstruction(text)
            else -> sink.ignorableWhitespace(text)
        }
    }
}
