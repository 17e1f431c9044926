/*
 * Immutable triple held in FactoryRegistry's list, where getFactory matches on sourceClass and
 * register compares both classes to decide which older entries to drop.
 */
package ezpm.dataload;

/**
 * 一条注册记录：key 类 → FactoryProvider（工厂提供者，持有构建逻辑）。
 */
public final class Registration {
    public final Class sourceClass;
    public final Class targetClass;
    public final FactoryProvider provider;

    public Registration(Class key, Class value, FactoryProvider provider) {
        this.sourceClass = key;
        this.targetClass = value;
        this.provider = provider;
    }
}
