package ezpm.callback6;

/**
 * 值提供者接口
 */
public interface ValueSupplier {

    /**
     * 获取值
     *
     * @return 值
     */
    Object get();
}
