/*
 * Pairs a block parser with an index, the only field that can change after construction.
 */
package app.markdown;

import ezpm.handler.BaseStreamHandler;

public final class OpenBlock {
    public OpenBlock(BaseStreamHandler blockParser, int i) {
        this.parser = blockParser;
        this.index = i;
    }

    public int index;
    public final BaseStreamHandler parser;
}
