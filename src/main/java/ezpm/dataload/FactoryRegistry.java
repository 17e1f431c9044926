package ezpm.dataload;

import app.timepicker.DispatchHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * 工厂注册表：按类型登记 {@link FactoryProvider}，并缓存按类型查找到的 {@link ObjectFactory}。
 * <p>
 * 对外维持两个核心操作：
 * <ul>
 *   <li>{@link #register(Class, Class, FactoryProvider)} — 注册：给定两个类型以及一个懒加载的 {@link FactoryProvider}</li>
 *   <li>{@link #getFactory(Class)} — 查找：给定某具体类型，返回一个 {@link ObjectFactory}</li>
 * </ul>
 *
 */
public final class FactoryRegistry {

    /**
     * Holds an ArrayList of registrations and a HashMap cache keyed by the requested class; every
     * read and write below locks on this object.
     */
    public final DispatchHolder store = new DispatchHolder(2);

    /**
     * 查找：返回第一条 sourceClass 可接收给定类型的记录所构建的工厂，结果写入缓存；找不到时返回 null。
     */
    public final ObjectFactory getFactory(Class downstreamClazz) {
        DispatchHolder store = this.store;
        synchronized (store) {
            ObjectFactory factory = (ObjectFactory) ((HashMap) store.primary).get(downstreamClazz);
            if (factory == null) {
                // Same monitor as the outer block. Java locks are reentrant, so this adds no extra
                // locking.
                synchronized (store) {
                    Iterator iterator = ((ArrayList) store.secondary).iterator();
                    while (iterator.hasNext()) {
                        Registration registration = (Registration) iterator.next();
                        // The first match in list order wins. register puts new entries at the
                        // front, so the most recently registered matching entry is found first.
                        if (registration.sourceClass.isAssignableFrom(downstreamClazz)) {
                            // The provider is built only on a cache miss; the result is reused
                            // until the next register clears the cache.
                            factory = registration.provider.build();
                            break;
                        }
                    }
                }
            }
            // A miss is not cached, so an unregistered type rescans the whole list on every call.
            if (factory == null) {
                return null;
            }
            ((HashMap) store.primary).put(downstreamClazz, factory);
            return factory;
        }
    }

    /**
     * 注册一条记录：先移除被新记录覆盖的旧记录，再将新记录插入列表最前并清空查找缓存。
     *
     * @param sourceClass  查找时用于匹配的类型
     * @param targetClass  记录的目标类型
     * @param provider 产出 ObjectFactory 的提供者
     */
    public final void register(Class sourceClass, Class targetClass, FactoryProvider provider) {
        DispatchHolder store = this.store;
        synchronized (store) {
            ArrayList registrations = (ArrayList) store.secondary;
            Iterator iterator = registrations.iterator();
            while (iterator.hasNext()) {
                Registration registration = (Registration) iterator.next();
                // An older entry is dropped when both its types equal or are subtypes of the new
                // ones. Registering (Number, X) removes an existing (Integer, X), but (Number, X)
                // survives a later (Integer, X).
                if (sourceClass.isAssignableFrom(registration.sourceClass)
                        && targetClass.isAssignableFrom(registration.targetClass)) {
                    iterator.remove();
                }
            }
            registrations.add(0, new Registration(sourceClass, targetClass, provider));
            ((HashMap) store.primary).clear();
        }
    }
}
