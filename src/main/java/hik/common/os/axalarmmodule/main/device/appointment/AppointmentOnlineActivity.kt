/*
 * Lets the user view, set or cancel a scheduled online appointment for one device, identified by
 * the DeviceId passed in the intent. onCreate builds an AppointmentOnlinePresenter and asks it for
 * the duration capabilities and the current configuration. The presenter answers through the view
 * callbacks at the end of the class, which fill the state fields and switch between the "not set"
 * and "configured" layouts. The date, time and duration pickers write into those fields and into
 * the text views, and the confirm request is built from the displayed date and time text, so the
 * "not setting" string marks an unset value. Confirm and cancel store the buttons' enabled states,
 * show a loading state and a mask, and resetLoadingBtnStatus restores them when the presenter
 * reports back.
 */
package hik.common.os.axalarmmodule.main.device.appointment

import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.view.View
import android.widget.TextView
import androidx.core.content.IntentCompat
import androidx.fragment.app.DialogFragment
import hik.common.os.axalarmmodule.R
import hik.common.os.axalarmmodule.common.base.BaseActivity
import hik.common.os.axalarmmodule.common.model.DeviceId
import hik.common.os.axalarmmodule.common.utils.getFormatStringSafely
import hik.common.os.axalarmmodule.common.utils.Util
import hik.common.os.axalarmmodule.databinding.ActivityAppointmentOnlineAxalarmmoduleBinding
import hik.common.os.axalarmmodule.http.dto.DeviceAppointmentCfgDTO
import hik.common.os.axalarmmodule.http.resp.DeviceEnergyModeStatusResp
import hik.common.os.axalarmmodule.main.device.appointment.dialog.AppointmentDateDialog
import hik.common.os.axalarmmodule.utils.RoundBackgroundColorSpan
import hik.common.os.axalarmmodule.utils.StringUtil
import hik.common.os.commonwidget.dialog.xpop.Popup
import hik.common.os.commonwidget.dialog.xpop.SingleChoiceLeftStylePopup.ChoicePopViewModel
import hik.common.os.commonwidget.fragment.PromptDialog
import hik.common.os.commonwidget.timepicker.TimePickerType
import hik.common.os.commonwidget.type.DialogDismissType
import hik.common.os.commonwidget.type.DialogType
import java.util.Calendar
import java.util.Date
import java.util.regex.Pattern

class AppointmentOnlineActivity : BaseActivity(),
    AppointmentOnlineContract.IAppointmentOnlineView {

    /**
     * Inflated in onCreate before any listener or callback can touch a view.
     */
    private lateinit var binding: ActivityAppointmentOnlineAxalarmmoduleBinding
    /**
     * Every request goes through a safe call, so nothing is sent while this is null.
     */
    private var presenter: AppointmentOnlinePresenter? = null

    private var energyModeStatus: DeviceEnergyModeStatusResp? = null
    /**
     * The duration values come from onGetDeviceAppointmentCap; selectDuration holds minutes as
     * text, and the code falls back to 5 wherever it is null.
     */
    private var durationEnum: MutableList<String>? = null
    private var selectDuration: String? = null

    /**
     * These calendars only preselect the pickers; the time sent in a request is parsed from the
     * text views.
     */
    private var currentDateCalendar: Calendar? = null
    private var currentTimeCalendar: Calendar? = null
    private var nextNetOnlineDate: Date? = null// 网络唤醒的时间s
    /**
     * Created on the first tap and reused on later taps, so its selection callback is bound only
     * once.
     */
    private var dateDialog: AppointmentDateDialog? = null
    /**
     * Enabled states captured just before a loading state starts; resetLoadingBtnStatus puts them
     * back, and leaves a button unchanged while its field is null.
     */
    private var tempConfirmEnableStatus: Boolean? = null
    private var tempCancelEnableStatus: Boolean? = null

    /**
     * Read for the first time when onCreate builds the presenter; the !! throws if the extra is
     * missing or not a DeviceId.
     */
    private val deviceId: DeviceId by lazy {
        IntentCompat.getParcelableExtra(intent, "INTENT_DEVICE_ID", DeviceId::class.java)!!
    }
    /**
     * Matches an optional minus sign, digits and an optional fraction; setSpanText tests single
     * characters, so in practice only the digits 0 to 9 match.
     */
    private val numberPattern = Pattern.compile("-?\\d+(\\.\\d+)?")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAppointmentOnlineAxalarmmoduleBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Must run before initData, which calls the presenter.
        presenter = AppointmentOnlinePresenter(this, this, deviceId)
        initView()
        initData()
    }

    private fun initData() {
        // Both requests are sent one after the other; nothing here orders their callbacks.
        presenter?.getDeviceAppointmentCfgCap()
        presenter?.getAppointmentCfg()
    }

    private fun initView() {
        binding.titleBar.setTitle(getString(R.string.ax_alarm_appointment_configuration))
        binding.titleBar.addBackButtonFinish()
        binding.lyDate.setOnClickListener { showDateDialog() }
        binding.lyOnlineTime.setOnClickListener { showTimeWheel() }
        binding.lyDuration.setOnClickListener { showDurationPop() }
        binding.loadingBtnConfirm.setOnClickListener { setAppointmentOnlineCfg() }
        binding.loadingBtnCancel.setOnClickListener { cancelAppointmentOnlineCfg() }
    }

    private fun showDateDialog() {
        // A second tap while the dialog is shown closes it rather than adding the fragment again.
        if (isDialogFragmentShowing(dateDialog)) {
            dateDialog?.dismissAllowingStateLoss()
        } else {
            if (dateDialog == null) {
                dateDialog = AppointmentDateDialog.newInstance { dateCalendar ->
                    binding.tvOnlineTimeErrorTip.visibility = View.GONE

                    // Zeroes the time-of-day fields so this calendar holds only the date.
                    dateCalendar.set(Calendar.HOUR_OF_DAY, 0)
                    dateCalendar.set(Calendar.MINUTE, 0)
                    dateCalendar.set(Calendar.SECOND, 0)
                    dateCalendar.set(Calendar.MILLISECOND, 0)
                    currentDateCalendar = dateCalendar

                    val dateString = StringUtil.convertToDateString(dateCalendar.time)
                    binding.tvDate.text = dateString

                    // Re-checks the combined date and time against the next wake-up time.
                    showOfflineTime()
                }
            }

            dateDialog?.let { dialog ->
                supportFragmentManager.beginTransaction().add(dialog, "date")
                    .commitAllowingStateLoss()
                // Posted to the view's queue so it runs after this click handler has returned, not
                // in the middle of the add transaction.
                binding.lyDate.post {
                    dialog.setDateCalendar(currentDateCalendar)
                }
            }
        }
    }

    /**
     * True only when the fragment exists and owns a dialog that is currently showing; a null
     * fragment or dialog gives false.
     */
    private fun isDialogFragmentShowing(dialogFragment: DialogFragment?): Boolean {
        return dialogFragment?.dialog?.isShowing == true
    }

    private fun showTimeWheel() {
        // Opens an hour-and-minute wheel preset to currentTimeCalendar; the picked value is
        // stored, shown as a time string and checked again.
        Popup.showTimePicker(
            this,
            TimePickerType.HOUR_MINUTE,
            getString(R.string.ax_alarm_public_cancel),
            getString(R.string.ax_alarm_public_ok),
            false,
            false,
            currentTimeCalendar
        ) { time ->
            binding.tvOnlineTimeErrorTip.visibility = View.GONE

            currentTimeCalendar = time
            val dateString = StringUtil.convertDateTimeToTimeStr(time.time)
            binding.tvOnlineTime.text = dateString
            showOfflineTime()
        }
    }

    private fun showDurationPop() {
        // One popup entry per capability value, with the minute string as its label; when
        // durationEnum is null the list is empty.
        val data: ArrayList<ChoicePopViewModel> = ArrayList()
        durationEnum?.forEach {
            data.add(
                ChoicePopViewModel(
                    this.getFormatStringSafely(R.string.ax_alarm_minute,
                        it
                    ),
                    false,
                )
            )
        }

        // The entry is chosen by comparing labels: with selectDuration "10" the entry whose label
        // was formatted from "10" is checked; with no selection, 5 is used.
        val target: Any = selectDuration ?: 5
        data.firstOrNull {
            it.data == this.getFormatStringSafely(R.string.ax_alarm_minute,
                target
            )
        }?.isChecked = true

        val title = getString(R.string.ax_alarm_lowpower_appointment_oneline_duration)
        Popup.showSingleLeftSelectPopup(this,
            title, data,
            true,
            Util.dip2px(this, 388.0f),
            true,
            true
        ) { selectData, position ->
            selectDuration = durationEnum?.get(position) ?: "5"
            binding.tvDuration.text = selectData.data
        }
    }

    private fun setAppointmentOnlineCfg() {
        // Returns without any message unless both the date and the time have been picked.
        if (binding.tvDate.text == this.getString(R.string.ax_alarm_not_setting)) {
            return
        }
        if (binding.tvOnlineTime.text == this.getString(R.string.ax_alarm_not_setting)) {
            return
        }
        val date = binding.tvDate.text
        val time = binding.tvOnlineTime.text
        // Duration in minutes, 5 when nothing is selected.
        val duration = selectDuration?.toInt() ?: 5
        val dateTime = "$date $time"
        // Joins the displayed date and time with a space and parses them; if parsing fails it
        // returns before any button changes.
        val appointTime: Date = StringUtil.convertStringToDateTime(dateTime) ?: return

        // Captured before disabling so that a failed request can restore the earlier states.
        tempConfirmEnableStatus = binding.loadingBtnConfirm.isEnabled
        tempCancelEnableStatus = binding.loadingBtnCancel.isEnabled
        binding.loadingBtnConfirm.setShowLoading(true)
        binding.loadingBtnConfirm.setText("")
        binding.loadingBtnConfirm.isEnabled = false
        binding.loadingBtnCancel.isEnabled = false
        showMaskView()

        // The local Date is sent as an ISO-formatted string along with the minute count.
        val isoTime = StringUtil.formatToISOTime(appointTime)
        presenter?.setAppointmentCfg(isoTime, duration)
    }

    private fun setSpanText(tv: TextView, time: String) {
        // Gives each digit of the text its own rounded background span; in "08:30" the four digits
        // get a span each and the colon is left plain.
        val spannableString = SpannableString(time)
        time.indices.forEach {
            if (isNumeric2(time[it].toString())) {
                spannableString.setSpan(
                    RoundBackgroundColorSpan(
                        Color.parseColor("#B2D8DCE6"),
                        Color.parseColor("#445570")
                    ),
                    it, it + 1, 0
                )
            }
        }
        tv.text = spannableString
    }

    private fun isNumeric2(str: String?): Boolean {
        return str != null && numberPattern.matcher(str).matches()
    }

    private fun cancelAppointmentOnlineCfg() {
        // The first button starts the loading state and sends the cancel request; the second only
        // closes the dialog.
        PromptDialog.Builder(this)
            .showDialogWithType(
                DialogType.QUESTTION,
                getString(R.string.ax_alarm_lowpower_cancel_appointment_tips), "",
                listOf(
                    getString(R.string.ax_alarm_yes),
                    getString(R.string.ax_alarm_no)
                ),
                listOf(DialogInterface.OnClickListener { dialog, _ ->
                    tempConfirmEnableStatus = binding.loadingBtnConfirm.isEnabled
                    tempCancelEnableStatus = binding.loadingBtnCancel.isEnabled
                    binding.loadingBtnCancel.setShowLoading(true)
                    binding.loadingBtnCancel.setText("")
                    binding.loadingBtnCancel.isEnabled = false
                    binding.loadingBtnConfirm.isEnabled = false
                    showMaskView()
                    presenter?.cancelAppointmentCfg()
                    dialog.dismiss()
                }, DialogInterface.OnClickListener { dialog, _ ->
                    dialog.dismiss()
                }))
            .setDialogDismissType(DialogDismissType.RIGHT_TOP)
            .build().show(supportFragmentManager)
    }

    /**
     * Confirm is enabled unless the chosen moment is earlier than nextNetOnlineDate; if the text
     * fails to parse or no wake-up time is known, it is enabled. Example: wake-up at 10:00 and
     * chosen 09:30 shows the tip and disables confirm.
     */
    private fun showOfflineTime() {
        if (binding.tvDate.text == getString(R.string.ax_alarm_not_setting)) {
            return
        }
        if (binding.tvOnlineTime.text == getString(R.string.ax_alarm_not_setting)) {
            return
        }
        val date = binding.tvDate.text
        val time = binding.tvOnlineTime.text
        val dateTime = "$date $time"
        val onlineDate = StringUtil.convertStringToDateTime(dateTime)
        val nextDate = nextNetOnlineDate
        // The chosen online time must not be earlier than the next network wake-up time
        if (onlineDate != null && nextDate != null && onlineDate.before(nextDate)) {
            binding.tvOnlineTimeErrorTip.visibility = View.VISIBLE
            binding.loadingBtnConfirm.isEnabled = false
            return
        }
        binding.loadingBtnConfirm.isEnabled = true
    }

    /**
     * Putting the "not setting" text back in both fields makes setAppointmentOnlineCfg and
     * showOfflineTime return early until the user picks new values.
     */
    private fun showNotSetAppointmentUI() {
        binding.loadingBtnConfirm.isEnabled = false
        binding.tvDate.text = getString(R.string.ax_alarm_not_setting)
        binding.tvOnlineTime.text = getString(R.string.ax_alarm_not_setting)
        binding.ivAppointmentNotSet.visibility = View.VISIBLE
        binding.tvAppointHourTime.visibility = View.GONE
        binding.tvLoginTimeTip.text =
            getString(R.string.ax_alarm_not_set_appoointment)
        binding.tvAppointmentRuleTip.text =
            getString(R.string.ax_alarm_appointment_setting_tips)
        val formatTime = nextNetOnlineDate?.let {
            StringUtil.convertToStandardTimeString(it)
        }

        // The description is updated only when a wake-up time is known and formats to a non-empty
        // string.
        if (!formatTime.isNullOrEmpty()) {
            binding.tvLoginTimeDesc.text =
                this.getFormatStringSafely(R.string.ax_alarm_set_appointment_time_tips,
                    formatTime)
        }
    }

    private fun showAppointmentConfigUI() {
        binding.ivAppointmentNotSet.visibility = View.GONE
        binding.tvAppointHourTime.visibility = View.VISIBLE
        binding.tvLoginTimeTip.text = getString(R.string.ax_alarm_has_set_appointment)
        binding.tvAppointmentRuleTip.text =
            getString(R.string.ax_alarm_appointment_logout_tips)
    }

    /**
     * Locks or unlocks the three picker rows and shows or hides their arrow icons to match.
     */
    private fun setDateTimeEnable(enable: Boolean) {
        binding.lyDate.isClickable = enable
        binding.lyOnlineTime.isClickable = enable
        binding.lyDuration.isClickable = enable
        binding.ivDateRight.visibility = if (enable) View.VISIBLE else View.GONE
        binding.ivOnlineTimeRight.visibility = if (enable) View.VISIBLE else View.GONE
        binding.ivDurationRight.visibility = if (enable) View.VISIBLE else View.GONE
    }

    private fun showMaskView() {
        binding.maskView.visibility = View.VISIBLE
        // In Android, setting even a null click listener makes the view clickable, so the visible
        // mask takes the taps meant for the views under it.
        binding.maskView.setOnClickListener(null)
    }

    private fun resetLoadingBtnStatus() {
        binding.maskView.visibility = View.GONE
        binding.loadingBtnConfirm.setShowLoading(false)
        binding.loadingBtnCancel.setShowLoading(false)
        binding.loadingBtnConfirm.setText(getString(R.string.ax_alarm_public_ok))
        binding.loadingBtnCancel.setText(getString(R.string.ax_alarm_public_cancel))

        // Both buttons go back to the states captured before the request.
        tempConfirmEnableStatus?.let {
            binding.loadingBtnConfirm.isEnabled = it
        }
        tempCancelEnableStatus?.let {
            binding.loadingBtnCancel.isEnabled = it
        }
    }

    override fun onGetDeviceAppointmentCap(
        duration: String?,
        durationEnum: MutableList<String>?
    ) {
        // The capability default replaces the selection; showAppointmentInfo may overwrite it
        // later with the saved duration.
        this.durationEnum = durationEnum
        this.selectDuration = duration
    }

    override fun onSetAppointmentCfg(appoint: DeviceAppointmentCfgDTO?) {
        resetLoadingBtnStatus()
        // With a null result the screen closes without setting a result; otherwise the DTO is
        // returned with RESULT_OK.
        appoint ?: return finish()
        val intent = Intent()
        intent.putExtra("INTENT_APPOINT_CFG", appoint)
        setResult(RESULT_OK, intent)
        finish()
    }

    override fun onSetAppointmentFailed() {
        resetLoadingBtnStatus()
    }

    override fun showAppointmentInfo(
        status: DeviceEnergyModeStatusResp?,
        appoint: DeviceAppointmentCfgDTO?
    ) {
        energyModeStatus = status
        appoint?.let {
            if (it.appointmentDuration != null) {
                // Stored as a whole number in text form so that it matches the labels built in
                // showDurationPop.
                selectDuration = it.appointmentDuration?.toInt().toString()
            }
        }

        binding.tvDuration.text = this.getFormatStringSafely(R.string.ax_alarm_minute,
            selectDuration ?: "5"
        )
        status?.let { data ->
            data.nextLoginTime?.let {
                nextNetOnlineDate = StringUtil.convertStringToDate(it)
            }
        }
        // A missing, disabled or untimed configuration is shown as not set.
        if (appoint == null || appoint.enabled != true || appoint.appointmentTime == null) {
            showNotSetAppointmentUI()
        } else {
            appoint.appointmentTime?.let { appointTimeStr ->
                val appointTimeDate = StringUtil.convertStringToDate(appointTimeStr)
                appointTimeDate?.let { appointTime ->
                    val appointTimestamp: Long = appointTime.time
                    // End time = start + minutes × 60,000 ms, so a 30-minute appointment ends
                    // 1,800,000 ms after it starts; a null duration makes the end equal to the
                    // start.
                    val appointEndTimestamp: Long =
                        appointTimestamp + (appoint.appointmentDuration ?: 0) * 60 * 1000
                    // An appointment whose window has already ended is treated as not set.
                    if (Date().time > appointEndTimestamp) {
                        showNotSetAppointmentUI()
                        return
                    }

                    showAppointmentConfigUI()

                    // Both pickers will open at the saved appointment moment.
                    currentDateCalendar = Calendar.getInstance().apply {
                        time = appointTime
                    }
                    currentTimeCalendar = Calendar.getInstance().apply {
                        time = appointTime
                    }
                    val time =
                        StringUtil.convertToStandardTimeString(appointTime)
                    if (!time.isNullOrEmpty()) {
                        // Expects the formatted string to be a date and a time separated by a
                        // space; with fewer parts it returns before filling in the fields.
                        val split = time.split(" ")
                        if (split.size < 2) {
                            return
                        }
                        val date = split[0]
                        val hourTime = split[1]
                        binding.tvDate.text = date
                        binding.tvOnlineTime.text = hourTime

                        setSpanText(binding.tvAppointHourTime, hourTime)

                        val endTimeDate = Date()
                        endTimeDate.time = appointEndTimestamp
                        val appointmentEndTime =
                            StringUtil.convertToStandardTimeString(endTimeDate)
                        binding.tvLoginTimeDesc.text =
                            this.getFormatStringSafely(R.string.ax_alarm_configure_panel_tips,
                                appointmentEndTime
                            )
                    }
                    // Three cases. An appointment that has not yet started and falls at or before
                    // the next wake-up is locked with a cannot-cancel tip. An appointment whose
                    // window is running is locked with an expired warning. Anything else stays
                    // editable. Example: wake-up 10:00, appointment 09:30, now 09:00 gives the
                    // first case.
                    if (binding.tvDate.text != getString(R.string.ax_alarm_not_setting)) {
                        binding.loadingBtnCancel.visibility = View.VISIBLE
                        val currentTimestamp = Date().time
                        if (nextNetOnlineDate != null && appointTimestamp <= nextNetOnlineDate!!.time && currentTimestamp <= appointTimestamp) {
                            binding.feedItemView.visibility = View.VISIBLE
                            binding.feedItemView.remindText = getString(R.string.ax_alarm_cannot_cancel_appointment_tips)
                            binding.loadingBtnConfirm.isEnabled = false
                            binding.loadingBtnCancel.isEnabled = false
                            setDateTimeEnable(false)
                        } else if (currentTimestamp > appointTimestamp && currentTimestamp <= appointEndTimestamp) {
                            binding.feedItemView.visibility = View.VISIBLE
                            binding.feedItemView.remindText = getString(R.string.ax_alarm_expired_appointment_warnings)
                            binding.loadingBtnConfirm.isEnabled = false
                            binding.loadingBtnCancel.isEnabled = false
                            setDateTimeEnable(false)
                        } else {
                            binding.feedItemView.visibility = View.GONE
                            binding.loadingBtnCancel.isEnabled = true
                            binding.loadingBtnConfirm.isEnabled = true
                            setDateTimeEnable(true)
                        }
                    }
                }
            }
        }
    }
}
