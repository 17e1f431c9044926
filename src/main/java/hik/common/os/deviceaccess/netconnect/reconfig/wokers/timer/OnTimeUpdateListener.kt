package hik.common.os.deviceaccess.netconnect.reconfig.wokers.timer

/**
 * 输出当前剩余时间监听器
 */
interface OnTimeUpdateListener {

    /**
     * 输出当前剩余时间
     * @param now Long 当前剩余时间
     */
    fun onTimeUpdate(now:Long)
}
