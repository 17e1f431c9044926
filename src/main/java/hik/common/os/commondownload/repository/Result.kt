/*
 * Success carries a value, and Error carries an optional DownloadException; as a Result<Nothing>,
 * Error fits any Result<T>.
 */
package hik.common.os.commondownload.repository

import hik.common.os.commondownload.DownloadException

sealed class Result<out R> {

    data class Success<out T>(val data: T) : Result<T>()
    data class Error(val exception: DownloadException? = null) : Result<Nothing>()
}
