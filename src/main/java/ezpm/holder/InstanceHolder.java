package ezpm.holder;

/**
 * 单例持有者
 *
 */

public final class InstanceHolder {
    // 饿汉模式，公有静态 final 对象
    public final static InstanceHolder INSTANCE = new InstanceHolder();
}
