/*
 * Switches a player feature between a portrait module and a landscape module, and can hide it
 * again after a timeout. displayPage reads the orientation from the fragment's context, hides and
 * drops the module for the other orientation, and creates and shows a module for the current
 * orientation only if none exists yet. It then restarts the auto-hide timer with the display time
 * for that orientation. hidePage cancels the pending timer and drops both modules, so the next
 * displayPage builds them again. While keepShow is true the timer is suspended, and all timer work
 * goes through a main-looper handler.
 */
package hik.common.os.videoplayer.view.base

import android.content.res.Configuration
import android.os.Handler
import android.os.Looper
import androidx.annotation.MainThread
import hik.common.os.videoplayer.utils.OSVPScreenUtils

/**
 * @ClassName: BaseModuleComp
 */
abstract class BaseModuleComp(activity: BasePlayFragment) : BaseViewComp(activity) {

    /**
     * 当前显示模块是否保持显示（用于禁用自动隐藏任务），设置为true会取消自动隐藏任务，设置为false则重新开启自动隐藏任务
     */
    var keepShow: Boolean = false
        set(value) {
            // Assigning the value it already holds returns here, so neither the pending hide task
            // nor the display is touched.
            if (field == value) return
            field = value
            if (value) {
                hideRunnable?.let { handler.removeCallbacks(it) }
                // 逻辑：保持显示，则在第一次触发true时，若当前未显示模块，则显示，否则，不操作
                if (!displayPage) {
                    displayPageInner()
                }
            } else {
                // 逻辑：关闭保持显示，则直接重新刷新显示，开始自动隐藏任务
                displayPageInner()
            }
        }

    /**
     * 竖屏播放功能View
     */
    var portModule: IBaseCompModule? = null

    /**
     * 横屏播放功能View
     */
    var landModule: IBaseCompModule? = null

    /**
     * 功能模块的显示时间
     */
    open val portPageDisplayTime: Int = 0

    /**
     * Landscape display time in seconds. Zero or less means no auto-hide, because
     * tryStartAutoHideTask only schedules a task for positive delays.
     */
    open val landPageDisplayTime : Int = 0

    /**
     * 当前模块是否显示中
     */
    var displayPage = false

    /**
     * 是否在配置生效时显示模块
     */
    abstract val displayPageOnOrientate: Boolean

    /**
     * When true, onStart shows the module once without waiting for an outside call to displayPage.
     */
    abstract val displayPageOnLoad: Boolean

    /**
     * 当点击屏幕时，是否隐藏页面
     */
    open var portPageDisplayHideOnClick: Boolean = false

    open var landPageDisplayHideOnClick : Boolean = false

    /**
     * 创建竖屏功能模块Comp
     */
    abstract fun createPortModule(): IBaseCompModule?

    /**
     * 创建横屏功能模块Comp
     */
    abstract fun createLandModule(): IBaseCompModule?

    /**
     * UI线程提交任务的Handler
     */
    var handler: Handler = Handler(Looper.getMainLooper())

    /**
     * 自动隐藏任务回调
     */
    private var hideRunnable: Runnable? = null

    @MainThread
    private fun displayModule(module: IBaseCompModule) {
        module.show()
    }

    @MainThread
    private fun hideModule(module: IBaseCompModule) {
        module.hide()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {}

    override fun onAttach() {}

    override fun onStart() {
        // 需要默认主动显示一次创建好的模块
        if (displayPageOnLoad) {
            displayPageInner()
        }
    }

    override fun onResume() {}

    override fun onStop() {}

    override fun onDetach() {}

    open fun displayPage() {
        displayPage = true
        if (OSVPScreenUtils.isLandscape(fragment.context)) {
            portModule?.let {
                // 若为横屏状态时，需要销毁竖屏模块
                hideModule(it)
                portModule = null
            }

            // An existing landscape module is neither recreated nor shown again. Only its hide
            // timer is restarted below.
            if (landModule == null) {
                landModule = createLandModule()?.apply {
                    isLandscape = true
                }
                landModule?.let { displayModule(it) }
            }
            // If createLandModule returned null, no timer starts, but displayPage was still set to
            // true above.
            if (landModule != null) {
                tryStartAutoHideTask(this.landPageDisplayTime)
            }
        } else {
            landModule?.let {
                // 横屏切换为竖屏时，需要隐藏横屏模块
                hideModule(it)
                landModule = null
            }
            if (portModule == null) {
                portModule = createPortModule()?.apply {
                    isLandscape = false
                }
                portModule?.let { displayModule(it) }
            }
            if (portModule != null) {
                tryStartAutoHideTask(this.portPageDisplayTime)
            }
        }

    }

    /**
     * 将展示模块的基础操作封装在此方法中，以免其他地方调用
     */
    private fun displayPageInner() {
        displayPage()
    }

    /**
     * The auto-hide task also calls this. Clearing displayPage lets the keepShow setter show the
     * page again when keepShow becomes true.
     */
    open fun hidePage() {
        displayPage = false
        hideRunnable?.let {
            // 取消自动隐藏任务
            handler.removeCallbacks(it)
            hideRunnable = null
        }
        portModule?.let {
            hideModule(it)
            portModule = null
        }
        landModule?.let {
            hideModule(it)
            landModule = null
        }
    }


    /**
     * Any earlier task is removed first, so only the latest call's delay counts. For example, a
     * call with 5 schedules hidePage after 5000 ms, and a call with 0, or while keepShow is true,
     * leaves nothing scheduled.
     */
    fun tryStartAutoHideTask(delaySeconds: Int) {
        hideRunnable?.let { handler.removeCallbacks(it) }
        if (delaySeconds > 0 && !keepShow) {
            hideRunnable = Runnable {
                // The task checks keepShow again when it fires and skips hiding if keepShow is
                // true by then.
                if (!keepShow) {
                    hidePage()
                }
            }
            // Multiplying by the Long 1000L makes the product a Long, so a large number of seconds
            // does not overflow an Int.
            handler.postDelayed(hideRunnable!!, delaySeconds * 1000L)
        }
    }
}
