package hik.common.os.axalarmmodule.api.model

import androidx.annotation.Keep

@Keep
class ShareExtPermission {
    var deviceOperate: Long? = null
    var subSysLinkage: Long? = null
    var noticePER: Long? = null
    var userPER: Long? = null
    var noticePER2: Long? = null
    var userPER2: Long? = null
    var armSubSysLinkage: Long? = null
    var disarmSubSysLinkage: Long? = null
    companion object {
        // Tests the bit at the 1-based position index of the permission mask
        fun getIndexValue(permission: Long, index: Int): Boolean {
            // Index 1 tests bit 0; for mask 5 (binary 101), indexes 1 and 3 return true, index 2
            // false.
            return (permission shr (index - 1) and 1L) == 1L
        }
    }
}
