/*
 * Builds the wizard step dialogs from an integer wizard type and caches them, and forwards an exit
 * request to the matching dialog. createFragment first checks a shared map, so each type is built
 * only once, using the arguments of its first call. Later calls return that same instance and
 * ignore new seq, length, current or deviceId values. exitWizardConfig checks the runtime class of
 * the given fragment and calls that class's own exitWizardConfig.
 */
package hik.common.os.axalarmmodule.wizard.fragment.factory

import android.util.ArrayMap
import hik.common.os.axalarmmodule.common.base.BaseFragment
import hik.common.os.axalarmmodule.common.model.DeviceId
import hik.common.os.axalarmmodule.constant.WizardTypeEnum
import hik.common.os.axalarmmodule.wizard.fragment.devicetest.WizardDeviceTestFragmentDialog
import hik.common.os.axalarmmodule.wizard.fragment.devicetest.WizardDeviceTestMultiFragmentDialog
import hik.common.os.axalarmmodule.wizard.fragment.findme.FindMeTestFragmentDialog
import hik.common.os.axalarmmodule.wizard.fragment.instruction.HostInstructionFragmentDialog
import hik.common.os.axalarmmodule.wizard.fragment.instruction.WizardInstructionFragmentDialog
import hik.common.os.axalarmmodule.wizard.fragment.linksubsys.WizardLinkageSubSysFragmentDialog
import hik.common.os.axalarmmodule.wizard.fragment.signaltest.WizardSignalTestFragmentDialog
import hik.common.os.axalarmmodule.wizard.fragment.volumetest.WizardVolumeTestFragmentDialog

object WizardFragmentFactory {


    /**
     * Public and mutable, so callers can read or change it. Nothing in this object removes
     * entries, so a cached dialog stays until the map is changed from outside.
     */
    var fragmentArrayMap: ArrayMap<Int, BaseFragment> = ArrayMap()

    fun createFragment(
            type: Int,
            seq: String?,
            length: Int?,
            current: Int?,
            deviceId: DeviceId
    ): BaseFragment {
        // On a cache hit the dialog is reused. For example, a second call with the signal type and
        // a different deviceId still returns the dialog built for the first deviceId.
        var _fragment: BaseFragment? = fragmentArrayMap.get(type)
        if (_fragment == null) {
            _fragment = when (type) {
                WizardTypeEnum.WIZARD_SIGNAL.type -> {
                    WizardSignalTestFragmentDialog.newInstance(seq, length, current, deviceId)
                }
                WizardTypeEnum.WIZARD_VOLUME.type -> {
                    WizardVolumeTestFragmentDialog.newInstance(seq, length, current, deviceId)
                }
                WizardTypeEnum.WIZARD_INSTRUCTION.type -> {
                    WizardInstructionFragmentDialog.newInstance(seq, length, current, deviceId)
                }
                WizardTypeEnum.WIZARD_DEVICE.type -> {
                    WizardDeviceTestFragmentDialog.newInstance(seq, length, current, deviceId)
                }
                WizardTypeEnum.WIZARD_SUB_SYS.type -> {
                    WizardLinkageSubSysFragmentDialog.newInstance(seq, length, current, deviceId)
                }
                WizardTypeEnum.WIZARD_FIND_ME.type -> {
                    // The find-me and host-instruction dialogs take fewer arguments, so the other
                    // values are dropped for these types.
                    FindMeTestFragmentDialog.newInstance(seq, deviceId)
                }
                WizardTypeEnum.HOST_INSTRUCTION.type -> {
                    HostInstructionFragmentDialog.newInstance(deviceId)
                }
                WizardTypeEnum.WIZARD_DEVICE_MULTI.type -> {
                    WizardDeviceTestMultiFragmentDialog.newInstance(seq, length, current, deviceId)
                }
                else -> {
                    // Any unlisted type falls back to a default dialog built from seq alone. That
                    // dialog is also cached under the unlisted type value.
                    WizardDefaultFragmentDialog.newInstance(seq)
                }
            }
            fragmentArrayMap.put(type, _fragment!!)
        }

        return _fragment!!
    }

    fun exitWizardConfig(baseFragment: BaseFragment?) {
        // A null fragment does nothing.
        baseFragment?.let {
            // Only these eight dialog classes are handled. Any other BaseFragment, including the
            // default dialog, gets no exit call.
            if (it is WizardSignalTestFragmentDialog) {
                it.exitWizardConfig()
            } else if (it is WizardDeviceTestFragmentDialog) {
                it.exitWizardConfig()
            } else if (it is FindMeTestFragmentDialog) {
                it.exitWizardConfig()
            } else if (it is WizardVolumeTestFragmentDialog) {
                it.exitWizardConfig()
            } else if (it is WizardInstructionFragmentDialog) {
                it.exitWizardConfig()
            } else if (it is WizardLinkageSubSysFragmentDialog) {
                it.exitWizardConfig()
            } else if (it is HostInstructionFragmentDialog) {
                it.exitWizardConfig()
            } else if (it is WizardDeviceTestMultiFragmentDialog) {
                it.exitWizardConfig()
            }
        }
    }

}
