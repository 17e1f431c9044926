package app.selector;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import unnamed.CommonUtils2;

/**
 * 逻辑与选择器。
 * <p>
 * 组合多个条件选择器。
 * </p>
 */
public final class AndSelector extends CombiningSelector {
    /**
     * 创建逻辑与选择器。
     *
     * @param selectors 选择器数组
     */
    public AndSelector(Selector... selectors) {
        // Arrays.asList keeps the given order, and toString reproduces that order.
        this((List) Arrays.asList(selectors));
    }

    /**
     * 创建逻辑与选择器。
     *
     * @param selectors 选择器列表
     */
    public AndSelector(List selectors) {
        this.elements.addAll(selectors);
        // size is fixed here, so elements added later do not update it.
        this.size = this.elements.size();
    }

    /**
     * 生成逻辑与选择器表达式，子选择器直接相连。
     *
     * @return 选择器字符串
     */
    @Override
    public final String toString() {
        Iterator iterator = this.elements.iterator();
        if (!iterator.hasNext()) {
            return "";
        }
        String firstSelector = iterator.next().toString();
        // A single element is returned as is, without building a StringBuilder.
        if (!iterator.hasNext()) {
            return firstSelector;
        }
        // 64 is only the starting capacity. Parts are joined with no separator, so "div" and ".a" give
        // "div.a".
        StringBuilder selectorBuilder = CommonUtils2.newBuilderWithCapacity(64, firstSelector);
        while (iterator.hasNext()) {
            selectorBuilder.append(iterator.next());
        }
        return selectorBuilder.toString();
    }
}
