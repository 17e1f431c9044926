package app.selector;

/**
 * 选择器基类。
 * <p>
 * 具体语法由各子类的 toString 给出。
 * </p>
 */
public abstract class Selector {
    /**
     * 创建选择器基类。
     */
    public Selector() {
    }
}
