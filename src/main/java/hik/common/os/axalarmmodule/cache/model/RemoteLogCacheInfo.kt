/*
 * Pairs a username with its masking flag; isMask stays false until set.
 */
package hik.common.os.axalarmmodule.cache.model

import androidx.annotation.Keep

/**
 * 远程日志缓存：按用户名记录是否脱敏，UserPreference 以 JSON 列表存取
 */
@Keep
class RemoteLogCacheInfo {
    var username: String? = null
    var isMask: Boolean = false
}
