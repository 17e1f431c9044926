/*
 * Base downloader contract: the cloud and device downloaders add their own start methods on top of
 * its stop.
 */
package hik.common.os.playersdk

interface IDownloader {

    /**
     * 停止下载
     */
    fun stop()
}
