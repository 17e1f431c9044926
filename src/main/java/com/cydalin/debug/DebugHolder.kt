package com.cydalin.debug

import com.tencent.mmkv.MMKV

/**
 * The stores of the debug screens' settings, each opened on first use by its DebugHolder*Config
 * (one MMKV instance per DebugConst.MMKV_ID_* id).
 */
object DebugHolder {
    val otherDebugConfig: MMKV by lazy(DebugHolderOtherDebugConfig)
    val streamErrorMockConfig: MMKV by lazy(DebugHolderStreamErrorMockConfig)
    val streamEcdhConfig: MMKV by lazy(DebugHolderStreamEcdhConfig)
    val streamFetchTypeConfig: MMKV by lazy(DebugHolderStreamFetchTypeConfig)
}
