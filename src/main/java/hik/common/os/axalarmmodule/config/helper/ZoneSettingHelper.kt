package hik.common.os.axalarmmodule.config.helper

import android.app.Activity
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import hik.common.os.axalarmmodule.R
import hik.common.os.axalarmmodule.common.utils.StringUtil
import hik.common.os.axalarmmodule.common.utils.Util
import hik.common.os.axalarmmodule.common.utils.getFormatStringSafely
import hik.common.os.axalarmmodule.common.widget.ActionSheetListDialog
import hik.common.os.axalarmmodule.config.model.ZoneOptionItem
import hik.common.os.axalarmmodule.config.zone.DefendZoneConfigPresenter
import hik.common.os.axalarmmodule.constant.DeactivationModeEnum
import hik.common.os.axalarmmodule.constant.ZoneType
import hik.common.os.axalarmmodule.http.resp.ZoneBasicInfoResp
import hik.common.os.axalarmmodule.http.resp.ZoneLinkageParamsResp
import hik.common.os.axalarmmodule.main.kmp.projection.LegacySubsystemMapper
import hik.common.os.commonwidget.dialog.xpop.Contract
import hik.common.os.commonwidget.dialog.xpop.PopViewModel
import hik.common.os.commonwidget.dialog.xpop.Popup

/**
 * The zone rows of the defence zone page (pressType 21..100): the name dialog (21), the linked
 * sub-system popup with its add dialog (22), the zone type (23) and deactivation (29) sheets and
 * the switches (66 chime, 83 sounder, 84 24h zone). Changes go through the presenter; the presenter
 * shows each row's result (setZoneInfoSuccess / setZoneInfoError). Written from DefendZoneConfigActivity,
 * the presenter and the sibling helpers.
 */
class ZoneSettingHelper(
    val activity: Activity,
    var item: ZoneOptionItem,
    val mPresenter: DefendZoneConfigPresenter?
) {

    /** The open linked sub-system popup, handed over by its add row; null when it was not used. */
    private var linkedSubSystemPopup: Contract<String>? = null

    fun updateItem(item: ZoneOptionItem) {
        this.item = item
    }

    /**
     * preValue holds the state to save ("on" / "off"); the presenter records it on the row once the
     * device accepts it, and a failure redraws the row with its old state.
     */
    fun handleSwitchPress() {
        val presenter = mPresenter ?: return
        val isOn = !item.switchStatus
        item.preValue = if (isOn) "on" else "off"
        when (item.pressType) {
            66 -> presenter.setZoneLinkageParams(ZoneLinkageParamsResp().apply { chimeZoneEnabled = isOn }, item)
            83 -> presenter.setZoneLinkageParams(ZoneLinkageParamsResp().apply { linkageSirenEnabled = isOn }, item)
            84 -> presenter.setZoneBasicInfo(ZoneBasicInfoResp().apply { alwaysActive = isOn }, item)
        }
    }

    fun handleOptionPress() {
        val presenter = mPresenter ?: return
        when (item.pressType) {
            21 -> showEditNameDlg(presenter.mZoneInfo?.zoneName ?: item.value)
            22 -> showLinkedSubSystemPopup()
            23 -> {
                val list = ZoneType.values().map {
                    ActionSheetListDialog.ItemInfo(presenter.getMyString(it.resId), it.value)
                }.toMutableList()
                presenter.showActionSheetListDialog(
                    list, item, ::onZoneTypeSelect, presenter.getMyString(R.string.ax_alarm_zone_type), item.valueKey
                )
            }
            29 -> {
                val list = DeactivationModeEnum.entries.map {
                    ActionSheetListDialog.ItemInfo(presenter.getMyString(it.resId), it.status)
                }.toMutableList()
                presenter.showActionSheetListDialog(
                    list, item, ::onDeactivationSelect, presenter.getMyString(R.string.ax_alarm_deactivation),
                    presenter.mZoneInfo?.deactivationMode
                )
            }
            // 61 / 62 (entry / exit delay): the zone's delay range (the device's capability) is in no
            // file, so no delay picker opens; onDelaySelected is the picker's step once a range is known.
        }
    }

    private fun onZoneTypeSelect() {
        val zoneType = item.preValue ?: return
        mPresenter?.setZoneBasicInfo(ZoneBasicInfoResp().apply { this.zoneType = zoneType }, item)
    }

    private fun onDeactivationSelect() {
        val mode = item.preValue ?: return
        mPresenter?.setZoneBasicInfo(ZoneBasicInfoResp().apply { deactivationMode = mode }, item)
    }

    /**
     * A delay picked for row 61 (entry) or 62 (exit), checked against the range the picker was given,
     * as BaseExtDevConfigActivity.showTimeSelectPopup checks its picks.
     */
    fun onDelaySelected(max: Int, min: Int, selectTime: Int) {
        val presenter = mPresenter ?: return
        if (selectTime > max) {
            presenter.mView.showToast(activity.getFormatStringSafely(R.string.ax_alarm_max_time_range_format, StringUtil.getTimeFormat(max)))
            return
        }
        if (selectTime < min) {
            presenter.mView.showToast(activity.getFormatStringSafely(R.string.ax_alarm_min_time_range_format, StringUtil.getTimeFormat(min)))
            return
        }
        val delayParam = ZoneBasicInfoResp.DelayParam()
        when (item.pressType) {
            61 -> delayParam.entryDelay = selectTime
            62 -> delayParam.exitDelay = selectTime
            else -> return
        }
        item.preValue = StringUtil.getTimeFormat(selectTime)
        presenter.setZoneBasicInfo(ZoneBasicInfoResp().apply { this.delayParam = delayParam }, item)
    }

    private fun showEditNameDlg(name: String?) {
        Popup.showInputPopup(
            activity,
            activity.getString(R.string.ax_alarm_device_name),
            null,
            null,
            activity.getString(R.string.ax_alarm_please_input),
            activity.getString(R.string.ax_alarm_public_ok),
            false,
            Util.dip2px(activity, 300f), false, true,
            layoutCallback = { editText, hintTextView, okButton ->
                bindEditDialog(name, this, editText, hintTextView, okButton)
            },
            inputDataListener = { text -> applyZoneOption(this, name, item, text) }
        )
    }

    /** The sub-systems of the host, the zone's linked one (or the one just added) checked. */
    private fun getSubSysPopupList(addSubSysId: Int?): List<PopViewModel<String>> {
        val presenter = mPresenter ?: return emptyList()
        val linked = presenter.mZoneInfo?.linkageSubSystems
        val subsystems = presenter.kmpDependencies.alarmStore.getDevice(presenter.kmpDeviceId)?.subsystems
        return LegacySubsystemMapper.toSubsysInfoList(subsystems ?: emptyList()).map {
            val name = it.name ?: activity.getFormatStringSafely(R.string.ax_alarm_subsystem_name_format, it.id)
            val checked = if (addSubSysId != null) addSubSysId == it.id else linked?.contains(it.id) == true
            PopViewModel(it.id.toString(), name, checked)
        }
    }

    /** A zone belongs to one sub-system: the chosen one replaces the zone's linkage. */
    private fun showLinkedSubSystemPopup() {
        linkedSubSystemPopup = null
        Popup.showSingleCheckedPop(
            activity,
            activity.getString(R.string.ax_alarm_link_subsytem),
            getSubSysPopupList(null),
            activity.getString(R.string.ax_alarm_public_ok),
            activity.getString(R.string.ax_alarm_add_new_area),
            Util.dip2px(activity, 388f),
            false,
            { popup ->
                linkedSubSystemPopup = popup
                mPresenter?.getSubSystemNameCap()
                showAddSubSysDlg()
            }
        ) { selected ->
            setLinkedSubSystem(selected.data.toInt())
        }
    }

    private fun setLinkedSubSystem(subSysId: Int) {
        val zoneBasicInfo = ZoneBasicInfoResp()
        zoneBasicInfo.linkageSubSystems = mutableListOf(subSysId)
        mPresenter?.setZoneBasicInfo(zoneBasicInfo, item)
    }

    private fun showAddSubSysDlg() {
        Popup.showInputPopup(
            activity,
            activity.getString(R.string.ax_alarm_subsystem_name),
            null,
            null,
            activity.getString(R.string.ax_alarm_please_input),
            activity.getString(R.string.ax_alarm_public_ok),
            false,
            Util.dip2px(activity, 388f), false, true,
            layoutCallback = { editText, hintTextView, okButton ->
                bindZoneNameWatcher(this, editText, hintTextView, okButton)
            },
            inputDataListener = { text ->
                if (text.isEmpty() || text.trim().isEmpty()) {
                    showAddSubSysDlg()
                } else {
                    mPresenter?.addSubSys(text, item)
                }
            }
        )
    }

    /**
     * The add dialog's sub-system was created: the open popup shows it checked and the zone is
     * linked to it at once (the presenter keeps its waiting dialog for this); the save's success
     * closes the popup through dismissLinkedSubSystemPopup.
     */
    fun updateLinkedSubSystemList(subId: Int) {
        linkedSubSystemPopup?.onValueChanged(getSubSysPopupList(subId))
        setLinkedSubSystem(subId)
    }

    fun dismissLinkedSubSystemPopup() {
        linkedSubSystemPopup?.dismissDialog()
        linkedSubSystemPopup = null
    }

    companion object {

        /** The name dialog's view set-up: the current name, the zone name's length limits. */
        @JvmStatic
        fun bindEditDialog(
            name: String?,
            helper: ZoneSettingHelper,
            editText: EditText,
            hintTextView: TextView,
            okButton: AppCompatButton
        ) {
            val nameCap = helper.mPresenter?.singleZoneBasicInfoCap?.properties?.zoneName
            // Until the capability arrives, the maximum is 32 bytes and the minimum 1, as in the
            // other name dialogs of this module.
            val maxLength = nameCap?.maxLength?.toIntOrNull() ?: 32
            val minLength = nameCap?.minLength?.toIntOrNull() ?: 1
            editText.setText(name)
            editText.setSelection(editText.text.toString().length)
            editText.addTextChangedListener(lengthWatcher(helper, editText, hintTextView, okButton, maxLength, minLength))
        }

        /** The add-sub-system dialog's view set-up, with the sub-system name's length limits. */
        @JvmStatic
        fun bindZoneNameWatcher(
            helper: ZoneSettingHelper,
            editText: EditText,
            hintTextView: TextView,
            okButton: AppCompatButton
        ) {
            val maxLength = helper.mPresenter?.subSystemNameMaxSize ?: 32
            val minLength = helper.mPresenter?.subSystemNameMinSize ?: 1
            editText.addTextChangedListener(lengthWatcher(helper, editText, hintTextView, okButton, maxLength, minLength))
        }

        private fun lengthWatcher(
            helper: ZoneSettingHelper,
            editText: EditText,
            hintTextView: TextView,
            okButton: AppCompatButton,
            maxLength: Int,
            minLength: Int
        ): TextWatcher = object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                hik.common.os.axalarmmodule.utils.StringUtil.checkInputMaxSize(editText, s?.toString().orEmpty(), maxLength)
                val nameLength = hik.common.os.axalarmmodule.utils.StringUtil.getActualBytes(editText.text.toString())
                okButton.isEnabled = nameLength >= minLength
                if (nameLength >= maxLength) {
                    hintTextView.visibility = View.VISIBLE
                    hintTextView.text = helper.activity.getString(R.string.ax_alarm_textinput_limit)
                } else {
                    hintTextView.visibility = View.INVISIBLE
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        }

        /** The name dialog's confirm: a blank name is refused and the dialog opens again. */
        @JvmStatic
        fun applyZoneOption(helper: ZoneSettingHelper, name: String?, item: ZoneOptionItem?, text: String?) {
            if (text.isNullOrEmpty() || text.trim().isEmpty()) {
                helper.mPresenter?.mView?.showToast(R.string.ax_alarm_error_device_name_null)
                helper.showEditNameDlg(name)
            } else {
                item?.preValue = text
                helper.mPresenter?.setZoneName(text, item)
            }
        }

        /** The delay picker's callback (max and min captured): see onDelaySelected. */
        @JvmStatic
        fun h(max: Int, helper: ZoneSettingHelper, min: Int, selectTime: Int?): Any {
            if (selectTime != null) {
                helper.onDelaySelected(max, min, selectTime)
            }
            return Unit
        }
    }
}
