/*
 * Lets the user add a holiday (a start and end month/day) to a subsystem time configuration, or
 * edit or delete an existing one, and returns the result to the calling screen. onCreate reads the
 * configuration, the holiday and its list position from the intent. It picks add mode (2) when no
 * holiday was passed and edit mode (1) otherwise, and builds a month/day picker. Clicks, and in
 * edit mode the back action, build a changed copy of the configuration and pass it to
 * SubsystemTimeConfigPresenter.setTimeConfig. The presenter reports back through onStateChanged,
 * which on success updates the held list, sets the result and finishes; on failure the screen
 * stays open.
 */
package com.hikvision.hikconnect.axiom2.setting.subsystem

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.bigkoo.pickerview.configure.PickerOptions
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.view.OptionsPickerView
import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.databinding.ActivityHolidaySettingAxiom2ComponentBinding
import com.hikvision.hikconnect.axiom2.http.bean.ConfigSubSysTimeInfo
import com.hikvision.hikconnect.axiom2.http.bean.HolidayInfo
import com.hikvision.hikconnect.axiom2.http.bean.SubSysTimeInfo
import com.hikvision.hikconnect.axiom2.setting.subsystem.common.SubsystemTimeConfigPresenter
import ezpm.state.StateListener
import app.text2.Helpers
import app.util4.CommonUtils2
import java.util.Calendar

/**
 * Holiday setting page.
 */
class HolidaySettingActivity : BaseActivity() , View.OnClickListener,
    OnOptionsSelectListener, StateListener {

    companion object {
        const val NO_MODE = 0
    }

    private lateinit var viewBinding: ActivityHolidaySettingAxiom2ComponentBinding
    /**
     * Configuration received from the caller; requests are built on its copy() and its own holiday
     * list is updated in onStateChanged after a reported success.
     */
    private var subSysTimeInfo: SubSysTimeInfo? = null
    private var pickerView: OptionsPickerView<String>? = null
    /**
     * Holiday passed in for editing; null selects add mode, otherwise it is the baseline
     * onBackPressed compares the shown dates against.
     */
    private var originalHoliday: HolidayInfo? = null
    private var presenter: SubsystemTimeConfigPresenter? = null
    /**
     * Holiday built by the save button, appended to the held list once the add succeeds.
     */
    private var newHoliday: HolidayInfo? = null
    /**
     * Position of the edited holiday in HolidayCfg, read from the intent with 0 as the default.
     */
    private var index: Int? = null
    /**
     * Set before a delete request so that onStateChanged, in edit mode, removes the entry instead
     * of updating it; cleared on success.
     */
    private var isDeleting = false
    /**
     * The start or end date view the picker is filling; onOptionsSelect writes into it and picks
     * which bound to check by it.
     */
    private var selectedDateView: TextView? = null
    /**
     * 2 means adding a holiday and 1 means editing one; onCreate sets it from whether a holiday
     * was passed in.
     */
    private var mode = 2

    /**
     * Called by the presenter after setTimeConfig; does nothing unless the request succeeded.
     */
    override fun onStateChanged(isSuccess: Boolean) {
        if (!isSuccess) return
        if (mode == 2) {
            // Add mode: append the holiday that was sent to the held list and return it to the
            // caller.
            subSysTimeInfo?.HolidayExceptionsCfg?.HolidayCfg?.add(newHoliday)
            val intent = Intent()
            intent.putExtra("extra_holiday_info", newHoliday)
            setResult(Activity.RESULT_OK, intent)
            finish()
        } else if (mode == 1) {
            // Edit mode, delete: drop the entry at the edited position and return an empty result
            // intent.
            if (isDeleting) {
                isDeleting = false
                index?.let {
                    subSysTimeInfo?.HolidayExceptionsCfg?.HolidayCfg?.removeAt(it)
                }
                setResult(Activity.RESULT_OK, Intent())
                finish()
            } else {
                // Edit mode, change: write the shown dates, with "/" turned into "-" (e.g. "03/15"
                // becomes "03-15"), into the held entry and return that entry.
                index?.let {
                    val holidayInfo = subSysTimeInfo?.HolidayExceptionsCfg?.HolidayCfg?.get(it)
                    holidayInfo?.startDate = viewBinding.startDateTv.text.toString().replace("/", "-")
                    holidayInfo?.endDate = viewBinding.endDateTv.text.toString().replace("/", "-")
                    val intent = Intent()
                    intent.putExtra("extra_holiday_info", holidayInfo)
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                }
            }
        }
    }

    /**
     * Edit mode has no save button, so leaving the screen is what saves: if either date differs
     * from the original, the change is sent and the screen closes only when onStateChanged reports
     * success; unchanged dates or add mode simply go back.
     */
    override fun onBackPressed() {
        if (mode != 1) {
            super.onBackPressed()
            return
        }
        // The picker writes "MM/DD", so "/" is turned into "-" before comparing with the stored
        // dates.
        val startDate = viewBinding.startDateTv.text.toString().replace("/", "-")
        val endDate = viewBinding.endDateTv.text.toString().replace("/", "-")
        if (startDate == originalHoliday?.startDate && endDate == originalHoliday?.endDate) {
            super.onBackPressed()
            return
        }

        subSysTimeInfo?.let {
            val copy = it.copy()
            // Changes the entry at the edited position in the copy; the held list is changed
            // later, in onStateChanged.
            copy.HolidayExceptionsCfg.HolidayCfg[index!!].startDate = startDate
            copy.HolidayExceptionsCfg.HolidayCfg[index!!].endDate = endDate
            val configInfo = ConfigSubSysTimeInfo()
            configInfo.SubSysTime = copy
            presenter?.setTimeConfig(configInfo)
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.startDateLl -> showDateSelect(viewBinding.startDateTv)
            R.id.endDateLl -> showDateSelect(viewBinding.endDateTv)
            // Removes the entry from a copy and sends it; isDeleting tells onStateChanged to
            // remove the same position from the held list on success.
            R.id.deleteGl -> {
                subSysTimeInfo?.let {
                    val copy = it.copy()
                    copy.HolidayExceptionsCfg.HolidayCfg?.removeAt(index!!)
                    isDeleting = true
                    val configInfo = ConfigSubSysTimeInfo()
                    configInfo.SubSysTime = copy
                    presenter?.setTimeConfig(configInfo)
                }
            }
            // Add mode: builds a new holiday from the shown dates and appends it to a copy of the
            // configuration; the button is enabled only once both dates are chosen.
            R.id.saveBtn -> {
                val startDate = viewBinding.startDateTv.text.toString()
                val endDate = viewBinding.endDateTv.text.toString()
                val holidayInfo = HolidayInfo()
                holidayInfo.startDate = startDate.replace("/", "-")
                holidayInfo.endDate = endDate.replace("/", "-")
                newHoliday = holidayInfo
                subSysTimeInfo?.let {
                    val copy = it.copy()
                    val holidayCfg = copy.HolidayExceptionsCfg
                    // A missing holiday list is replaced by a new empty one attached to the copy,
                    // so the first holiday can still be added.
                    val holidayList: ArrayList<HolidayInfo> = holidayCfg.HolidayCfg
                            ?: ArrayList<HolidayInfo>().also { holidayCfg.HolidayCfg = it }
                    holidayList.add(holidayInfo)
                    val configInfo = ConfigSubSysTimeInfo()
                    configInfo.SubSysTime = copy
                    presenter?.setTimeConfig(configInfo)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = ActivityHolidaySettingAxiom2ComponentBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        subSysTimeInfo = intent.getParcelableExtra("EXTRA_SUB_SYSTEM_TIME_INFO")
        originalHoliday = intent.getParcelableExtra("extra_holiday_info")
        index = intent.getIntExtra("com.hikvision.hikconnect.EXTRA_INDEX", 0)
        mode = if (originalHoliday == null) 2 else 1

        viewBinding.titleBar.setTitleRes(R.string.axiom_holiday_manager)
        viewBinding.startDateLl.setOnClickListener(this)
        viewBinding.endDateLl.setOnClickListener(this)
        viewBinding.deleteGl.setOnClickListener(this)
        viewBinding.saveBtn.setOnClickListener(this)

        if (mode == 1) {    //修改节假日
            // Routes the title bar's back button through onBackPressed so it also sends changed
            // dates.
            viewBinding.titleBar.addBackButton { onBackPressed() }
            viewBinding.startDateTv.text = originalHoliday?.startDateStr
            viewBinding.endDateTv.text = originalHoliday?.endDateStr
            viewBinding.deleteGl.visibility = View.VISIBLE
            viewBinding.saveBtn.visibility = View.GONE
        } else {     //添加节假日
            viewBinding.titleBar.addDefaultBackButton()
            viewBinding.startDateTv.hint = getString(R.string.axiom_please_choose)
            viewBinding.endDateTv.hint = getString(R.string.axiom_please_choose)
            viewBinding.deleteGl.visibility = View.GONE
            viewBinding.saveBtn.visibility = View.VISIBLE
        }
        val options = PickerOptions(PickerOptions.TYPE_PICKER_OPTIONS)
        options.context = this
        options.textContentConfirm = getString(R.string.hc_public_ok)
        options.textContentCancel = getString(R.string.hc_public_cancel)
        // Builds the picker data: twelve month names as the first column and, for each month, the
        // day numbers "1" up to its length as the second.
        val month = Array(12) { i -> CommonUtils2.getMonthName(i + 1) }
        val orignal_month = ArrayList<String>()
        val day_num: ArrayList<List<String>> = ArrayList()
        for (i in 0..11) {
            val day: ArrayList<String> = ArrayList()
            orignal_month.add(month[i]!!)
            val num =
                when (i) {
                    // February gets 29 days when the current year is a leap year: the calendar is
                    // set to February 28 of the current year and one day is added, and landing on
                    // day 29 rather than March 1 means a leap year.
                    1 -> {
                        val calendar = Calendar.getInstance()
                        calendar.set(Calendar.MONTH, 1)
                        calendar[Calendar.DAY_OF_MONTH] = 28
                        calendar.add(Calendar.DAY_OF_MONTH, 1)
                        if (calendar[Calendar.DAY_OF_MONTH] == 29) {
                            29
                        } else {
                            28
                        }
                    }
                    // Zero-based months 3, 5, 8 and 10 are April, June, September and November,
                    // with 30 days; every other month has 31.
                    3,5,8,10 -> {
                        30
                    }else ->{
                    31
                    }
                }
            for (j in 1..num) {
                day.add(j.toString())
            }
            day_num.add(day)
        }

        options.cyclic = false
        options.optionsSelectListener = this
        pickerView = OptionsPickerView<String>(options)
        // Linked picker: the day list shown is chosen by the selected month, so the returned
        // indices are a zero-based month and day.
        pickerView?.setPicker(orignal_month, day_num)

        // Save stays disabled until both dates have text; in add mode both start empty.
        viewBinding.saveBtn.isEnabled = !Helpers.isTextEmpty(viewBinding.startDateTv) && !Helpers.isTextEmpty(viewBinding.endDateTv)

        // The presenter is given this activity as its listener, so results arrive in
        // onStateChanged.
        presenter = SubsystemTimeConfigPresenter(this, this)
    }

    /**
     * options1 and options2 are the zero-based month and day, e.g. (2, 14) means March 15.
     */
    override fun onOptionsSelect(options1: Int, options2: Int, options3: Int, v: View) {
        val month = options1 + 1
        val day = options2 + 1
        // Dates are compared as MMDD integers built from the other view's "MM/DD" text, e.g.
        // "03/15" becomes 315.
        if (selectedDateView == viewBinding.startDateTv) {
            if (!Helpers.isTextEmpty(viewBinding.endDateTv)) {
                val endDate = viewBinding.endDateTv.text.toString().replace("/", "").toInt()
                // Rejects a start later than the end, except a December start with a January end,
                // taken as a range over the year end: end "01/05" (105) with start December 20
                // (1220) passes because month is 12 and 105 / 100 is 1.
                if (endDate < month * 100 + day && (month != 12 || endDate / 100 != 1)) {
                    showToast( R.string.axiom_start_date_cannot_greaterThan_end_date)
                    return
                }
            }
        } else {
            if (!Helpers.isTextEmpty(viewBinding.startDateTv)) {
                val startDate = viewBinding.startDateTv.text.toString().replace("/", "").toInt()
                // Mirror check for the end date: start "12/20" (1220) with end January 5 (105)
                // passes because month is 1 and 1220 / 100 is 12.
                if (startDate > month * 100 + day && (month != 1 || startDate / 100 != 12)) {
                    showToast( R.string.axiom_start_date_cannot_greaterThan_end_date)
                    return
                }
            }
        }
        // Formats the choice as zero-padded "MM/DD": an index below 9 means a value from 1 to 9,
        // so (2, 14) gives "03/15".
        val time = StringBuilder()
        if (options1 < 9) {
            time.append("0").append(month).append("/")
        } else {
            time.append(month).append("/")
        }
        if (options2 < 9) {
            time.append("0").append(day)
        } else {
            time.append(day)
        }
        selectedDateView?.text = time.toString()
        viewBinding.saveBtn.isEnabled = !Helpers.isTextEmpty(viewBinding.startDateTv) && !Helpers.isTextEmpty(viewBinding.endDateTv)
    }

    /**
     * Opens the picker for the given view, preselected at the date that view already shows.
     */
    fun showDateSelect(tv: TextView) {
        selectedDateView = tv
        val date = selectedDateView?.text
        if (date != null) {
            var day = 0
            var month = 0
            val datetime = date.split("/")
            // Text without "/" (e.g. empty before any choice) splits into one part, so no
            // preselection is made.
            if (datetime.size > 1) {
                val month_s = datetime[0]
                val day_s = datetime[1]
                // Each part becomes a zero-based index, clamped at 0, and a one-character part
                // leaves its index at 0; e.g. "03/15" gives month 2 and day 14.
                if (month_s.length > 1) {
                    month = if (month_s.startsWith("0")) {
                        if (month_s.substring(1).toInt() - 1 < 0) {
                            0
                        } else {
                            month_s.substring(1).toInt() - 1
                        }
                    } else {
                        if (month_s.toInt() - 1 < 0) {
                            0
                        } else {
                            month_s.toInt() - 1
                        }
                    }
                }
                if (day_s.length > 1) {
                    day = if (day_s.startsWith("0")) {
                        if (day_s.substring(1).toInt() - 1 < 0) {
                            0
                        } else {
                            day_s.substring(1).toInt() - 1
                        }
                    } else {
                        if (day_s.toInt() - 1 < 0) {
                            0
                        } else {
                            day_s.toInt() - 1
                        }
                    }
                }
                pickerView?.setSelectOptions(month, day)
            }
        }
        pickerView?.show()
    }
}
