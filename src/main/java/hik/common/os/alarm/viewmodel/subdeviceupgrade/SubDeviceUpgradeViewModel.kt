/*
 * Abstract base binding the upgrade state, intent and event types, starting from a default view
 * state.
 */
package hik.common.os.alarm.viewmodel.subdeviceupgrade

import com.base.fundation.vvue.BaseViewModel

abstract class SubDeviceUpgradeViewModel :
    BaseViewModel<SubDeviceUpgradeViewState, SubDeviceUpgradeIntent, SubDeviceUpgradeEvent>(
        SubDeviceUpgradeViewState()
    )
