/*
 * Groups block parsers with match state: matched is false and both match positions are -1 until
 * set.
 */
package app.markdown;

import ezpm.handler.BaseStreamHandler;

public final class ParserHolder {

    public ParserHolder(BaseStreamHandler... blockParserArr) {
        this.parsers = blockParserArr;
    }

    public boolean matched = false;
    public int matchEnd = -1;
    public int matchStart = -1;
    public final BaseStreamHandler[] parsers;
}
