/*
 * Abstract base for the picture-optimization view component. Subclasses inherit fixed settings:
 * the view starts hidden, stays hidden after an orientation change, is registered under one
 * component key and uses the unity display type. A shared list of error codes sits alongside these
 * settings.
 */
package hik.common.os.videoplayer.view.nvsoptim

import hik.common.os.videoplayer.constant.ComponentKey
import hik.common.os.videoplayer.constant.IComponentKey
import hik.common.os.videoplayer.view.base.BasePlayFragment
import hik.common.os.videoplayer.view.base.BaseViewComp
import hik.common.os.videoplayer.view.base.ViewDisplayType

/**
 * 画面优化组件
 *
 * @property needToEscapedErrorCode 错误码
 */
abstract  class NvsOptimComponent (fragment: BasePlayFragment) : BaseViewComp(fragment) {

    /**
     * 组件加载关闭
     */
    override val displayViewOnLoad: Boolean = false
    /**
     * 退出关闭
     */
    override val displayViewOnOrientate: Boolean = false
    /**
     * 组件键值
     */
    override val key: IComponentKey = ComponentKey.NVS_OPTIOM

    /**
     * 组件类型
     */
    override val viewDisplayType = ViewDisplayType.UNITY

    /**
     * Kept in the companion object, so every subclass reads the same list. listOf returns a
     * read-only list, so callers cannot add codes at runtime through this reference.
     */
    companion object {
        /**
         * 错误码列表 监听那些错误。
         */
        val needToEscapedErrorCode = listOf(
            "EZMIDWARE020027", "EZMIDWARE021209", "EZMIDWARE010213",
            "EZMIDWARE010209", "EZMIDWARE020001", "EZMIDWARE030111",
            "EZMIDWARE021009", "EZMIDWARE026519", "EZMIDWARE025405",
            "EZMIDWARE026520", "EZMIDWARE009004", "EZMIDWARE020038",
            "EZMIDWARE025452", "EZMIDWARE030012",
            "EZMIDWARE025557", "EZMIDWARE000023", "EZMIDWARE000015",
            "EZMIDWARE020034", "EZMIDWARE000024", "EZMIDWARE010229",
            "EZMIDWARE020037", "EZMIDWARE000008", "EZMIDWARE025454",
            "EZMIDWARE000025"
        )
    }
}
