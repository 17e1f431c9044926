package ezpm.dataload;

/**
 * 工厂提供者：在需要时（懒加载）生成 {@link ObjectFactory}。
 * <p>
 * 由 {@link FactoryRegistry} 存储。
 */
public interface FactoryProvider {
    /** 构建并返回 {@link ObjectFactory} 实例。 */
    ObjectFactory build();
}
