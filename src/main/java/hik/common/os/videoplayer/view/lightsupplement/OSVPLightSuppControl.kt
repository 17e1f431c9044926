package hik.common.os.videoplayer.view.lightsupplement

import hik.common.os.videoplayer.business.IOSVPPlayControl
import hik.common.os.videoplayer.model.IOSVPPlayResource
import hik.common.os.videoplayer.view.base.BaseCompControl

/**
 * 补光控制类
 */
abstract class OSVPLightSuppControl(playControl: IOSVPPlayControl) : BaseCompControl(playControl) {

    /**
     * 获取补光能力
     * @param playResource 实际播放视图
     * @param callback 接口调用回调，第二个参数是支持的补光模式列表
     */
    abstract fun getSupplementLightAbility(
        playResource: IOSVPPlayResource,
        callback: (String, IntArray) -> Unit
    )

    /**
     * 获取补光配置
     * @param playResource 实际播放视图
     * @param callback 接口调用回调，返回补光配置信息
     */
    abstract fun getSupplementLightConfig(
        playResource: IOSVPPlayResource,
        callback: (OSVPLightSupplementInfo) -> Unit
    )

    /**
     * 设置补光配置
     * @param playResource 实际播放视图
     * @param info 补光模式信息
     * @param callback 接口调用回调，success（true成功 false 失败）
     */
    abstract fun setSupplementLightConfig(
        playResource: IOSVPPlayResource,
        info: OSVPLightSupplementInfo,
        callback: (Boolean) -> Unit
    )

    /**
     * Each request above returns Unit and reports through its callback; these ability codes are
     * shared by all implementations.
     */
    companion object {
        private const val TAG = "OSVPLightSuppControl"

        //补光能力：支持，不支持，其它错误
        const val ABILITY_SUPPORT = 1//支持补光
        // Ability codes start at 1, so a zero or any other unlisted value matches none of them.
        const val ABILITY_NOT_SUPPORT = 2//不支持补光

        const val ABILITY_ERROR = 3//其它异常情况
    }
}
