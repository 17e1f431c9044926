/*
 * Wraps the device language as one nullable string, languageType.
 */
package hik.common.os.axalarmmodule.http.dto

/**
 * 设备语言
 */
class LanguageTypeDTO {
    var languageType: String? = null
}
