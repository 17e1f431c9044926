/*
 * Of-type selector that passes step, start and maxSteps to its parent unchanged and always renders
 * as :first-of-type, whatever those values are.
 */
package app.selector;

/**
 * 首个同类型元素伪类。
 */
public final class FirstOfTypeSelector extends OfTypeSelector {
    public FirstOfTypeSelector(int step, int start, int maxSteps) {
        super(step, start, maxSteps);
    }

    /**
     * 生成选择器表达式。
     *
     * @return 选择器字符串
     */
    @Override
    public final String toString() {
        return ":first-of-type";
    }
}
