/*
 * Parcelable snapshot of download progress that ProgressResponseBody mutates in place and hands to
 * its listener. Percent and speed are derived from the raw counters rather than stored. The
 * hand-written equals and hashCode cover all seven constructor fields, while toString leaves out
 * url.
 */
package hik.common.os.commondownload.body

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.android.parcel.Parcelize

/**
 * 进度信息
 * @param id Long 当前任务 id
 * @param currentBytes Long 当前已下载字节数
 * @param contentLength Long 文件总字节数
 * @param eachBytes Long 每次回调的字节数
 * @param intervalTime Long 回调间隔
 * @param finish Boolean 文件是否下载完
 */
@Keep
@Parcelize
data class ProgressInfo(
    var url: String = "",
    var currentBytes: Long = 0,
    var contentLength: Long = 0,
    var intervalTime: Long = 0,
    var eachBytes: Long = 0,
    var id: Long = 0,
    var finish: Boolean = false
) : Parcelable {

    /**
     * Integer percent, truncated: 512 of 2048 bytes gives 25. It is 0 while either count is zero
     * or unknown (-1).
     */
    val percent: Int get() {
        return if (currentBytes > 0 && contentLength > 0)
            ((currentBytes * 100) / contentLength).toInt()
        else 0
    }
    /**
     * Bytes per second over the last reporting interval: 4096 bytes in 500 ms gives 8192. At end
     * of stream eachBytes is set to -1, so this returns 0.
     */
    val speed: Long get() {
        return if (eachBytes > 0 && intervalTime > 0) (eachBytes * 1000) / intervalTime else 0L
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProgressInfo) return false

        if (url != other.url) return false
        if (currentBytes != other.currentBytes) return false
        if (contentLength != other.contentLength) return false
        if (intervalTime != other.intervalTime) return false
        if (eachBytes != other.eachBytes) return false
        if (id != other.id) return false
        if (finish != other.finish) return false

        return true
    }
    /**
     * Combines the same fields that equals compares with the usual 31 multiplier, so equal objects
     * hash equally.
     */
    override fun hashCode(): Int {
        var result = url.hashCode()
        result = 31 * result + currentBytes.hashCode()
        result = 31 * result + contentLength.hashCode()
        result = 31 * result + intervalTime.hashCode()
        result = 31 * result + eachBytes.hashCode()
        result = 31 * result + id.hashCode()
        result = 31 * result + if (finish) 1 else 0
        return result

    }
    /**
     * Produces multi-line text in which the quote marks appear literally.
     */
    override fun toString(): String {
        return """
            ProgressInfo{
            "id="$id
            , "currentBytes="$currentBytes
            , "contentLength="$contentLength
            , "eachBytes="$eachBytes
            , "intervalTime="$intervalTime
            , "finish="$finish
        """.trimIndent()
    }
}
