/*
 * Each call returns MMKV.mmkvWithID for the ECDH config ID.
 */
package com.cydalin.debug

import com.tencent.mmkv.MMKV

internal object DebugHolderStreamEcdhConfig : Function0<MMKV> {
    override fun invoke(): MMKV = MMKV.mmkvWithID(DebugConst.MMKV_ID_STREAM_ECDH_CONFIG)
}
