package hik.common.os.usersubmitlog.callback

import android.content.Context
import android.content.Intent

/**
 * 相关的 UI Entry
 */
interface IUICallback {
    /**
     * 关于日志管理相关的 Page Entry，用户可自行定义
     */
    fun getLogManagerIntent(context: Context): Intent

    /**
     * 跳转到后台流量管理
     */
    fun getStreamManagerIntent(context: Context): Intent
}
