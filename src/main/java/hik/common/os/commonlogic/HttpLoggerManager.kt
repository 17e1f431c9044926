package hik.common.os.commonlogic

import android.content.Context

@Deprecated("Use UserSubmitLog instead")
object HttpLoggerManager {

    private var mIsInit = false
    private val DEFAULT_DIRECTORY = "/OSCLFileLog"

    /***
     * 初始化
     * @param context 上下文
     * @return 管理器
     */
    fun init(context: Context): HttpLoggerManager {
        return this
    }

    /**
     * 设置存储文件路径
     * @param storagePath 最终存储路径
     * @return 管理器
     */
    fun setStoragePath(storagePath: String): HttpLoggerManager {
        return this
    }

    /**
     * 设置文件日志是否开启
     * @param logEnable 日志开关
     * @return 管理器
     */
    fun setFileLogEnable(logEnable: Boolean): HttpLoggerManager {
        return this
    }

    /**
     * 设置存储天数
     * @param storageDays 存储天数
     * @return 管理器
     */
    fun setStorageDays(storageDays: Int): HttpLoggerManager {
        return this
    }


    /***
     * 清除缓存
     */
    fun clearCache() {
        HttpFileLogger.clearCache()
    }
}
