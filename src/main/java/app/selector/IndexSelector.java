/*
 * Renders a position filter as :eq, :gt or :lt, with the index in parentheses, choosing the form
 * by kind.
 */
package app.selector;

/**
 * 索引选择器。
 * <p>
 * 在匹配集合中根据位置筛选元素。
 * </p>
 */
public final class IndexSelector extends Selector {
    /**
     * 0 gives :eq, 1 gives :gt, and any other value gives :lt.
     */
    public final int kind;
    public final int index;

    public IndexSelector(int index, int kind) {
        this.kind=kind;
        this.index = index;
    }

    /**
     * 生成选择器表达式。
     *
     * @return 选择器字符串
     */
    @Override
    public final String toString() {
        switch (kind){
            case 0->{
                // Example: index 3 with kind 0 gives ":eq(3)".
                return String.format(":eq(%d)", new Object[]{this.index});
            }
            case 1->{
                return String.format(":gt(%d)", new Object[]{this.index});
            }
            default -> {
                return String.format(":lt(%d)", new Object[]{this.index});
            }
        }
    }
}
