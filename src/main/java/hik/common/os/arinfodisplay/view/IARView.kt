/*
 * Contract for the AR view: it takes switch info updates, clears scanned data, pauses scanning and
 * switches the new-scan feature on or off.
 */
package hik.common.os.arinfodisplay.view

import hik.common.os.arinfodisplay.switchboard.SwitchInfo

interface IARView {

    /**
     * 更新开关信息
     * @param switchInfo SwitchInfo
     */
    fun updateSwitchInfo(switchInfo: SwitchInfo)

    /**
     * 清除扫描数据
     */
    fun clearScannedData()

    /**
     * 暂停扫码
     */
    fun pause()

    fun setScanNewFeature(scan: Boolean)

}
