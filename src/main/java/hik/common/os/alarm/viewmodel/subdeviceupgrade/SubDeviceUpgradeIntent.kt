/*
 * Sealed set of user actions for sub-device upgrade: upgrade one device or a batch, dismiss the
 * second-wakeup notice, or Sublist.
 */
package hik.common.os.alarm.viewmodel.subdeviceupgrade

import ezpm.interaction.ViewEffect

/** 用户意图：定义用户可触发的操作（如点击升级按钮）。 */
sealed interface SubDeviceUpgradeIntent : ViewEffect {
    /**
     * A null pinCode sends the upgrade without a PIN.
     */
    data class Upgrade(val deviceSerial: String, val pinCode: String?) : SubDeviceUpgradeIntent
    /**
     * One optional PIN is shared by all serials.
     */
    data class UpgradeBatch(val deviceSerials: List<String>, val pinCode: String?) : SubDeviceUpgradeIntent
    /**
     * 关闭"二次唤醒"提示面板。
     */
    object DismissSecondWakeupNotice : SubDeviceUpgradeIntent
    object Sublist : SubDeviceUpgradeIntent
}
