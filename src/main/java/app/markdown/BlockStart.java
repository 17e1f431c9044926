package app.markdown;

public final class BlockStart {

    public static BlockStart ofIndex(int i) {
        return new BlockStart(i, -1, false);
    }

    public BlockStart(int i, int i2, boolean z) {
        this.index = i;
        this.newIndex = i2;
        this.blank = z;
    }

    public final boolean blank;
    public final int index;
    public final int newIndex;
}
