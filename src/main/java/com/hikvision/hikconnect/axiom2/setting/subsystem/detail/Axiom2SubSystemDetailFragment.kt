/*
 * Shows and edits the timing settings of one alarm subsystem: the enable switch, auto arm and
 * disarm times, late warning, delays, sounder time and weekend or holiday exceptions.
 * onViewCreated reads the subsystem id and enabled flag from the arguments, builds an
 * Axiom2SubSystemDetailPresenter, wires every switch and clickable view, then calls loadData.
 * loadData fetches capability and config data through the presenter, and initTimeInfo turns a
 * capability plus a config into view visibility and text. Clicks open time pickers or other
 * activities. onActivityResult copies timeInfo, changes one field, sets the presenter's mode and
 * calls submitTimeConfig, so capResp and timeInfo must be loaded before any edit can happen.
 */
package com.hikvision.hikconnect.axiom2.setting.subsystem.detail

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.base.BaseFragment
import com.hikvision.hikconnect.axiom2.databinding.FragmentSubsysDetailAxiom2ComponentBinding
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.ConfigSubSysTimeInfo
import com.hikvision.hikconnect.axiom2.http.bean.HolidayExceptionsInfo
import com.hikvision.hikconnect.axiom2.http.bean.HostConfigCapResp
import com.hikvision.hikconnect.axiom2.http.bean.SubSysTimeCapResp
import com.hikvision.hikconnect.axiom2.http.bean.SubSysTimeCapabilityResp
import com.hikvision.hikconnect.axiom2.http.bean.SubSysTimeInfo
import com.hikvision.hikconnect.axiom2.http.bean.SubSysTimeReq
import com.hikvision.hikconnect.axiom2.http.bean.WeekInfo
import com.hikvision.hikconnect.axiom2.http.bean.constant.UserLevelEnum
import com.hikvision.hikconnect.axiom2.setting.subsystem.HolidayManagementActivity
import com.hikvision.hikconnect.axiom2.setting.subsystem.TimeSelectActivity
import com.hikvision.hikconnect.axiom2.setting.subsystem.model.SubSysInfoViewModel
import app.util4.CommonUtils2
import app.util4.DeviceConfigCache
import app.callbacks2.SwitchFunction2
import app.model.DeviceCapStore
import ezpm.oblatixNetwork.ResponseObserver as SubSysTimeObserver
import subsystem.SubsystemSwitchListener
import subsystem.TimePickCallback
import hik.common.os.axalarmmodule.common.utils.StringUtil
import hik.common.os.axalarmmodule.common.utils.Util
import hik.common.os.commonwidget.dialog.xpop.PopViewModel
import hik.common.os.commonwidget.dialog.xpop.Popup
import hik.common.os.commonwidget.timepicker.TimePickerType
import io.reactivex.Observable

/**
 * 子系统详情页面
 * 包含一体机单个子系统的相关配置
 */
class Axiom2SubSystemDetailFragment : BaseFragment(), View.OnClickListener {
    /**
     * Taken from the fragment arguments; it stays null only when there are no arguments, because
     * Bundle.getInt returns 0 for a missing key.
     */
    private var subSystemId: Int? = null

    /**
     * Inflated in onCreateView, so it must not be touched before that call or after the view is
     * gone.
     */
    internal lateinit var binding: FragmentSubsysDetailAxiom2ComponentBinding

    /**
     * Stays null when the fragment has no context or no subsystem id at view creation, and every
     * later presenter?. call then does nothing.
     */
    internal var presenter: Axiom2SubSystemDetailPresenter? = null

    /**
     * Mirrors timeInfo.lateWarningEnable after each initTimeInfo call; it is internal so other
     * code in the module can read it.
     */
    internal var lateWarnEnabled = false

    /**
     * Reused for each weekend popup; it is cleared and rebuilt from the capability options every
     * time that popup opens.
     */
    private val weekPopList: ArrayList<PopViewModel<String>> = ArrayList()

    /**
     * Set only by initTimeInfo; while it is null, onClick ignores every click.
     */
    internal var capResp: SubSysTimeCapResp? = null

    /**
     * Last config passed to initTimeInfo; every submitted change starts from a copy of it.
     */
    private var timeInfo: SubSysTimeInfo? = null


    /**
     * Computed in onViewCreated; together with hasParameterConfig it gates most optional rows.
     */
    internal var isAdmin = false
    /**
     * Starts true and is recomputed from the capability's dayOfWeek options in initTimeInfo,
     * before updateWeekendExceptions reads it.
     */
    private var hasWeekCfg: Boolean = true
    internal var subSystemEnabled = false
    /**
     * Read once, when the fragment is constructed; later changes to the cache are not seen.
     */
    private val canEdit = DeviceConfigCache.getInstance().isLoaded
    /**
     * A null remotePermission gives true, a permission whose parameterConfig is null gives false,
     * and otherwise parameterConfig is used as is.
     */
    internal val hasParameterConfig = DeviceConfigCache.getInstance().remotePermission?.let {
        it.parameterConfig ?: false
    } ?: true
    /**
     * Falls back from subSystemManagement to parameterConfig to false; for example
     * subSystemManagement null and parameterConfig true gives true, and a null remotePermission
     * also gives true.
     */
    private val canManageSubSystem = DeviceConfigCache.getInstance().remotePermission?.let {
        it.subSystemManagement ?: it.parameterConfig ?: false
    } ?: true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching to the container, which the fragment framework does itself.
        binding = FragmentSubsysDetailAxiom2ComponentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both values must be put into the arguments by whoever creates the fragment, under these
        // exact keys.
        subSystemId = arguments?.getInt("intent_sub_system_id")
        subSystemEnabled = arguments?.getBoolean("intent_sub_system_enable") ?: false
        // The presenter is built only when both the context and the id are present.
        context?.let {
            subSystemId?.let { subId ->
                presenter = Axiom2SubSystemDetailPresenter(it, subId, this)
            }
        }
        // True only when the cached deviceModel is one of the values listed for
        // UserLevelEnum.Administrator.
        isAdmin = UserLevelEnum.Administrator.values.contains(DeviceConfigCache.getInstance().deviceModel)
        
        // 根据权限控制子系统设置按钮的显示
        binding.y.visibility = if (canManageSubSystem) View.VISIBLE else View.GONE


        // The subsystem id is formatted into the string resource; a null id is passed as null.
        binding.S.text = getString(R.string.axiom_subSys_enable, subSystemId)


        //设置延时项名称
        binding.K.text = getString(R.string.entry_delay_format, 1)
        binding.M.text = getString(R.string.entry_delay_format, 2)
        //设置点击事件
        binding.F.setOnSwitchStateChangeListener(SubsystemSwitchListener(this, 0))
        binding.E.setOnSwitchStateChangeListener(SubsystemSwitchListener(this, 1))
        // All plain click targets share this fragment as their listener, and onClick dispatches on
        // the view id.
        binding.i.setOnClickListener(this)
        binding.z.setOnSwitchStateChangeListener(SubsystemSwitchListener(this, 2))
        binding.e.setOnClickListener(this)
        binding.C.setOnSwitchStateChangeListener(SubsystemSwitchListener(this, 3))
        binding.A.setOnSwitchStateChangeListener(SubsystemSwitchListener(this, 4))
        binding.B.setOnSwitchStateChangeListener(SubsystemSwitchListener(this, 5))
        binding.f.setOnClickListener(this)
        binding.G.setOnSwitchStateChangeListener(SubsystemSwitchListener(this, 6))
        binding.j.setOnClickListener(this)
        binding.D.setOnSwitchStateChangeListener(SubsystemSwitchListener(this, 7))
        binding.h.setOnClickListener(this)


        // These views go through the same onClick and its permission and capResp checks.
        binding.k.setOnClickListener(this)
        binding.l.setOnClickListener(this)
        binding.m.setOnClickListener(this)
        binding.n.setOnClickListener(this)
        binding.o.setOnClickListener(this)

        // Starts the first load with the enabled flag from the arguments.
        loadData(subSystemEnabled)
    }

    /**
     * Public so that it can be run again with a new enabled state. It publishes that state,
     * updates the enable switch after a delay, and then either requests fresh data or hides the
     * config rows.
     */
    fun loadData(enable: Boolean) {
        subSystemEnabled = enable
        val activity = requireActivity()
        activity.run {
            // ViewModelProvider(activity) scopes SubSysInfoViewModel to the host activity, so
            // other components of that activity see the same enabled flag.
            val viewModel = ViewModelProvider(activity)[SubSysInfoViewModel::class.java]
            viewModel.getLiveData<Boolean>().value = enable
        }
        // Subsystem 1 gets its switch F hidden; every other id, including null, has F set to the
        // enabled state. Both paths run 500 ms later via postDelayed on F.
        if (subSystemId == null || subSystemId != 1) {
            binding.F.postDelayed({
                updateSubSystemEnable(enable)
            }, 500)
        } else {
            binding.F.postDelayed({
                updateMainSubSystemEnable()
            }, 500)
        }

        // Inside presenter?.apply, deviceId, hostCapability, timeCapability and subscribeAsync
        // belong to the presenter, and this refers to the presenter.
        if (subSystemEnabled) {
            presenter?.apply {
                val serialNumber = deviceId
                val devCapList: MutableList<Observable<Any>> = ArrayList()
                //主机能力集
                var devCap = DeviceCapStore.capsByClassName[HostConfigCapResp::class.java.name]
                hostCapability = devCap as HostConfigCapResp?
                if (hostCapability == null) {
                    devCapList.add(Axiom2HttpUtil.getHostConfigCap(serialNumber) as Observable<Any>)
                }
                //子系统能力集
                devCap = DeviceCapStore.capsByClassName[SubSysTimeCapabilityResp::class.java.name]
                timeCapability = devCap as SubSysTimeCapabilityResp?
                if (timeCapability == null) {
                    devCapList.add(Axiom2HttpUtil.getSubsysTimeCap(serialNumber) as Observable<Any>)
                }
                //是否支持全部子系统定时参数配置查询
                if (hostCapability?.HostConfigCap?.isSptSubSysTimeSearchResult == true) {
                    // Builds a list query for the presenter's subSystemId and casts the result of
                    // buildRequest back to SubSysTimeReq.
                    val req = SubSysTimeReq().buildRequest(this.subSystemId) as SubSysTimeReq
                    devCapList.add(Axiom2HttpUtil.getSubSysTimeConfigList(serialNumber, req) as Observable<Any>)
                } else {
                    devCapList.add(Axiom2HttpUtil.getSubsysTimeConfig(serialNumber) as Observable<Any>)
                }
                // mergeDelayError runs all collected requests and holds back any error until the
                // others finish. Every result goes to one SubSysTimeObserver built with the
                // presenter.
                subscribeAsync(Observable.mergeDelayError(devCapList), SubSysTimeObserver(this))
            }
        } else {
            // A disabled subsystem shows no config rows and starts no requests.
            hideConfigViews()
        }
    }

    /**
     * 初始化参数配置相关
     */
    fun initTimeInfo(timeCap: SubSysTimeCapResp?, timeInfo: SubSysTimeInfo?) {
        // Returns before touching any field when either argument is null, so the older capResp and
        // timeInfo stay in place.
        if (timeCap == null || timeInfo == null) return
        capResp = timeCap
        this.timeInfo = timeInfo
        // Both values are stored even when the subsystem is disabled, so a later click still finds
        // them, although the rows are hidden.
        if (!subSystemEnabled) {
            hideConfigViews()
            return
        }
        //自动布防
        binding.q.visibility =
            if (timeCap.autoArmingEnable == true) {
                View.VISIBLE
            } else {
                View.GONE
            }
        binding.z.setOnExpand(timeInfo.autoArmingEnable == true, false)
        binding.e.visibility =
            if (timeInfo.autoArmingEnable == true) {
                View.VISIBLE
            } else {
                View.GONE
            }
        // An empty or null auto-arm time shows "18:00", and onClick later parses that text to seed
        // the time picker.
        binding.I.text = if (TextUtils.isEmpty(timeInfo.autoArming)) {
            "18:00"
        } else {
            timeInfo.autoArming
        }
        // Row g is left untouched when the capability has no mandatoryArmEnabled value. Otherwise
        // it shows only while auto arming is on and the user has parameter rights or isAdmin.
        if (timeCap.mandatoryArmEnabled != null ) {//强制布防
            if (timeInfo.autoArmingEnable == true && (hasParameterConfig || isAdmin)) {
                binding.g.visibility = View.VISIBLE
                binding.C.setOnExpand(timeInfo.mandatoryArmEnabled == true, false)
            } else {
                binding.g.visibility = View.GONE
            }
        }


        //自动撤防
        binding.s.visibility =
            if (timeCap.autoDisarmingEnable == true) {
                View.VISIBLE
            } else {
                View.GONE
            }
        binding.B.setOnExpand(timeInfo.autoDisarmingEnable == true, false)
        binding.f.visibility =
            if (timeInfo.autoDisarmingEnable == true) {
                View.VISIBLE
            } else {
                View.GONE
            }
        binding.J.text =
            if (TextUtils.isEmpty(timeInfo.autoDisarming)) {
                "08:00"
            } else {
                timeInfo.autoDisarming
            }

        //自动布撤防声音提示
        updateSoundPromptVisibility(capResp, timeInfo)

        //自动布撤防声音
        if ((timeCap.autoArmAndDisarmSoundPromot != null || timeCap.autoArmAndDisarmSoundPromotSingle != null) && (hasParameterConfig || isAdmin)) {
            if (timeCap.autoArmAndDisarmSoundPromot != null) {
                binding.c.visibility = View.VISIBLE
            }
        } else {
            if (timeCap.autoArmAndDisarmSoundPromot != null) {
                binding.c.visibility = View.GONE
            }
        }

        //迟到告警
        binding.v.visibility =
            if (timeCap.lateWarningEnable == true && (hasParameterConfig || isAdmin)) {
                View.VISIBLE
            } else {
                View.GONE
            }
        binding.E.setOnExpand(timeInfo.lateWarningEnable == true, false)
        binding.i.visibility =
            if (timeInfo.lateWarningEnable == true) {
                View.VISIBLE
            } else {
                View.GONE
            }
        binding.Q.text =
            if (TextUtils.isEmpty(timeInfo.lateWarning)) {
                "07:00"
            } else {
                timeInfo.lateWarning
            }
        // Copies the flag as Boolean; whatever reads lateWarnEnabled sees the value of the last
        // initTimeInfo call.
        lateWarnEnabled = timeInfo.lateWarningEnable

        //外延防区可延时报警时间
        val isSpecialParaEnable = timeCap.permeterDelayTime != null && hasParameterConfig
        binding.w.visibility = when {
            isSpecialParaEnable -> View.VISIBLE
            else -> View.GONE
        }
        // The value views below hide themselves when the config has no value, regardless of the
        // row visibility set above.
        showPerimeterDelay(timeInfo.permeterDelayTime)


        //发声器鸣响时间
        showSounderTime(timeInfo.sounderTime)


        // The weekend and holiday rows depend on auto arm or disarm being on, so this must run
        // after timeInfo is stored.
        updateWeekHolidayVisibility(timeInfo.autoArmingEnable, timeInfo.autoDisarmingEnable)

        // Must be set before updateWeekendExceptions, which reads it. An empty or missing option
        // list gives false.
        hasWeekCfg =
            timeCap.WeekCfg?.dayOfWeek?.opt?.isNotEmpty() ?: false
        //周末/休息日例外
        updateWeekendExceptions(timeInfo.weekendsExceptEnable, timeInfo.WeekCfg)

        //节假日例外
        updateHolidayExceptions(timeInfo.HolidayExceptionsCfg)

        // Rows t and d show when at least one entry delay is present and the user has parameter
        // rights or isAdmin; otherwise both are hidden.
        if ((timeInfo.enteyDelay1 != null || timeInfo.enteyDelay2 != null) && (hasParameterConfig || isAdmin)) {//延时:
            binding.t.visibility = View.VISIBLE
            binding.d.visibility = View.VISIBLE
        } else {
            binding.t.visibility = View.GONE
            binding.d.visibility = View.GONE
        }
        showEntryDelay1(timeInfo.enteyDelay1)
        showEntryDelay2(timeInfo.enteyDelay2)
        showExitDelay(timeInfo.exitDelay)
    }

    /**
     * Works on either argument being null, because every read is null-safe.
     */
    fun updateSoundPromptVisibility(timeCap: SubSysTimeCapResp?, timeInfo: SubSysTimeInfo?) {
        if ((timeCap?.autoArmAndDisarmSoundPromot != null || timeCap?.autoArmAndDisarmSoundPromotSingle != null)&& (hasParameterConfig || isAdmin)) {
            // When the config has the single-switch field and auto arming is off, r and b are
            // hidden whatever the sound prompt value is.
            if (timeInfo != null && timeInfo.autoArmAndDisarmSoundPromotSingle != null && !timeInfo.autoArmingEnable) {//配置自动布撤防声音提示单开关 自动布防关闭时自动布撤防声音提示开关隐藏
                binding.r.visibility = View.GONE
                binding.b.visibility = View.GONE
            } else {
                binding.r.visibility = View.VISIBLE
                if (timeCap?.autoArmAndDisarmSoundPromot != null) {
                    binding.c.visibility = View.VISIBLE
                }
                // A missing prompt value counts as off. Off shows b and on hides it; for example
                // autoArmAndDisarmSoundPromot false gives b VISIBLE and A collapsed.
                val soundPromptEnabled = timeInfo?.autoArmAndDisarmSoundPromot ?: false
                if (soundPromptEnabled || binding.r.visibility != View.VISIBLE) {
                    binding.b.visibility = View.GONE
                } else {
                    binding.b.visibility = View.VISIBLE
                }
                binding.A.setOnExpand(soundPromptEnabled, false)
                // A is re-enabled here every time the row is shown.
                binding.A.isEnabled = true
            }
        } else {
            // Without the capability fields or without rights, r is hidden, and c is hidden only
            // when the capability has the multi-field prompt.
            binding.r.visibility = View.GONE
            if (timeCap?.autoArmAndDisarmSoundPromot != null) {
                binding.c.visibility = View.GONE
            }
        }
    }

    /**
     * Shows row x only when capResp allows weekend exceptions and row u only when capResp has a
     * holiday config. Both also need auto arm or disarm on plus rights, so with capResp still null
     * both stay hidden.
     */
    fun updateWeekHolidayVisibility(
        autoArmingEnable: Boolean,
        autoDisarmingEnable: Boolean
    ) {
        if ((autoArmingEnable || autoDisarmingEnable) && (hasParameterConfig || isAdmin)) {
            binding.x?.visibility =
                if (capResp?.weekendsExceptEnable == true) View.VISIBLE else View.GONE
            binding.u?.visibility =
                if (capResp?.HolidayExceptionsCfg != null) View.VISIBLE else View.GONE
        } else {
            binding.x?.visibility = View.GONE
            binding.u?.visibility = View.GONE
        }
    }

    /**
     * Sets switch F without animation; loadData calls this after its 500 ms delay.
     */
    internal fun updateSubSystemEnable(enable: Boolean) {
        binding.F.setOnExpand(enable, false)
    }

    /**
     * Used for subsystem id 1 in place of updateSubSystemEnable.
     */
    private fun updateMainSubSystemEnable() {
        // 子系统1不显示开关
        binding.F.visibility = View.GONE
    }


    /**
     * 外延防区可延时报警时间
     */

    fun showPerimeterDelay(permeterDelayTime: Int?) {
        // A null time hides R; otherwise R shows the value formatted by
        // CommonUtils2.formatDuration.
        if (permeterDelayTime == null) {
            binding.R.visibility = View.GONE
        } else {
            binding.R.visibility = View.VISIBLE
            val delayTimeStr: String = CommonUtils2.formatDuration(permeterDelayTime)
            binding.R.text = delayTimeStr
        }

    }

    /**
     * 发声器鸣响时间
     */

    fun showSounderTime(sounderTime: Int?) {
        // Toggles view p but writes the text into H.
        if (sounderTime == null) {
            binding.p.visibility = View.GONE
        } else {
            val delayTimeStr: String = CommonUtils2.formatDuration(sounderTime)
            binding.H.text = delayTimeStr
            binding.p.visibility = View.VISIBLE
        }

    }

    /**
     * 出门延时
     */

    fun showExitDelay(exitDelay: Int?) {
        // Toggles view n, which is also a click target, and writes the text into O.
        if (exitDelay == null) {
            binding.n.visibility = View.GONE
        } else {
            binding.n.visibility = View.VISIBLE
            val delayTimeStr: String = CommonUtils2.formatDuration(exitDelay)
            binding.O.text = delayTimeStr
        }

    }

    /**
     * 延时1
     */

    fun showEntryDelay1(enteyDelay: Int?) {
        // Same null rule as the other delays: null hides L, any number, zero included, is
        // formatted and shown.
        if (enteyDelay == null) {
            binding.L.visibility = View.GONE
        } else {
            binding.L.visibility = View.VISIBLE
            val delayTimeStr: String = CommonUtils2.formatDuration(enteyDelay)
            binding.L.text = delayTimeStr
        }

    }

    /**
     * 延时2
     */

    fun showEntryDelay2(enteyDelay: Int?) {
        // Mirrors showEntryDelay1 for view N and the second entry delay.
        if (enteyDelay == null) {
            binding.N.visibility = View.GONE
        } else {
            binding.N.visibility = View.VISIBLE
            val delayTimeStr: String = CommonUtils2.formatDuration(enteyDelay)

            binding.N.text = delayTimeStr
        }

    }

    /**
     * 节假日例外
     */

    fun updateHolidayExceptions(holiday: HolidayExceptionsInfo?) {
        // A null holiday config is treated as disabled. When enabled, an empty holidays string
        // shows the ax2_none text.
        if (holiday != null && holiday.enable) {
            binding.D.setOnExpand(true, false)
            binding.h.visibility = View.VISIBLE

            binding.P.text = if (TextUtils.isEmpty(holiday.holidays)) {
                getString(R.string.ax2_none)
            } else {
                holiday.holidays
            }
        } else {
            binding.D.setOnExpand(false, false)
            binding.h.visibility = View.GONE
        }
    }

    /**
     * 周末例外
     */

    fun updateWeekendExceptions(enable: Boolean?, weekCfg: List<WeekInfo>?) {
        // Null and false both collapse G and hide j. With true but hasWeekCfg false, G expands and
        // j and T are left as they were.
        if (enable == true) {
            binding.G.setOnExpand(true, false)
            if (hasWeekCfg) {
                binding.j.visibility = View.VISIBLE
                val sbDayConfig = StringBuilder()
                // Each entry's translated day name is followed by one space, so two entries give
                // two names each with a trailing space, and a null list gives an empty text.
                weekCfg?.let { weekInfoList ->
                    for (index in weekInfoList.indices) {
                        val weekItem: WeekInfo = weekInfoList[index]
                        sbDayConfig.append(
                            CommonUtils2.translateDayName(
                                requireContext(),
                                weekItem.dayOfWeek
                            )
                        )
                        sbDayConfig.append(" ")
                    }
                }
                binding.T.text =
                    sbDayConfig.toString()
            }
        } else {
            binding.G.setOnExpand(false, false)
            binding.j.visibility = View.GONE
        }
    }

    /**
     * A click is refused only when the user is neither isAdmin nor canEdit. After that, clicks do
     * nothing until initTimeInfo has stored capResp.
     */
    override fun onClick(v: View?) {
        if (!isAdmin && !canEdit) {
            showToast(R.string.no_permission)
            return
        }
        val context = context ?: return
        if (capResp == null) return

        when (v?.id) {
            R.id.ll_auto_arm_time -> {
                // The picker starts from the time currently shown, trimmed of spaces and control
                // characters. The callback index 2 here, 0 for disarm and 1 for late warning tells
                // TimePickCallback which time was picked.
                val time = binding.I.text.toString().trim { it <= ' ' }
                val timeCalendar =
                    StringUtil.getTimeInfoCalendar(time)
                Popup.showTimePicker(
                    context,
                    TimePickerType.HOUR_MINUTE,
                    getString(
                        R.string.ax_alarm_public_cancel
                    ),
                    getString(R.string.ax_alarm_public_ok),
                    false,
                    false,
                    timeCalendar,
                    TimePickCallback(this, 2)
                )
            }

            R.id.ll_auto_disarm_time -> {
                val time = binding.J.text.toString().trim { it <= ' ' }
                val timeCalendar =
                    StringUtil.getTimeInfoCalendar(time)
                Popup.showTimePicker(
                    context,
                    TimePickerType.HOUR_MINUTE,
                    getString(
                        R.string.ax_alarm_public_cancel
                    ),
                    getString(R.string.ax_alarm_public_ok),
                    false,
                    false,
                    timeCalendar,
                    TimePickCallback(this, 0)
                )
            }

            R.id.ll_late_time -> {
                val time = binding.Q.text.toString().trim { it <= ' ' }
                val timeCalendar =
                    StringUtil.getTimeInfoCalendar(time)
                Popup.showTimePicker(
                    context,
                    TimePickerType.HOUR_MINUTE,
                    getString(
                        R.string.ax_alarm_public_cancel
                    ),
                    getString(R.string.ax_alarm_public_ok),
                    false,
                    false,
                    timeCalendar,
                    TimePickCallback(this, 1)
                )
            }

            // Each TimeSelectActivity launch sends the current value, defaulting to 0 when
            // missing, the capability min and max, and a type number. The request code chosen here
            // is the one matched in onActivityResult.
            R.id.ly_delay1 -> {
                val intent =
                    Intent(context, TimeSelectActivity::class.java)
                intent.putExtra("com.hikvision.hikconnectEXTRA_SELECT_TIME", timeInfo?.enteyDelay1 ?: 0)
                intent.putExtra(
                    "com.hikvision.hikconnectEXTRA_RANGE_MIN",
                    capResp?.enteyDelay1?.min
                )
                intent.putExtra(
                    "com.hikvision.hikconnectEXTRA_RANGE_MAX",
                    capResp?.enteyDelay1?.max
                )
                intent.putExtra("com.hikvision.hikconnectEXTRA_SELECT_TIME_TYPE", 1)
                val activity = activity
                // Launched from the host activity, so the result reaches that activity's
                // onActivityResult; this fragment sees it only if the activity passes it on.
                activity?.startActivityForResult(intent, 1003)
            }

            R.id.ly_delay2 -> {
                val intent2 =
                    Intent(context, TimeSelectActivity::class.java)
                intent2.putExtra("com.hikvision.hikconnectEXTRA_SELECT_TIME", timeInfo?.enteyDelay2 ?: 0)
                intent2.putExtra(
                    "com.hikvision.hikconnectEXTRA_RANGE_MIN",
                    capResp?.enteyDelay2?.min
                )
                intent2.putExtra(
                    "com.hikvision.hikconnectEXTRA_RANGE_MAX",
                    capResp?.enteyDelay2?.max
                )
                intent2.putExtra("com.hikvision.hikconnectEXTRA_SELECT_TIME_TYPE", 2)

                val activity2 = activity
                activity2?.startActivityForResult(intent2, 1004)
            }

            R.id.ly_exit_delay -> {
                val exitDelayIntent =
                    Intent(context, TimeSelectActivity::class.java)
                exitDelayIntent.putExtra("com.hikvision.hikconnectEXTRA_SELECT_TIME", timeInfo?.exitDelay?:0)
                exitDelayIntent.putExtra(
                    "com.hikvision.hikconnectEXTRA_RANGE_MIN",
                    capResp?.exitDelay?.min
                )
                exitDelayIntent.putExtra(
                    "com.hikvision.hikconnectEXTRA_RANGE_MAX",
                    capResp?.exitDelay?.max
                )
                exitDelayIntent.putExtra("com.hikvision.hikconnectEXTRA_SELECT_TIME_TYPE", 4)
                val activity3 = activity
                activity3?.startActivityForResult(exitDelayIntent, 1005)
            }

            // When the capability has no sounderTime range, 0 to 900 is used.
            R.id.ly_alarm_duration -> {
                val durationIntent =
                    Intent(context, TimeSelectActivity::class.java)
                durationIntent.putExtra("com.hikvision.hikconnectEXTRA_SELECT_TIME", timeInfo?.sounderTime ?: 0)
                durationIntent.putExtra(
                    "com.hikvision.hikconnectEXTRA_RANGE_MIN",
                    capResp?.sounderTime?.min ?: 0
                )
                durationIntent.putExtra(
                    "com.hikvision.hikconnectEXTRA_RANGE_MAX",
                    capResp?.sounderTime?.max ?: 900
                )

                durationIntent.putExtra("com.hikvision.hikconnectEXTRA_SELECT_TIME_TYPE", 3)
                val activity4 = activity
                activity4?.startActivityForResult(durationIntent, 1001)
            }

            // When the capability has no perimeter range, 0 to 60 is used. The current value is
            // sent even when it is null.
            R.id.ly_p_delay -> {
                val pDelayIntent =
                    Intent(context, TimeSelectActivity::class.java)
                pDelayIntent.putExtra("com.hikvision.hikconnectEXTRA_SELECT_TIME", timeInfo?.permeterDelayTime)
                pDelayIntent.putExtra(
                    "com.hikvision.hikconnectEXTRA_RANGE_MIN",
                    capResp?.permeterDelayTime?.min ?: 0
                )
                pDelayIntent.putExtra(
                    "com.hikvision.hikconnectEXTRA_RANGE_MAX",
                    capResp?.permeterDelayTime?.max ?: 60
                )
                pDelayIntent.putExtra("com.hikvision.hikconnectEXTRA_SELECT_TIME_TYPE", 5)
                val activity5 = activity
                activity5?.startActivityForResult(pDelayIntent, 1006)
            }

            R.id.ll_weekend_exception_time -> {
                // Rebuilds the option list. Each day the capability offers is checked when the
                // current WeekCfg already contains it.
                weekPopList.clear()
                val weekCfg = timeInfo?.WeekCfg
                val weekSet = hashSetOf<String?>()
                weekCfg?.let {
                    for (weekInfo in it) {
                        weekSet.add(weekInfo.dayOfWeek)
                    }
                }
                if (capResp?.WeekCfg?.dayOfWeek?.opt != null) {
                    for (day in capResp?.WeekCfg?.dayOfWeek?.opt!!) {
                        val translateDayName =
                            CommonUtils2.translateDayName(context, day)
                        // translateDayName is force-unwrapped, so a day it cannot translate throws
                        // here.
                        if (weekSet.contains(day)) {
                            weekPopList.add(
                                PopViewModel(
                                    day,
                                    translateDayName!!,
                                    true
                                )
                            )
                        } else {
                            weekPopList.add(
                                PopViewModel(
                                    day,
                                    translateDayName!!,
                                    false
                                )
                            )
                        }

                    }
                }
                // With no capability options the popup is not shown.
                if (weekPopList.isNullOrEmpty()) return
                val holidayTypeTitle = context.getString(R.string.ax_alarm_weekend_config)
                // The popup's result goes to SwitchFunction2 with index 3 and this fragment. Its
                // height is 600 dp converted to pixels.
                Popup.showMultipleCheckedPop(
                    context,
                    holidayTypeTitle,
                    weekPopList,
                    context.getString(R.string.ax_alarm_public_ok),
                    null,
                    Util.dip2px(context, 600f),
                    false,
                    null,
                    SwitchFunction2(3, this, context)::invoke
                )
            }

            R.id.ll_holiday_exception_time -> {
                val intent6 =
                    Intent(context, HolidayManagementActivity::class.java)
                // The whole current config is passed to HolidayManagementActivity as an extra when
                // it exists.
                timeInfo?.let {
                    intent6.putExtra(
                        "EXTRA_SUB_SYSTEM_TIME_INFO", it
                    )
                }
                val activity6 = activity
                activity6?.startActivityForResult(intent6, 1008)
            }
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Cancelled or failed results go to the superclass and are not handled here.
        if (resultCode != Activity.RESULT_OK) {
            super.onActivityResult(requestCode, resultCode, data)
            return
        }
        when (requestCode) {
            // Every submitting branch leaves timeInfo as it is and sends a copy with one field
            // changed, after setting the presenter's mode. data is force-unwrapped, so an OK
            // result without an intent throws.
            1001 -> {
                val newDuration =
                    data!!.getIntExtra("com.hikvision.hikconnectEXTRA_SELECT_TIME", 0)
                presenter?.run {
                    timeInfo?.let {
                        val post = ConfigSubSysTimeInfo()
                        // copy() produces a new SubSysTimeInfo instance, so setting sounderTime on
                        // it leaves the stored timeInfo unchanged.
                        post.SubSysTime = it.copy()
                        post.SubSysTime?.sounderTime = newDuration
                        mode = 1
                        submitTimeConfig(post)
                    }
                }

                return
            }

            1003 -> {
                val delayTime =
                    data!!.getIntExtra("com.hikvision.hikconnectEXTRA_SELECT_TIME", 0)
                presenter?.run {
                    timeInfo?.let {
                        val post = ConfigSubSysTimeInfo()
                        post.SubSysTime = it.copy()
                        post.SubSysTime?.enteyDelay1 = delayTime
                        mode = 10
                        submitTimeConfig(post)
                    }
                }

                return
            }

            1004 -> {
                val delayTime2 =
                    data!!.getIntExtra("com.hikvision.hikconnectEXTRA_SELECT_TIME", 0)
                presenter?.run {
                    timeInfo?.let {
                        val post = ConfigSubSysTimeInfo()
                        post.SubSysTime = it.copy()
                        post.SubSysTime?.enteyDelay2 = delayTime2
                        mode = 11
                        submitTimeConfig(post)
                    }
                }

                return
            }

            1005 -> {
                val exitDelay =
                    data!!.getIntExtra("com.hikvision.hikconnectEXTRA_SELECT_TIME", 0)
                presenter?.run {
                    timeInfo?.let {
                        val post = ConfigSubSysTimeInfo()
                        post.SubSysTime = it.copy()
                        post.SubSysTime?.exitDelay = exitDelay
                        mode = 12
                        submitTimeConfig(post)
                    }
                }

                return
            }

            1006 -> {
                val pDelayTime =
                    data!!.getIntExtra("com.hikvision.hikconnectEXTRA_SELECT_TIME", 0)
                presenter?.run {
                    timeInfo?.let {
                        val post = ConfigSubSysTimeInfo()
                        post.SubSysTime = it.copy()
                        post.SubSysTime?.permeterDelayTime = pDelayTime
                        mode = 13
                        submitTimeConfig(post)
                    }
                }

                return
            }

            1008 -> {
                // The holiday list is written straight into the stored config and redrawn. Nothing
                // is submitted here, and the list becomes null when the extra is missing.
                timeInfo?.HolidayExceptionsCfg?.HolidayCfg = data!!.getParcelableArrayListExtra("EXTRA_HOLIDAY_CFG_LIST")
                updateHolidayExceptions(timeInfo?.HolidayExceptionsCfg)
            }

            // A null list from the result skips the submit. Otherwise the selected weeks replace
            // WeekCfg in the copy, with mode 16.
            1009 -> {
                val weekInfos: ArrayList<WeekInfo>? = data!!.getParcelableArrayListExtra(
                    "intent_week_selected_list"
                )
                val selectedWeeks = weekInfos?.toMutableList()
                if (selectedWeeks != null) {
                    presenter?.run {
                        timeInfo?.let {
                            val post = ConfigSubSysTimeInfo()
                            post.SubSysTime = it.copy()
                            post.SubSysTime?.WeekCfg = selectedWeeks
                            mode = 16
                            submitTimeConfig(post)
                        }
                    }
                }

            }

            else -> {}
        }
    }

    /**
     * 隐藏所有配置项
     */
    fun hideConfigViews() {
        // Hides the group rows only; g, e, f, i and similar child views keep their visibility
        // until initTimeInfo runs again.
        binding.q.visibility = View.GONE
        binding.r.visibility = View.GONE
        binding.s.visibility = View.GONE
        binding.c.visibility = View.GONE
        binding.b.visibility = View.GONE
        binding.u?.visibility = View.GONE
        binding.x?.visibility = View.GONE
        binding.w.visibility = View.GONE
        binding.v.visibility = View.GONE
        binding.p.visibility = View.GONE
        binding.t.visibility = View.GONE
    }
}
