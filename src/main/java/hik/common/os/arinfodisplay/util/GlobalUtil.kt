/*
 * Process-wide holder for the injected collaborators, switch data and AR rendering state, kept as
 * mutable fields that other code sets and reads. Correction switches live in an in-memory map
 * backed by CacheUtil. Writes go to both stores, and a read falls back to the stored value once,
 * then caches it. applicationContext must be set before any correction read or write reaches
 * CacheUtil.
 */
package hik.common.os.arinfodisplay.util

import android.content.Context
import ezpm.dialog4.DialogUi
import ezpm.dialog4.EventTracker
import ezpm.dialog4.Logger2
import hik.common.baseability.api.LogLevel
import hik.common.os.arinfodisplay.callback.ISwitchCallback
import hik.common.os.arinfodisplay.switchboard.SwitchBasicInfo
import hik.common.os.arinfodisplay.switchboard.SwitchCapability
import hik.common.os.arinfodisplay.switchboard.SwitchPhySpec
import hik.common.os.arinfodisplay.view.IARView
import java.util.concurrent.ConcurrentHashMap

internal object GlobalUtil {

    var applicationContext: Context? = null
    var event: EventTracker? = null
    var log: Logger2? = null
    var commonWidget: DialogUi? = null
    var switchCallback: ISwitchCallback? = null
    var switchCapability: SwitchCapability? = null   // 设备能力
    var phySpecs: Map<String, SwitchPhySpec>? = null // 设备物理模型
    var switchBasicInfos: Map<String, SwitchBasicInfo>? = null // 端口基本信息


    /**
     * Z轴近裁剪平面（模型视图矩阵）
     */
    const val Z_NEAR = 0.1F

    /**
     * Z轴裁剪平面（模型视图矩阵）
     */
    const val Z_FAR = 2F
    /**
     * Marked volatile so a write from one thread is seen by the others, unlike the plain fields
     * around it.
     */
    @Volatile
    var globalScale = 1F

    /**
     * 当前AR View
     */
    var currentDisplayView: IARView? = null

    /**
     * 当前AR渲染画面物理屏宽度，单位像素
     */
    var arScreenWidth = 1

    /**
     * 当前AR渲染画面物理屏高度高度，单位像素
     */
    var arScreenHeight = 1

    /**
     * 当前AR渲染画面视口
     */
    @Volatile
    var viewportRect = ViewportRect(0, 0, 1, 1)

    /**
     * 页面跳转时是否保持会话。Volatile 保证跨线程可见性。
     */
    @Volatile
    var keepSessionOnPageJump = false

    data class ViewportRect(
        val x: Int,
        val y: Int,
        val width: Int,
        val height: Int
    )

    private val openCorrectMapDelegate = lazy {
        ConcurrentHashMap<String, Boolean>()
    }

    private val openCorrectMap get() = openCorrectMapDelegate.value

    fun setOpenCorrect(key: String, open: Boolean) {
        openCorrectMap[key] = open
        CacheUtil.setOpenCorrect(key, open)
        log?.log("GlobalUtil", "设置矫正状态: open=$open", null, null, null, null, LogLevel.Debug)
    }

    fun isOpenCorrect(key: String): Boolean {
        // A missing key reads the stored flag (false if it was never saved) and puts it in the
        // map, so later reads skip the preferences.
        return openCorrectMap[key] ?: CacheUtil.isOpenCorrect(key).also {
            openCorrectMap[key] = it
        }
    }

    fun isSupportLocalManagement(): Boolean {
        return switchCapability?.isSupportLocalManagement == true
    }

    fun isSupportWebsite(): Boolean {
        // Only an explicit false for isNotSupportWebsite counts as support. A null capability
        // returns false.
        return switchCapability?.isNotSupportWebsite == false
    }

}
