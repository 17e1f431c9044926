package app.timepicker

import android.content.Context
import com.bigkoo.pickerview.configure.PickerOptions
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.view.OptionsPickerView

/**
 * Two helpers under one name.
 *
 * Built with a kind (the settings screens use 10), it is the duration picker: columns of hours,
 * minutes and seconds (or minutes and seconds) built for a range given in seconds, with the
 * selection set and read back as values. Picks outside the range are left to the caller to
 * refuse.
 *
 * Built with the application, its deferred initializer and its configuration, it carries what the
 * Koin start (KoinBootstrap) registers.
 */
class ShareFileHelper private constructor(
    @JvmField val kind: Int,
    @JvmField val activity: Any?,
    @JvmField val shareManager: Any?,
    @JvmField var items: Any?,
) {
    constructor(kind: Int) : this(kind, null, null, null)

    constructor(activity: Any?, shareManager: Any?, items: Any?) : this(0, activity, shareManager, items)

    @JvmField
    var pickerOptions: PickerOptions? = null

    /** The Koin module of the app's own definitions (filled by KoinBootstrap), loaded first. */
    @JvmField
    var picker: Any? = null

    /** The second module that KoinBootstrap loads: the stores module it fills (ActionDispatcher kind 23). */
    @JvmField
    var options: Any? = null

    /** The value of the first row of each column; a row's value is this plus its index. */
    private val firstValues = IntArray(3)
    private var columns: List<List<String>> = emptyList()
    private var title: String? = null
    /** The picker that buildPicker made: a later selection moves its wheels too. */
    private var built: OptionsPickerView<String>? = null

    fun initPickerOptions(context: Context) {
        pickerOptions = PickerOptions(PickerOptions.TYPE_PICKER_OPTIONS).also { it.context = context }
    }

    fun setOptionsSelectListener(listener: OnOptionsSelectListener) {
        pickerOptions?.optionsSelectListener = listener
    }

    fun disableCyclic() {
        pickerOptions?.let {
            it.cyclic = false
            it.cyclic1 = false
            it.cyclic2 = false
            it.cyclic3 = false
        }
    }

    fun setTitle(title: String?) {
        this.title = title
    }

    fun setTitleText(title: String?) {
        setTitle(title)
    }

    /** Hours 0 to max / 3600, then minutes and seconds 0 to 59. */
    fun buildHourOptions(maxSeconds: Int) {
        setColumns(intArrayOf(0, 0, 0), intArrayOf(maxSeconds / 3600, 59, 59))
    }

    /** Minutes minSeconds / 60 to maxSeconds / 60, then seconds 0 to 59. */
    fun buildMinuteOptions(maxSeconds: Int, minSeconds: Int) {
        setColumns(intArrayOf(minSeconds / 60, 0), intArrayOf(maxSeconds / 60, 59))
    }

    /** Minutes 0 to maxSeconds / 60, then seconds 0 to 59. */
    fun buildSecondOptions(maxSeconds: Int) {
        buildMinuteOptions(maxSeconds, 0)
    }

    private fun setColumns(first: IntArray, last: IntArray) {
        for (i in first.indices) {
            firstValues[i] = first[i]
        }
        columns = first.indices.map { i -> (first[i]..last[i]).map { it.toString() } }
    }

    /** Selects rows by index. */
    fun setSelectOptions(option1: Int, option2: Int) {
        pickerOptions?.let {
            it.option1 = option1
            it.option2 = option2
        }
        built?.setSelectOptions(option1, option2)
    }

    fun setSelectOptions(option1: Int, option2: Int, option3: Int) {
        pickerOptions?.let {
            it.option1 = option1
            it.option2 = option2
            it.option3 = option3
        }
        built?.setSelectOptions(option1, option2, option3)
    }

    /** Selects the rows showing these values. */
    fun setSelectedMinuteSecond(minute: Int, second: Int) {
        setSelectOptions(minute - firstValues[0], second - firstValues[1])
    }

    fun setSelectedHms(hour: Int, minute: Int, second: Int) {
        setSelectOptions(hour - firstValues[0], minute - firstValues[1], second - firstValues[2])
    }

    /** The values shown in the picked rows. */
    fun parseOption1(option1: Int): Int = firstValues[0] + option1

    fun parseOption2(option1: Int, option2: Int): Int = firstValues[1] + option2

    fun parseOption3(option1: Int, option2: Int, option3: Int): Int = firstValues[2] + option3

    fun buildPicker(): OptionsPickerView<String> {
        val options = pickerOptions ?: PickerOptions(PickerOptions.TYPE_PICKER_OPTIONS)
        val picker = OptionsPickerView<String>(options)
        title?.let { picker.setTitleText(it) }
        picker.setNPicker(columns.getOrNull(0), columns.getOrNull(1), columns.getOrNull(2))
        if (columns.size > 2) {
            picker.setSelectOptions(options.option1, options.option2, options.option3)
        } else {
            picker.setSelectOptions(options.option1, options.option2)
        }
        built = picker
        return picker
    }
}
