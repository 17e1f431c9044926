/*
 * Pairs text with an optional source position and cuts sub-ranges whose position moves with them.
 */
package ezpm.parser2;

import ezpm.node.Message2;

public final class TextSlice {

    public final CharSequence content;

    public final Message2 span;

    public TextSlice(CharSequence content, Message2 span) {
        // Content is required, but the span may be null.
        if (content == null) {
            throw new NullPointerException("content must not be null");
        }
        this.content = content;
        this.span = span;
    }

    // Returns the given range, with its span shifted accordingly (no span when the range is empty)
    public final TextSlice slice(int i4, int i5) {
        CharSequence sequence = this.content.subSequence(i4, i5);
        Message2 sourceSpan = this.span;
        Message2 sourceSpan2 = null;
        if (sourceSpan != null) {
            // Example: a span at column 4 sliced from 2 to 5 gives column 6 and length 3 on the
            // same line. An empty range such as 3 to 3 gets a null span.
            int i6 = sourceSpan.columnIndex + i4;
            int length = i5 - i4;
            if (length != 0) {
                sourceSpan2 = new Message2(sourceSpan.lineIndex, i6, length);
            }
        }
        return new TextSlice(sequence, sourceSpan2);
    }
}
