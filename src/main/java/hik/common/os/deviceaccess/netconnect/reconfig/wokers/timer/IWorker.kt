package hik.common.os.deviceaccess.netconnect.reconfig.wokers.timer

/**
 * 计时器内部需要执行具体业务内容的工作者，继承该接口
 *
 * @param T 每个Worker本身对外接收到的context
 */
interface IWorker<out T> {

    /**
     * 开始具体动作逻辑
     */
    fun onStartTimeCount()

    /**
     * 计时器周期对外发送大逻辑
     * @param currentTime Int 当前第几秒了
     */
    fun onTickNotify(currentTime: Int)

    /**
     * 计时结束
     */
    fun onTimeOut()

    /**
     * 释放两层间资源以及当前层资源
     */
    fun onReleaseResource()

    /**
     * 期间接收到的外部数据
     */
    val context:T
}
