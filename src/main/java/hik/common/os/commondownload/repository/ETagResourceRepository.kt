/*
 * Fetches a resource in two steps on the IO dispatcher. getVersionTag downloads the version JSON
 * from the tag address. getResourceFile takes that returned text as eTag, parses it into a map,
 * and downloads the payload to a cache file that depends on the type. Callers therefore call
 * getVersionTag first and pass its result string on. A null cache path or an unsupported type
 * gives Result.Error instead of an exception.
 */
package hik.common.os.commondownload.repository

import hik.common.os.commondownload.DownloadException
import hik.common.os.commondownload.DownloadManager
import hik.common.os.commondownload.DownloadOption
import hik.common.os.commondownload.DownloadType
import hik.common.os.commondownload.ktx.getAddress
import hik.common.os.commondownload.utils.EventStatisticsUtils
import hik.common.os.commondownload.utils.FileUtils
import hik.common.os.commondownload.utils.JsonUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ETagResourceRepository(private val option: DownloadOption) {

    /**
     * 根据已请求到的tag，请求到tag对应的json资源并本地存储
     */
    suspend fun getResourceFile(eTag: String): Result<String> =
        withContext(Dispatchers.IO) {
            when (option.configType) {
                is DownloadType.LanguageType -> {
                    // With isTagUrl false the address ends in ".../<languageKey>/strings.json",
                    // and no type argument is needed.
                    val address = getAddress(option, isTagUrl = false)
                    // eTag is the raw JSON text from getVersionTag, and the value under this
                    // language's key serves both as the expected tag and as part of the file path.
                    val map = JsonUtils.jsonArrayToMap(eTag)
                    // If the cache path is null, the whole withContext block returns an Error at
                    // once, before any request is made.
                    val cachePath = DownloadManager.instance.getCachePath()
                        ?: return@withContext Result.Error(DownloadException("cachePath null"))
                    val languageFilePath = FileUtils.getLangFilePath(
                        cachePath,
                        option.configType.languageKey,
                        map[option.configType.languageKey],
                        isTmp = false
                    )
                    DownloadHttpRequest.downloadResource(address, map[option.configType.languageKey], languageFilePath)
                }
                is DownloadType.CloudImageType -> {
                    val address = getAddress(option, isTagUrl = false)
                    // The cloud-image branch reads the "etag" key instead of a language key, and
                    // always writes to the file named "config".
                    val map = JsonUtils.jsonArrayToMap(eTag)
                    val cachePath = DownloadManager.instance.getCachePath()
                        ?: return@withContext Result.Error(DownloadException("cachePath null"))
                    DownloadHttpRequest.downloadResource(
                        address,
                        map[E_TAG],
                        FileUtils.getCloudImageFilePath(cachePath, "config")
                    )
                }
                is DownloadType.EventStaticsType -> {
                    // This branch ignores eTag entirely and returns the JSON body from
                    // downloadJson without writing a file.
                    val address = getAddress(option, "Statisticseventdisable", false)
                    DownloadHttpRequest.downloadJson(
                        address
                    )
                }
                is DownloadType.ErrorCodeType -> {
                    val address = getAddress(option, isTagUrl = false)
                    // The "etag" value serves both as the expected tag and as the input for the
                    // error-code file path.
                    val map = JsonUtils.jsonArrayToMap(eTag)
                    val cachePath = DownloadManager.instance.getCachePath()
                        ?: return@withContext Result.Error(DownloadException("cachePath null"))
                    DownloadHttpRequest.downloadResource(
                        address,
                        map[E_TAG],
                        FileUtils.getErrorCodePath(cachePath, map[E_TAG])
                    )
                }
                else -> {
                    // Types such as WebType and the Flutter types have no branch here, so they end
                    // up in this Error.
                    Result.Error(DownloadException("download Type not"))
                }
            }
        }

    /**
     * 请求版本信息
     */
    suspend fun getVersionTag(): Result<String> = withContext(Dispatchers.IO) {
        // Start-time statistics are recorded with eTag = true before the request is made.
        EventStatisticsUtils.downloadResourceStartTimeStatistics(
            eTag = true,
            downloadType = option.configType
        )
        // For LanguageType this gives ".../Android/version.json". CloudImageType ignores the type
        // and always uses its fixed version.json.
        val address = getAddress(option, "version", true)
        DownloadHttpRequest.downloadJson(
            address
        )
    }

    companion object {
        private const val E_TAG = "etag"
    }

}
