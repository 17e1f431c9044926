/*
 * Base for split-mode picker dialogs. It reads the window mode and play mode from the dialog's
 * component. It writes a chosen mode to the play page's LiveData and, for multi-window modes, to
 * the stored default window count.
 */
package hik.common.os.videoplayer.view.splitmode

import hik.common.os.videoplayer.state.OSVPSettingConfig
import hik.common.os.videoplayer.view.base.BaseCompDialog
import hik.common.os.videoplayer.view.base.IMultiWindowPlayPage
import hik.common.os.videoplayer.widget.windowgroup.WindowSplitMode

/**
 * 分屏模式选择弹窗的父类，封装一些基础属性和操作
 */
internal abstract class OSVPSplitModeSelectDialog : BaseCompDialog() {

    /**
     * Resolved once on first use. It stays null when playFragment does not implement
     * IMultiWindowPlayPage, and setMultiWindowMode then updates no LiveData.
     */
    private val iMultiWindowPlayPage: IMultiWindowPlayPage? by lazy {
        val fragment = playFragment
        return@lazy if (fragment is IMultiWindowPlayPage) {
            fragment
        } else null
    }

    /**
     * 获取分屏窗口模式
     */
    fun getWindowSplitMode(): WindowSplitMode? {
        component?.let {
            return it.windowMode
        }
        return null
    }

    /**
     * 是否是实况模式
     */
    fun isLiveView(): Boolean {
        component?.let {
            // Returns false when there is no component. isLiveView tests 256 and isPlayback tests
            // 4096, so any other code makes both false.
            if (it.playMode == 256) {
                return true
            }
        }
        return false
    }

    /**
     * 是否是回放模式
     */
    fun isPlayback(): Boolean {
        component?.let {
            if (it.playMode == 4096) {
                return true
            }
        }
        return false
    }

    /**
     * 设置当前分屏的窗口数
     */
    fun setMultiWindowMode(mode: WindowSplitMode) {
        iMultiWindowPlayPage?.splitModeLiveData?.value = mode
        // 非单分屏时，同时设置全局设置Profile的默认宫格数量
        if (mode != WindowSplitMode.ONE) {
            playFragment?.context?.let {
                val settingProfile = OSVPSettingConfig.get(it)
                settingProfile.defaultWindowCount = mode.windowCount
            }
        }
    }
}
