package ezpm.dataload;

/**
 * 数据加载者。
 * <p>
 * 通过 {@link #load(DataCallback)} 触发加载，结果通过回调投递给消费侧。
 */
public interface DataLoader extends DataProvider {

    /** 触发加载，完成时回调 {@code callback}。 */
    void load(DataCallback callback);
}
