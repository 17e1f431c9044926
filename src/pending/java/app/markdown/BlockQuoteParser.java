/*
 * Recognizes block quote lines marked by '>' and keeps the BlockQuote node that getDelegate
 * returns.
 */
package app.markdown;

import ezpm.handler.BaseStreamHandler;
import org.commonmark.node.Block;
import org.commonmark.node.BlockQuote;

public final class BlockQuoteParser extends BaseStreamHandler {

    public BlockQuoteParser() {
    }

    /**
     * True when the line is indented fewer than 4 columns and has '>' at position i; a position
     * past the end gives false instead of throwing.
     */
    public static boolean isMarker(ParserContext parserContext, int i) {
        CharSequence charSeq = parserContext.line.content;
        return parserContext.indent < 4 && i < charSeq.length() && charSeq.charAt(i) == '>';
    }

    @Override
    public final Block getDelegate() {
        return this.blockQuote;
    }

    @Override
    public final BlockStart createProcessor(ParserContext parserContext) {
        int i;
        int nonSpaceIndex = parserContext.index;
        if (isMarker(parserContext, nonSpaceIndex)) {
            // Skips the '>' and then one following space or tab: lineStart 0, indent 2 and line '
            // > x' give index 2, then newIndex 3, then 4 because position 3 is a space.
            int newIndex = parserContext.lineStart + parserContext.indent + 1;
            CharSequence charSequence = parserContext.line.content;
            int column = nonSpaceIndex + 1;
            if (column < charSequence.length()) {
                char charAt = charSequence.charAt(column);
                if (charAt == '\t' || charAt == ' ') {
                    i = newIndex + 1;
                    return new BlockStart(-1, i, false);
                }
            }
            i = newIndex;
            return new BlockStart(-1, i, false);
        }
        // Null signals that there is no marker at the current position.
        return null;
    }

    public final BlockQuote blockQuote = new BlockQuote();
}
