/*
 * One parser class serves two block kinds, picked by type at construction: 1 builds a Paragraph
 * and any other value a Document. Type 0 acts as the document root: it is a container, accepts
 * every child block and continues on every line at the current column. Other types use the base
 * class for those checks and return null from createProcessor.
 */
package app.markdown;

import ezpm.handler.BaseStreamHandler;
import org.commonmark.node.Block;
import org.commonmark.node.Document;
import org.commonmark.node.Paragraph;
import ezpm.parser2.TextSlice;

public final class ConfigurableBlockParser extends BaseStreamHandler {

    public ConfigurableBlockParser(int i) {
        super();
        this.type = i;
        switch (i) {
            case 1:
                this.block = new Paragraph();
                break;
            default:
                this.block = new Document();
                break;
        }
    }

    @Override
    public void handleStart(TextSlice textSlice) {
        int i = this.type;
    }

    @Override
    public boolean supports(Block block) {
        switch (this.type) {
            case 0:
                return true;
            default:
                return super.supports(block);
        }
    }

    @Override
    public final Block getDelegate() {
        switch (this.type) {
            case 0:
                return (Document)block;
            default:
                return (Paragraph)block;
        }
    }

    @Override
    public boolean isContainer() {
        switch (this.type) {
            case 0:
                return true;
            default:
                return super.isContainer();
        }
    }

    @Override
    public final BlockStart createProcessor(ParserContext parserContext) {
        switch (this.type) {
            case 0:
                // Every line is accepted, resuming at the line's current column.
                return BlockStart.ofIndex(parserContext.column);
            default:
                return null;
        }
    }

    private void onLine(TextSlice textSlice) {

    }

    public final Block block;
    public final int type;
}
