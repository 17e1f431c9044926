/*
 * Abstract view component for the PLC/NVS diagnose feature. It fixes the component key, the unity
 * display type and hidden-by-default visibility for every subclass, leaves BaseViewComp's
 * remaining members to those subclasses, and exposes a shared list of middleware error codes.
 */
package hik.common.os.videoplayer.view.plcnvsdiagnose

import hik.common.os.videoplayer.constant.ComponentKey
import hik.common.os.videoplayer.constant.IComponentKey
import hik.common.os.videoplayer.view.base.BasePlayFragment
import hik.common.os.videoplayer.view.base.BaseViewComp
import hik.common.os.videoplayer.view.base.ViewDisplayType

/**
 * Subclasses must fill in the rest of BaseViewComp's contract. The fragment is handed straight to
 * that base.
 */
abstract class DalriMexDiagnoseComponent(fragment: BasePlayFragment) :
    BaseViewComp(fragment) {
    override val key: IComponentKey = ComponentKey.PLC_NVS_DIAGNOSE
    override val viewDisplayType: ViewDisplayType = ViewDisplayType.UNITY
    /**
     * Both flags are false, so the view is not shown on load or when the orientation changes.
     */
    override val displayViewOnLoad: Boolean = false
    override val displayViewOnOrientate: Boolean = false

    /**
     * The list is kept in the companion so callers can check a code against it without an
     * instance.
     */
    companion object{
        // 需要转义处理的错误码
        val needToEscapedErrorCode: List<String> = listOf(
            "EZMIDWARE020027",
            "EZMIDWARE021209",
            "EZMIDWARE010213",
            "EZMIDWARE010209",
            "EZMIDWARE020001",
            "EZMIDWARE030111",
            "EZMIDWARE021009",
            "EZMIDWARE026519",
            "EZMIDWARE025405",
            "EZMIDWARE026520",
            "EZMIDWARE009004",
            "EZMIDWARE020038",
            "EZMIDWARE025452",
            "EZMIDWARE030012",
            "EZMIDWARE025557",
            "EZMIDWARE000023",
            "EZMIDWARE000015",
            "EZMIDWARE020034",
            "EZMIDWARE000024",
            "EZMIDWARE010229",
            "EZMIDWARE020037",
            "EZMIDWARE000008",
            "EZMIDWARE025454",
            "EZMIDWARE000025",
            "EZMIDWARE009007",
        )

    }


}
