/*
 * Builds remote resource addresses from a download configuration. Every address starts from the
 * base URL, given a trailing slash, plus "appresource/", and then branches on the configured
 * download type. For most types, isTagUrl picks between a small JSON that describes the current
 * tag and the payload itself, such as a strings file, a config or error map, or a zip named after
 * the type.
 */
package hik.common.os.commondownload.ktx

import hik.common.os.commondownload.DownloadOption
import hik.common.os.commondownload.DownloadType

fun String.convertUrl(): String = if (!this.endsWith("/")) "$this/" else this

/**
 * 根据配置信息获取远程version 接口的地址
 * isTagUrl 是 tag 地址 还是具体资源地址
 * true 标签地址  false 下载地址
 *
 */
fun getAddress(option: DownloadOption, type: String = "", isTagUrl: Boolean = true): String {
    val commonUrl = "${option.baseUrl.convertUrl()}appresource/"
    return when (option.configType) {
        //语言包
        is DownloadType.LanguageType -> {
            // When isTagUrl is false this branch ignores type and uses languageKey instead, so the
            // language "en" gives ".../Android/en/strings.json".
            val url = "${commonUrl}localizableupdate/${option.platformType.platform}/${option.version}/Android/"
            if (isTagUrl) {
                "$url$type.json"
            } else {
                "$url${option.configType.languageKey}/strings.json"
            }

        }
        is DownloadType.EventStaticsType -> "${commonUrl}statisticseventdisable/${option.platformType.platform}/$type.json"
        is DownloadType.CloudImageType -> {
            val url = "${commonUrl}cloud_image/${option.platformType.platform}/"
            if (isTagUrl) {
                "${url}version.json"
            } else {
                "${url}config.json"
            }
        }
        is DownloadType.WebType -> {
            // This path has no platform segment, and the zip is nested in a folder of the same
            // name, so type "x" gives ".../x/x.zip".
            val url = "${commonUrl}deviceconfigwebs/${option.version}"
            if (isTagUrl) {
                "$url/$type.json"
            } else {
                "$url/$type/$type.zip"
            }
        }
        is DownloadType.CommonResourceUpdateType, is DownloadType.FlutterWebUpdateType, is DownloadType.FlutterUpdateType -> {
            // The three Flutter-related types share one path, and only type tells their files
            // apart.
            val url = "${commonUrl}flutter_webview_update/${option.platformType.platform}/${option.version}"
            if (isTagUrl) {
                "$url/$type.json"
            } else {
                "$url/$type/$type.zip"
            }
        }
        is DownloadType.AxiomSoundType -> {
            val url = "${commonUrl}axiomsound/${option.version}/Android"
            if (isTagUrl) {
                "$url/$type.json"
            } else {
                "$url/$type/$type.zip"
            }
        }
        is DownloadType.ErrorCodeType -> {
            val url = "${commonUrl}error_code_update/${option.platformType.platform}/${option.version}/"
            if (isTagUrl) {
                "$url$type.json"
            } else {
                "${url}error_map.json"
            }
        }
        else -> commonUrl
    }
}

/**
 * web 资源地址
 */
fun obtainWebResUrl(baseUrl: String, version: String, type: String): String {
    // Gives the same zip address as the WebType download branch of getAddress, but it takes plain
    // arguments instead of a DownloadOption.
    val commonUrl = "${baseUrl.convertUrl()}appresource/"
    return "${commonUrl}deviceconfigwebs/$version/$type/$type.zip"
}
