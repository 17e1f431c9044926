/*
 * Finds links in input one at a time. hasNext moves position forward, and at '@', ':' or 'w' it
 * asks the matching ParseHandler (tertiary, primary or secondary) in the CompositeDispatcher to
 * build a LinkSpan. The first non-null span becomes pendingMatch, and scanning resumes at the end
 * of that span. next hands pendingMatch out and clears it, and InlineSegmentIterator reads that
 * field directly.
 */
package ezpm.inlineparse;

import ezpm.link.LinkSpan;
import ezpm.link.ParseHandler;
import app.model.CompositeDispatcher;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class InlineTokenIterator implements Iterator {
    public final CharSequence input;
    /**
     * While this is set, hasNext does no scanning and keeps returning true.
     */
    public LinkSpan pendingMatch;
    public final CompositeDispatcher parserContext;
    /**
     * The end of the previous link, which is passed to each handler call.
     */
    public int lastEnd;
    public int position;

    public InlineTokenIterator(CompositeDispatcher compositeDispatcher, CharSequence input) {

        this.parserContext = compositeDispatcher;
        this.pendingMatch = null;
        this.position = 0;
        this.lastEnd = 0;
        this.input = input;
    }

    @Override
    public final boolean hasNext() {
        LinkSpan currentLink = this.pendingMatch;
        if (currentLink == null) {
            CharSequence inputSeq = this.input;
            int inputLength = inputSeq.length();

            while (true) {
                int startIndex = this.position;
                if (startIndex >= inputLength) {
                    break;
                }

                ParseHandler robotHandler = null;
                char currentChar = inputSeq.charAt(startIndex);

                switch (currentChar) {
                    case '@':
                        robotHandler = (ParseHandler) this.parserContext.tertiary;
                        break;
                    case ':':
                        robotHandler = (ParseHandler) this.parserContext.primary;
                        break;
                    case 'w':
                        robotHandler = (ParseHandler) this.parserContext.secondary;
                        break;
                    default:
                        // Here getClass() only forces a NullPointerException when parserContext is
                        // null; other characters have no handler.
                        parserContext.getClass();
                        break;
                }

                if (robotHandler != null) {
                    // The handler receives the current position and lastEnd; null means no link
                    // starts here.
                    LinkSpan foundLink = robotHandler.createLink(inputSeq, this.position, this.lastEnd);
                    if (foundLink != null) {
                        this.pendingMatch = foundLink;
                        int linkEnd = foundLink.endIndex;
                        // Jumps past the link so its characters are not scanned again; a link
                        // spanning 5..20 moves position to 20.
                        this.position = linkEnd;
                        this.lastEnd = linkEnd;
                        break;
                    }
                }
                // No link was found here, so scanning advances one character.
                this.position = this.position + 1;
            }
            currentLink = this.pendingMatch;
        }
        return currentLink != null;
    }

    @Override
    public final Object next() {
        if (!this.hasNext()) {
            throw new NoSuchElementException();
        } else {
            LinkSpan match = this.pendingMatch;
            this.pendingMatch = null;
            return match;
        }
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("remove");
    }
}
