/*
 * Holds process-wide cipher key and IV strings, alongside a lazily created default MMKV instance.
 */
package hik.business.os.convergence.component.utils.safety

import com.tencent.mmkv.MMKV

object EncryptDataManager {

    private val mMmkv: MMKV  by lazy (LazyThreadSafetyMode.SYNCHRONIZED) { MMKV.defaultMMKV() }

    @JvmField
    var cipherKey: String? = null

    @JvmField
    var cipherIv: String? = null
}
