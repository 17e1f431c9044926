/*
 * Callback pair through which a load reports either its data or the exception that stopped it.
 */
package ezpm.dataload;

/**
 * 数据加载回调（成功/失败二分）。
 */
public interface DataCallback {
    void onDataReady(Object data);

    void onLoadFailed(Exception cause);
}
