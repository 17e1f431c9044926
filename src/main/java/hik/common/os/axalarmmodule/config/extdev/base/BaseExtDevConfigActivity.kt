/*
 * Provides the shared dialog and picker flows for screens that configure an external device: time
 * pickers, single-choice option sheets, name and subsystem input popups, a linked-subsystem
 * multi-select and a delete confirmation. Each show method builds its view models or listeners and
 * opens a popup. On a valid choice it calls an open hook such as onTimeSelect, onOptionSelect,
 * setName, addSubSystem, setSubSystem or removeChildDevice, which subclasses override to apply the
 * change. The device comes from the launching intent, and subsystem data comes from
 * kmpDependencies. The wheel time picker keeps its bounds and builder in fields, so
 * showTimeSelectDialog must run before its listener can fire.
 */
package hik.common.os.axalarmmodule.config.extdev.base

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.IntentCompat
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import hik.common.os.axalarmmodule.R
import hik.common.os.axalarmmodule.common.base.BaseActivity
import hik.common.os.axalarmmodule.common.model.DeviceId
import hik.common.os.axalarmmodule.common.utils.getFormatStringSafely
import hik.common.os.axalarmmodule.common.utils.StringUtil
import hik.common.os.axalarmmodule.common.utils.Util
import hik.common.os.axalarmmodule.common.widget.ActionSheetListDialog
import hik.common.os.axalarmmodule.common.widget.AlarmTimePickerBuilder
import hik.common.os.axalarmmodule.common.widget.TimeOptionPickerPopupUtil
import hik.common.os.axalarmmodule.constant.AlarmVolumeEnum
import hik.common.os.axalarmmodule.constant.DeactivationModeEnum
import hik.common.os.axalarmmodule.constant.SingleKeyFunctionEnum
import hik.common.os.axalarmmodule.main.kmp.domain.AlarmMainKmpDependenciesProvider
import hik.common.os.axalarmmodule.main.kmp.projection.LegacySubsystemMapper
import hik.common.os.commonwidget.dialog.xpop.Contract
import hik.common.os.commonwidget.dialog.xpop.PopViewModel
import hik.common.os.commonwidget.dialog.xpop.Popup
import hik.common.os.commonwidget.fragment.PromptDialog
import hik.common.os.commonwidget.type.DialogType

abstract class BaseExtDevConfigActivity : BaseActivity(), ActionSheetListDialog.ActionSheetListClickListener {

    /**
     * These codes are passed in as optionType or timeOptionType and handed back unchanged to
     * onOptionSelect or onTimeSelect, so a subclass can tell which setting a choice belongs to;
     * the three sound codes share one mapping branch and the two key codes share another.
     */
    companion object {
        const val OPTION_DEACTIVATION_MODE = 1  //解除方式
        const val OPTION_FIRST_KEY_FUNCTION = 2  //第一个按键功能
        const val OPTION_SECOND_KEY_FUNCTION = 3  //第二个按键功能
        const val OPTION_SOUND_ALARM = 5  //报警提示音
        const val OPTION_SOUND_ARM_DISARM = 6  //布撤防提示音
        const val OPTION_SOUND_DELAY_ARM = 7 //延时音

        const val TIME_OPTION_LOCK_TIME = 102 //锁定时间
        const val TIME_OPTION_ALARM_DURATION = 101 //报警时长
    }

    /**
     * Resolved on first access from the launching intent; the !! makes any access throw if the
     * activity was started without an INTENT_DEVICE_ID extra of type DeviceId, so every launcher
     * must supply it.
     */
    val deviceId: DeviceId by lazy {
        IntentCompat.getParcelableExtra(intent, "INTENT_DEVICE_ID", DeviceId::class.java)!!
    }
    val kmpDependencies by lazy {
        AlarmMainKmpDependenciesProvider.provide()
    }

    /**
     * Reused by every showActionSheetListDlg call, which clears it first, so it only holds the
     * most recent sheet's items.
     */
    private var popupList =  mutableListOf<PopViewModel<String>>()

    /**
     * Set by showTimeSelectDialog and read by mTimeSelectListener to turn wheel positions into
     * values; it stays null until that dialog is first shown.
     */
    private var mTimeSelectBuilder: AlarmTimePickerBuilder? = null
    /**
     * Remembers which setting the open wheel picker belongs to, since the shared listener has no
     * other way to know it.
     */
    private var mTimeOptionType: Int? = null
    //预设值
    private var mCurrentTime: Int? = null
    //最大值
    private var mCurrentTimeMax = 0
    //最小值
    private var mCurrentTimeMin = 0

    /**
     * Shows the simpler option picker and checks the chosen value against max and min itself,
     * toasting the exceeded bound formatted by StringUtil.getTimeFormat instead of reporting it;
     * it sets no fields, as timeOptionType is captured by the callback closure.
     */
    fun showTimeSelectPopup(max: Int, min: Int, current: Int, timeOptionType: Int, titleResId: Int) {
        val optionShow = TimeOptionPickerPopupUtil()
        optionShow.showOptionPickerPopup(this, max, min, current, titleResId) { selectTime ->
            if (selectTime > max) {
                showToast(this.getFormatStringSafely(R.string.ax_alarm_max_time_range_format, StringUtil.getTimeFormat(max)))
            } else if (selectTime < min) {
                showToast(this.getFormatStringSafely(R.string.ax_alarm_min_time_range_format, StringUtil.getTimeFormat(min)))
            } else {
                if (mCurrentTime != null && mCurrentTime == selectTime) {
                    //未选择任何选项
                } else {
                    onTimeSelect(timeOptionType, selectTime)
                }
            }
        }
    }

    private var multiPopupList = mutableListOf<PopViewModel<String>>()

    /**
     * Defaults to the serial of the intent's device and is open so subclasses can return another
     * id.
     */
    open fun getHostDeviceId(): String = deviceId.deviceSerial

    /**
     * Subclass hooks called once the user confirms: setName from showEditNameDlg, addSubSystem
     * from showAddSubSysDlg, setSubSystem from showSubSysDlg, removeChildDevice from
     * showDeleteDialog, onOptionSelect from showActionSheetListDlg; all but setName default to
     * doing nothing.
     */
    abstract fun setName(name:String)
    open fun removeChildDevice() {}
    open fun addSubSystem(name: String) {}
    open fun setSubSystem(list: List<Int>) {}
    open fun onOptionSelect(optionType: Int, name: String?, value: String?) {}

    /**
     * Receives the display text built by initSubsysList, which substitutes the not-related string
     * when no names resolve.
     */
    open fun showLinkedSubSystem(text:String){

    }

    /**
     * Called with the option code and the chosen time only once it lies within the picker's
     * bounds, from both showTimeSelectPopup and mTimeSelectListener.
     */
    open fun onTimeSelect(timeOptionType: Int, time: Int) {}

    /**
     * Opens the wheel picker in one of two layouts chosen by max: below one hour it shows minute
     * and second wheels, otherwise hour, minute and second wheels. The bounds and option code are
     * stored first because the listener reads them when the user confirms.
     */
    fun showTimeSelectDialog(
        max: Int,
        min: Int,
        current: Int,
        timeOptionType: Int,
        titleResId: Int
    ) {
        mCurrentTimeMax = max
        mCurrentTimeMin = min
        mTimeOptionType = timeOptionType
        var hour = 0
        var minute = 0
        var second = 0
        if (max < 60 * 60) {
            mTimeSelectBuilder = AlarmTimePickerBuilder().init(this).maxMinSecondValue(
                max, min
            ).setCyclic(false).withOptionsSelectListener(mTimeSelectListener)
            // Splits the preset into minutes and seconds for the initial selection: current = 125
            // gives minute 2 and second 5.
            minute = current / 60
            second = current - minute * 60

            mTimeSelectBuilder!!.selectedValueOptions(minute, second).setTitle(getString(titleResId))
                .build().show()

        } else {
            // maxHourSecondValue receives only max, so in this layout min is enforced solely by
            // the listener's range check.
            mTimeSelectBuilder = AlarmTimePickerBuilder().init(this).maxHourSecondValue(
                max
            ).setCyclic(false).withOptionsSelectListener(mTimeSelectListener)
            // Splits the preset into hour, minute and second: current = 3725 gives hour 1 and
            // remainder 125, then minute 2 and second 5.
            hour = current / 3600
            second = current - hour * 3600
            minute = second / 60
            second -= minute * 60

            mTimeSelectBuilder!!.selectedValueOptions(hour, minute, second)
                .setTitle(getString(titleResId))
                .build().show()
        }
    }

    /**
     * Converts the picked wheel positions back into seconds through the builder's value lookups,
     * then applies the same bound checks as showTimeSelectPopup against the fields set by
     * showTimeSelectDialog.
     */
    private val mTimeSelectListener =
        OnOptionsSelectListener { option1, option2, option3, v ->

            //返回的分别是三个级别的选中位置
            val result: Int
            // This must use the same one-hour threshold as showTimeSelectDialog so the wheel count
            // matches; values 1, 2 and 5 give 3600 + 120 + 5 = 3725.
            if (mCurrentTimeMax >= 60 * 60) {
                val value1 = mTimeSelectBuilder!!.getOption1Value(option1)
                val value2 = mTimeSelectBuilder!!.getOption2Value(option1, option2)
                val value3 = mTimeSelectBuilder!!.getOption3Value(option1, option2, option3)
                result = 3600 * value1 + 60 * value2 + value3
            } else {

                // In the two-wheel layout option3 is ignored; minute 2 and second 5 give 125.
                val value1 = mTimeSelectBuilder!!.getOption1Value(option1)
                val value2 = mTimeSelectBuilder!!.getOption2Value(option1, option2)
                result = 60 * value1 + value2
            }

            // Out-of-range picks are only toasted, so onTimeSelect never sees a value outside
            // mCurrentTimeMin to mCurrentTimeMax.
            if (result > mCurrentTimeMax) {
                showToast(
                    this.getFormatStringSafely(R.string.ax_alarm_max_time_range_format, StringUtil.getTimeFormat(mCurrentTimeMax)
                    )
                )
            } else if (result < mCurrentTimeMin) {
                showToast(
                    this.getFormatStringSafely(R.string.ax_alarm_min_time_range_format, StringUtil.getTimeFormat(mCurrentTimeMin)
                    )
                )
            } else {
                if (mCurrentTime != null && mCurrentTime == result) {
                    //未选择任何选项
                } else {
                    // The let skips the callback if no option code has been stored.
                    mTimeOptionType?.let { onTimeSelect(it, result) }
                }
            }
        }


    /**
     * @param optionList 选项值列表,展示时转换为对应的文字资源,选择时回传原值
     */
    fun showActionSheetListDlg(
        optionType: Int, optionList: List<String>? = null, title: String,selectValue: String
    ) {
        // Items are rebuilt from optionList on each call; a null list, or an optionType outside
        // the three handled groups, leaves the sheet empty.
        popupList.clear()
        when (optionType) {
            OPTION_DEACTIVATION_MODE-> {
                optionList?.let { option ->
                    option.forEach {
                        // Each raw value becomes the item data and its enum's string resource
                        // becomes the shown text; an unrecognised value gets an empty label
                        // through getMyString.
                        val mode = DeactivationModeEnum.getMode(it)
                        popupList.add(PopViewModel(it, getMyString(mode?.resId), false))
                    }
                }
            }
            OPTION_FIRST_KEY_FUNCTION ,OPTION_SECOND_KEY_FUNCTION-> {
                optionList?.let { option ->
                    option.forEach {
                        val mode = SingleKeyFunctionEnum.getKeyFunction(it)
                        popupList.add(PopViewModel(it, getMyString(mode?.resId), false))
                    }
                }
            }
            OPTION_SOUND_ALARM ,OPTION_SOUND_ARM_DISARM ,OPTION_SOUND_DELAY_ARM-> {
                optionList?.let { option ->
                    option.forEach {
                        // Sound values must be numeric strings, since toInt throws
                        // NumberFormatException otherwise.
                        val alarmVolume = AlarmVolumeEnum.getAlarmVolume(it.toInt())
                        popupList.add(PopViewModel(it, getMyString(alarmVolume?.resId), false))
                    }
                }
            }

        }

        // selectValue is compared with the displayed text, not the raw value, to pre-check the
        // current choice; if nothing matches, no item is checked.
        var selectModel = popupList.find { it.text == selectValue }
        selectModel?.isChecked = true
        // Reports the shown text as name and the raw value as value.
        val onItemSelectListener: ((PopViewModel<out String>) -> Unit) = { selectData ->
            onOptionSelect(optionType, selectData.text, selectData.data)
        }
        Popup.showSingleSelectPopup(this,title , popupList, true,null, Util.dip2px(this, 388f),true,true,null, onItemSelectListener)
    }
    /**
     * Treats null and 0 as no resource and returns an empty string instead of calling getString.
     */
    private fun getMyString(strId: Int?):String{
        return if (strId==null ||strId==0){
            ""
        }else{
            getString(strId)
        }
    }


    //新增子系统的dialog
    fun showAddSubSysDlg(nameMaxSize : Int?, minSize: Int?) {

        // Runs once the popup hands over its views; it ties the OK button and the limit hint to
        // the name's length as counted by getActualBytes.
        val initListener: ((EditText, TextView, AppCompatButton) -> Unit) = { editText, hintTextView, okButton ->
            editText.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    hik.common.os.axalarmmodule.utils.StringUtil.checkInputMaxSize(editText,s.toString(),nameMaxSize ?: 32,false)
                    var nameLength = hik.common.os.axalarmmodule.utils.StringUtil.getActualBytes(editText.text.toString())
                    // OK stays disabled until the length reaches minSize, default 1; the hint
                    // appears once it reaches nameMaxSize, default 32.
                    okButton.isEnabled = nameLength >= (minSize ?:1)
                    if (nameLength >=  (nameMaxSize ?: 32)) {
                        hintTextView.visibility = View.VISIBLE
                        hintTextView.text = getString(R.string.ax_alarm_textinput_limit)
                    } else {
                        hintTextView.visibility = View.INVISIBLE
                    }
                }
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }
            })
        }

        // A blank or whitespace-only name reopens the dialog, which starts empty again, instead of
        // adding a subsystem.
        val onDialogClickConfirm: ((String) -> Unit) = {text->
            if (text.isEmpty() || text.trim().isEmpty()) {
               showAddSubSysDlg(nameMaxSize,minSize)
            } else {
                addSubSystem(text)
            }
        }

        Popup.showInputPopup(
            this,
            getString(R.string.ax_alarm_subsystem_name),
            null,
            null,
            getString(R.string.ax_alarm_please_input),
            getString(R.string.ax_alarm_public_ok),
            false,
            Util.dip2px(this, 388f),false,true, layoutCallback = initListener, inputDataListener = onDialogClickConfirm
        )

    }


    //修改名字的dialog
    fun showEditNameDlg(name: String?, maxLength: Int?, minLength: Int?) {

        // Prefills the current name with the cursor at its end, then applies the same length rules
        // as the subsystem dialog, with defaults 1 and 32.
        val initView: ((EditText, TextView, AppCompatButton) -> Unit) = { editText, hintTextView, okButton ->
            editText.setText(name)
            editText.setSelection(editText.text.toString().length)
            editText.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    hik.common.os.axalarmmodule.utils.StringUtil.checkInputMaxSize(editText,s?.toString().orEmpty(), maxLength ?: 32)
                    var nameLength = StringUtil.getActualBytes(editText.text.toString())
                    okButton.isEnabled = nameLength >= (minLength ?: 1)
                    if (nameLength >=  (maxLength ?: 32)) {
                        hintTextView.visibility = View.VISIBLE
                        hintTextView.text = getString(R.string.ax_alarm_textinput_limit)
                    } else {
                        hintTextView.visibility = View.INVISIBLE
                    }


                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }
            })
        }
        // A blank or whitespace-only name is rejected with a toast, and the dialog reopens
        // prefilled with the original name rather than the rejected input.
        val onDialogClickConfirm: (String) -> Unit = {
            if (it.isEmpty() || it.length>0 && it.trim().isEmpty()) {
                showToast(getString(R.string.ax_alarm_error_device_name_null))
                showEditNameDlg(name,maxLength, minLength)
            } else {
                setName(it)
            }
        }

        Popup.showInputPopup(
            this,
            getString(R.string.ax_alarm_device_name),
            null,
            null,
            getString(R.string.ax_alarm_please_input),
            getString(R.string.ax_alarm_public_ok),
            false,
            Util.dip2px(this, 300f),false,true, layoutCallback = initView, inputDataListener = onDialogClickConfirm)

    }

    /**
     * Builds the multi-select items from the device's subsystems in the alarm store, pre-checking
     * addSubSysId and any id in linkedSubsystem; if the store has no such device, the list is
     * empty. It returns the shared field itself, so a later call clears and refills the list an
     * earlier caller holds.
     */
    fun getNewSubMultiPopupList(
        addSubSysId: Int? = null,
        linkedSubsystem: List<Int>?
    ): List<PopViewModel<String>> {
        multiPopupList.clear()
        val subsystems = kmpDependencies.alarmStore.getDevice(deviceId.kmpDeviceId)?.subsystems
        LegacySubsystemMapper.toSubsysInfoList(subsystems ?: emptyList())
            .forEach {
                var name = it.name
                // Unnamed subsystems get a label formatted from their id.
                if (name == null) {
                    name = this.getFormatStringSafely(R.string.ax_alarm_subsystem_name_format, it.id
                    )
                }
                if (addSubSysId != null && addSubSysId == it.id) {
                    multiPopupList.add(PopViewModel(it.id.toString(), name, true))

                } else if (linkedSubsystem != null && linkedSubsystem.contains(it.id)) {
                    multiPopupList.add(PopViewModel(it.id.toString(), name, true))
                } else {
                    multiPopupList.add(PopViewModel(it.id.toString(), name, false))
                }

            }

        // Sorted by the id string compared as text, so ids 2 and 10 end up as 10 then 2.
        if (multiPopupList.size > 1) {
            multiPopupList.sortBy { it.data }
        }
        return multiPopupList
    }

    /**
     * Resolves the names of the linked subsystems through subsystemNameResolver and passes the
     * text to showLinkedSubSystem; a null or empty result is replaced by the not-related string.
     */
    fun initSubsysList(linkedSubsystem: List<Int>?, supportLinkSubsystem: List<Int>?) {
        var text = kmpDependencies.subsystemNameResolver.getSubSystemName(
            deviceId.kmpDeviceId, null, linkedSubsystem, this
        ) ?: ""
        // 未关联任何子系统时显示"未关联"
        if (text.isEmpty()) {
            text = getString(R.string.ax_alarm_not_related)
        }
        showLinkedSubSystem(text)
    }

    /**
     * 显示关联子系统的多选框
     */
    fun showSubSysDlg(linkedSubsystem: List<Int>?,addClickListener: ((Contract<String>) -> Unit)?=null) {

        // Checked state comes from linkedSubsystem; the add-button handler is passed through
        // unchanged.
        val multiPopupList = getNewSubMultiPopupList(null,linkedSubsystem)

        // On confirm, the checked items' data strings are parsed back to ids, sorted numerically
        // and passed to setSubSystem; with nothing checked it passes an empty list.
        val removeListener: ((List<PopViewModel<out String>>)->Unit) = { checkedList->
            val selectList = ArrayList<Int>()
            checkedList.forEach {
                selectList.add(it.data.toInt())
            }

            selectList.sort()
            setSubSystem(selectList)
        }

        Popup.showMultipleCheckedPop(this,
            getString(R.string.ax_alarm_link_subsytem),
            multiPopupList,
            getString(R.string.ax_alarm_public_ok),
            getString(R.string.ax_alarm_add_new_area), Util.dip2px(this, 388f),false,addClickListener,removeListener)

    }


    /**
     * 网站连接跳转
     */
    fun jumpToSystemBrose(url: String) {
        val uri = Uri.parse(url)
        val intent = Intent(Intent.ACTION_VIEW, uri)
        intent.addCategory(Intent.CATEGORY_BROWSABLE)
        // Clearing component and selector leaves only the action, category and URI to choose the
        // handling app; request code -1 means no result comes back.
        intent.component = null
        intent.selector = null
        startActivityIfNeeded(intent, -1)
    }

    fun showDeleteDialog() {
        // OK calls removeChildDevice and then dismisses; Cancel only dismisses. The listeners are
        // listed in the same order as the button labels.
        PromptDialog.Builder(this)
            .showDialogWithType(DialogType.TIP,
                getString(R.string.ax_alarm_device_info_del),
                getString(R.string.ax_alarm_confirm_delete_device)
                ,listOf(getString(R.string.ax_alarm_public_ok), getString(R.string.ax_alarm_public_cancel)),listOf(DialogInterface.OnClickListener { dialog, which ->
                removeChildDevice()
                dialog.dismiss()
            },DialogInterface.OnClickListener { dialog, which ->dialog.dismiss() })).build().show(supportFragmentManager)
    }

    override fun onActionItemClick(position: Int) {
        TODO("Not yet implemented")
    }
}
