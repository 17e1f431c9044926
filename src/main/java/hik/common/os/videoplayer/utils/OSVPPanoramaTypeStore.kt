package hik.common.os.videoplayer.utils

import com.tencent.mmkv.MMKV
import hik.common.os.videoplayer.OSVPGlobalPlayCallback

/**
 * The OSVPPanoramaTypeStore class is a utility class that provides functions and properties
 * for managing panorama type configurations and preferences for users.
 *
 * OSVPPanoramaTypeStore 类是一个实用类，提供与与用户相关的全景图类型配置和首选项的控制
 */
object OSVPPanoramaTypeStore {

    private val mmkv by lazy { MMKV.mmkvWithID("osvp_user_panorama_config") }

    /**
     * Without a signed-in user the id is empty, so the key becomes user__panoramaType and is
     * shared by all such sessions.
     */
    private val userId get() = OSVPGlobalPlayCallback.globalCallback
        ?.getAccountInfo()
        ?.userId ?: ""

    private fun getKey() = "user_${userId}_panoramaType"


    /**
     * Returns 0 when nothing is stored for this user.
     */
    fun read(): Int = mmkv.decodeInt(getKey(), 0)

    fun save(value: Int) {
        mmkv.encode(getKey(), value)
    }

}
