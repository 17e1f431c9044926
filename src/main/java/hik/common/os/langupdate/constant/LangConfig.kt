/*
 * Holds the constants shared by the language update code: the build language key, the stored
 * version key, ID values, the disk file prefix, resource class names, the sizing of the language
 * map and the version file keys.
 */
package hik.common.os.langupdate.constant

object LangConfig {
    const val INNER_BUILD_LANG = "oslm_inner_language"

    // key for mmkv
    const val MMKV_KEY_LANG_VERSION = "mmkv_lang_version"

    const val SYSTEM_ID_PREFIX = "1"
    const val INVALID_ID = 0

    const val DISK_FILE_PREFIX = "c-os-langupdate-"
    const val EXT_RES_CLS_NAME_DEFAULT = "com.hikvision.hikconnect.libres"
    const val BASE_RES_CLS_NAME = "hik.common.os.localizablemanagement"
    const val LANG_MAP_INIT_CAPACITY = 20000
    const val LANG_MAP_LOAD_FACTOR = 0.9f

    const val SUPPORT_UPDATE_LANG = "support_update_languages"

    const val VERSION_RAW = "oslm_version"
    const val VERSION_KEY_VERSION = "version"
    const val VERSION_KEY_BUILD_NUMBER = "buildNumber"
}
