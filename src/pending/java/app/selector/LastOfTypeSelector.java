/*
 * Of-type selector that passes step, start and maxSteps to its parent unchanged and always renders
 * as :last-of-type, whatever those values are.
 */
package app.selector;

/**
 * 最后一个同类型伪类。
 */
public final class LastOfTypeSelector extends OfTypeSelector {
    public LastOfTypeSelector(int step, int start, int maxSteps) {
        super(step, start, maxSteps);
    }

    /**
     * 生成选择器表达式。
     *
     * @return 选择器字符串
     */
    @Override
    public final String toString() {
        return ":last-of-type";
    }
}
