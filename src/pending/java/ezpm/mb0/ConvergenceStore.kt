package ezpm.mb0

import com.tencent.mmkv.MMKV
import ezpm.lazyinit.LazyInitializer

/**
 * 收敛相关数据的 MMKV 存储对象，首次使用时创建
 */
val convergenceMMKV: MMKV by lazy { LazyInitializer(17).invoke() as MMKV }
