package app.di

import io.ktor.client.plugins.logging.Logger
import hik.common.os.usersubmitlog.kmp.PlatformUserSubmitLog

/**
 * 使用平台 [PlatformUserSubmitLog] 记录 HPP KMP HTTP 客户端日志。
 */
class UserSubmitLogger : Logger {

    /**
     * 将日志消息记录到平台 PlatformUserSubmitLog
     *
     * @param message 日志消息
     */
    override fun log(message: String) {
        // Every message carries the fixed tag HPPKmpHttpClient, so this client's lines can be
        // filtered together.
        PlatformUserSubmitLog.d("HPPKmpHttpClient", message)
    }
}
