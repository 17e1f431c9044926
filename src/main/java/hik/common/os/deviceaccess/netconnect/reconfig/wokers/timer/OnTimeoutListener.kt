package hik.common.os.deviceaccess.netconnect.reconfig.wokers.timer

/**
 * 超时监听器
 */
interface OnTimeoutListener {
    /**
     * 对外输出计时结束
     */
    fun onTimeOut()
}
