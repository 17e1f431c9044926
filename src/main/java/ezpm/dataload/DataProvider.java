/*
 * Exposes loaded data as a plain Object together with the raw Class that describes it.
 */
package ezpm.dataload;

/**
 * 提供数据 的接口
 */
public interface DataProvider {
    Object getData();

    Class getDataClass();
}
