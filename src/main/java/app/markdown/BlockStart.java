/*
 * Holds a block parser's answer for one line: a position in index or newIndex, with -1 for a
 * position not given, and a blank flag.
 */
package app.markdown;

public final class BlockStart {

    public static BlockStart ofIndex(int index) {
        return new BlockStart(index, -1, false);
    }

    public BlockStart(int index, int newIndex, boolean blank) {
        this.index = index;
        this.newIndex = newIndex;
        this.blank = blank;
    }

    public final boolean blank;
    public final int index;
    public final int newIndex;
}
