/*
 * Shows and edits the settings of one alarm subsystem: whether it is enabled, its name, linked
 * zones and external devices, entry, exit and sounder delays, auto arm and disarm times, late
 * warning, weekend and holiday exceptions, and a background picture. Clicks either start a child
 * screen with a request code or copy the presenter's current SubSysTimeInfo, change one field and
 * pass it to presenter.saveSubsysTime. Results come back through onActivityResult, which turns
 * each request code into the matching save, reload or UI update. refreshSubsystemState decides
 * which groups are visible from the enable flag and the user's rights, and it starts one merged
 * batch of capability, time config and zone status requests. The activity and TalviToPresenter
 * share state both ways: the presenter holds the time info and capabilities, and reaches back into
 * this activity through mView.
 */
package com.hikvision.hikconnect.axiom2.setting.subsystem

import com.hikvision.hikconnect.axiom2.util.Axiom2DataManager
import android.app.Activity
import android.app.TimePickerDialog
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.view.View
import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.databinding.ActivitySubsytemDetailSettingAxiom2ComponentBinding
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.ConfigSubSysTimeInfo
import com.hikvision.hikconnect.axiom2.http.bean.HolidayExceptionsInfo
import com.hikvision.hikconnect.axiom2.http.bean.HostConfigCapResp
import com.hikvision.hikconnect.axiom2.http.bean.SubSysTimeCapResp
import com.hikvision.hikconnect.axiom2.http.bean.SubSysTimeCapabilityResp
import com.hikvision.hikconnect.axiom2.http.bean.SubSysTimeInfo
import com.hikvision.hikconnect.axiom2.http.bean.SubSysTimeReq
import com.hikvision.hikconnect.axiom2.http.bean.SubsysCapResp
import com.hikvision.hikconnect.axiom2.http.bean.WeekInfo
import com.hikvision.hikconnect.axiom2.http.bean.ZoneCondReq
import com.hikvision.hikconnect.axiom2.http.bean.constant.UserLevelEnum
import com.hikvision.hikconnect.axiom2.setting.subsystem.picture.CropActivity
import app.ui.clicks.ClickDispatcher
import app.util4.CommonUtils2
import app.util4.DeviceConfigCache
import app.model.DeviceCapStore
import app.model.DispatchTask
import app.callback5.ListenerDispatcher
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Observable
import org.greenrobot.eventbus.EventBus
import ezpm.dialog9.ActionSheetListDialog2
import ezpm.dialog9.ConfirmCallback
import ezpm.dialog9.EditTextDialogBuilder
import ezpm.dialog9.NamedValue
import ezpm.device7.DevTypeCodes
import ezpm.device7.BackgroundChangedEvent
import ezpm.extdev.ActionDispatcher
import ezpm.subsystem.BackgroundPictureTask
import ezpm.subsystem.BackgroundUpdateCallback
import ezpm.subsystem.SubsystemTimeSetListener
import ezpm.subsystem.ZoneSearchConsumer
import java.io.Serializable
import java.util.UUID

class TalviToActivity : BaseActivity(), View.OnClickListener {

    /**
     * Path of the current background picture; null means none is set, so a background click opens
     * the image picker straight away instead of the clear-or-replace sheet.
     */
    var backgroundPath: String? = null
    /**
     * Created lazily on the first auto arm time click and then reused, so each later click only
     * moves it to the displayed time.
     */
    var autoArmTimeDialog: TimePickerDialog? = null
    var autoDisarmTimeDialog: TimePickerDialog? = null
    var lateTimeDialog: TimePickerDialog? = null
    /**
     * Created in onCreate with the subsystem id, and used as non-null by onClick and
     * onActivityResult after that.
     */
    var presenter: TalviToPresenter? = null

    /**
     * Mirrors the subsystem's enable switch; refreshSubsystemState overwrites it, and both the
     * enable toggle and the name dialog save its current value.
     */
    var subsystemEnabled = false
    /**
     * Zone indexes linked to this subsystem; lateinit and assigned in onCreate from the intent
     * (empty list if the extra is absent) before refreshSubsystemState runs.
     */
    lateinit var mLinkedArea: List<Int>
    var backgroundDialog: ActionSheetListDialog2? = null
    lateinit var binding: ActivitySubsytemDetailSettingAxiom2ComponentBinding
    /**
     * Read once when the activity instance is constructed, so a later change to the cached
     * selected index does not affect an open screen.
     */
    val subsystemId = DeviceConfigCache.getInstance().selectedIndex
    val iconOn = R.drawable.autologin_on
    val iconOff = R.drawable.autologin_off

    /**
     * When false, updateAutoArmWeeks still switches the icon but leaves the weekend row's
     * visibility and text untouched.
     */
    var weekDisplayEnabled = true
    /**
     * Like deviceSerial, captured at construction time from DeviceConfigCache and not refreshed
     * afterwards.
     */
    val userName: String = DeviceConfigCache.getInstance().deviceNameOrEmpty
    val deviceSerial: String = DeviceConfigCache.getInstance().currentKeyOrEmpty
    /**
     * Both rights flags are fixed in init and steer most visibility decisions in
     * refreshSubsystemState and updateAutoArmSoundPrompt.
     */
    val canConfigParameters: Boolean
    val canManageSubsystems: Boolean

    init {
        // without a remote permission record the user has full rights
        val permission = DeviceConfigCache.getInstance().remotePermission
        // A permission record with a null parameterConfig counts as no right to configure.
        canConfigParameters = if (permission == null) true else permission.parameterConfig ?: false
        val managePermission = DeviceConfigCache.getInstance().remotePermission
        // Subsystem management falls back to parameterConfig when subSystemManagement is null, for
        // example subSystemManagement null with parameterConfig true gives true, and both null
        // gives false.
        canManageSubsystems = if (managePermission == null) {
            true
        } else {
            managePermission.subSystemManagement ?: managePermission.parameterConfig ?: false
        }
    }

    /**
     * Passed to LinkedExtDeviceActivity as the current list when the external device row is
     * clicked.
     */
    val linkedExtDevices = ArrayList<Parcelable>()
    /**
     * Activity-side capability copy, read for the name length limit and for showing the linked
     * zone and external device rows; refreshSubsystemState sets presenter.subsysCap, not this
     * field.
     */
    var subsysCap: SubsysCapResp.SubsysCap? = null
    var subSysTimeCap: SubSysTimeCapResp? = null
    /**
     * Set in onCreate; lets an administrator see the time group and sound prompt row even without
     * parameterConfig.
     */
    var isAdministrator = false

    /**
     * Hides the exception group only when both flags are false; any true flag shows it, for
     * example (false, true) makes exceptGl visible.
     */
    fun updateTipVisibility(showA: Boolean, showB: Boolean) {
        if (!showA && !showB) {
            binding.exceptGl.setVisibility(View.GONE)
            return
        }
        binding.exceptGl.setVisibility(View.VISIBLE)
    }

    /**
     * Orientation is fixed before super.onCreate, and the binding is set as content before any
     * view is touched. The presenter must exist before refreshSubsystemState at the end, since
     * that method issues the load requests through it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        super.onCreate(savedInstanceState)
        binding = ActivitySubsytemDetailSettingAxiom2ComponentBinding.inflate(getLayoutInflater())
        setContentView(binding.getRoot())
        presenter = TalviToPresenter(this, this.subsystemId, this)
        // Administrator when the cached deviceModel is among UserLevelEnum.Administrator.values.
        isAdministrator = UserLevelEnum.Administrator.values.contains(DeviceConfigCache.getInstance().deviceModel)
        binding.titleBar.setTitleText(getString(R.string.subsystem_name_format, this.subsystemId))
        binding.titleBar.addDefaultBackButton()
        binding.subsystemNameTv.setText(getString(R.string.axiom_subSys_enable, this.subsystemId))
        binding.tvDelay1.setText(getString(R.string.entry_delay_format, 1))
        binding.tvDelay2.setText(getString(R.string.entry_delay_format, 2))
        binding.subsystemEnableIv.setOnClickListener(this)
        binding.associateAreaLl.setOnClickListener(this)
        binding.associateExtDeviceGl.setOnClickListener(this)
        binding.lyAlarmDuration.setOnClickListener(this)
        binding.ivAutoArm.setOnClickListener(this)
        binding.lyAutoArmTime.setOnClickListener(this)
        binding.ivAutoDisarm.setOnClickListener(this)
        binding.autoArmAndDisarmSoundPromotIv.setOnClickListener(this)
        binding.lyAutoDisarmTime.setOnClickListener(this)
        binding.ivExceptWeekend.setOnClickListener(this)
        binding.ivLateWarn.setOnClickListener(this)
        binding.lyLateTime.setOnClickListener(this)
        binding.lyDelay1.setOnClickListener(this)
        binding.lyDelay2.setOnClickListener(this)
        binding.lyExitDelay.setOnClickListener(this)
        binding.lyPDelay.setOnClickListener(this)
        binding.holidaySettingLl.setOnClickListener(this)
        binding.weekendSettingLl.setOnClickListener(this)
        binding.holidayExceptionsIv.setOnClickListener(this)
        // The alarm duration row starts hidden; updateExitDelayTime shows it once a value arrives.
        binding.lyAlarmDuration.setVisibility(View.GONE)
        binding.lyBackground.setOnClickListener(this)
        binding.forceArmWhenFaultsIv.setOnClickListener(this)
        // The background load starts on the io scheduler before the intent extras are read; its
        // result is delivered later on the main thread.
        loadInitialData()
        this.subsystemEnabled = getIntent().getBooleanExtra("intent_sub_system_enable", false)
        this.mLinkedArea =
            getIntent().getIntegerArrayListExtra("intent_sub_linked_area") ?: ArrayList<Int>()
        binding.subsystemNameEditTv.setText(getIntent().getStringExtra("intent_sub_system_name"))
        binding.subsystemNameEditTv.setOnClickListener(ClickDispatcher(this, 24))
        // Applies the enable state from the intent, which also sets visibility and starts the
        // first data load.
        refreshSubsystemState(this.subsystemEnabled)
    }

    /**
     * Opens a text dialog prefilled with name; the confirm handler calls this method again for an
     * empty entry, so the dialog keeps reopening until a non-empty name is entered or it is
     * cancelled.
     */
    fun showSubsystemNameDialog(name: String) {
        // The confirm step, from its call site and its twins (Axiom2AddSubSystemFragment's name
        // popup, LinkedZoneSaveSubscriber's name branch): an empty entry reopens the dialog with
        // the old name; otherwise the name is saved and the subscriber shows it.
        val builder = EditTextDialogBuilder(this, ConfirmCallback { value ->
            if (value.isNullOrEmpty()) {
                showSubsystemNameDialog(name)
            } else {
                // Saves the name while keeping the current enable flag; a null linked zone list is
                // passed.
                presenter?.saveSubsysConfig(subsystemEnabled, value, null)
            }
        })
        builder.dialogBuilder.setTitle(R.string.ax2_subSystemName)
        builder.setNegativeButton(R.string.hc_public_cancel)
        builder.setPositiveButton(R.string.hc_public_ok)
        builder.setHint(R.string.hint_input_name)
        // The length limit comes from the subsystem capability; while that is unknown the builder
        // keeps its own default.
        val maxLength = subsysCap?.name?.max
        if (maxLength != null) {
            builder.maxLength = maxLength
        }
        builder.createDialog()
        builder.showWithText(name)
    }

    /**
     * Sets the enable flag and derives every group's visibility from it and the user's rights. An
     * enabled subsystem then triggers a full data reload through the presenter, and a disabled one
     * hides all detail rows. It posts DevTypeCodes(2001) in both cases.
     */
    fun refreshSubsystemState(enabled: Boolean) {
        subsystemEnabled = enabled
        // Subsystem 1 always shows the greyed-on icon with the toggle disabled, whatever the
        // enable flag says.
        if (subsystemId == 1) {
            binding.subsystemEnableIv.setImageResource(R.drawable.autologin_on_dis)
            binding.subsystemEnableIv.setEnabled(false)
        } else {
            binding.subsystemEnableIv.setImageResource(if (subsystemEnabled) iconOn else iconOff)
        }
        // Alarm settings need parameterConfig, while time settings also open to administrators,
        // for example enabled with canConfigParameters false and isAdministrator true shows timeGl
        // and exceptGl but hides armGl.
        val alarmVisibility = if (subsystemEnabled && canConfigParameters) View.VISIBLE else View.GONE
        val timeVisibility = if (subsystemEnabled && (canConfigParameters || this.isAdministrator)) View.VISIBLE else View.GONE

        // The linked zone row is hidden when the capability says linkage zones are not supported;
        // a null subsysCap does not hide it on its own.
        if (subsysCap?.isNotSupportLinkageZonesCfg != true && this.subsystemEnabled && canConfigParameters) {
            binding.associateAreaLl.setVisibility(View.VISIBLE)
        } else {
            binding.associateAreaLl.setVisibility(View.GONE)
        }
        // The external device row needs a loaded capability with a non-null linkageExDevList, in
        // addition to the enable flag and configuration rights.
        if (subsysCap == null || subsysCap!!.linkageExDevList == null || !this.subsystemEnabled || !canConfigParameters) {
            binding.associateExtDeviceGl.setVisibility(View.GONE)
        } else {
            binding.associateExtDeviceGl.setVisibility(View.VISIBLE)
        }
        binding.subsystemEnableLl.setVisibility(if (canManageSubsystems) View.VISIBLE else View.GONE)
        binding.subsystemNameLl.setVisibility(if (subsystemEnabled && canManageSubsystems) View.VISIBLE else View.GONE)
        binding.armGl.setVisibility(alarmVisibility)
        binding.timeGl.setVisibility(timeVisibility)
        binding.exceptGl.setVisibility(timeVisibility)
        binding.armGl.setVisibility(alarmVisibility)
        binding.armGl.setVisibility(alarmVisibility)
        if (this.subsystemEnabled) {
            val presenter = this.presenter
            if (presenter != null) {
                val serial = presenter.deviceId
                // The waiting dialog opens before the batch and is expected to be closed by the
                // result consumer.
                presenter.mView.showWaitingDialog()
                val requests = ArrayList<Observable<Any>>()
                // capabilities already cached are not requested again
                val capCache = DeviceCapStore.capsByClassName
                // Each capability is looked up in DeviceCapStore by class name, and the cached
                // value (possibly null) is stored on the presenter, so a later cache fill is
                // picked up on the next refresh.
                val hostConfigCap = capCache[HostConfigCapResp::class.java.name] as HostConfigCapResp?
                presenter.hostConfigCap = hostConfigCap
                if (hostConfigCap == null) {
                    requests.add(Axiom2HttpUtil.getHostConfigCap(serial) as Observable<Any>)
                }
                val timeCap = capCache[SubSysTimeCapabilityResp::class.java.name] as SubSysTimeCapabilityResp?
                presenter.subSysTimeCap = timeCap
                if (timeCap == null) {
                    requests.add(Axiom2HttpUtil.getSubsysTimeCap(serial) as Observable<Any>)
                }
                val subsysCapResp = capCache[SubsysCapResp::class.java.name] as SubsysCapResp?
                presenter.subsysCap = subsysCapResp
                if (subsysCapResp == null) {
                    requests.add(Axiom2HttpUtil.getSubsystemCap(serial) as Observable<Any>)
                }
                // The choice uses the cached host capability only. If it was not cached yet, this
                // check sees null and the single time config request is used on this pass, even
                // when the device would support the list variant.
                if (presenter.hostConfigCap?.HostConfigCap?.isSptSubSysTimeSearchResult == true) {
                    // The list request is built for this subsystem's id through buildRequest.
                    val request = SubSysTimeReq().buildRequest(presenter.subsysId) as SubSysTimeReq
                    requests.add(Axiom2HttpUtil.getSubSysTimeConfigList(serial, request) as Observable<Any>)
                } else {
                    requests.add(Axiom2HttpUtil.getSubsysTimeConfig(serial) as Observable<Any>)
                }
                // start a new paged zone status search
                val pageSize = presenter.pageSize
                // Every refresh starts the zone search from the first page with a fresh search id.
                // With pageIndex 0 and a pageSize of 20, searchResultPosition is 0 and maxResults
                // is 20.
                presenter.pageIndex = 0
                // The id is a random UUID with its dashes removed, so it is 32 hex characters.
                presenter.searchId = UUID.randomUUID().toString().replace("-", "")
                val zoneCondReq = ZoneCondReq()
                presenter.zoneCondReq = zoneCondReq
                zoneCondReq.ZoneCond = ZoneCondReq.ZoneCond()
                val request = presenter.zoneCondReq
                request?.ZoneCond?.searchID = presenter.searchId
                request?.ZoneCond?.searchResultPosition = presenter.pageIndex * pageSize
                request?.ZoneCond?.maxResults = pageSize
                // If zoneCondReq were null here an empty ZoneCondReq would be sent, but it was
                // assigned just above.
                requests.add(Axiom2HttpUtil.getZoneStatusByPage(serial, request ?: ZoneCondReq()) as Observable<Any>)
                // mergeDelayError lets every request finish even if one fails, and any error
                // reaches the consumer only after the rest have emitted.
                val merged = Observable.mergeDelayError(requests)
                presenter.subscribeAsync(merged, ZoneSearchConsumer(presenter))
            }
        } else {
            hideAllSettingViews()
        }
        // Posted on every refresh, whether the subsystem is enabled or disabled.
        EventBus.getDefault().post(DevTypeCodes(2001))
    }

    /**
     * Hides the rows inside the arm and time groups, but not timeGl or exceptGl themselves; those
     * already follow timeVisibility.
     */
    fun hideAllSettingViews() {
        binding.llAutoArm.setVisibility(View.GONE)
        binding.lyAutoArmTime.setVisibility(View.GONE)
        binding.forceArmWhenFaultsLl.setVisibility(View.GONE)
        binding.countDownSoundPromptLl.setVisibility(View.GONE)
        binding.lyAutoDisarmTime.setVisibility(View.GONE)
        binding.llAutoDisarm.setVisibility(View.GONE)
        binding.armGl.setVisibility(View.GONE)
        binding.autoArmVoiceTip.setVisibility(View.GONE)
        binding.llLateWarn.setVisibility(View.GONE)
        binding.llExceptWeekend.setVisibility(View.GONE)
        binding.holidayExceptionsLl.setVisibility(View.GONE)
        binding.glPDelay.setVisibility(View.GONE)
        binding.autoArmVoiceEn.setVisibility(View.GONE)
    }

    /**
     * Like the four update methods after it, a null value hides the target view and a non-null one
     * shows it with CommonUtils2.formatDuration text. This one writes to tvDelay1Time.
     */
    fun updateAlarmDuration(value: Int?) {
        if (value == null) {
            binding.tvDelay1Time.setVisibility(View.GONE)
        } else {
            binding.tvDelay1Time.setVisibility(View.VISIBLE)
            binding.tvDelay1Time.setText(CommonUtils2.formatDuration(value))
        }
    }

    /**
     * Writes to tvDelay2Time.
     */
    fun updateDelay1Time(value: Int?) {
        if (value == null) {
            binding.tvDelay2Time.setVisibility(View.GONE)
        } else {
            binding.tvDelay2Time.setVisibility(View.VISIBLE)
            binding.tvDelay2Time.setText(CommonUtils2.formatDuration(value))
        }
    }

    /**
     * Toggles the whole alarm duration row rather than only its text view, and sets the text
     * before making the row visible.
     */
    fun updateExitDelayTime(value: Int?) {
        if (value == null) {
            binding.lyAlarmDuration.setVisibility(View.GONE)
        } else {
            binding.tvAlarmDuration.setText(CommonUtils2.formatDuration(value))
            binding.lyAlarmDuration.setVisibility(View.VISIBLE)
        }
    }

    /**
     * Writes to tvExitTime.
     */
    fun updatePermeterDelayTime(value: Int?) {
        if (value == null) {
            binding.tvExitTime.setVisibility(View.GONE)
        } else {
            binding.tvExitTime.setVisibility(View.VISIBLE)
            binding.tvExitTime.setText(CommonUtils2.formatDuration(value))
        }
    }

    /**
     * Writes to tvPDelayTime.
     */
    fun updateDelay2Time(value: Int?) {
        if (value == null) {
            binding.tvPDelayTime.setVisibility(View.GONE)
        } else {
            binding.tvPDelayTime.setVisibility(View.VISIBLE)
            binding.tvPDelayTime.setText(CommonUtils2.formatDuration(value))
        }
    }

    /**
     * A null config or a disabled one shows the off icon and hides the holiday row. When enabled,
     * an empty holidays string shows ax2_none instead of blank text.
     */
    fun updateHolidayExceptions(info: HolidayExceptionsInfo?) {
        if (info == null || !info.enable) {
            binding.holidayExceptionsIv.setImageResource(iconOff)
            binding.holidaySettingLl.setVisibility(View.GONE)
        } else {
            binding.holidayExceptionsIv.setImageResource(iconOn)
            binding.holidaySettingLl.setVisibility(View.VISIBLE)
            binding.holidaySettingTv.setText(
                if (TextUtils.isEmpty(info.holidays)) getString(R.string.ax2_none) else info.holidays
            )
        }
    }

    /**
     * Only autoArming exactly true counts as on; null behaves as off. Each day's translated name
     * is followed by one space, so two selected days give two names, each trailed by a space, and
     * a null or empty list shows empty text.
     */
    fun updateAutoArmWeeks(autoArming: Boolean?, weeks: List<WeekInfo>?) {
        if (autoArming == true) {
            binding.ivExceptWeekend.setImageResource(iconOn)
            if (this.weekDisplayEnabled) {
                binding.weekendSettingLl.setVisibility(View.VISIBLE)
                val builder = StringBuilder()
                if (weeks != null && !weeks.isEmpty()) {
                    for (week in weeks) {
                        val dayCode = week.dayOfWeek
                        builder.append(CommonUtils2.translateDayName(this, dayCode))
                        builder.append(" ")
                    }
                }
                binding.weekendSettingTv.setText(builder.toString())
            }
        } else {
            binding.ivExceptWeekend.setImageResource(iconOff)
            binding.weekendSettingLl.setVisibility(View.GONE)
        }
    }

    /**
     * Builds a comma-separated list of one-based zone numbers with names. With mLinkedArea [0, 2],
     * where zone 0 is named Door and zone 2 is not in zoneMap, the text is 1-Door,3- followed by
     * the zone_name_format text for 3.
     */
    fun updateLinkedAreaText() {
        val builder = StringBuilder()
        var index = 0
        for (zoneIndex in mLinkedArea) {
            val name = Axiom2DataManager.getInstance().zoneMap[zoneIndex]
            val label = if (name == null) getString(R.string.zone_name_format, zoneIndex + 1) else name.name
            if (index == 0) {
                builder.append((zoneIndex + 1).toString())
                builder.append("-").append(label)
            } else {
                builder.append(',')
                builder.append((zoneIndex + 1).toString())
                builder.append("-").append(label)
            }
            index++
        }
        binding.associateAreaTv.setText(builder.toString())
    }

    /**
     * Hides the sound prompt row when the capability is missing, when it has neither sound prompt
     * field, or when the user has neither parameterConfig nor administrator rights. The voice tip
     * is hidden only when the non-single capability field exists.
     */
    fun updateAutoArmSoundPrompt(capability: SubSysTimeCapResp?, info: SubSysTimeInfo?) {
        if (capability == null
            || (capability.autoArmAndDisarmSoundPromot == null && capability.autoArmAndDisarmSoundPromotSingle == null)
            || (!canConfigParameters && !isAdministrator)
        ) {
            binding.countDownSoundPromptLl.setVisibility(View.GONE)
            if (capability?.autoArmAndDisarmSoundPromot != null) {
                binding.autoArmVoiceTip.setVisibility(View.GONE)
            }
            return
        }
        // Devices reporting the single sound prompt field show the row only while auto arming is
        // enabled, so auto arming off hides both the row and the enable hint.
        if (info != null && info.autoArmAndDisarmSoundPromotSingle != null
            && !info.autoArmingEnable
        ) {
            binding.countDownSoundPromptLl.setVisibility(View.GONE)
            binding.autoArmVoiceEn.setVisibility(View.GONE)
            return
        }

        binding.countDownSoundPromptLl.setVisibility(View.VISIBLE)
        if (capability.autoArmAndDisarmSoundPromot != null) {
            binding.autoArmVoiceTip.setVisibility(View.VISIBLE)
        }

        // A null info counts as prompt off. autoArmVoiceEn shows only while the row is visible and
        // the prompt is off, for example prompt false with the row visible shows it.
        val promptEnabled: Boolean = info?.autoArmAndDisarmSoundPromot ?: false
        if (promptEnabled || binding.countDownSoundPromptLl.getVisibility() != View.VISIBLE) {
            binding.autoArmVoiceEn.setVisibility(View.GONE)
        } else {
            binding.autoArmVoiceEn.setVisibility(View.VISIBLE)
        }
        val drawable = if (promptEnabled) iconOn else iconOff
        binding.autoArmAndDisarmSoundPromotIv.setImageResource(drawable)
        binding.autoArmAndDisarmSoundPromotIv.setEnabled(true)
    }

    /**
     * Runs BackgroundPictureTask off the main thread and hands its result to the update callback
     * on the main thread. The subscription is registered with addDisposable, and it is called
     * again after a crop finishes.
     */
    fun loadInitialData() {
        addDisposable(
            Observable.fromCallable(BackgroundPictureTask(this, 0))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ListenerDispatcher(BackgroundUpdateCallback(this, 0), 20))
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val presenter = this.presenter!!
        val activity = presenter.mView
        // Cancelled results are ignored, and so is every result while the presenter has no
        // subSysTimeInfo, including zone link, crop and device link results.
        if (resultCode != RESULT_OK) return
        val time = presenter.subSysTimeInfo ?: return
        var zoneValue: Int
        when (requestCode) {
            // Each time picker result is read with DEFAULT_INT_VALUE as fallback and kept on the
            // presenter, then applied to a copy of the current time info and saved. Each branch
            // writes its own currentMinute value before the save.
            1001 -> {
                // Request 1001 comes from the alarm duration row and sets sounderTime.
                presenter.zoneStartIndex = data!!
                    .getIntExtra("com.hikvision.hikconnectEXTRA_SELECT_TIME", DEFAULT_INT_VALUE)
                zoneValue = presenter.zoneStartIndex
                val info1 = ConfigSubSysTimeInfo()
                val time1 = time.copy()
                info1.SubSysTime = time1
                time1.sounderTime = zoneValue
                presenter.currentMinute = 1
                presenter.saveSubsysTime(info1)
                return
            }
            // Request 1003 comes from the first entry delay row and sets enteyDelay1.
            1003 -> {
                presenter.zoneEndIndex = data!!
                    .getIntExtra("com.hikvision.hikconnectEXTRA_SELECT_TIME", DEFAULT_INT_VALUE)
                zoneValue = presenter.zoneEndIndex
                val info2 = ConfigSubSysTimeInfo()
                val time2 = time.copy()
                info2.SubSysTime = time2
                time2.enteyDelay1 = zoneValue
                presenter.currentMinute = 10
                presenter.saveSubsysTime(info2)
                return
            }
            // Request 1004 comes from the second entry delay row and sets enteyDelay2.
            1004 -> {
                presenter.lastZoneIndex = data!!
                    .getIntExtra("com.hikvision.hikconnectEXTRA_SELECT_TIME", DEFAULT_INT_VALUE)
                zoneValue = presenter.lastZoneIndex
                val info3 = ConfigSubSysTimeInfo()
                val time3 = time.copy()
                info3.SubSysTime = time3
                time3.enteyDelay2 = zoneValue
                presenter.currentMinute = 11
                presenter.saveSubsysTime(info3)
                return
            }
            // Request 1005 comes from the exit delay row and sets exitDelay.
            1005 -> {
                presenter.lastPageIndex = data!!
                    .getIntExtra("com.hikvision.hikconnectEXTRA_SELECT_TIME", DEFAULT_INT_VALUE)
                zoneValue = presenter.lastPageIndex
                val info4 = ConfigSubSysTimeInfo()
                val time4 = time.copy()
                info4.SubSysTime = time4
                time4.exitDelay = zoneValue
                presenter.currentMinute = 12
                presenter.saveSubsysTime(info4)
                return
            }
            // Request 1006 comes from the permeter delay row and sets permeterDelayTime.
            1006 -> {
                presenter.lastSubsysIndex = data!!
                    .getIntExtra("com.hikvision.hikconnectEXTRA_SELECT_TIME", DEFAULT_INT_VALUE)
                zoneValue = presenter.lastSubsysIndex
                val info5 = ConfigSubSysTimeInfo()
                val time5 = time.copy()
                info5.SubSysTime = time5
                time5.permeterDelayTime = zoneValue
                presenter.currentMinute = 13
                presenter.saveSubsysTime(info5)
                return
            }
            // Linked zones are saved with enable true; a missing array passes null as the zone
            // list.
            1007 -> {
                val intArray = data!!.getIntArrayExtra("result_sub_linked_area")
                presenter.saveSubsysConfig(true, null, intArray?.toMutableList())
                return
            }
            // Holiday management results are not saved here. The new list replaces HolidayCfg on
            // the held time info's exception config, which is then stored on the presenter and
            // shown.
            1008 -> {
                val exceptions = time.HolidayExceptionsCfg
                exceptions?.HolidayCfg = data!!.getParcelableArrayListExtra("EXTRA_HOLIDAY_CFG_LIST")
                presenter.holidayExceptions = exceptions
                activity.updateHolidayExceptions(exceptions)
                return
            }
            // The chosen weekdays replace WeekCfg in a copy and are also kept on the presenter as
            // zoneItems before saving.
            1009 -> {
                val weeks = data!!.getParcelableArrayListExtra<WeekInfo>("intent_week_selected_list")
                val info6 = ConfigSubSysTimeInfo()
                val time6 = time.copy()
                info6.SubSysTime = time6
                time6.WeekCfg = weeks
                presenter.zoneItems = weeks
                presenter.currentMinute = 16
                presenter.saveSubsysTime(info6)
                return
            }
            // A picked image with no data URI is dropped. Otherwise the crop screen is started
            // from the presenter's context with the URI and subsystem id, and it reports back as
            // 1011.
            1010 -> {
                val uri = data?.getData() ?: return
                val context = presenter.mContext as Activity
                val cropIntent = Intent(context, CropActivity::class.java)
                cropIntent.putExtra("uri_key", uri)
                cropIntent.putExtra("area_id_key", presenter.subsysId)
                context.startActivityForResult(cropIntent, 1011)
                return
            }
            // After cropping, the background is reloaded and other screens are told through the
            // event bus.
            1011 -> {
                activity.loadInitialData()
                EventBus.getDefault().post(BackgroundChangedEvent())
                return
            }
            // After the external device screen returns, the subsystem config is fetched again
            // rather than updated locally.
            1012 -> {
                presenter.requestSubsysConfig()
                return
            }
        }
    }

    /**
     * The enable toggle, linked zones, external devices and background rows are handled first,
     * without the permission and capability checks. Every other row needs both
     * presenter.subSysTimeCap and presenter.subSysTimeInfo to be loaded, otherwise the click does
     * nothing.
     */
    override fun onClick(v: View) {
        if (v.getId() == R.id.subsystemEnableIv) {
            // Saves the opposite of the current flag; the screen is not redrawn here, so the new
            // state shows only once refreshSubsystemState is called with it.
            presenter!!.saveSubsysConfig(!this.subsystemEnabled, null, null)
            return
        } else if (v.getId() == R.id.associateAreaLl) {
            val intent = Intent(this, LinkedAreaActivity::class.java)
            // The cast needs mLinkedArea to be an ArrayList, which holds for both values onCreate
            // assigns.
            intent.putExtra("intent_sub_linked_area", this.mLinkedArea as ArrayList<Int>)
            startActivityForResult(intent, 1007)
            return
        } else if (v.getId() == R.id.associateExtDeviceGl) {
            val intent = Intent(this, LinkedExtDeviceActivity::class.java)
            intent.putExtra("com.hikvision.hikconnect.EXTRA_ID", this.subsystemId)
            intent.putParcelableArrayListExtra(
                "com.hikvision.hikconnect.EXTRA_SUBSYS_LIST",
                this.linkedExtDevices
            )
            startActivityForResult(intent, 1012)
            return
        } else if (v.getId() == R.id.ly_background) {
            if (backgroundPath == null) {
                openImagePicker()
            } else {
                // The two-item sheet is built once and reused on later clicks.
                if (backgroundDialog == null) {
                    val items: MutableList<NamedValue> = ArrayList()
                    items.add(NamedValue(getString(R.string.ax2_clear_background), 2))
                    items.add(NamedValue(getString(R.string.select_album), 2))
                    backgroundDialog = ActionSheetListDialog2(
                        this,
                        items,
                        ActionDispatcher(this, 2)
                    )
                }
                backgroundDialog?.show()
            }
            return
        }
        val presenter = this.presenter!!
        val id = v.getId()
        val activity = presenter.mView
        val context = presenter.mContext
        // This check runs only for the rows below the early branches.
        if (presenter.hasPendingChanges && !presenter.isLoaded) {
            activity.showToast(R.string.no_permission)
            return
        } else if (presenter.subSysTimeCap != null) {
            val time = presenter.subSysTimeInfo ?: return

            if (id == R.id.ly_alarm_duration) {
                // The picker gets the current sounderTime, and its range falls back to 0..900 when
                // the capability has no sounderTime entry. Its result returns as request 1001.
                val info3 = Intent(context, TimeSelectActivity::class.java)
                info3.putExtra(
                    "com.hikvision.hikconnectEXTRA_SELECT_TIME",
                    presenter.subSysTimeInfo?.sounderTime ?: DEFAULT_INT_VALUE
                )
                info3.putExtra(
                    "com.hikvision.hikconnectEXTRA_RANGE_MIN", if ((presenter.subSysTimeCap?.SubSysTimeCap == null || presenter.subSysTimeCap!!.SubSysTimeCap!!.sounderTime == null))
                        DEFAULT_INT_VALUE
                    else
                        presenter.subSysTimeCap?.SubSysTimeCap!!.sounderTime!!.min!!
                )
                info3.putExtra(
                    "com.hikvision.hikconnectEXTRA_RANGE_MAX", if ((presenter.subSysTimeCap?.SubSysTimeCap == null || presenter.subSysTimeCap!!.SubSysTimeCap!!.sounderTime == null))
                        900
                    else
                        presenter.subSysTimeCap?.SubSysTimeCap!!.sounderTime!!.max!!
                )
                info3.putExtra("com.hikvision.hikconnectEXTRA_SELECT_TIME_TYPE", 3)
                (context as Activity).startActivityForResult(info3, 1001)
                return
            } else if (id == R.id.iv_auto_arm) {
                // The new auto arm state is the opposite of the saved one. Turning it off clears
                // the arm time in the copy, and presenter.startTime is reset first so it is
                // non-null only when a time was shifted.
                presenter.timeConfigSupported = !time.autoArmingEnable
                val info4 = ConfigSubSysTimeInfo()
                val time6 = time.copy()
                info4.SubSysTime = time6
                time6.autoArmingEnable = presenter.timeConfigSupported
                presenter.startTime = null
                if (!presenter.timeConfigSupported) {
                    time6.autoArming = null
                } else {
                    // arming and disarming must not share the same minute
                    if (time.autoDisarmingEnable && TextUtils.equals(
                            time.autoArming,
                            time.autoDisarming
                        )
                    ) {
                        val autoArming = time.autoArming
                        presenter.startTime =
                            TalviToPresenter.advanceOneMinute(autoArming)
                        time6.autoArming = presenter.startTime
                    }
                }
                presenter.currentMinute = 3
                presenter.saveSubsysTime(info4)
                return
            } else if (id == R.id.autoArmAndDisarmSoundPromotIv) {
                // Toggles the sound prompt in a copy; the new value is also kept on the presenter
                // as zoneListLoaded.
                presenter.zoneListLoaded = !time.autoArmAndDisarmSoundPromot
                val info4 = ConfigSubSysTimeInfo()
                val time6 = time.copy()
                info4.SubSysTime = time6
                time6.autoArmAndDisarmSoundPromot = presenter.zoneListLoaded
                presenter.currentMinute = 17
                presenter.saveSubsysTime(info4)
                return
            } else if (id == R.id.ly_auto_arm_time) {
                // The picker opens at the time now shown, parsed from the text view after trimming
                // spaces and control characters.
                val timeText = activity.binding.tvAutoArmTime.text.toString().trim { it <= ' ' }
                val targetTime = CommonUtils2.parseTime(timeText)
                val hour = targetTime.hour
                val minute = targetTime.minute
                val dialog = activity.autoArmTimeDialog
                // Each of the three time pickers gets its own SubsystemTimeSetListener with a
                // different index (0 arm, 1 disarm, 2 late warning) and uses 24-hour mode.
                if (dialog == null) {
                    activity.autoArmTimeDialog =
                        TimePickerDialog(
                            activity,
                            SubsystemTimeSetListener(activity, 0),
                            hour,
                            minute,
                            true
                        )
                } else {
                    dialog.updateTime(hour, minute)
                }
                activity.autoArmTimeDialog!!.show()
                return
            } else if (id == R.id.iv_auto_disarm) {
                // Mirrors the auto arm toggle: turning disarming on while arming is on at the same
                // time moves the disarm time by advanceOneMinute, and turning it off clears the
                // disarm time.
                presenter.holidaySupported = !time.autoDisarmingEnable
                val info4 = ConfigSubSysTimeInfo()
                val time6 = time.copy()
                info4.SubSysTime = time6
                time6.autoDisarmingEnable = presenter.holidaySupported
                presenter.endTime = null
                if (!presenter.holidaySupported) {
                    time6.autoDisarming = null
                } else {
                    if (time.autoArmingEnable && TextUtils.equals(
                            time.autoArming,
                            time.autoDisarming
                        )
                    ) {
                        val autoDisarming = time.autoDisarming
                        presenter.endTime =
                            TalviToPresenter.advanceOneMinute(autoDisarming)
                        time6.autoDisarming = presenter.endTime
                    }
                }
                presenter.currentMinute = 5
                presenter.saveSubsysTime(info4)
                return
            } else if (id == R.id.ly_auto_disarm_time) {
                val timeText = activity.binding.tvAutoDisarmTime.text.toString().trim { it <= ' ' }
                val targetTime = CommonUtils2.parseTime(timeText)
                val hour = targetTime.hour
                val minute = targetTime.minute
                val dialog = activity.autoDisarmTimeDialog
                if (dialog == null) {
                    activity.autoDisarmTimeDialog =
                        TimePickerDialog(
                            activity,
                            SubsystemTimeSetListener(activity, 1),
                            hour,
                            minute,
                            true
                        )
                } else {
                    dialog.updateTime(hour, minute)
                }
                activity.autoDisarmTimeDialog!!.show()
                return
            } else if (id == R.id.iv_except_weekend) {
                // Toggles the weekend exception in a copy; the new value is also stored as
                // presenter.isEnabled.
                presenter.isEnabled = !time.weekendsExceptEnable
                val info4 = ConfigSubSysTimeInfo()
                val time6 = time.copy()
                info4.SubSysTime = time6
                time6.weekendsExceptEnable = presenter.isEnabled
                presenter.currentMinute = 7
                presenter.saveSubsysTime(info4)
                return
            } else if (id == R.id.iv_late_warn) {
                // Turning the late warning off also clears its time in the copy; the new state is
                // stored as presenter.isSearching.
                presenter.isSearching = !time.lateWarningEnable
                val info4 = ConfigSubSysTimeInfo()
                val time6 = time.copy()
                info4.SubSysTime = time6
                time6.lateWarningEnable = presenter.isSearching
                if (!presenter.isSearching) {
                    time6.lateWarning = null
                }
                presenter.currentMinute = 8
                presenter.saveSubsysTime(info4)
                return
            } else if (id == R.id.ly_late_time) {
                val timeText = activity.binding.tvLateTime.text.toString().trim { it <= ' ' }
                val targetTime = CommonUtils2.parseTime(timeText)
                val hour = targetTime.hour
                val minute = targetTime.minute
                val dialog = activity.lateTimeDialog
                if (dialog == null) {
                    activity.lateTimeDialog =
                        TimePickerDialog(
                            activity,
                            SubsystemTimeSetListener(activity, 2),
                            hour,
                            minute,
                            true
                        )
                } else {
                    dialog.updateTime(hour, minute)
                }
                activity.lateTimeDialog!!.show()
                return
            } else if (id == R.id.ly_delay1) {
                // The three delay pickers pass the capability's min and max as they are, with no
                // fallback, so a missing capability entry puts null extras into the intent.
                val info0 = Intent(context, TimeSelectActivity::class.java)
                // toInt on the current value means the picker always gets an Int extra, whatever
                // numeric type enteyDelay1 has.
                info0.putExtra("com.hikvision.hikconnectEXTRA_SELECT_TIME", time.enteyDelay1.toInt())
                info0.putExtra(
                    "com.hikvision.hikconnectEXTRA_RANGE_MIN",
                    presenter.subSysTimeCap!!.SubSysTimeCap?.enteyDelay1?.min as Serializable?
                )
                info0.putExtra(
                    "com.hikvision.hikconnectEXTRA_RANGE_MAX",
                    presenter.subSysTimeCap!!.SubSysTimeCap?.enteyDelay1?.max as Serializable?
                )
                info0.putExtra("com.hikvision.hikconnectEXTRA_SELECT_TIME_TYPE", 1)
                (context as Activity).startActivityForResult(info0, 1003)
                return
            } else if (id == R.id.ly_delay2) {
                val info1 = Intent(context, TimeSelectActivity::class.java)
                info1.putExtra("com.hikvision.hikconnectEXTRA_SELECT_TIME", time.enteyDelay2.toInt())
                info1.putExtra(
                    "com.hikvision.hikconnectEXTRA_RANGE_MIN",
                    presenter.subSysTimeCap!!.SubSysTimeCap?.enteyDelay2?.min as Serializable?
                )
                info1.putExtra(
                    "com.hikvision.hikconnectEXTRA_RANGE_MAX",
                    presenter.subSysTimeCap!!.SubSysTimeCap?.enteyDelay2?.max as Serializable?
                )
                info1.putExtra("com.hikvision.hikconnectEXTRA_SELECT_TIME_TYPE", 2)
                (context as Activity).startActivityForResult(info1, 1004)
                return
            } else if (id == R.id.ly_exit_delay) {
                val info2 = Intent(context, TimeSelectActivity::class.java)
                info2.putExtra("com.hikvision.hikconnectEXTRA_SELECT_TIME", time.exitDelay.toInt())
                info2.putExtra(
                    "com.hikvision.hikconnectEXTRA_RANGE_MIN",
                    presenter.subSysTimeCap!!.SubSysTimeCap?.exitDelay?.min as Serializable?
                )
                info2.putExtra(
                    "com.hikvision.hikconnectEXTRA_RANGE_MAX",
                    presenter.subSysTimeCap!!.SubSysTimeCap?.exitDelay?.max as Serializable?
                )
                info2.putExtra("com.hikvision.hikconnectEXTRA_SELECT_TIME_TYPE", 4)
                (context as Activity).startActivityForResult(info2, 1005)
                return
            } else if (id == R.id.ly_p_delay) {
                // Unlike the three delay pickers above, this range falls back to 0..60 when the
                // capability has no permeterDelayTime entry.
                val info5 = Intent(context, TimeSelectActivity::class.java)
                info5.putExtra(
                    "com.hikvision.hikconnectEXTRA_SELECT_TIME",
                    time.permeterDelayTime.toInt()
                )
                info5.putExtra(
                    "com.hikvision.hikconnectEXTRA_RANGE_MIN",
                    if ((presenter.subSysTimeCap?.SubSysTimeCap == null || presenter.subSysTimeCap!!.SubSysTimeCap!!.permeterDelayTime == null))
                        DEFAULT_INT_VALUE
                    else
                        presenter.subSysTimeCap!!.SubSysTimeCap!!.permeterDelayTime!!.min!!
                )
                info5.putExtra(
                    "com.hikvision.hikconnectEXTRA_RANGE_MAX", if ((presenter.subSysTimeCap?.SubSysTimeCap == null || presenter.subSysTimeCap!!.SubSysTimeCap!!.permeterDelayTime == null))
                        60
                    else
                        presenter.subSysTimeCap!!.SubSysTimeCap!!.permeterDelayTime!!.max!!
                )
                info5.putExtra("com.hikvision.hikconnectEXTRA_SELECT_TIME_TYPE", 5)
                (context as Activity).startActivityForResult(info5, 1006)
                return
            } else if (id == R.id.holidaySettingLl) {
                // The time info is passed only when loaded; the result returns as request 1008.
                val info4 = Intent(context, HolidayManagementActivity::class.java)
                if (presenter.subSysTimeInfo != null) {
                    info4.putExtra(
                        "EXTRA_SUB_SYSTEM_TIME_INFO",
                        presenter.subSysTimeInfo
                    )
                }
                (context as Activity).startActivityForResult(info4, 1008)
                return
            } else if (id == R.id.holidayExceptionsIv) {
                // Requires HolidayExceptionsCfg to be non-null. The flipped flag is written to the
                // copy's config, which is also stored on the presenter before saving.
                val enable = time.HolidayExceptionsCfg!!.enable
                val info4 = ConfigSubSysTimeInfo()
                val time6 = time.copy()
                info4.SubSysTime = time6
                val exceptions = time6.HolidayExceptionsCfg
                exceptions!!.enable = !enable
                presenter.holidayExceptions = exceptions
                presenter.currentMinute = 14
                presenter.saveSubsysTime(info4)
                return
            } else if (id == R.id.weekendSettingLl) {
                // Passes the presenter's subsystemList as the week list and the current WeekCfg as
                // the selection; the casts need both to be ArrayLists.
                val info6 = Intent(context, WeekendSelectActivity::class.java)
                if (presenter.subsystemList != null) {
                    info6.putStringArrayListExtra(
                        "intent_week_list",
                        presenter.subsystemList as ArrayList<String?>
                    )
                }
                if (time.WeekCfg != null) {
                    info6.putParcelableArrayListExtra(
                        "intent_week_selected_list",
                        time.WeekCfg as ArrayList<WeekInfo?>
                    )
                }
                presenter.currentMinute = 16
                (context as Activity).startActivityForResult(info6, 1009)
                return
            } else if (id == R.id.force_Arm_when_faults_iv) {
                // Toggles forced arming in a copy; the new value is also stored as
                // presenter.linkageEnabled.
                presenter.linkageEnabled = !time.mandatoryArmEnabled
                val info4 = ConfigSubSysTimeInfo()
                val time6 = time.copy()
                info4.SubSysTime = time6
                time6.mandatoryArmEnabled = presenter.linkageEnabled
                presenter.currentMinute = 18
                presenter.saveSubsysTime(info4)
                return
            }
            return
        } else {
            return
        }
    }

    /**
     * Asks for any openable image through a system chooser; the chosen URI comes back as request
     * 1010 and is then sent on to cropping.
     */
    fun openImagePicker() {
        val intent = Intent()
        intent.setAction("android.intent.action.GET_CONTENT")
        intent.addCategory("android.intent.category.OPENABLE")
        intent.setType("image/*")
        var title: CharSequence = getString(R.string.kSelectQRCodePic)
        startActivityForResult(Intent.createChooser(intent, title), 1010)
    }

    companion object {
        /**
         * Fallback for missing integer extras and for the lower bound of the alarm duration and
         * permeter delay pickers when the capability gives none.
         */
        private const val DEFAULT_INT_VALUE = 0
    }
}
