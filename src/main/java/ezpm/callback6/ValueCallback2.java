package ezpm.callback6;

/**
 * 接收值提供者的回调接口
 */
public interface ValueCallback2 {

    /**
     * 接收一个值提供者
     *
     * @param valueSupplier 值提供者
     */
    void accept2(ValueSupplier valueSupplier);
}
