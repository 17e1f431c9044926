/*
 * Splits source into consecutive segments covering it from 0 to its length without gaps: plain
 * stretches and links, in order. It pulls LinkSpans from InlineTokenIterator and holds one as
 * currentMatch. It first returns any gap before that span as a com.otaliastudios.opengl.program.c
 * built from the range and 4, then returns the span itself.
 */
package ezpm.inlineparse;

import ezpm.link.LinkSpan;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class InlineSegmentIterator implements Iterator {
    public final CharSequence source;
    public final InlineTokenIterator tokenIterator;
    public int cursor;
    /**
     * A link already taken from tokenIterator but not yet returned, because text before it is
     * still pending.
     */
    public LinkSpan currentMatch;

    public InlineSegmentIterator(CharSequence source, InlineTokenIterator tokenIterator) {
        this.source = source;
        this.tokenIterator = tokenIterator;
        this.cursor = 0;
        this.currentMatch = null;
    }

    @Override
    public final boolean hasNext() {
        return this.cursor < this.source.length();
    }

    @Override
    public final Object next() {
        if (!this.hasNext()) {
            throw new NoSuchElementException();
        } else {
            if (this.currentMatch == null) {
                InlineTokenIterator iterator = this.tokenIterator;
                // Calling hasNext makes the token iterator scan ahead and fill its pendingMatch.
                if (!iterator.hasNext()) {
                    // no more links: the rest of the text is one plain segment
                    int end = this.source.length();
                    com.otaliastudios.opengl.program.c segment = new com.otaliastudios.opengl.program.c(
                            this.cursor, end, 4
                    );
                    this.cursor = end;
                    return segment;
                }

                if (!iterator.hasNext()) {
                    throw new NoSuchElementException();
                }

                // Takes the match straight from the field and clears it, which has the same effect
                // as tokenIterator.next().
                LinkSpan pending = iterator.pendingMatch;
                iterator.pendingMatch = null;
                this.currentMatch = pending;
            }

            int start = this.cursor;
            LinkSpan match = this.currentMatch;
            int begin = match.beginIndex;
            // With cursor 0 and a link spanning 6..15, one call returns the gap 0..6 with cursor
            // set to 6; the next call returns the link and moves cursor to 15.
            if (start < begin) {
                // plain text before the pending link
                com.otaliastudios.opengl.program.c segment = new com.otaliastudios.opengl.program.c(
                        start, begin, 4
                );
                this.cursor = begin;
                return segment;
            }

            this.cursor = match.endIndex;
            this.currentMatch = null;
            return match;
        }
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("remove");
    }
}
