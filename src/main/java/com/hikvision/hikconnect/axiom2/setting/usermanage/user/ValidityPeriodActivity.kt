/*
 * Lets the user set the start and end of a validity period through one three-column month/day/hour
 * picker. Starting texts and an hour limit come from the intent extras. onCreate builds the picker
 * data once into pickerData and wraps it in optionsPicker. Tapping either row goes through
 * showPicker, which stores the tapped TextView in selectedView. onOptionsSelect reads selectedView
 * to choose which field to update, works out the year for both dates, writes them back as
 * "yyyy/MM/dd HH" and shows a toast when the span exceeds maxValidTime.
 */
package com.hikvision.hikconnect.axiom2.setting.usermanage.user

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.bigkoo.pickerview.configure.PickerOptions
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.view.OptionsPickerView
import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.databinding.ActvityValidityPeriodBinding
import ezpm.model.DstRule
import app.text2.Helpers.isTextEmpty
import ezpm.packages.parseNonNegativeInt
import ezpm.packages.parseZeroBasedIndex
import app.util4.AppLogger
import app.util4.CommonUtils2.getMonthName
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class ValidityPeriodActivity : BaseActivity(), OnOptionsSelectListener {

    /**
     * Assigned first thing in onCreate, before any listener can fire; reading it earlier throws
     * because it is lateinit.
     */
    internal lateinit var binding: ActvityValidityPeriodBinding


    /**
     * Holds the picker options and the three column lists; built only while null.
     */
    private var pickerData: DstRule? = null
    private var optionsPicker: OptionsPickerView<String>? = null
    /**
     * Set by showPicker; onOptionsSelect treats any value other than tvStartTime as the end field.
     */
    private var selectedView: TextView? = null
    internal var temporaryStartTime: String? = null
    internal var temporaryEndTime: String? = null
    /**
     * Read with a default of 0, so it is non-null after onCreate and the limit checks always run.
     */
    internal var maxValidTime: Int? = null

    /**
     * Field text such as "2025/03/05 07" becomes ["2025","03","05","07"], and parts 1 to 3
     * preselect the month, day and hour columns. A field with empty text opens no picker.
     */
    fun showPicker(textView: TextView) {
        selectedView = textView
        val str = textView.text.toString()
        if (str.isNotEmpty()) {
            val dateStr = str.replace("/", " ")
            val strArray = dateStr.split(" ")
            // With fewer than four parts, the picker keeps its previous selection and is still
            // shown.
            if (strArray.size > 3) {
                val sMonth = strArray[1]
                val sDay = strArray[2]
                val sHour = strArray[3]

                optionsPicker?.setSelectOptions(
                    parseZeroBasedIndex(sMonth),
                    parseZeroBasedIndex(sDay),
                    parseNonNegativeInt(sHour)
                )
            }
            optionsPicker?.show()
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActvityValidityPeriodBinding.inflate(layoutInflater)
        setContentView(binding.root)
        temporaryStartTime = intent.getStringExtra("temporary_start_time")
        temporaryEndTime = intent.getStringExtra("temporary_end_time")
        maxValidTime = intent.getIntExtra("temporary_max_valid_time", 0)
        binding.titleBar.setTitleRes(R.string.saas_detail_period)
        binding.titleBar.addDefaultBackButton()

        if (temporaryStartTime != null) {
            binding.tvStartTime.text = temporaryStartTime
        }
        if (temporaryEndTime != null) {
            binding.tvEndTime.text = temporaryEndTime
        }

        if (pickerData == null) {
            pickerData = DstRule(12, false)
            pickerData!!.pickerOptions = null
            pickerData!!.options1 = null
            pickerData!!.options2 = null
            pickerData!!.options3 = null
            pickerData!!.pickerOptions = PickerOptions(PickerOptions.TYPE_PICKER_OPTIONS)
            (pickerData!!.pickerOptions as PickerOptions).context = this
            (pickerData!!.pickerOptions as PickerOptions).textContentConfirm =
                getString(R.string.hc_public_ok)
            (pickerData!!.pickerOptions as PickerOptions).textContentCancel =
                getString(R.string.hc_public_cancel)

            val monthArray = arrayOfNulls<String>(12)
            for (i in 0..11) {
                // Called with 1 to 12 to label the twelve month entries.
                val month = getMonthName(i + 1)
                monthArray[i] = month
            }

            pickerData!!.options1 = ArrayList<String?>()
            pickerData!!.options2 = ArrayList<ArrayList<String?>>()
            pickerData!!.options3 = ArrayList<ArrayList<ArrayList<String?>>>()

            // Columns: month, day of month (February always offers 29 days), hour
            for (i in 0..11) {
                val options2Date = ArrayList<String?>()
                val options3Date = ArrayList<ArrayList<String?>>()

                (pickerData!!.options1 as ArrayList<String?>).add(monthArray[i])
                // Examples: i = 1 gives 29, i = 3 gives 30, i = 0 gives 31.
                var dayNum = 31
                if (i != 1) {
                    if (i != 3 && i != 5 && i != 8 && i != 10) {
                        dayNum = 31
                    } else {
                        dayNum = 30
                    }
                } else {
                    dayNum = 29
                }

                for (j in 1..dayNum) {
                    val day = j
                    options2Date.add(day.toString())

                    // Each day gets its own list of 24 hour labels, "0" to "23", so
                    // options3[month][day] is the hour column.
                    val addDateList = ArrayList<String?>()
                    var option3 = 0
                    while (option3 < 24) {
                        addDateList.add(option3.toString())
                        option3++
                    }
                    options3Date.add(addDateList)
                }
                (pickerData!!.options2 as ArrayList<ArrayList<String?>>).add(options2Date)
                (pickerData!!.options3 as ArrayList<ArrayList<ArrayList<String?>>>).add(options3Date)
            }
            val options = pickerData!!.pickerOptions as PickerOptions?
            options?.cyclic = false
            // Registers this activity, so every confirmed pick reaches onOptionsSelect.
            options?.optionsSelectListener = this
        }

        val pickerOptions = pickerData?.pickerOptions as PickerOptions?
        optionsPicker = if (pickerData == null || pickerOptions == null) {
            null
        } else {
            val optionsPickerBuilder = OptionsPickerView<String>(pickerOptions)
            // Hands the three nested lists to the picker so the day and hour columns follow the
            // chosen month.
            optionsPickerBuilder.setPicker(
                pickerData!!.options1 as ArrayList<String>,
                pickerData!!.options2 as List<List<String>>,
                pickerData!!.options3 as List<List<List<String>>>
            )
            optionsPickerBuilder
        }

        // Both rows share one picker; which field a pick updates depends only on the view passed
        // here.
        binding.lyStartTime.setOnClickListener { v -> showPicker(binding.tvStartTime) }
        binding.lyEndTime.setOnClickListener { v -> showPicker(binding.tvEndTime) }
        binding.tvSaveDate.setOnClickListener { v ->

        }
    }

    /**
     * options1 is the month index (0 to 11), options2 is the day minus one and options3 is the
     * hour (0 to 23), matching the lists built in onCreate.
     */
    override fun onOptionsSelect(options1: Int, options2: Int, options3: Int, view: View) {
        AppLogger.logDebug(
            "date",
            "option1:$options1:option2:$options2:option3:$options3"
        )
        if (selectedView == binding.tvStartTime) {
            // Nothing is written unless the end field already has text, because the pair is always
            // resolved together.
            if (!isTextEmpty(binding.tvEndTime)) {
                val cal = Calendar.getInstance()
                val nmonth = cal[Calendar.MONTH]
                val nday = cal[Calendar.DAY_OF_MONTH]
                var ny = cal[Calendar.YEAR]

                // A date already past in the current year is taken as next year's
                if (options1 < nmonth || options1 == nmonth && options2 + 1 < nday) {
                    // Example: today is June 10 (month index 5). Picking index 5 with options2 8
                    // (day 9) gives 9 < 10, so the year moves forward.
                    ny += 1
                }

                // Example: ny 2025, options1 2, options2 4, options3 7 gives "2025/3/5 7".
                var dateStr = "$ny/${options1 + 1}/${options2 + 1}"
                dateStr = "$dateStr $options3"

                val dateFormat =
                    SimpleDateFormat("yyyy/MM/dd HH", Locale.ENGLISH)
                // SimpleDateFormat is lenient by default and accepts single digits, so Feb 29 in a
                // non-leap year rolls to March 1. Unparsable text throws ParseException.
                var date = dateFormat.parse(dateStr)

                if (date != null) {
                    cal.setTime(date)
                }

                val startTime1 = cal.time.time
                AppLogger.logDebug("date", "start time1:$date")

                val simpleDateFormat =
                    SimpleDateFormat("yyyy/MM/dd HH", Locale.ENGLISH)
                // Formatting pads the fields, for example "2025/03/05 07", which is the layout
                // showPicker later splits.
                val strStartTime = simpleDateFormat.format(startTime1)
                binding.tvStartTime.text = strStartTime
                AppLogger.logDebug("date", "start str1:$strStartTime")

                val dateEndStr = binding.tvEndTime.text.toString()
                val dateStr1 = dateEndStr.replace("/", " ")
                val strArray1 = dateStr1.split(" ")
                if (strArray1.size > 3) {
                    val cmonth = strArray1[1]
                    val cday = strArray1[2]
                    val chour = strArray1[3]

                    val c_month = parseZeroBasedIndex(cmonth)
                    val c_day = parseZeroBasedIndex(cday)
                    val c_hour = parseNonNegativeInt(chour)

                    val cal1 = Calendar.getInstance()
                    // The end date is first placed in the start's year ny.
                    date = dateFormat.parse("$ny/${c_month + 1}/${c_day + 1} $c_hour")
                    if (date != null) {
                        cal1.setTime(date)
                    }

                    var oe = cal1.time.time

                    // Example: start 2025/12/20 10 and end Jan 5 in the same year puts the end
                    // before the start, so the end moves to 2026.
                    if (startTime1 >= oe) {
                        cal1[Calendar.YEAR] = ny + 1
                    }

                    oe = cal1.time.time
                    AppLogger.logDebug("date", "end format time1:$oe")

                    maxValidTime?.let { max ->
                        val tsOffset = oe - startTime1
                        // Compared in seconds. With max 720 hours, a span over 2,592,000 s shows
                        // the toast, and the end is still written.
                        if (tsOffset / 1000 > max * 60 * 60) {
                            val format = resources.getString(R.string.ax2_out_of_time_tip)
                            // Integer division gives whole days: 720 gives 30, and 36 gives 1.
                            val result = String.format(format, max / 24)
                            showToast(result)
                        }
                    }

                    val sndate = simpleDateFormat.format(oe)
                    AppLogger.logDebug("date", "end Str1:$sndate")
                    binding.tvEndTime.text = sndate
                }
            }
        } else {
            // A new end time needs an existing start; the start is re-resolved the same way so
            // both share a year.
            if (!isTextEmpty(binding.tvStartTime)) {
                val dateStartStr = binding.tvStartTime.text.toString()
                val dateStr1 = dateStartStr.replace("/", " ")
                val strArray1 = dateStr1.split(" ")
                if (strArray1.size > 3) {
                    strArray1[0].toInt()
                    val smonth = strArray1[1]
                    val sday = strArray1[2]
                    val shour = strArray1[3]

                    val s_month = parseZeroBasedIndex(smonth)
                    val s_day = parseZeroBasedIndex(sday)
                    val s_hour = parseNonNegativeInt(shour)

                    val cal = Calendar.getInstance()
                    val nown = cal[Calendar.YEAR]
                    val nowm = cal[Calendar.MONTH]
                    val nowd = cal[Calendar.DAY_OF_MONTH]
                    var ny = nown

                    // A date already past in the current year is taken as next year's
                    if (s_month < nowm || s_month == nowm && s_day + 1 < nowd) {
                        ny = nown + 1
                    }

                    var strStartTime1 = "$ny/${s_month + 1}/${s_day + 1}"
                    strStartTime1 = "$strStartTime1 $s_hour"

                    val dateFormat =
                        SimpleDateFormat("yyyy/MM/dd HH", Locale.ENGLISH)
                    var date = dateFormat.parse(strStartTime1)

                    if (date != null) {
                        cal.setTime(date)
                    }

                    val startTime1 = cal.time.time
                    AppLogger.logDebug("date", "start time2:$date")

                    val simpleDateFormat =
                        SimpleDateFormat("yyyy/MM/dd HH", Locale.ENGLISH)
                    strStartTime1 = simpleDateFormat.format(startTime1)
                    binding.tvStartTime.text = strStartTime1
                    AppLogger.logDebug("date", "start str2:$strStartTime1")

                    // The picked end is built in the start's year and moved forward below if it is
                    // not after the start.
                    val strEndTime = "$ny/${options1 + 1}/${options2 + 1} $options3"
                    val cal1 = Calendar.getInstance()
                    date = dateFormat.parse(strEndTime)

                    if (date != null) {
                        cal1.setTime(date)
                    }

                    var oe = cal1.time.time

                    // Example: start 2025/11/30 08 and picked end Feb 1 gives 2025/02/01, which is
                    // earlier, so it becomes 2026/02/01.
                    if (startTime1 >= oe) {
                        cal1[Calendar.YEAR] = ny + 1
                    }

                    oe = cal1.time.time
                    AppLogger.logDebug("date", "end time2:$oe")

                    maxValidTime?.let { max ->
                        val tsOffset = oe - startTime1
                        // Same hour-limit check as the start branch; exceeding it only warns.
                        if ((tsOffset / 1000) > (max * 60 * 60)) {
                            val format = resources.getString(R.string.ax2_out_of_time_tip)
                            val result = String.format(format, max / 24)
                            showToast(result)
                        }
                    }

                    val sndate = simpleDateFormat.format(oe)
                    AppLogger.logDebug("date", "end Str2:$sndate")
                    // Written padded, so a later showPicker on this field can split it back into
                    // four parts.
                    binding.tvEndTime.text = sndate
                }
            }
        }
    }
}
