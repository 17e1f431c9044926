package app.selector;

/**
 * 逻辑或选择器。
 * <p>
 * 组合多个条件选择器。
 * </p>
 */
public final class OrSelector extends CombiningSelector {
    /**
     * 生成逻辑或选择器表达式。
     *
     * @return 选择器字符串
     */
    @Override
    public final String toString() {
        // ArrayList.toString is used, so two parts print as ":or[a, b]".
        return String.format(":or%s", this.elements);
    }
}
