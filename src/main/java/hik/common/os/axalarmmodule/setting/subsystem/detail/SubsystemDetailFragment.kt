/*
 * Shows and edits one alarm subsystem's settings: one-touch arm/disarm, the late-disarm warning,
 * auto arm and disarm times with forced arm and sound, and weekend and holiday exceptions.
 * Arguments from newInstance give the subsystem id, name and DeviceId; initView builds a
 * SubsystemDetailPresenter and asks it for the current state. The presenter answers through the
 * view callbacks, which set switch states and row visibility, and user edits go back to it.
 * Permission flags from the current user gate clicks and switch enablement, and template-config
 * devices have every switch and time row disabled.
 */
package hik.common.os.axalarmmodule.setting.subsystem.detail

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.BundleCompat
import androidx.lifecycle.ViewModelProvider
import hik.common.os.axalarmmodule.R
import hik.common.os.axalarmmodule.cache.memory.AlarmDeviceRuntimeRegistry
import hik.common.os.axalarmmodule.cache.memory.DataListenerManager
import hik.common.os.axalarmmodule.common.base.BaseFragment
import hik.common.os.axalarmmodule.common.model.DeviceId
import hik.common.os.axalarmmodule.common.utils.getFormatStringSafely
import hik.common.os.axalarmmodule.common.utils.JsonUtils
import hik.common.os.axalarmmodule.common.utils.StringUtil
import hik.common.os.axalarmmodule.common.utils.Util
import hik.common.os.axalarmmodule.constant.WeekendLanguageEnum
import hik.common.os.axalarmmodule.databinding.FragmentSubsysDetailAxalarmmoduleBinding
import hik.common.os.axalarmmodule.http.dto.AutoArmAndDisarmDTO
import hik.common.os.axalarmmodule.http.dto.HolidayExceptionDTO
import hik.common.os.axalarmmodule.main.model.SubsysInfo
import hik.common.os.axalarmmodule.setting.subsystem.holiday.HolidayManagementActivity
import hik.common.os.axalarmmodule.setting.subsystem.model.SubSystemBasicViewModel
import hik.common.os.axalarmmodule.setting.user.UserManager
import hik.common.os.axalarmmodule.utils.AlarmUtil
import hik.common.os.axalarmmodule.utils.EventLogUtil
import hik.common.os.commonwidget.dialog.xpop.PopViewModel
import hik.common.os.commonwidget.dialog.xpop.Popup
import hik.common.os.commonwidget.timepicker.TimePickerType
import java.util.ArrayList
import java.util.Calendar

/**
 * Acts both as the subsystem update listener, registered in onViewCreated and removed in
 * onDestroyView, and as the view half of the presenter contract.
 */
class SubsystemDetailFragment : BaseFragment(), DataListenerManager.SubSystemUpdateListener ,
    SubsystemDetailContract.ISubsystemDetailView {

    companion object{
        /**
         * Stores the id, the name (which may be null) and the device under the same keys that
         * onViewCreated and the deviceId delegate read back.
         */
        fun newInstance(subSysId: Int, subSysName: String?, deviceId : DeviceId) : SubsystemDetailFragment{
            val args = Bundle()
            val fragment = SubsystemDetailFragment()
            args.run {
                this.putInt("intent_sub_system_id", subSysId)
                this.putString("intent_sub_system_name", subSysName)
                putParcelable("INTENT_DEVICE_ID", deviceId)
            }
            fragment.arguments = args
            return fragment
        }

        /**
         * Zero-padded 24-hour time, so hour 9 and minute 5 become "09:05"; all three time pickers
         * format their result with it before handing it to the presenter.
         */
        const val TIME_FORMAT: String = "%02d:%02d"
    }

    private lateinit var binding: FragmentSubsysDetailAxalarmmoduleBinding

    //子系统ID
    private var mSubSysId: Int? = null
    //子系统名称
    private var mSubSysName: String? = null
    /**
     * Last known late-warning state; the switch listener calls the presenter only when a new state
     * differs from it, so a programmatic set to the same value sends nothing.
     */
    private var lateWarningEnable: Boolean = false
    /**
     * Cached one-touch state, kept in step by updateSubQuickOperateStatus and compared by the
     * quick-operate switch listener.
     */
    private var isSubAddQuickOperate: Boolean = false
    /**
     * Null until initView runs; click checks test == false, so a null never blocks a click, while
     * the late-warning switch is enabled only on == true.
     */
    private var hasSubSystemManagement: Boolean? = null
    /**
     * Stays null when mSubSysId is null; the checks use == false or != false, so null is treated
     * as allowed.
     */
    private var hasCurrentSubSystemArmMgr: Boolean? = null
    private var hasCurrentSubSystemDisarmMgr: Boolean? = null
    private var subSystemDetailPresenter: SubsystemDetailPresenter? = null
    /**
     * Latest auto arm/disarm parameters from the presenter; they seed the weekend dialog, go as
     * JSON to the holiday screen and are patched in onActivityResult.
     */
    private var autoArmDisarmParma: AutoArmAndDisarmDTO? = null

    /**
     * Resolved on first use; requireArguments throws if no arguments are set, and !! throws if the
     * device id is missing.
     */
    private val deviceId by lazy { BundleCompat.getParcelable(requireArguments(), "INTENT_DEVICE_ID", DeviceId::class.java)!! }
    /**
     * Per-device runtime data, used here for the template-config check and the event-statistics
     * device type.
     */
    private val dataManager by lazy { AlarmDeviceRuntimeRegistry.dataManager(deviceId.deviceSerial) }

    /**
     * Rebuilt from scratch each time the weekend dialog opens.
     */
    private var mWeekendExceptionList: MutableList<PopViewModel<String>> = ArrayList()

    /**
     * Adds one entry per WeekendLanguageEnum value in enum order, checked when its week appears in
     * the cached weekPlan day list; with no parameters loaded every entry is unchecked.
     */
    private fun getHolidayExceptionPopupList(context: Context) {
        mWeekendExceptionList.clear()
        for (item in WeekendLanguageEnum.values()) {
            if (autoArmDisarmParma?.weekPlan?.dayOfWeekList?.contains(item.week) == true) {
                mWeekendExceptionList.add(
                    PopViewModel(item.week, WeekendLanguageEnum.getWeekendStr(context, item.week), true)
                )
            } else {
                mWeekendExceptionList.add(
                    PopViewModel(item.week, WeekendLanguageEnum.getWeekendStr(context, item.week), false)
                )
            }
        }
    }

    /**
     * Joins holiday dates with commas, so dates "d1" and "d2" give "d1,d2"; a null config or empty
     * list gives the "none" string, and a detached fragment gives "".
     */
    private fun getHolidays(config: AutoArmAndDisarmDTO.HolidayExceptionsCfgDTO?) : String {

        context?.let {
            val result = StringBuilder()
            if (config == null) {
                return it.getString(R.string.ax_alarm_none)
            }
            if (!config.holidayException.isNullOrEmpty()) {
                config.holidayException?.size?.let { size ->
                    val firstHolidayException = config.holidayException!![0]
                    result.append(firstHolidayException.date)
                    // Starts at 1 because the first date is already appended, so no leading comma
                    // appears.
                    for (index in 1 ..< size) {
                        val holidayException = config.holidayException!![index]
                        result.append(",").append(holidayException.date)
                    }
                }
            }
            return result.takeUnless { result.isEmpty() }?.toString() ?: it.getString(R.string.ax_alarm_none)
        }
        return ""
    }

    /**
     * Appends each day's localized label followed by a space, so the text keeps a trailing space;
     * a null config or empty list gives "none", and no context gives "".
     */
    private fun getWeekends(config: AutoArmAndDisarmDTO.WeekPlanDTO?) : String {

        context?.let {
            val result = StringBuilder()
            if (config == null) {
                return it.getString(R.string.ax_alarm_none)
            }
            config.dayOfWeekList?.let { list ->
                for (item in list) {
                    result.append(WeekendLanguageEnum.getWeekendStr(it, item)).append(" ")
                }
            }
            return result.takeUnless { result.isEmpty() }?.toString() ?: it.getString(R.string.ax_alarm_none)
        }
        return ""
    }

    /**
     * The presenter is created first because the listeners and queries below call it; with no
     * context it stays null and every presenter call here does nothing.
     */
    private fun initView() {
        context?.let {
            subSystemDetailPresenter = SubsystemDetailPresenter(it, this, deviceId, deviceId.kmpDeviceId)
        }
        // Uses the current user's talviToMgr flag as stored; an unknown user gives false.
        hasSubSystemManagement = UserManager.getCurrentUser(deviceId.deviceSerial)?.talviToMgr == true

        mSubSysId?.let {subSysId ->
            val currentUser = UserManager.getCurrentUser(deviceId.deviceSerial)
            // Granted when subSystemArmMgr is true and the mode is "all" or "allEnabled", or the
            // mode is "assigned" and the list holds this id; mode "assigned" with list [1, 3] and
            // id 2 gives false.
            hasCurrentSubSystemArmMgr = currentUser?.subSystemArmMgr == true &&
                    (currentUser?.subSystemArmMode == "all"
                            || currentUser?.subSystemArmMode == "allEnabled")
                    || currentUser?.subSystemArmMgr == true &&
                    currentUser?.subSystemArmMode == "assigned" &&
                    (currentUser?.subSystemArmList)?.contains(subSysId) == true
            // Same rule as arming, applied to the disarm flag, mode and list.
            hasCurrentSubSystemDisarmMgr = currentUser?.subSystemDisarmMgr == true &&
                    (currentUser?.subSystemDisarmMode == "all"
                            || currentUser?.subSystemDisarmMode == "allEnabled")
                    || (currentUser?.subSystemDisarmMgr == true &&
                    currentUser?.subSystemDisarmMode == "assigned" &&
                    currentUser?.subSystemDisarmList?.contains(subSysId) == true)
        }
        //apptype 为 2 或 3 时不显示子系统一键布撤防
        if ((AlarmUtil.getAppType() != 2) && (AlarmUtil.getAppType() != 3)) {
            binding.slQuickOperate.visibility = View.VISIBLE
        }
        //一键布撤防开关点击事件
        binding.quickOperateSwitch.setOnSwitchStateChangeListener { status ->
            if (status != isSubAddQuickOperate) {
                // Since status differs from the cached state, the negated cache equals status; the
                // cache changes only when the presenter reports back.
                subSystemDetailPresenter?.subSysQuickOperate(!isSubAddQuickOperate, mSubSysId, mSubSysName)
            }
        }
        // Results arrive later through updateSubQuickOperateStatus and
        // onGetAutoArmAndDisarmParams.
        subSystemDetailPresenter?.querySubQuickOperateInfo(mSubSysId)
        subSystemDetailPresenter?.getAutoArmAndDisarmParamCap(mSubSysId)

        // Unlike the auto arm switches, this one sends only real changes, using the cached state
        // as the guard.
        binding.switchLateWarn.setOnSwitchStateChangeListener {
            if (it != lateWarningEnable) {
                subSystemDetailPresenter?.setSubSystemLateWarningEnable(it, mSubSysId)
            }
        }

        // Only the time row checks the management permission; a null permission still opens the
        // picker.
        binding.llLateDisarmTime.setOnClickListener {
            if (hasSubSystemManagement == false) {
                showToast(R.string.ax_alarm_no_permission)
                return@setOnClickListener
            }
            showLateTimeDlg()
        }

        // Observes a ViewModel scoped to the activity, tied to the view lifecycle; the
        // late-warning section stays hidden until a non-null lateWarningEnable arrives.
        ViewModelProvider(requireActivity()).get(SubSystemBasicViewModel::class.java).subSystemBasicInfo.observe(viewLifecycleOwner) {
            it.lateWarningEnable?.let { lateWarnEn ->
                binding.slLateWarn.visibility = View.VISIBLE
                // This later call can override setTemplateConfigView, but it also tests the
                // template flag, so template devices stay disabled.
                binding.switchLateWarn.setEnabled(hasSubSystemManagement == true && !dataManager.isTemplateConfigDevice())
                binding.switchLateWarn.setOnExpand(lateWarnEn, false)
                // Syncing the cache with the switch keeps the change listener from resending the
                // value just displayed.
                lateWarningEnable = lateWarnEn
                val expandIsShowBinary = if (lateWarnEn) View.VISIBLE else View.GONE
                binding.llLateDisarmTime.visibility = expandIsShowBinary
                binding.tvLateTime.text = it.lateWarning
            }
        }

        // Every state change is forwarded without comparing to the current value.
        binding.switchAutoArm.setOnSwitchStateChangeListener {
           subSystemDetailPresenter?.setAutoArmEnable(it)
        }

        binding.llAutoArmTime.setOnClickListener {
            if (hasCurrentSubSystemArmMgr == false) {
                showToast(R.string.ax_alarm_no_permission)
                return@setOnClickListener
            }
            showAutoArmTimeDlg()
        }

        binding.switchForceArm.setOnSwitchStateChangeListener {
            subSystemDetailPresenter?.setForceArmEnable(it)
        }

        binding.switchAutoArmSound.setOnSwitchStateChangeListener {
            subSystemDetailPresenter?.setArmAndDisArmSound(it)
        }

        binding.switchAutoDisarm.setOnSwitchStateChangeListener {
            subSystemDetailPresenter?.setAutoDisarmEnable(it)
        }

        binding.llAutoDisarmTime.setOnClickListener {
            if (hasCurrentSubSystemDisarmMgr == false) {
                showToast(R.string.ax_alarm_no_permission)
                return@setOnClickListener
            }
            showAutoDisarmTimeDlg()
        }

        binding.switchWeekendException.setOnSwitchStateChangeListener {
            subSystemDetailPresenter?.setWeekendExceptEnable(it)
        }
        binding.llWeekendExceptionTime.setOnClickListener {
            // Blocked only when both arm and disarm permissions are explicitly false.
            if (hasCurrentSubSystemArmMgr == false && hasCurrentSubSystemDisarmMgr == false) {
                showToast(R.string.ax_alarm_no_permission)
                return@setOnClickListener
            }
            showWeekendTimeDialog()
        }
        binding.switchHolidayException.setOnSwitchStateChangeListener {
            subSystemDetailPresenter?.setHolidayExceptEnable(it)
        }

        // No permission check here; the holiday screen instead receives the combined permission
        // flag, and both extras are added only once parameters are loaded.
        binding.llHolidayExceptionTime.setOnClickListener {
            context?.let {context ->
                val intent = Intent(context, HolidayManagementActivity::class.java)
                autoArmDisarmParma?.let {
                    intent.putExtra("INTENT_AUTO_ARM_DISARM_PARAM", JsonUtils.toJson(it))
                    // 子系统用户权限控制
                    intent.putExtra("INTENT_SUB_SYSTEM_USER_PERMISSION", (hasCurrentSubSystemArmMgr == false && hasCurrentSubSystemDisarmMgr == false))
                }

                intent.putExtra("INTENT_DEVICE_ID", deviceId)
                // The request code 1024 is the one onActivityResult matches.
                startActivityForResult(intent, 1024)
            }
        }

        // Runs last so its enable states apply after the listeners are set; later data callbacks
        // recompute enablement but still respect the template flag.
        setTemplateConfigView()
    }

    /**
     * Seeds the picker with the displayed time and sends the chosen time to the presenter; this
     * method does not change the label itself.
     */
    private fun showAutoArmTimeDlg() {
        // The predicate strips spaces and control characters from both ends before parsing.
        val armingTime = binding.tvAutoArmTime.text.toString().trim { it <= ' ' }
        val mCalendar = StringUtil.getTimeInfoCalendar(armingTime)
        context?.let {
            Popup.showTimePicker(it, TimePickerType.HOUR_MINUTE,
                getString(R.string.ax_alarm_public_cancel),
                getString(R.string.ax_alarm_public_ok),
                false, false, mCalendar) { calendar ->
                val mTime = String.format(
                    TIME_FORMAT,
                    calendar[Calendar.HOUR_OF_DAY], calendar[Calendar.MINUTE]
                )
                subSystemDetailPresenter?.setAutoArmTime(mTime)
            }
        }
    }

    /**
     * Same flow as the auto arm picker, seeded from the disarm label and sent with
     * setAutoDisarmTime.
     */
    private fun showAutoDisarmTimeDlg() {
        val disarmTime = binding.tvAutoDisarmTime.text.toString().trim { it <= ' ' }
        val mCalendar = StringUtil.getTimeInfoCalendar(disarmTime)
        context?.let {
            Popup.showTimePicker(it, TimePickerType.HOUR_MINUTE,
                getString(R.string.ax_alarm_public_cancel),
                getString(R.string.ax_alarm_public_ok),
                false, false, mCalendar) { calendar ->
                val mTime = String.format(
                    TIME_FORMAT,
                    calendar[Calendar.HOUR_OF_DAY], calendar[Calendar.MINUTE]
                )
                subSystemDetailPresenter?.setAutoDisarmTime(mTime)
            }
        }
    }

    /**
     * Same picker flow, but the late-warning time is sent together with the subsystem id.
     */
    private fun showLateTimeDlg() {
        val lateTime = binding.tvLateTime.text.toString().trim { it <= ' ' }
        val mCalendar = StringUtil.getTimeInfoCalendar(lateTime)
        context?.let {
            Popup.showTimePicker(it, TimePickerType.HOUR_MINUTE,
                getString(R.string.ax_alarm_public_cancel),
                getString(R.string.ax_alarm_public_ok),
                false, false, mCalendar) { calendar ->
                val mTime = String.format(
                    TIME_FORMAT,
                    calendar[Calendar.HOUR_OF_DAY], calendar[Calendar.MINUTE]
                )
                subSystemDetailPresenter?.setSubSystemLateWarningTime(mTime, mSubSysId)
            }
        }
    }

    /**
     * Rebuilds the day list from the cached plan; the dialog returns the checked entries, whose
     * data are the week values.
     */
    private fun showWeekendTimeDialog(){
        context?.run {
            getHolidayExceptionPopupList(this)
            if (mWeekendExceptionList.isEmpty()){
                return
            }
            Popup.showMultipleCheckedPop(
                this,
                this.getString(R.string.ax_alarm_weekend_config),
                mWeekendExceptionList,
                getString(R.string.ax_alarm_public_ok),
                null,
                Util.dip2px(this, 600f), false, null
            ) { any ->
                val selectList = ArrayList<String>()
                for (item in any){
                    // The cast holds because every entry was built with a String week value in
                    // getHolidayExceptionPopupList.
                    selectList.add((item as PopViewModel<*>).data  as String)
                }
                // An empty selection only shows an "at least 1" toast and keeps the old plan.
                if (selectList.isEmpty()) {
                    val result = this.getFormatStringSafely(R.string.ax_alarm_select_least_format, 1
                    )
                    showToast(result)
                } else {
                    subSystemDetailPresenter?.setWeekendPlan(selectList)
                }
            }
        }
    }

    /**
     * Ignores updates for other devices and refreshes the cached name of the matching subsystem,
     * which later quick-operate calls send.
     */
    override fun updateSubSystem(list: List<SubsysInfo>, deviceId: String, refreshResource: Boolean, ignore: Boolean) {
        if (deviceId == this.deviceId.deviceSerial) {
            list.forEach {
                if (mSubSysId == it.id) {
                    mSubSysName = it.name
                }
            }
        }
    }

    override fun updateSubQuickOperateStatus(status: Boolean) {
        // The cache is set before the switch so that, if setOn fires the listener, the values
        // match and no request is sent.
        isSubAddQuickOperate = status
        binding.quickOperateSwitch?.setOn(status, false)
    }

    /**
     * Touching dataManager here resolves deviceId, so the device argument must be set before
     * attach, as newInstance does.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        EventLogUtil.actionEvent(
            "AXALARM_PAGE_COMMON",
            "220022",
            mapOf(
                "pageName" to "subsystemConfigPage",
                "deviceType" to dataManager.getEventStatisticsDeviceType(),
            )
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // Every later method uses this binding, so none may run before onCreateView.
        binding = FragmentSubsysDetailAxalarmmoduleBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the registration made in onViewCreated.
        DataListenerManager.unRegisterSubSystemStatusListener(this)
    }

    /**
     * Caches the parameters and redraws every auto section; a section appears only when its
     * controlling field is non-null.
     */
    override fun onGetAutoArmAndDisarmParams(autoArmDisarmResp: AutoArmAndDisarmDTO) {
        this.autoArmDisarmParma = autoArmDisarmResp
        autoArmDisarmResp.timePlan?.autoArmEnabled?.let { autoArmEnable ->
            //显示自动布防
            binding.slAutoArm.visibility = View.VISIBLE
            // != false lets a null permission through, unlike the click handlers' permission
            // checks.
            binding.switchAutoArm.setEnabled(hasCurrentSubSystemArmMgr != false && !dataManager.isTemplateConfigDevice())
            binding.switchAutoArm.setOnExpand(autoArmEnable, false)
            binding.llAutoArmTime.visibility = if (autoArmEnable) View.VISIBLE else View.GONE
            binding.tvAutoArmTime.text = autoArmDisarmResp.timePlan?.autoArmTiming
            // Forced arm and the sound row are shown only when the device reports the field and
            // auto arm is on.
            if (autoArmDisarmResp.mandatoryArmEnabled != null) {
                if (autoArmEnable) {
                //强制布防
                    binding.llForceArm.visibility = View.VISIBLE
                    binding.switchForceArm.setEnabled(hasCurrentSubSystemArmMgr != false && !dataManager.isTemplateConfigDevice())
                    binding.switchForceArm.setOnExpand(autoArmDisarmResp.mandatoryArmEnabled!!, false)
                } else {
                    binding.llForceArm.visibility = View.GONE
                }
            }else {
                binding.llForceArm.visibility = View.GONE
              }
            // 是否支持布撤防伴随
            if (autoArmDisarmResp.autoArmAndDisarmSoundPromotSingle != null) {
                //伴随声音提示
                if (autoArmEnable) {
                    binding.slAutoArmSound.visibility = View.VISIBLE
                    binding.switchAutoArmSound.setEnabled(hasCurrentSubSystemArmMgr != false && !dataManager.isTemplateConfigDevice())
                    autoArmDisarmResp.autoArmAndDisarmSoundPromotSingle?.run {
                        binding.switchAutoArmSound.setOnExpand(this, false)
                        // The sound hint is hidden when sound is on and shown when it is off.
                        binding.autoArmSoundEn.visibility = if (this) View.GONE else View.VISIBLE
                    }

                }
                else {
                    binding.slAutoArmSound.visibility = View.GONE
                    binding.autoArmSoundEn.visibility = View.GONE
                }
            }else {
                binding.slAutoArmSound.visibility = View.GONE
                binding.autoArmSoundEn.visibility = View.GONE
                }
            }
            // Auto disarm is shown whenever its enabled field is non-null, independent of auto
            // arm.
            autoArmDisarmResp.timePlan?.autoDisarmEnabled?.let { autoDisarmEnable ->
            //自动撤防
            binding.slAutoDisarm.visibility = View.VISIBLE
            binding.switchAutoDisarm.setEnabled(hasCurrentSubSystemDisarmMgr != false && !dataManager.isTemplateConfigDevice())
            binding.switchAutoDisarm.setOnExpand(autoDisarmEnable, false)
            binding.llAutoDisarmTime.visibility = if (autoDisarmEnable) View.VISIBLE else View.GONE
            binding.tvAutoDisarmTime.text = autoArmDisarmResp.timePlan?.autoDisarmTiming

        }

        // Exception rows appear only when auto arm or auto disarm is on; both false hides them
        // even if the device reports their flags.
        if ((autoArmDisarmResp.timePlan?.autoArmEnabled == true) ||
            (autoArmDisarmResp.timePlan?.autoDisarmEnabled == true)) {
            // True only when both permissions are explicitly false, matching the weekend click
            // check.
            val manageFlag = hasCurrentSubSystemArmMgr == false && hasCurrentSubSystemDisarmMgr == false
            autoArmDisarmResp.weekendsExceptEnable?.let { weekendsExceptEn ->
                binding.slWeekendException.visibility = View.VISIBLE
                binding.switchWeekendException.setEnabled( !manageFlag && !dataManager.isTemplateConfigDevice())
                binding.switchWeekendException.setOnExpand(weekendsExceptEn, false)
                binding.llWeekendExceptionTime.visibility = if (weekendsExceptEn) View.VISIBLE else View.GONE
                binding.tvWeekendExceptionTime.text = getWeekends(autoArmDisarmResp.weekPlan)
            }

            autoArmDisarmResp.holidayExceptionsCfg?.holidayExceptionEnable?.let { holidayExceptionEnable ->
                binding.slHolidayException.visibility = View.VISIBLE
                binding.switchHolidayException.setEnabled( !manageFlag && !dataManager.isTemplateConfigDevice())
                binding.switchHolidayException.setOnExpand(holidayExceptionEnable, false)
                binding.llHolidayExceptionTime.visibility =
                    if (holidayExceptionEnable) View.VISIBLE else View.GONE
                binding.tvHolidayExceptionTime.text = getHolidays(autoArmDisarmResp.holidayExceptionsCfg)
            }
        } else {
            binding.slWeekendException.visibility = View.GONE
            binding.slHolidayException.visibility = View.GONE
            binding.slAutoArmSound.visibility = View.GONE
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bundle.getInt returns 0 when the key is missing, so mSubSysId is never null after this.
        mSubSysId = arguments?.getInt("intent_sub_system_id")
        mSubSysName = arguments?.getString("intent_sub_system_name")
        initView()
        // Registered after initView, so name updates arrive once the view is built.
        DataListenerManager.registerSubSystemStatusListener(this)
    }

    /**
     * Defers to the listener interface's own implementation.
     */
    override fun update() {
        super<DataListenerManager.SubSystemUpdateListener>.update()
    }

    /**
     * Cache first, so the switch listener sees a match and does not resend.
     */
    override fun updateSubSystemLateWarningEnable(enable: Boolean) {
        lateWarningEnable = enable
        binding.switchLateWarn.setOnExpand(enable, false)
        binding.llLateDisarmTime.visibility = if (enable) View.VISIBLE else View.GONE
    }

    override fun updateSubSystemLateWarningTime(time: String) {
        binding.tvLateTime.text = time
    }

    /**
     * On template devices disables every switch and time row and dims the arrows to 0.2 alpha;
     * otherwise enables them all and sets full alpha.
     */
    fun setTemplateConfigView() {
        //模板配置设备禁用所有开关与时间入口
        val templateEnable = dataManager.isTemplateConfigDevice()
        binding.quickOperateSwitch.setEnabled(!templateEnable)
        binding.switchLateWarn.setEnabled(!templateEnable)
        binding.switchAutoArm.setEnabled(!templateEnable)
        binding.switchForceArm.setEnabled(!templateEnable)
        binding.switchAutoArmSound.setEnabled(!templateEnable)
        binding.switchAutoDisarm.setEnabled(!templateEnable)
        binding.llLateDisarmTime.setEnabled(!templateEnable)
        binding.llAutoArmTime.setEnabled(!templateEnable)
        binding.llAutoDisarmTime.setEnabled(!templateEnable)
        binding.switchHolidayException.setEnabled(!templateEnable)
        binding.switchWeekendException.setEnabled(!templateEnable)
        binding.llHolidayExceptionTime.setEnabled(!templateEnable)
        binding.llWeekendExceptionTime.setEnabled(!templateEnable)
        val templateAlpha = if (templateEnable) 0.2F else 1F
        binding.ivArrowLateDisarmTime.alpha = templateAlpha
        binding.ivArrowAutoArmTime.alpha = templateAlpha
        binding.ivArrowAutoDisarmTime.alpha = templateAlpha
        binding.ivArrowHolidayExceptionTime.alpha = templateAlpha
        binding.ivArrowWeekendExceptionTime.alpha = templateAlpha
    }

    /**
     * Shows the confirmed state, then notifies other listeners of this device.
     */
    override fun afterSubQuickOperate(enable: Boolean) {
        updateSubQuickOperateStatus(enable)
        DataListenerManager.notifyQuickOperate(deviceId.deviceSerial)
    }

    override fun updateAllSubSystem(
        subSystems: List<SubsysInfo>,
        deviceSerial: String
    ) {
        // Defers to the listener interface's own implementation.
        super<DataListenerManager.SubSystemUpdateListener>.updateAllSubSystem(subSystems, deviceSerial)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 1024 && resultCode == Activity.RESULT_OK) {
            // A missing extra yields null, which replaces the cached holiday list.
            val holidayExceptionList = data?.getParcelableArrayListExtra<HolidayExceptionDTO>("INTENT_HOLIDAY_EXCEPTION_CONFIG_LIST")
            autoArmDisarmParma?.holidayExceptionsCfg?.holidayException = holidayExceptionList
            // Redraws all sections from the patched cache; if no parameters were loaded, nothing
            // changes.
            autoArmDisarmParma?.let { onGetAutoArmAndDisarmParams(it) }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }
}
