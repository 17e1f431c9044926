/*
 * Holds the state behind the delay-arming dialog and disarms through SubsysRegistry according to
 * the dialog's subsystem mode. The fragment creates it with the device id, mode, password and
 * optional id list. It fills subsysList before the status request and calls onDestroy on closing,
 * which stops the delay handler.
 */
package com.hikvision.hikconnect.axiom2.main

import android.content.Context
import com.hikvision.hikconnect.axiom2.base.BasePresenter
import com.hikvision.hikconnect.axiom2.constant.SubStatusEnum
import com.hikvision.hikconnect.axiom2.main.model.SubsysInfo
import app.core.MessageDispatchHandler
import app.util4.DeviceConfigCache
import ezpm.cache3.SubsysRegistry
import ezpm.text.format.ReflectionHelpers

class DelayArmPresenter(
    val dialogFragment: DelayArmDialogFragment, context: Context, val subSysMode: Int,
    val deviceId: String, val password: String?, val subSysIdList: ArrayList<Int>?
) : BasePresenter(dialogFragment), DelayArmContract.Presenter {
    /**
     * Set by the fragment in onViewCreated; empty until then.
     */
    var subsysList: List<Int> = arrayListOf()

    val modeSingle: Int = 0x01
    val modePartial: Int = 2
    val modeAll: Int = 3
    val supportsSubArm: Boolean = DeviceConfigCache.getInstance().hasPendingChanges

    var cachedResult: Int? = null

    val delayHandler: MessageDispatchHandler = MessageDispatchHandler(this, 4)

    override fun onDestroy() {
        super.onDestroy()
        // A null token removes every pending callback and message, so nothing queued runs after
        // the dialog closes.
        delayHandler.removeCallbacksAndMessages(null)
    }

    companion object {
        @JvmStatic
        fun applyDisarm(presenter: DelayArmPresenter) {
            // subSysMode chooses the branch: a positive value is a single subsystem id, -1 and -2
            // are special modes, and any other value (0 or below -2) changes nothing.
            if (presenter.subSysMode > 0) {
                SubsysRegistry.addSubsystem(
                    presenter.deviceId,
                    presenter.subSysMode,
                    SubStatusEnum.disarm
                )
                SubsysRegistry.removeSubsystems(presenter.deviceId)
                SubsysRegistry.clearSubsystems()
            } else if (presenter.subSysMode == -1) {
                // Any entry in this list ends the call with an error
                val iterator = SubsysRegistry.pendingSubsystems.iterator()
                if (iterator.hasNext()) {
                    throw ReflectionHelpers.throwClassCast(iterator)
                }
                SubsysRegistry.reloadSubsystems(presenter.deviceId)
                SubsysRegistry.clearSubsystems()
            } else if (presenter.subSysMode == -2) {
                // A null subSysIdList leaves subList empty; otherwise each id becomes one disarm
                // entry.
                val subList = ArrayList<SubsysInfo>()
                presenter.subSysIdList?.forEach {
                    subList.add(SubsysInfo(it, SubStatusEnum.disarm, null, null))
                }
                SubsysRegistry.updateSubsystems(presenter.deviceId, subList)
                SubsysRegistry.removeSubsystems(presenter.deviceId)
                SubsysRegistry.clearSubsystems()
            }
        }
    }
}
