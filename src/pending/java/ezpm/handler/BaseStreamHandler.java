/*
 * Abstract base whose subclasses provide a processor and a delegate Block; spans passed to
 * dispatchEvent are added to that delegate, and the remaining hooks do nothing unless overridden.
 */
package ezpm.handler;

import ezpm.blocks.ContainerHandler;
import ezpm.blocks.ContinueResult;
import ezpm.blocks.HandlerState;
import ezpm.blocks.InlineProcessor;
import ezpm.node.Block;
import ezpm.node.Span;
import ezpm.parser2.TextSlice;

public abstract class BaseStreamHandler {
    public abstract ContinueResult createProcessor(HandlerState state);

    public abstract Block getDelegate();

    /**
     * getDelegate is called per event, so it must not return null.
     */
    public void dispatchEvent(Span span) {
        getDelegate().addSpan(span);
    }

    public boolean canContinueLazily() {
        return this instanceof org.commonmark.internal.c;
    }

    public boolean isContainer() {
        return this instanceof ContainerHandler;
    }

    /**
     * The block argument is ignored; the answer matches isContainer.
     */
    public boolean supportsFragment(Block block) {
        if (this instanceof ContainerHandler) {
            return true;
        }
        return false;
    }

    public void onInsert(TextSlice textSlice) {
    }

    public void onClose() {
    }

    public void onAttach(InlineProcessor processor) {
    }
}
