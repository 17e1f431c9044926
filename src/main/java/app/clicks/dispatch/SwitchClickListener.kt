/*
 * Routes clicks from many screens, dialogs and widgets through one View.OnClickListener. The
 * constructor stores an untyped target and an integer actionId, and onClick casts target to the
 * type that actionId expects before running that screen's handler. Many kinds only dismiss a
 * dialog or clear a field. The larger ones rebuild an exceptions selection, pack zone-link results
 * into an Intent, submit a subsystem linkage config through a presenter, or toggle password
 * visibility. The listener holds no state beyond its two fields. A target whose type does not
 * match its actionId throws ClassCastException at the cast.
 */
package app.clicks.dispatch

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import com.hikvision.hikconnect.audioprocess.base.BaseListFragment
import com.hikvision.hikconnect.axiom2.constant.ExtDevType
import com.hikvision.hikconnect.axiom2.constant.LinkExtDevTypeEnum
import app.enums.LinkExtDevTypeLookup
import com.hikvision.hikconnect.axiom2.extdev.extset.scenario.SelectZoneLinkActivity
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.SubsysConfigItem
import com.hikvision.hikconnect.axiom2.http.bean.ZoneTemperatureConfig
import com.hikvision.hikconnect.axiom2.setting.subsystem.linkedmore.Axiom2LinkedMoreActivity
import com.hikvision.hikconnect.axiom2.setting.subsystem.linkedmore.Axiom2LinkedMorePresenter
import com.hikvision.hikconnect.axiom2.widget.IntroduceDialog
import com.hikvision.hikconnect.axiom2.widget.OneKeyAlarmDialog
import com.hikvision.hikconnect.axiom2.widget.SubsysGuide
import com.hikvision.hikconnect.axiom2.widget.TitleBar
import ezpm.util6.CommonUtils2
import ezpm.util6.SystemUtils
import ezpm.oblatixNetwork.ResponseObserver
import ezpm.dialog9.ActionSheetListDialog2
import ezpm.dialog9.ActionSheetSelectListDialog
import ezpm.dialog9.AreaTypeSelectDialog
import ezpm.dialog9.EditTextDialogBuilder
import ezpm.dialog9.IntercomSounderSelectDialog
import ezpm.dialog9.OperationModeSelectDialog
import ezpm.login3.LoginV2Callback
import ezpm.path.PathOps
import hik.business.os.convergence.R
import hik.business.os.convergence.component.widget.ClearEditTextWithWarning
import hik.business.os.convergence.component.widget.PasswordLinearLayout
import hik.business.os.convergence.databinding.DialogApPasswordBinding
import hik.business.os.convergence.feature.account.loginauth.ForgetPasswordFragment
import hik.business.os.convergence.feature.account.loginauth.LoginV2InputPasswordFragment
import hik.business.os.convergence.feature.device.config.ui.APPasswordDialog
import hik.business.os.convergence.feature.device.config.ui.accessap.InputAdminPwdDialog
import hik.business.os.convergence.feature.site.eventrule.fragment.EditChannelExceptionsFragment
import hik.business.os.convergence.feature.site.share.SelectTimeTypeDialog
import hik.common.os.axalarmmodule.main.device.sort.DeviceSortActivity
import hik.common.os.commonwidget.fragment.InputDialog

// Shared click listener; actionId selects the handler for target.
class SwitchClickListener(
    val target: Any,
    val actionId: Int
) : View.OnClickListener {
    /**
     * Only kind 10 uses the clicked view, passing it on to InputDialog.onLeftButtonClick. Every
     * other branch works from target alone.
     */
    override fun onClick(view: View) {
        // Each bare "target as X" statement smart-casts the val target for the rest of its branch.
        // Any actionId without its own branch falls into else.
        when (actionId) {
            0 -> {
                // Kind 0 flips allSelected, relabels the toggle, reloads the exceptions category
                // and then reports the result to the fragment's listener.
                target as EditChannelExceptionsFragment
                // The flip comes first, so the branch below acts on the new state. For example,
                // false becomes true, the label switches to the unselect-all string and eventTypes
                // becomes [-99].
                target.allSelected = !target.allSelected
                if (target.allSelected) {
                    target.selectAllText.text =
                        target.getString(R.string.kOSCVGUnSelectAll)
                    // Selecting all replaces eventTypes with a new list holding only -99.
                    // Deselecting passes null to loadCategory instead.
                    target.eventTypes = arrayListOf<Int>()
                    (target.eventTypes as ArrayList<Int>).add(-99)
                    // Both loadCategory calls pass the same arguments except the event-type list:
                    // false first, true sixth, plus the layout's current realOfflineMinutes.
                    target.exceptionsLayout.loadCategory(
                        false,
                        target.deviceCategory,
                        target.deviceSubType,
                        target.subEvent.getSourceType(),
                        target.eventTypes,
                        true,
                        target.exceptionsLayout.realOfflineMinutes,
                        target.getSubType(),
                        target.eventRule
                    )
                } else {
                    // On deselect, target.eventTypes keeps whatever it held before. Only the null
                    // passed to loadCategory carries the cleared state.
                    target.selectAllText.text =
                        target.getString(R.string.kOSCVGSelectAll)
                    target.exceptionsLayout.loadCategory(
                        false,
                        target.deviceCategory,
                        target.deviceSubType,
                        target.subEvent.getSourceType(),
                        null,
                        true,
                        target.exceptionsLayout.realOfflineMinutes,
                        target.getSubType(),
                        target.eventRule
                    )
                }
                // The listener is called after the layout update, so the selection it reports is the
                // new one. (Written against another fragment version: updateExceptions /
                // onSelectAllChanged(getExceptionItems()); the current EditChannelExceptionsFragment
                // reloads through loadCategory and reports onSelectionChanged(isAnySelected, allSelected).)
                target.listener.onSelectionChanged(
                    target.exceptionsLayout.isAnySelected,
                    target.allSelected
                )
            }
            // Kind 1 (DeviceSortActivity.onUndoClick) was written against another version of DeviceSortActivity: the current screen has no undo control (only its save button) and no onUndoClick; nothing builds it.
            2 -> {
                // Kind 2 rebuilds four result lists from mList and returns them to the caller. The
                // clears come first so the lists reflect only the current rows. If
                // zoneTemperatureList is null, temperature configs are skipped and the extra below
                // receives null.
                target as SelectZoneLinkActivity
                target.mAssociateZoneList.clear()
                target.mLinkChannelList.clear()
                target.mDisarmLinkZoneList.clear()
                target.zoneTemperatureList?.clear()
                for (zoneInfo in target.mList) {
                    val checked = zoneInfo.checked
                    val maxValue = zoneInfo.maxValue
                    val minValue = zoneInfo.minValue
                    val zoneId = zoneInfo.zoneId
                    // A checked zone goes into exactly one of two lists, chosen by isIPC. For
                    // example, checked IPC zone 5 goes to mLinkChannelList, while checked non-IPC
                    // zone 7 goes to mAssociateZoneList.
                    if (checked) {
                        if (zoneInfo.isIPC) {
                            target.mLinkChannelList.add(zoneId)
                        } else {
                            target.mAssociateZoneList.add(zoneId)
                        }
                    }
                    // The disarm-link list ignores checked, so an unchecked but linked zone is
                    // still included. A null linked counts as not linked.
                    if (zoneInfo.linked == true) {
                        target.mDisarmLinkZoneList.add(zoneId)
                    }
                    // A temperature config is added whenever at least one bound is set, whether or
                    // not the zone is checked. With min 10 and max null, the config keeps maxValue
                    // null.
                    if (!(minValue == null && maxValue == null)) {
                        val zoneTemperatureConfig = ZoneTemperatureConfig()
                        zoneTemperatureConfig.zoneID = zoneId
                        zoneTemperatureConfig.minValue = minValue
                        zoneTemperatureConfig.maxValue = maxValue
                        zoneTemperatureConfig.tempHighLinkage = zoneInfo.tempHighLinkage
                        zoneTemperatureConfig.tempLowLinkage = zoneInfo.tempLowLinkage
                        target.zoneTemperatureList?.add(zoneTemperatureConfig)
                    }
                }
                // These four extra keys are what the calling activity reads back from the result
                // Intent.
                val intent = Intent().apply {
                    putIntegerArrayListExtra(
                        "intent_list_associate_zone",
                        target.mAssociateZoneList
                    )
                    putIntegerArrayListExtra(
                        "intent_list_linkage_channel",
                        target.mLinkChannelList
                    )
                    putIntegerArrayListExtra(
                        "intent_list_disarm_linkage_zone",
                        target.mDisarmLinkZoneList
                    )
                    putParcelableArrayListExtra(
                        "intent_list_zone_temperature",
                        target.zoneTemperatureList
                    )
                }
                // -1 equals Activity.RESULT_OK. setResult must precede finish for the result to
                // reach the caller.
                target.setResult(-1, intent)
                target.finish()
            }
            // Kinds 3, 4: their bodies stand inline in DevUploadLogAdapter.UploadedViewHolder's uploadIv and OSVPPrivacyMaskView's privacyMaskBtn click listeners; nothing builds them.
            5 -> {
                // Kind 5 requires the hosting activity to implement LoginV2Callback. The cast
                // fails if the fragment has no activity or the activity does not implement it.
                target as ForgetPasswordFragment
                (target.activity as LoginV2Callback).requestInputFocus()
            }
            6 -> {
                target as DialogApPasswordBinding
                // Kind 6 empties the password field of the bound dialog layout.
                target.passwordEdit.setText("")
            }
            7 -> {
                target as APPasswordDialog
                // dismissAllowingStateLoss lets the dialog close even after the host has saved its
                // instance state.
                target.dismissAllowingStateLoss()
            }
            // Kinds 8, 9: their bodies stand inline in FuncDescDialog's closeIv and WizardInstructionFragmentDialog's btnInstallNext click listeners; nothing builds them.
            10 -> {
                target as InputDialog
                // Kind 10 hands both the dialog and the clicked view to InputDialog's own
                // left-button handler.
                InputDialog.onLeftButtonClick(target, view)
            }
            // Kind 11 (NormalWifiConnectFailActivity.onBackClicked): its body stands inline in that activity's title-bar back button (addBackButton { onBackPressed() }); nothing builds it.
            12 -> {
                // Kind 12 acts as a retry. It shows the loading state when a loading layout
                // exists, and loadData runs either way.
                target as BaseListFragment
                val loadingLayout = target.loadingLayout
                if (loadingLayout != null) {
                    loadingLayout.showLayout(loadingLayout.loadingLayoutId)
                }
                target.loadData()
            }
            13 -> {
                // Kind 13 saves the subsystem's linkage. Both early returns happen before the
                // waiting dialog is shown, so an invalid id (-1) or a missing presenter leaves no
                // dialog open.
                target as Axiom2LinkedMoreActivity
                val mSubSystemId = target.subSystemId
                if (mSubSystemId == -1) return

                val presenter = target.presenter ?: return

                // Collect enabled external devices
                val enabledDevices = ArrayList(target.deviceList.filter { it.enabledFlag })

                // Detectors -> linkageZones
                val linkageZones = enabledDevices
                    .filter { it.devType == ExtDevType.Detector && it.deviceId != null }
                    .map { it.deviceId!! }

                // Six entries are built per device type here, and one combined Output entry is
                // appended later, giving seven entries in total.
                val exDevLinkList = arrayListOf(
                    Axiom2LinkedMorePresenter.buildExDevLinkage(
                        enabledDevices,
                        ExtDevType.KeyPad
                    ),
                    Axiom2LinkedMorePresenter.buildExDevLinkage(
                        enabledDevices,
                        ExtDevType.CardReader
                    ),
                    Axiom2LinkedMorePresenter.buildExDevLinkage(
                        enabledDevices,
                        ExtDevType.Siren
                    ),
                    Axiom2LinkedMorePresenter.buildExDevLinkage(
                        enabledDevices,
                        ExtDevType.OutputModule
                    ),
                    Axiom2LinkedMorePresenter.buildExDevLinkage(
                        enabledDevices,
                        ExtDevType.IPCZone
                    ),
                    Axiom2LinkedMorePresenter.buildExDevLinkage(
                        enabledDevices,
                        ExtDevType.Transmitter
                    )
                )

                // Output -> linkageExDevID
                val wiredOutputIds = enabledDevices
                    .filter { it.devType == ExtDevType.Output && it.deviceId != null }
                    .map { it.deviceId!! }

                // OutputModule outputs -> linkageExDevID
                val moduleIds = enabledDevices
                    .filter { it.devType == ExtDevType.OutputModule && it.outputId != null }
                    .map { it.outputId!! }

                // Add Output entry with combined IDs
                val outputLinkage = SubsysConfigItem.ExDevLinkage().apply {
                    // The Output entry merges two sources: wired outputs by deviceId and
                    // output-module outputs by outputId. For example, an Output with deviceId 3
                    // and an OutputModule with outputId 12 give [3, 12].
                    linkageExDevType = LinkExtDevTypeLookup.fromDevType(ExtDevType.Output).type
                    linkageExDevID = arrayListOf()
                    // Wired ids are added before module ids, so that order is the order sent.
                    // Output modules also appear in their own entry above.
                    linkageExDevID?.addAll(wiredOutputIds)
                    linkageExDevID?.addAll(moduleIds)
                }
                exDevLinkList.add(outputLinkage)

                // The waiting dialog opens only once the request is ready. The ResponseObserver
                // built from the presenter, its view and 4 handles the reply.
                presenter.view.showWaitingDialog()
                val item = SubsysConfigItem().apply {
                    subSys = SubsysConfigItem.SubsysConfigInfo().apply {
                        // The subsystem is always saved as enabled. Its id is set both in the body
                        // and in the call's own subsystem argument.
                        setEnabled(true)
                        setLinkageZones(linkageZones)
                        id = mSubSystemId
                        setLinkageExDevList(exDevLinkList)
                    }
                }
                presenter.subscribeAsync(
                    Axiom2HttpUtil.setSubsystemConfig(
                        presenter.mDeviceId,
                        mSubSystemId,
                        item
                    ),
                    ResponseObserver(
                        presenter,
                        presenter.view,
                        4
                    )
                )
            }
            // Kind 14: its body stands inline in OSVPBinocularModeFragment's binocularCv click listener; nothing builds it.
            15 -> {
                // Kind 15 closes the action-sheet list dialog.
                target as ActionSheetListDialog2
                target.dismiss()
            }
            16 -> {
                target as ActionSheetSelectListDialog
                // Kind 16 closes the select-list dialog.
                target.dismiss()
            }
            17 -> {
                target as AreaTypeSelectDialog
                // Kind 17 closes the area-type dialog.
                target.dismiss()
            }
            18 -> {
                target as EditTextDialogBuilder
                // Kind 18 clears the builder's edit text. The !! throws if the builder has not
                // created it yet.
                target.editText!!.setText("")
            }
            19 -> {
                target as IntercomSounderSelectDialog
                // Kind 19 closes the sounder select dialog.
                target.dismiss()
            }
            20 -> {
                target as IntroduceDialog
                // Kind 20 closes the introduction dialog.
                target.dismiss()
            }
            21 -> {
                target as OneKeyAlarmDialog
                // Kind 21 finishes the alarm activity if there is one, then drops the reference so
                // the dialog no longer holds it, and only then dismisses.
                if (target.alarmActivity != null) {
                    target.alarmActivity?.finish()
                }
                target.alarmActivity = null
                target.dismiss()
            }
            22 -> {
                target as OperationModeSelectDialog
                // Kind 22 closes the operation-mode dialog.
                target.dismiss()
            }
            23 -> {
                target as SubsysGuide
                // Kind 23 closes the guide's popup window rather than the guide object itself.
                target.popupWindow.dismiss()
            }
            24 -> {
                target as TitleBar
                // Kind 24 finishes the host only when the title bar's context is directly an
                // Activity. Any other context makes the click do nothing.
                if (target.context is Activity) {
                    (target.context as Activity).finish()
                }
            }
            // Kind 25: its body stands inline in ExtReferenceLayout's arrowParentLayout click listener; nothing builds it.
            26 -> {
                // Kind 26 opens the forget-password screen. A null passwordListener does nothing,
                // and a listener that is not a LoginV2InputPasswordFragment throws at the cast.
                target as ClearEditTextWithWarning
                val passwordListener = target.passwordListener
                if (passwordListener != null) {
                    val loginV2InputPasswordFragmentTarget =
                        passwordListener as LoginV2InputPasswordFragment
                    val forgetPasswordFragment = ForgetPasswordFragment()
                    // The email is handed over under the "EMAIL_INFO" argument key for the new
                    // fragment to read.
                    val bundle = Bundle().apply {
                        putString(
                            "EMAIL_INFO",
                            loginV2InputPasswordFragmentTarget.emailAddress
                        )
                    }
                    forgetPasswordFragment.arguments = bundle
                    val fragmentActivity = loginV2InputPasswordFragmentTarget.activity
                    // A fragment that is no longer attached has no activity. In that case the
                    // keyboard stays up and no replacement happens.
                    if (fragmentActivity != null) {
                        SystemUtils.hideKeyboardInActivity(
                            loginV2InputPasswordFragmentTarget.requireActivity()
                        )
                        CommonUtils2.replaceFragmentWithAnimation(
                            R.id.content_fragment_container,
                            forgetPasswordFragment,
                            ForgetPasswordFragment::class.java.simpleName,
                            fragmentActivity
                        )
                    }
                }
            }
            27 -> {
                target as PasswordLinearLayout
                // Kind 27 swaps the password's display based on the old flag, then flips the flag.
                // For example, false shows the text with HideReturnsTransformationMethod and the
                // visible icon, then becomes true.
                val passwordVisible = target.passwordVisible
                val imageView = target.visibleView
                val editText = target.passwordEditText
                if (passwordVisible) {
                    imageView.setBackgroundResource(R.drawable.login_password_invisible_selector)
                    editText.transformationMethod =
                        PasswordTransformationMethod.getInstance()
                } else {
                    imageView.setBackgroundResource(R.drawable.login_password_visible_selector)
                    editText.transformationMethod =
                        HideReturnsTransformationMethod.getInstance()
                }
                target.passwordVisible = !target.passwordVisible
                // The scan runs in two phases. While foundStart is 0 it moves startIndex past
                // characters with code <= 32, and after the first other character it moves
                // endIndex back instead. For example, " ab  " ends with startIndex 1 and endIndex
                // 2.
                val text = editText.text.toString()
                // Trim characters <= ' ' from both ends
                var endIndex = text.length - 1
                var startIndex = 0
                var foundStart = 0
                // For all-whitespace text, startIndex passes endIndex while still in phase one.
                // For empty text, endIndex is -1 and the loop never runs.
                while (startIndex <= endIndex) {
                    val currentChar = text[if (foundStart == 0) startIndex else endIndex]
                    val isWhitespace = currentChar.code <= 32
                    if (foundStart == 0) {
                        if (isWhitespace) {
                            startIndex++
                        } else {
                            foundStart = 1
                        }
                    } else if (isWhitespace) {
                        endIndex--
                    } else {
                        break
                    }
                }
                // trimmed is used only to test emptiness. The caret position below comes from the
                // untrimmed text.
                val trimmed = PathOps.substringRange(endIndex, 1, startIndex, text)
                // The caret moves to the end of the text. It stays put when the text is empty or
                // all whitespace.
                if (trimmed.isNotEmpty()) {
                    // The caret goes to the full untrimmed length, so it lands after any trailing
                    // spaces.
                    editText.setSelection(text.length)
                }
            }
            28 -> {
                // Kind 28 closes the admin-password dialog.
                target as InputAdminPwdDialog
                target.dismiss()
            }
            else -> {
                // Every actionId without its own branch, including numbers no branch handles,
                // lands here. The cast fails unless target is a SelectTimeTypeDialog.
                target as SelectTimeTypeDialog
                target.dismiss()
            }
        }
    }
}
