package ezpm.mb0

import com.tencent.mmkv.MMKV
import ezpm.provider3.ProviderFactory

/**
 * 收敛相关数据的 MMKV 存储对象，首次使用时创建
 */
val convergenceMMKV: MMKV by lazy { ProviderFactory(17).invoke() as MMKV }

/**
 * Access to [convergenceMMKV] for callers that read it through the store.
 */
object ConvergenceStore {
    @JvmStatic
    fun getConvergenceKv(): MMKV = convergenceMMKV

    @JvmStatic
    fun getDefault(): MMKV = convergenceMMKV

    @JvmStatic
    fun getMmkv(): MMKV = convergenceMMKV

    @JvmStatic
    fun mmkv(): MMKV = convergenceMMKV
}
