package hik.common.os.playersdk.internal.fec.function

/**
 * fecCorrectType is the type the caller requested; actualFecCorrectType is the one the engine
 * applies, and the two differ when the V2 mapping changes it.
 */
interface IFecController {
    /**
     * 获取鱼眼矫正类型
     */
    val fecCorrectType: Int

    /**
     * 获取实际生效的鱼眼矫正类型
     */
    val actualFecCorrectType: Int

    /**
     * 获取鱼眼安装类型
     */
    val fecPlaceType: Int

    /**
     * 是否为可旋转类型
     */
    val isFecDraggable: Boolean

    /**
     * 是否为可缩放类型
     */
    val isFecScalable: Boolean

    /**
     * 是否为 PTZ 类型
     */
    val isPTZ: Boolean

    /**
     * 鱼眼缩放等级
     */
    fun getFecScale(index: Int): Float

    /**
     * 用户手势按下
     */
    fun onFecTouchDown(index: Int, x: Float, y: Float)

    /**
     * 用户手势移动
     */
    fun onFecTouchMove(index: Int, x: Float, y: Float)

    /**
     * 用户手势缩放
     */
    fun onFecTouchScale(index: Int, scaleFactor: Float, maxScale: Float)

    /**
     * 用户手势抬起
     */
    fun onFecTouchUp(index: Int)

    /**
     * 关闭鱼眼
     *
     * @param isStopPlay 是否停止播放
     */
    fun closeFec(isStopPlay: Boolean)

    /**
     * 在当前线程关闭鱼眼，并重置矫正类型
     *
     * @param isStopPlay 是否停止播放
     */
    fun closeFecAsync(isStopPlay: Boolean)

    /**
     * 是否开启鱼眼
     */
    val isOpen: Boolean

    fun clearFecState()
}
