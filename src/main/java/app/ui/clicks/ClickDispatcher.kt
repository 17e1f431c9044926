/*
 * Routes view clicks to screen-specific behaviour through one OnClickListener class that holds a
 * target object and an integer kind. On each click, onClick casts the target to the type that kind
 * expects and runs that branch. Most branches close a screen or pop-up, forward to a static
 * handler, or open a dialog. Kind 17 builds and sends a display-order request for external
 * devices, and kind 18 hands back a changed result before finishing. The target is held as a
 * strong reference for as long as the listener lives.
 */
package app.ui.clicks

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.view.View
import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.base.BaseActivity
import app.enums.AccessModuleTypeLookup
import com.hikvision.hikconnect.axiom2.constant.AccessModuleTypeEnum
import app.enums.ExtDevTypeNameConverter
import com.hikvision.hikconnect.axiom2.constant.ExtDevType
import com.hikvision.hikconnect.axiom2.extdev.ExtDevSortActivity
import com.hikvision.hikconnect.axiom2.extdev.KeyforbFunctionSettingActivity
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.DisplaySequenceInfo
import com.hikvision.hikconnect.axiom2.http.bean.DisplaySequenceReq
import com.hikvision.hikconnect.axiom2.setting.projectmaintain.fragment.MaintainFragment
import com.hikvision.hikconnect.axiom2.setting.subsystem.HolidaySettingActivity
import com.hikvision.hikconnect.axiom2.setting.subsystem.LinkedAreaActivity
import com.hikvision.hikconnect.axiom2.setting.subsystem.LinkedAreaAdapter
import com.hikvision.hikconnect.axiom2.setting.subsystem.SubsystemMaintainActivity
import com.hikvision.hikconnect.axiom2.setting.subsystem.TalviToActivity
import com.hikvision.hikconnect.axiom2.setting.subsystem.WeekendSelectActivity
import com.hikvision.hikconnect.axiom2.setting.zone.test.PircamImageDetailActivity
import app.filelist.DialogClickListener
import app.listeners.PresenterObserver
import hik.business.os.convergence.feature.device.add.scan.AddDeviceScanCodePop
import hik.business.os.convergence.feature.device.add.scan.SelectBusinessScenePop
import hik.business.os.convergence.feature.me.questionnaire.QuestionnairesListActivity
import hik.business.os.convergence.feature.site.eventrule.ExceptionChooseDialog
import hik.common.os.deviceaccess.entrance.DeviceAccessIPDomainFragment
import hik.common.os.deviceaccess.entrance.DeviceAccessLocalRouterFragment
import hik.common.os.deviceaccess.entrance.DeviceAccessPyronixFragment
import hik.common.os.deviceaccess.netconnect.SmartAddCameraActivity
import hik.common.os.scanqrcode.view.control.SupportController

/**
 * kind picks the handler, and target must be the type that branch casts to, or the click throws
 * ClassCastException. A kind with no branch throws.
 */
class ClickDispatcher(@JvmField val target: Any, @JvmField val kind: Int) : View.OnClickListener {
    /**
     * The casts run only when a click arrives, so a listener built with a mismatched target is
     * accepted at construction and fails on its first click.
     */
    override fun onClick(view: View) {
        when (kind) {
            0 -> DeviceAccessIPDomainFragment.onEnsureClick(target as DeviceAccessIPDomainFragment, view)
            1 -> DeviceAccessLocalRouterFragment.onEnsureClick(target as DeviceAccessLocalRouterFragment, view)
            2 -> DeviceAccessPyronixFragment.onEnsureButtonClick(target as DeviceAccessPyronixFragment, view)
            3 -> SupportController.onSupportClicked(target as SupportController, view)
            4 -> {
                // The reboot alert's OK button hands the same fragment to DialogClickListener with
                // kind 1. Cancel passes a null listener, so that button only closes the dialog.
                // The context is read at click time.
                target as MaintainFragment
                AlertDialog.Builder(target.context).setMessage(R.string.axiom_reboot_alert)
                    .setPositiveButton(R.string.hc_public_ok, DialogClickListener(target, 1))
                    .setNegativeButton(R.string.hc_public_cancel, null).create()?.show()
            }
            // Kind 5: its body stands inline in OSVPAccessTitleBarFragment's back-button click listener; nothing builds it.
            6 -> {
                // Calling onBackPressed directly makes the click act like the back key, so any
                // override in the activity runs too.
                target as PircamImageDetailActivity
                target.onBackPressed()
            }
            // Kind 7: its body stands inline in OSVPPlayTimeLimitView's continue-button click listener; nothing builds it.
            8 -> {
                target as AddDeviceScanCodePop
                target.dismiss()
            }
            9 -> {
                target as SelectBusinessScenePop
                target.dismiss()
            }
            // Kind 10: its body stands inline in commonwidget LoadingDialog's close-icon click listener; nothing builds it.
            11 -> {
                target as ExceptionChooseDialog
                target.dismiss()
            }
            // Kinds 12-15: their bodies stand inline in the click listeners of PlayControlButtonView, AutoSceneAdapter (mAddScene), DeviceUpgradeDialogFragment and NewDeviceUpgradeDialogFragment (btnUpgrade); nothing builds them.
            16 -> SmartAddCameraActivity.onBackButtonClick(target as SmartAddCameraActivity, view)
            17 -> {
                target as ExtDevSortActivity
                // The presenter and both device lists are read when the click arrives, so the
                // request reflects the lists at that moment. The iteration order of allDevices
                // sets the numbering.
                val presenter = target.presenter
                val allDevices = target.allDevices
                val subDevices = target.subDevices
                (presenter.view as BaseActivity).showWaitingDialog()
                DisplaySequenceReq().apply {
                    // Hidden sub-devices are numbered directly after the device they belong to.
                    var seq = 1
                    val displaySequenceList = mutableListOf<DisplaySequenceInfo>().apply {
                        allDevices.forEach { device ->
                            add(
                                DisplaySequenceInfo(
                                    ExtDevTypeNameConverter.devTypeName(device.typeEnum),
                                    device.id, seq++
                                )
                            )
                            // If fromType finds nothing, the safe call yields null, and null ==
                            // false is false. Unknown module types therefore skip this branch and
                            // go on to the type checks below. Only an explicit false appends every
                            // sub-device whose module type and related module id both match.
                            if (AccessModuleTypeLookup.fromType(device.moduleType)?.showMainDeviceList == false) {
                                subDevices.forEach {
                                    if (device.moduleType == it.accessModuleType && device.id == it.relatedAccessModuleID) {
                                        add(
                                            DisplaySequenceInfo(
                                                ExtDevTypeNameConverter.devTypeName(it.typeEnum),
                                                it.id, seq++
                                            )
                                        )
                                    }
                                }
                            } else if (device.typeEnum == ExtDevType.OutputModule) {
                                // find keeps only the first match, so an OutputModule adds at most
                                // one Output entry, the one whose id equals its outputId.
                                subDevices.find {
                                    it.id == device.outputId && it.typeEnum == ExtDevType.Output
                                }?.run {
                                    add(
                                        DisplaySequenceInfo(
                                            ExtDevTypeNameConverter.devTypeName(this.typeEnum),
                                            this.id, seq++
                                        )
                                    )
                                }
                            } else if (device.typeEnum == ExtDevType.Detector && device.externalZoneLidList?.isNotEmpty() == true) {
                                // This branch is reached only when externalZoneLidList is non-null
                                // and non-empty. The list's contents take no part in matching:
                                // sub-devices are chosen by relatedAccessModuleID and the
                                // INPUT_MAIN_ZONE module type. Any sub-device that no branch
                                // matches is left out of the request.
                                subDevices.forEach {
                                    if (device.id == it.relatedAccessModuleID && it.accessModuleType == AccessModuleTypeEnum.INPUT_MAIN_ZONE.type) {
                                        add(
                                            DisplaySequenceInfo(
                                                ExtDevTypeNameConverter.devTypeName(it.typeEnum),
                                                it.id, seq++
                                            )
                                        )
                                    }
                                }
                            }
                        }
                    }
                    // Inside apply, the bare name refers to the local list, which shadows the
                    // request's property, so the qualifier is needed to assign the request's
                    // field.
                    this@apply.displaySequenceList = displaySequenceList
                    // The request is sent through the presenter's subscribeAsync. The observer
                    // receives the presenter, this request and the presenter's view, so the
                    // response is handled against the same request object.
                    presenter.subscribeAsync(
                        Axiom2HttpUtil.setDeviceDisplaySequence(
                            presenter.deviceId,
                            this@apply
                        ),
                        PresenterObserver(presenter, this@apply, presenter.view)
                    )
                }

            }
            18 -> {
                target as KeyforbFunctionSettingActivity
                // The result is set only when resultChanged is true. Otherwise the activity
                // finishes without calling setResult, and the caller gets Android's default
                // RESULT_CANCELED.
                if (target.resultChanged) {
                    // The caller must read remoteCtrlInfo under the same "type_info" key.
                    Intent().apply { putExtra("type_info", target.remoteCtrlInfo) }
                        .also { target.setResult(Activity.RESULT_OK, it) }
                }
                // finish runs on both paths and comes after setResult, so a changed result is in
                // place before the activity closes.
                target.finish()
            }
            // Kind 19: its body stands inline in ArcConfigActivity's btnSave listener, which calls ArcConfigFragment.saveAlarmReceivingCenter; nothing builds it.
            20 -> (target as HolidaySettingActivity).onBackPressed()
            21 -> (target as LinkedAreaActivity).onBackPressed()
            // The value -1 is passed as it stands to the adapter's listener, and no zone is taken
            // from the clicked view.
            22 -> (target as LinkedAreaAdapter).listener.showZoneDialog(-1)
            23 -> (target as SubsystemMaintainActivity).onBackPressed()
            24 -> {
                target as TalviToActivity
                // The name is read at click time, so the dialog opens on the name shown at that
                // moment.
                target.showSubsystemNameDialog(target.binding.subsystemNameEditTv.text.toString())
            }
            25 -> (target as WeekendSelectActivity).onBackPressed()
            // Kind 26: its body stands inline in OSVPPictureSearchFragment's aiSearchPictureLayout click listener; nothing builds it.
            27 -> (target as QuestionnairesListActivity).onBackPressed()
            // Kind 28 and the former else: their bodies stand inline in CommonResDownloadingDialog's cancel button and MediaMp4Loader's failedTv retry listener; nothing builds them.
            else -> throw IllegalStateException("ClickDispatcher: unknown kind $kind")
        }
    }
}
