/*
 * Failure carrying an optional description and an error code, empty by default.
 */
package hik.common.os.commondownload

data class DownloadException(val des: String? = null, val errorCode: String = ""):Throwable()
