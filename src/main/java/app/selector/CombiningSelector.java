/*
 * Base for selectors built from a list of child selectors. It holds that list and a size count
 * that starts at 0 and is not updated when elements change; each subclass must set size itself.
 */
package app.selector;

import java.util.ArrayList;

/**
 * 组合选择器基类。
 * <p>
 * 封装多个子选择器的集合与数量，供与/或等组合选择器复用。
 * </p>
 */
public abstract class CombiningSelector extends Selector {
    public final ArrayList elements;
    public int size;

    /**
     * 创建组合选择器容器。
     */
    public CombiningSelector() {
        this.size = 0;
        this.elements = new ArrayList();
    }
}
