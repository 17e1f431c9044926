/*
 * Carries no data; callers compare entries to branch on how a load ended.
 */
package hik.common.os.axalarmmodule.constant

/**
 * 数据加载结果：成功、失败、取消
 */
enum class LoadResultEnum {
    SUCCESS,
    FAIL,
    CANCEL
}
