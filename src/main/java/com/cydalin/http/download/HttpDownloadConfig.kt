package com.cydalin.http.download

/**
 * 下载配置类
 * @property url 文件下载链接（必选）
 * @property savePath 本地保存路径（必选）
 * @property chunkCount 分片下载数（默认3）
 * @property progressInterval 进度回调间隔（百分比，默认1%）
 * @property connectTimeout 连接超时时间（默认30000）
 * @property readTimeout 读取超时时间（默认30000）
 */
data class HttpDownloadConfig(
    val url: String,
    val savePath: String,
    val chunkCount: Int = 3,
    val progressInterval: Int = 1,
    val connectTimeout: Long = 30000,
    val readTimeout: Long = 30000
) {
    /**
     * Every check runs at construction, copy() included, and throws IllegalArgumentException, so
     * an instance with a blank url or savePath, zero chunks, or an interval outside 1..100 percent
     * cannot exist.
     */
    init {
        // 核心参数校验，避免无效配置
        require(url.isNotBlank()) { "url must not be blank" }
        require(savePath.isNotBlank()) { "savePath must not be blank" }
        require(chunkCount >= 1) { "chunkCount must be >= 1" }
        require(progressInterval in 1..100) { "progressInterval must be in 1..100" }
    }
}
