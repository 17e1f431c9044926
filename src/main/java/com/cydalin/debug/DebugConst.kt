/*
 * Holds shared names and numbers for the debug screens: intent extra keys, the file business type,
 * MMKV instance IDs and keys, and the address of the sample stream archive.
 */
package com.cydalin.debug

object DebugConst {

    const val DEBUG_TAG: String = "PlayerMW_Debug"

    /**
     * Carries a DebugItem name; createIntent writes it and DebugActivity reads it back with
     * valueOf.
     */
    const val INTENT_EXTRA_DEBUG_ITEM: String = "INTENT_EXTRA_DEBUG_ITEM"
    const val INTENT_EXTRA_FILE_SORT: String = "INTENT_EXTRA_FILE_SORT"
    const val INTENT_EXTRA_FILE_PATH: String = "INTENT_EXTRA_FILE_PATH"

    /**
     * Goes into the FileListLayout arguments, paired with FILE_BIZ_TYPE_FILE_PLAYBACK.
     */
    const val INTENT_EXTRA_FILE_BIZ_TYPE: String = "INTENT_EXTRA_FILE_BIZ_TYPE"
    const val INTENT_EXTRA_AUTO_SELECT_ALL: String = "INTENT_EXTRA_AUTO_SELECT_ALL"

    // 文件业务类型
    // 码流文件播放
    const val FILE_BIZ_TYPE_FILE_PLAYBACK: Int = 1

    /**
     * The MMKV_ID_ values name separate MMKV instances; four of them are opened by the DebugHolder
     * objects through MMKV.mmkvWithID.
     */
    const val MMKV_ID_SAMPLE_STREAM_CONFIG: String = "MMKV_ID_SAMPLE_STREAM_CONFIG"
    const val MMKV_ID_STREAM_FETCH_TYPE_CONFIG: String = "MMKV_ID_STREAM_FETCH_TYPE_CONFIG"
    const val MMKV_ID_OTHER_DEBUG_CONFIG: String = "MMKV_ID_OTHER_DEBUG_CONFIG"
    const val MMKV_ID_STREAM_ERROR_MOCK_CONFIG: String = "MMKV_ID_STREAM_ERROR_MOCK_CONFIG"
    const val MMKV_ID_STREAM_ECDH_CONFIG: String = "MMKV_ID_STREAM_ECDH_CONFIG"
    const val MMKV_KEY_FLOAT_WINDOW_CONFIG: String = "MMKV_KEY_FLOAT_WINDOW_CONFIG"
    const val MMKV_KEY_LOG_CONFIG: String = "MMKV_KEY_LOG_CONFIG"
    const val MMKV_KEY_CLOUD_TICKET_CHECK_MOCK: String = "MMKV_KEY_CLOUD_TICKET_CHECK_MOCK"
    const val MMKV_KEY_PLAY_CONTROL_FAVORITES: String = "MMKV_KEY_PLAY_CONTROL_FAVORITES"
    const val MMKV_KEY_SAMPLE_STREAM_DIR_MD5: String = "MMKV_KEY_SAMPLE_STREAM_DIR_MD5"
    const val MMKV_KEY_SAMPLE_STREAM_ETAG: String = "MMKV_KEY_SAMPLE_STREAM_ETAG"

    // 示意样本码流
    const val SAMPLE_STREAM_URL: String = "https://res.example/OtherRes/1781579347491_convertsample.zip"
}
