/*
 * Adds, edits or deletes one holiday exception, a month/day start and stop range, inside an auto
 * arm/disarm configuration that arrives as JSON in the intent. The mode depends on whether an
 * existing entry was passed in. In add mode the entry is saved with a button. In edit mode changed
 * dates are saved on back press, and a delete control is shown. Every change is made on copy() of
 * the configuration and sent through the presenter's saveAutoArmAndDisarmParam, and the success
 * callback then applies the same change to autoArmAndDisarmParam, sets RESULT_OK and finishes. One
 * month/day picker serves both date fields, and rightType rejects a start after the stop unless
 * the range wraps from December into January.
 */
package hik.common.os.axalarmmodule.setting.subsystem.holiday

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.core.content.IntentCompat
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.view.OptionsPickerView
import com.google.gson.reflect.TypeToken
import hik.common.os.axalarmmodule.R
import hik.common.os.axalarmmodule.common.base.BaseActivity
import hik.common.os.axalarmmodule.common.model.DeviceId
import hik.common.os.axalarmmodule.common.utils.JsonUtils
import hik.common.os.axalarmmodule.common.widget.DateMdPickerBuilder
import hik.common.os.axalarmmodule.databinding.ActivityHolidaySettingAxalarmmoduleBinding
import hik.common.os.axalarmmodule.http.dto.AutoArmAndDisarmDTO
import hik.common.os.axalarmmodule.http.dto.HolidayExceptionDTO

class HolidaySettingActivity :
    BaseActivity(),
    View.OnClickListener,
    OnOptionsSelectListener,
    HolidayExceptionCfgContract.View {
    private var mPresenter: HolidayExceptionCfgPresenter? = null
    private lateinit var binding: ActivityHolidaySettingAxalarmmoduleBinding
    /**
     * The !! throws when the extra is absent; the first read happens in onCreate when the
     * presenter is built from deviceSerial.
     */
    private val deviceId: DeviceId by lazy {
        IntentCompat.getParcelableExtra(intent, "INTENT_DEVICE_ID", DeviceId::class.java)!!
    }
    private val deviceSerial: String by lazy { deviceId.deviceSerial }
    private var mHolidayInfo: HolidayExceptionDTO? = null
    /**
     * Built by saveHoliday and kept so the success callback can append this same object locally
     * and return it to the caller.
     */
    private var mAddHolidayInfo: HolidayExceptionDTO? = null
    /**
     * The date field the shared picker writes to; set in showDateSelect and read by
     * onOptionsSelect and rightType.
     */
    private var mCurrentTv: TextView? = null
    private var mDatePickView: OptionsPickerView<String>? = null
    private var mPageMode = ADD // 1:编辑 2:添加
    /**
     * Position of the edited entry in the configuration's list; read with a default of 0, so it is
     * non-null once onCreate passes the JSON check.
     */
    private var mEditIndex: Int? = null
    private var autoArmAndDisarmParam: AutoArmAndDisarmDTO? = null
    /**
     * Delete and edit share one save call, so this flag tells the success callback which one
     * finished.
     */
    private var mDelete = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super<BaseActivity>.onCreate(savedInstanceState)
        binding = ActivityHolidaySettingAxalarmmoduleBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val autoArmAndDisarmParamJson = this.intent.getStringExtra("INTENT_AUTO_ARM_DISARM_PARAM")
        if (!autoArmAndDisarmParamJson.isNullOrEmpty()) {
            autoArmAndDisarmParam =
                JsonUtils.fromJson<AutoArmAndDisarmDTO>(
                    autoArmAndDisarmParamJson,
                    object : TypeToken<AutoArmAndDisarmDTO?>() {}.type,
                )
        } else {
            // Without the configuration JSON nothing below runs: no listeners, no picker, no
            // presenter.
            return
        }
        mHolidayInfo =
            this.intent.getParcelableExtra("INTENT_HOLIDAY_EXCEPTION_CONFIG")
        mEditIndex = this.intent.getIntExtra("INTENT_HOLIDAY_EXCEPTION_CONFIG_INDEX", 0)
        mPageMode = if (mHolidayInfo == null) ADD else EDIT
        initView()
        // In add mode both fields start empty, so Save stays disabled until onOptionsSelect has
        // filled both.
        binding.saveBtn?.let { saveBtn -> saveBtn.isEnabled = !(TextUtils.isEmpty(binding.startDateTv.text.toString()) || TextUtils.isEmpty(binding.stopDateTv.text.toString())) }
        mPresenter = HolidayExceptionCfgPresenter(this, this, deviceSerial)
    }

    override fun onBackPressed() {
        if (mPageMode == EDIT) { // 编辑 判断是否有修改
            // Fields show "03/05" while stored values use "03-05", so slashes are converted before
            // comparing.
            val startHoliday = binding.startDateTv?.text.toString().replace("/", "-")
            val endHoliday = binding.stopDateTv?.text.toString().replace("/", "-")
            // A changed date triggers a save and returns without finishing; the success callback
            // finishes the page, and on failure the user stays here.
            if (startHoliday != mHolidayInfo?.startHoliday) {
                editHoliday(startHoliday, endHoliday)
                return
            }
            if (endHoliday != mHolidayInfo?.stopHoliday) {
                editHoliday(startHoliday, endHoliday)
                return
            }
        }
        super.onBackPressed()
    }

    private fun initView() {
        binding.titleBar?.setTitle(R.string.ax_alarm_holiday_manager)

        binding.startDateLl?.setOnClickListener(this)
        binding.stopDateLl?.setOnClickListener(this)
        binding.deleteGl?.setOnClickListener(this)
        binding.saveBtn.setOnClickListener(this)

        if (mPageMode == EDIT) { // 编辑修改

            // 显示值
            binding.titleBar?.addBackButton { this.onBackPressed() }
            binding.startDateTv?.text = mHolidayInfo?.startDateStr
            binding.stopDateTv?.text = mHolidayInfo?.endDateStr
            /* 以下显示是判断时候为添加还是修改 */
            binding.deleteGl?.visibility = View.VISIBLE
            binding.saveBtn?.visibility = View.GONE
        } else { // 新增页面
            binding.titleBar?.addBackButtonFinish()
            binding.startDateTv?.hint = getString(R.string.ax_alarm_please_choose)
            binding.stopDateTv?.hint = getString(R.string.ax_alarm_please_choose)
            binding.deleteGl?.visibility = View.GONE
            binding.saveBtn?.visibility = View.VISIBLE
        }
        initDataPicker()
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.startDateLl -> { // 开始时间
                showDateSelect(binding.startDateTv)
            }

            R.id.stopDateLl -> { // 截止时间
                showDateSelect(binding.stopDateTv)
            }

            R.id.deleteGl -> {
                deleteHoliday()
            }

            R.id.saveBtn -> {
                val startTime = binding.startDateTv?.text.toString()
                val endTime = binding.stopDateTv?.text.toString()
                saveHoliday(startTime, endTime)
            }
        }
    }

    private fun deleteHoliday() {
        if (autoArmAndDisarmParam == null) return
        val holidays = autoArmAndDisarmParam!!.copy()

        if (mEditIndex == null) return
        holidays.holidayExceptionsCfg?.holidayException?.removeAt(mEditIndex!!)
        mDelete = true
        mPresenter?.saveAutoArmAndDisarmParam(holidays)
    }

    private fun showDateSelect(dateTv: TextView?) {
        mCurrentTv = dateTv
        val times = dateTv?.text?.split("/")
        // An empty field splits into one part, so the picker keeps its last position; "03/05"
        // preselects indices 2 and 4.
        if (times != null && times.size > 1) {
            selectOptionsItem(times[0], times[1])
        }
        mDatePickView?.show()
    }

    /**
     * Turns two-character "MM" and "dd" into zero-based picker indices: "03" gives 2, "12" gives
     * 11, "00" is clamped to 0, and shorter strings leave 0.
     */
    private fun selectOptionsItem(month: String, day: String) {
        var m = 0
        var d = 0
        if (month.length > 1) {
            m = if (month.startsWith("0")) {
                if (month.substring(1).toInt() - 1 >= 0) month.substring(1).toInt() - 1 else 0
            } else {
                if (month.toInt() - 1 >= 0) month.toInt() - 1 else 0
            }
        }

        if (day.length > 1) {
            d = if (day.startsWith("0")) {
                if (day.substring(1).toInt() - 1 >= 0) day.substring(1).toInt() - 1 else 0
            } else {
                if (day.toInt() - 1 >= 0) day.toInt() - 1 else 0
            }
        }
        mDatePickView?.setSelectOptions(m, d)
    }

    private fun initDataPicker() {
        // One picker instance is reused for both fields; mCurrentTv decides where a pick lands.
        mDatePickView =
            DateMdPickerBuilder().init(this).initValue().setCyclic(false)
                .withOptionsSelectListener(this).build()
    }

    override fun onOptionsSelect(
        options1: Int,
        option2: Int,
        options3: Int,
        v: View?,
    ) {
        // Picker indices are zero-based, so add one to get the real month and day before
        // validating.
        val m = options1 + 1
        val d = option2 + 1
        val right = rightType(m, d)

        if (!right) {
            showToast(R.string.axiom_start_date_cannot_greaterThan_end_date)
            return
        }

        val time = StringBuilder()
        // An index below 9 means a one-digit value, so it is zero-padded: indices 2 and 4 give
        // "03/05", 11 and 19 give "12/20".
        if (options1 < 9) {
            time.append("0").append(m).append("/")
        } else {
            time.append(m).append("/")
        }
        if (option2 < 9) {
            time.append("0").append(d)
        } else {
            time.append(d)
        }

        mCurrentTv?.text = time.toString()
        // Rechecked after every pick so Save enables once both dates exist.
        binding.saveBtn.isEnabled = binding.startDateTv?.text.toString().let {
            it.isNotEmpty()
        } && binding.stopDateTv?.text.toString().let { it.isNotEmpty() }
    }

    /**
     * Compares dates as MMdd integers against the other field; an empty other field always passes.
     */
    private fun rightType(
        month: Int,
        day: Int,
    ): Boolean {
        if (mCurrentTv == binding.startDateTv) { // 开始时间
            if (TextUtils.isEmpty(binding.stopDateTv?.text.toString())) return true
            val time = binding.stopDateTv?.text.toString().replace("/", "").toInt()
            // Start 12/20 with stop 01/05: 105 >= 1220 fails, but month 12 with stop month 1
            // passes as a year-end wrap.
            return time >= month * 100 + day || month == 12 && time / 100 == 1
        } else { // 截止时间
            if (TextUtils.isEmpty(binding.startDateTv.text.toString())) return true
            val time = binding.startDateTv.text.toString().replace("/", "").toInt()
            // Mirror of the start check: stop 01/05 after start 12/20 passes because the stop
            // month is 1 and the start month is 12.
            return time <= month * 100 + day || month == 1 && time / 100 == 12
        }
    }

    private fun editHoliday(
        startHoliday: String,
        endHoliday: String,
    ) {
        if (autoArmAndDisarmParam == null) return
        // The request is built from copy(); autoArmAndDisarmParam itself is updated only in
        // onSaveAutoArmAndDisarmParamSuccess.
        val holidays = autoArmAndDisarmParam!!.copy()
        if (mEditIndex == null) return
        val index = mEditIndex!!

        holidays.holidayExceptionsCfg?.holidayException?.get(index)?.startHoliday = startHoliday
        holidays.holidayExceptionsCfg?.holidayException?.get(index)?.stopHoliday = endHoliday
        // Marks the pending save as an edit so the callback returns the updated entry instead of
        // removing it.
        mDelete = false
        mPresenter?.saveAutoArmAndDisarmParam(holidays)
    }

    private fun saveHoliday(
        startTime: String,
        stopTime: String,
    ) {
        // Stored in dash form like existing entries, and kept in the field before the
        // configuration check so the callback can reuse it.
        mAddHolidayInfo = HolidayExceptionDTO()
        mAddHolidayInfo?.startHoliday = startTime.replace("/", "-")
        mAddHolidayInfo?.stopHoliday = stopTime.replace("/", "-")
        if (autoArmAndDisarmParam == null) return
        val holidays = autoArmAndDisarmParam!!.copy()
        // Creates the list when absent so the first holiday can be appended; if
        // holidayExceptionsCfg itself is null, the configuration is sent with nothing added.
        if (holidays.holidayExceptionsCfg?.holidayException == null) holidays.holidayExceptionsCfg?.holidayException =
            arrayListOf()
        if (mAddHolidayInfo != null) holidays.holidayExceptionsCfg?.holidayException?.add(mAddHolidayInfo!!)
        mPresenter?.saveAutoArmAndDisarmParam(holidays)
    }

    /**
     * A false result does nothing, leaving the page open with the user's picks.
     */
    override fun onSaveAutoArmAndDisarmParamSuccess(isSuccess: Boolean) {
        if (isSuccess) {
            if (mPageMode == ADD && mAddHolidayInfo != null) {
                // Mirrors the sent change on the in-memory configuration, then returns the new
                // entry to the caller.
                autoArmAndDisarmParam?.holidayExceptionsCfg?.holidayException?.add(mAddHolidayInfo!!)
                val intent = Intent()
                intent.putExtra("INTENT_HOLIDAY_EXCEPTION_CONFIG", mAddHolidayInfo)
                this.setResult(Activity.RESULT_OK, intent)
                this.finish()
            } else if (mPageMode == EDIT) {
                if (mDelete) {
                    // Cleared before finishing so a later callback is not taken for a delete.
                    mDelete = false
                    if (mEditIndex != null) {
                        autoArmAndDisarmParam?.holidayExceptionsCfg?.holidayException?.removeAt(
                            mEditIndex!!,
                        )
                    }

                    // A delete returns RESULT_OK with no entry extra.
                    this.setResult(Activity.RESULT_OK, Intent())
                    this.finish()
                    return
                }
                if (mEditIndex == null) return
                // Edit path copies the displayed dates, in dash form, into the local entry at
                // mEditIndex and returns that entry.
                val currentTime = autoArmAndDisarmParam?.holidayExceptionsCfg?.holidayException?.get(mEditIndex!!)
                if (currentTime != null) {
                    currentTime.startHoliday = binding.startDateTv?.text.toString().replace("/", "-")
                }
                if (currentTime != null) {
                    currentTime.stopHoliday = binding.stopDateTv?.text.toString().replace("/", "-")
                }
                val intent = Intent()
                intent.putExtra("INTENT_HOLIDAY_EXCEPTION_CONFIG", currentTime)
                this.setResult(Activity.RESULT_OK, intent)
                this.finish()
            }
        }
    }

    companion object {
        const val EDIT = 1
        const val ADD = 2
    }
}
