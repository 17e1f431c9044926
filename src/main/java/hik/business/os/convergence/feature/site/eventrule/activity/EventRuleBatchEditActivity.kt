/*
 * Runs a three-step wizard for batch-editing event rules: pick devices, pick exceptions, then set
 * the schedule and receive mode. Companion fields hand the device groups and exception
 * classifications to the step fragments. Leaving the device step turns the chosen devices into
 * per-category sets of "sourceType,subType,0" strings, which feed the exceptions fragment.
 * switchStep checks and saves the step being left, then calls showStep, which swaps the fragments
 * and redraws the step header. Leaving the last step passes all the collected state to the
 * presenter's loadEventRules, and onError can ask the calling manage screen to reload its rules.
 */
package hik.business.os.convergence.feature.site.eventrule.activity

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.SparseArray
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import ezpm.util6.CommonUtils2
import ezpm.eventrule3.EventRuleHandler
import ezpm.eventrule3.EventRuleMarker
import ezpm.eventrule4.EventRulePresenter

import hik.business.os.convergence.R
import hik.business.os.convergence.component.flurry.FlurryAnalysisEnum
import hik.business.os.convergence.component.flurry.FlurryReporter
import hik.business.os.convergence.component.mvp.BaseMvpActivity
import hik.business.os.convergence.feature.site.eventrule.fragment.BatchEditExceptionsFragment
import hik.business.os.convergence.feature.site.eventrule.fragment.BatchEditReceiveModeFragment
import hik.business.os.convergence.feature.site.eventrule.fragment.BatchEditSelectDevicesFragment
import hik.business.os.convergence.feature.site.eventrule.model.DeviceGroupSelectableModel
import hik.business.os.convergence.feature.site.eventrule.model.EventRuleModel
import hik.business.os.convergence.feature.site.eventrule.model.ExceptionClassificationModel
import hik.business.os.convergence.feature.site.eventrule.model.ReceivePerson
import hik.business.os.convergence.feature.site.eventrule.model.ReceiveType
import hik.business.os.convergence.feature.site.eventrule.model.SourceType
import hik.business.os.convergence.model.repository.RepositoryManager
import hik.pm.business.hppfoundation.error.ErrorInfo

import java.util.Locale

/**
 * Acts as its own click listener for the title back image, both step buttons and the three step
 * headers, and onClick routes all of them.
 */
open class EventRuleBatchEditActivity : BaseMvpActivity<EventRulePresenter>(), EventRuleHandler, View.OnClickListener {
    /**
     * The four step arrays are indexed by the Step constants, so position 0 is the device step and
     * position 2 is the receive-mode step.
     */
    private lateinit var stepNames: Array<String?>
    private lateinit var stepTextViews: Array<TextView?>
    private lateinit var stepIconViews: Array<TextView?>
    private lateinit var stepLayouts: Array<LinearLayout?>
    private lateinit var lastStepButton: Button
    private lateinit var nextStepButton: Button
    private lateinit var fragmentManager: FragmentManager
    /**
     * The step fragments are created lazily in showStep and then kept, so moving back and forth
     * hides and shows the same instances rather than rebuilding them.
     */
    private var exceptionsFragment: BatchEditExceptionsFragment? = null
    private var receiveModeFragment: BatchEditReceiveModeFragment? = null
    @JvmField var selectDevicesFragment: BatchEditSelectDevicesFragment? = null
    private var completeStepDrawable: Drawable? = null
    private var currentStepBackground: Drawable? = null
    private var pendingStepBackground: Drawable? = null
    /**
     * Starts empty and is replaced by keepExceptionSelections with the channel exceptions followed
     * by the device exceptions; it is passed to loadEventRules on completion.
     */
    private var exceptionList: ArrayList<Int>? = ArrayList()
    /**
     * These two lists keep the last device-side and channel-side picks, so a reloaded or newly
     * created exceptions fragment can restore them.
     */
    private var deviceExceptionList: ArrayList<Int>? = null
    private var serverExceptionList: ArrayList<Int>? = null
    private var weekDays: ArrayList<Int>? = null
    private var receivePersonTypes: ArrayList<Int>? = null
    private var receiveTypes: ArrayList<Int>? = null
    /**
     * Both default to 5, and keepExceptionSelections overwrites them from the device-side and
     * channel-side offlineMinutes.
     */
    private var firstOfflineMinutes = 5
    private var secondOfflineMinutes = 5

    private var startTime: String? = null
    private var endTime: String? = null
    /**
     * The index of the visible step, from 0 to 2; only showStep sets it.
     */
    private var currentStep = 0
    private var currentHintColor = 0
    private var otherHintColor = 0
    private var currentTextColor = 0
    private var afterTextColor = 0
    private var themeDarkColor = 0
    private var themeColor = 0
    private var titleLeftImage: ImageView? = null

    companion object {
        @JvmField
        // The rules the device step groups (its one reader hands it to
        // BatchEditSelectDevicesFragment.eventRuleModels).
        var deviceGroupList: List<EventRuleModel>? = null
        @JvmField
        var selectedModels: ArrayList<EventRuleModel>? = null
        @JvmField
        val deviceTypeSets = SparseArray<MutableSet<String?>?>()
        @JvmField
        val subEventSourceSets = SparseArray<MutableSet<String?>?>()
        @JvmField
        // The exception classifications picked for the batch edit (its one reader hands it to
        // BatchEditExceptionsFragment.classifications).
        var eventRuleList: List<ExceptionClassificationModel>? = null
        @JvmField
        var manageCallback: EventRuleMarker? = null
        @JvmField
        var pendingRequest = 0
    }

    final override fun getLayoutId(): Int {
        return R.layout.activity_event_rule_batch_edit
    }

    final override fun initView() {
        // The presenter is created and attached before any view setup, so loadEventRules on the
        // last step always has a view to report to.
        mPresenter = EventRulePresenter()
        mPresenter.attachView(this)
        // The timer started here is submitted only in the receive-mode branch of switchStep, so it
        // measures time from opening to completion.
        FlurryReporter.startTimer(FlurryAnalysisEnum.BATCH_EDIT_TO_FINISH_TIMES)
        stepNames = arrayOf(
            getString(R.string.kOSCVGSelectDevice),
            getString(R.string.kOSCVGSelectException),
            resources.getString(R.string.kOSCVGReceiveMode)
        )
        lastStepButton = findViewById(R.id.lastStepBtn)
        nextStepButton = findViewById(R.id.nextStepBtn)
        completeStepDrawable = getDrawable(R.drawable.common_steps_complete_n)
        currentStepBackground = getDrawable(R.drawable.rule_set_step_bg_c)
        pendingStepBackground = getDrawable(R.drawable.rule_set_step_bg_n)

        currentHintColor = ContextCompat.getColor(this, R.color.rule_step_hint_color_current) //当前步骤
        otherHintColor = ContextCompat.getColor(this, R.color.rule_step_hint_color_other) //前后步骤
        currentTextColor = ContextCompat.getColor(this, R.color.rule_step_text_color_current) //当前步骤
        afterTextColor = ContextCompat.getColor(this, R.color.rule_step_text_color_after) //后面步骤
        themeColor = ContextCompat.getColor(this, R.color.os_theme)
        themeDarkColor = ContextCompat.getColor(this, R.color.os_theme_d)

        // Cleared so that a device selection left in the static field by an earlier instance is
        // not treated as unchanged.
        selectedModels = null

        val titleLayout: RelativeLayout = findViewById(R.id.event_rule_batch_edit_title)
        // Keeps the title bar drawn above the fragment container.
        titleLayout.bringToFront()
        titleLeftImage = findViewById(R.id.hi_portal_title_left_image)
        titleLeftImage!!.setOnClickListener(this)
        val titleText = findViewById<TextView>(R.id.hi_portal_title_text)
        titleText.setText(getString(R.string.kOSCVGBatchEdit))

        //隐藏第四步
        val step3RightLine = findViewById<View>(R.id.step3RightLine)
        step3RightLine.visibility = View.INVISIBLE
        val step4Layout: LinearLayout = findViewById(R.id.step4Layout)
        step4Layout.visibility = View.GONE

        stepTextViews = arrayOfNulls<TextView>(3)
        stepTextViews[0] = findViewById(R.id.step1TextTv)
        stepTextViews[1] = findViewById(R.id.step2TextTv)
        stepTextViews[2] = findViewById(R.id.step3TextTv)

        stepIconViews = arrayOfNulls<TextView>(3)
        stepIconViews[0] = findViewById(R.id.step1IconTv)
        stepIconViews[1] = findViewById(R.id.step2IconTv)
        stepIconViews[2] = findViewById(R.id.step3IconTv)

        stepLayouts = arrayOfNulls<LinearLayout>(3)
        stepLayouts[0] = findViewById(R.id.step1Layout)
        stepLayouts[1] = findViewById(R.id.step2Layout)
        stepLayouts[2] = findViewById(R.id.step3Layout)

        // stepNames uses the Step order, so each header label lines up with its fragment.
        for (i in stepTextViews.indices) {
            stepTextViews[i]!!.setText(stepNames[i])
        }
        lastStepButton.setOnClickListener(this)
        nextStepButton.setOnClickListener(this)
        for (linearLayout in stepLayouts) {
            linearLayout!!.setOnClickListener(this)
        }

        // fragmentManager must be set before showStep(0), which builds the device fragment in a
        // transaction.
        fragmentManager = supportFragmentManager
        showStep(0)
    }

    @Retention(AnnotationRetention.SOURCE)
    annotation class Steps

    /**
     * These values double as indices into the step arrays and as currentStep values.
     */
    internal object Step {
        const val CONFIG_DEVICE = 0
        const val CONFIG_EVENT = 1
        const val CONFIG_RECEIVE_MODE = 2
    }

    //index: 切换到的页面, isNext : 是否跨过一步以上跳转
    fun switchStep(index: Int, isNext: Boolean) {
        if (currentStep != index) {
            when (currentStep) {
                Step.CONFIG_DEVICE -> {
                    if (selectDevicesFragment != null) {
                        //选择设备 & 真正遍历,判断是否有设备
                        // The fragment's mode-0 adapter holds its device groups in dataOrContext.
                        @Suppress("UNCHECKED_CAST")
                        val selectableModels = selectDevicesFragment!!.adapter.dataOrContext as ArrayList<DeviceGroupSelectableModel>
                        // The step proceeds as soon as one group has selectedType other than 1 and
                        // a non-empty device list. When no group matches, the loop ends and the
                        // toast at the bottom of this branch is shown.
                        for (model in selectableModels) {
                            if (model.selectedType != 1 && !model.selectableDeviceModels.isEmpty()) {
                                //已选择了设备就更新设备，不管下一步是规则或是其他
                                val list = selectDevicesFragment!!.selectedDevices
                                var needRefresh = false
                                // The selection is unchanged only when sizes match and every new
                                // device is already stored. For example, stored [A,B] and new
                                // [B,A] means no refresh, while [A,C] or [A] means refresh.
                                if (selectedModels != null && list.size == selectedModels!!.size) {
                                    for (model1 in list) {
                                        //对比已选设备是否相同
                                        if (!selectedModels!!.contains(model1)) {
                                            //有新增的就必须加载
                                            needRefresh = true
                                            break
                                        }
                                    }
                                } else {
                                    //数量不同时必须重新加载
                                    needRefresh = true
                                }
                                if (!needRefresh) {
                                    //设备未变，不重新加载异常
                                    if (isNext && index > Step.CONFIG_EVENT) {
                                        if (exceptionsFragment == null || exceptionsFragment!!.isNoExceptionSelected) {
                                            // When no exceptions fragment exists yet, the device
                                            // fragment supplies the context for the toast.
                                            val toastFragment: Fragment = exceptionsFragment ?: selectDevicesFragment!!
                                            CommonUtils2.showToastRes(toastFragment.context!!, R.string.kOSCVGPleaseSelectAtLeastOneException)
                                            return
                                        }
                                        keepExceptionSelections()
                                    }
                                    showStep(index)
                                    return
                                }
                                // A changed selection rebuilds both static set maps from scratch
                                // so that no stale category stays behind.
                                selectedModels = list
                                deviceTypeSets.clear()
                                subEventSourceSets.clear()
                                for (model1 in selectedModels!!) {
                                    RepositoryManager.getInstance().getSiteDeviceInfoByDeviceId(model1.siteId, model1.deviceId)
                                    var deviceExceptionSet = deviceTypeSets[model1.deviceCategory.value]
                                    if (deviceExceptionSet == null) {
                                        deviceExceptionSet = HashSet()
                                        deviceTypeSets.put(model1.deviceCategory.value, deviceExceptionSet)
                                    }
                                    // The third field is always "0", and the middle field is the
                                    // device's subtype value.
                                    deviceExceptionSet.add(String.format(Locale.ENGLISH, "%s,%s,%s", SourceType.DEVICE.type, model1.deviceSubType.value, "0"))

                                    var subSourceSet = subEventSourceSets[model1.deviceCategory.value]
                                    if (subSourceSet == null) {
                                        subSourceSet = HashSet()
                                        subEventSourceSets.put(model1.deviceCategory.value, subSourceSet)
                                    }
                                    if (model1.subEvents != null) {
                                        for (subEventModel in model1.subEvents) {
                                            subSourceSet.add(String.format(Locale.ENGLISH, "%s,%s,%s", subEventModel.sourceType, model1.deviceSubType.value, "0"))
                                        }
                                    }
                                }
                                // Jumping straight to the receive-mode step is refused when the
                                // exceptions step has never been opened, because no exceptions can
                                // have been chosen yet.
                                if (exceptionsFragment == null && isNext && index > Step.CONFIG_EVENT) {
                                    CommonUtils2.showToastRes(selectDevicesFragment!!.context!!, R.string.kOSCVGPleaseSelectAtLeastOneException)
                                    return
                                }
                                // If there is no live exceptions fragment, showStep creates one
                                // that reads the rebuilt sets. Otherwise the new sets are pushed
                                // into the existing fragment.
                                if (exceptionsFragment == null || exceptionsFragment!!.isDetached) {
                                    showStep(index)
                                } else {
                                    // The saved device and server lists go along with the sets, so
                                    // earlier picks are reapplied to the reloaded exceptions.
                                    exceptionsFragment!!.loadExceptions(deviceTypeSets, subEventSourceSets,
                                        deviceExceptionList, serverExceptionList, firstOfflineMinutes, secondOfflineMinutes, selectedModels)
                                    if (isNext && index > Step.CONFIG_EVENT) {
                                        // The 50 ms delay gives loadExceptions time to apply
                                        // before the reloaded selections are checked and the
                                        // later step is shown.
                                        lastStepButton.postDelayed({
                                            if (exceptionsFragment!!.isNoExceptionSelected) {
                                                CommonUtils2.showToastRes(selectDevicesFragment!!.context!!, R.string.kOSCVGPleaseSelectAtLeastOneException)
                                            } else {
                                                keepExceptionSelections(); showStep(index)
                                            }
                                        }, 50) //让异常加载
                                    } else {
                                        showStep(index)
                                    }
                                }
                                return
                            }
                        }
                    }
                    // Reached when no device group qualifies in the loop above.
                    CommonUtils2.showToastRes(selectDevicesFragment!!.context!!, R.string.kOSCVGPleaseSelectDeviceFirst)
                }
                Step.CONFIG_EVENT -> {
                    // Leaving the exceptions step requires at least one exception; the back button
                    // skips this check because it calls showStep directly.
                    if (exceptionsFragment == null || exceptionsFragment!!.isNoExceptionSelected) {
                        CommonUtils2.showToastRes(exceptionsFragment!!.context!!, R.string.kOSCVGPleaseSelectAtLeastOneException)
                        return
                    }
                    keepExceptionSelections()
                    showStep(index)
                }
                Step.CONFIG_RECEIVE_MODE -> {
                    // The schedule must include at least one weekday before the rules can be
                    // submitted.
                    if (receiveModeFragment == null || receiveModeFragment!!.weekLayout.selectedDays.isEmpty()) {
                        CommonUtils2.showToastRes(receiveModeFragment!!.context!!, R.string.kOSCVGPleaseSelectLinkageRuleSchedule)
                        return
                    }
                    val personTypes = ArrayList<Int>()
                    // The charger is always a recipient, and the admin is added only when its
                    // toggle is selected.
                    personTypes.add(ReceivePerson.CHARGER.type)
                    if (receiveModeFragment!!.adminText.isSelected) {
                        personTypes.add(ReceivePerson.ADMIN.type)
                    }
                    receivePersonTypes = personTypes
                    val types = ArrayList<Int>()
                    // Web delivery is always included; app, mail and the second app channel depend
                    // on their selected icons.
                    types.add(ReceiveType.WEB.type)
                    if (receiveModeFragment!!.hpcAppItem.leftImageView.isSelected) {
                        types.add(ReceiveType.APP.type)
                    }
                    if (receiveModeFragment!!.emailItem.leftImageView.isSelected) {
                        types.add(ReceiveType.MAIL.type)
                    }
                    if (receiveModeFragment!!.hcAppItem.leftImageView.isSelected) {
                        types.add(ReceiveType.HC_APP.type)
                    }
                    receiveTypes = types
                    // This cast assumes selectedDays is an ArrayList.
                    weekDays = receiveModeFragment!!.weekLayout.selectedDays as ArrayList<Int>
                    startTime = receiveModeFragment!!.startTimeText.text.toString()
                    endTime = receiveModeFragment!!.endTimeText.text.toString()
                    //全周全天时不启用时间段
                    val timeSwitch: Int = if (weekDays!!.size == 7 && "00:00" == startTime && "23:59" == endTime) {
                        0
                    } else {
                        1
                    }
                    FlurryReporter.logEventKey(FlurryAnalysisEnum.BATCH_EDITING_FINISH_FUNCTION)
                    FlurryReporter.submitEvent(FlurryAnalysisEnum.BATCH_EDIT_TO_FINISH_TIMES)
                    // This passes the devices and exceptions saved in earlier steps together with
                    // the schedule and recipients collected above.
                    mPresenter.loadEventRules(selectedModels, exceptionList, firstOfflineMinutes, secondOfflineMinutes,
                            timeSwitch, startTime, endTime, weekDays, receivePersonTypes, receiveTypes)
                }
            }
        }
    }

    /**
     * Reads the exceptions fragment into activity state. If the channel side has [3] and the
     * device side has [1,2], exceptionList becomes [3,1,2]. It requires exceptionsFragment to be
     * non-null.
     */
    private fun keepExceptionSelections() {
        // Passing -1 and null selects across all exceptions, as each call site does.
        deviceExceptionList = exceptionsFragment!!.deviceExceptions.getSelectedExceptions(-1, null)
        serverExceptionList = exceptionsFragment!!.channelExceptions.getSelectedExceptions(-1, null)
        val selectedExceptions = exceptionsFragment!!.channelExceptions.getSelectedExceptions(-1, null)
        selectedExceptions.addAll(exceptionsFragment!!.deviceExceptions.getSelectedExceptions(-1, null))
        exceptionList = selectedExceptions

        firstOfflineMinutes = exceptionsFragment!!.deviceExceptions.offlineMinutes
        secondOfflineMinutes = exceptionsFragment!!.channelExceptions.offlineMinutes
    }

    //展示当前界面，index 相对于第一步
    fun showStep(index: Int) {
        currentStep = index
        val transaction = fragmentManager.beginTransaction()
        if (selectDevicesFragment != null) {
            transaction.hide(selectDevicesFragment!!)
        }
        if (exceptionsFragment != null) {
            transaction.hide(exceptionsFragment!!)
        }
        if (receiveModeFragment != null){
            transaction.hide(receiveModeFragment!!)
        }
        when (index) {
            Step.CONFIG_DEVICE -> {
                if (selectDevicesFragment != null && !selectDevicesFragment!!.isDetached) {
                    transaction.show(selectDevicesFragment!!)
                } else {
                    // The static device groups are handed over before the fragment is built, since
                    // its arguments bundle is empty.
                    BatchEditSelectDevicesFragment.eventRuleModels = deviceGroupList
                    selectDevicesFragment = BatchEditSelectDevicesFragment()
                    val arguments = Bundle()
                    selectDevicesFragment!!.arguments = arguments
                    transaction.add(R.id.container, selectDevicesFragment!!)
                }

                //保存之前的选择
                if (exceptionsFragment != null) {
                    deviceExceptionList = exceptionsFragment!!.deviceExceptions.getSelectedExceptions(-1, null)
                    serverExceptionList = exceptionsFragment!!.channelExceptions.getSelectedExceptions(-1, null)
                }
            }
            Step.CONFIG_EVENT -> {
                // A new exceptions fragment gets all of its inputs as fields before it is added,
                // including the offline minutes, which go into deviceFlags and channelFlags.
                if (exceptionsFragment == null || exceptionsFragment!!.isDetached) {
                    exceptionsFragment = BatchEditExceptionsFragment()
                    val deviceExceptions = deviceExceptionList
                    val serverExceptions = serverExceptionList
                    val productFirstOfflineMinutes = firstOfflineMinutes
                    val productSecondOfflineMinutes = secondOfflineMinutes

                    val classifications = eventRuleList
                    val exceptionList = selectedModels

                    exceptionsFragment!!.deviceSelections = deviceTypeSets
                    exceptionsFragment!!.channelSelections = subEventSourceSets
                    exceptionsFragment!!.deviceList = deviceExceptions
                    exceptionsFragment!!.channelList = serverExceptions

                    exceptionsFragment!!.deviceFlags = productFirstOfflineMinutes
                    exceptionsFragment!!.channelFlags = productSecondOfflineMinutes

                    exceptionsFragment!!.classifications = classifications
                    exceptionsFragment!!.selectedExceptions = exceptionList
                    transaction.add(R.id.container, exceptionsFragment!!)
                } else {
                    transaction.show(exceptionsFragment!!)
                }

            }
            Step.CONFIG_RECEIVE_MODE -> {
                if (receiveModeFragment == null || receiveModeFragment!!.isDetached) {
                    receiveModeFragment = BatchEditReceiveModeFragment()
                    val arguments = Bundle()
                    receiveModeFragment!!.arguments = arguments
                    transaction.add(R.id.container, receiveModeFragment!!)
                } else {
                    transaction.show(receiveModeFragment!!)
                }
            }
        }
        // The commit is asynchronous, so the fragment swap may land after the buttons and headers
        // below are updated.
        transaction.commit()
        when (index) {
            Step.CONFIG_DEVICE -> {
                // Disabling the back button on the first step keeps currentStep - 1 from reaching
                // -1 through it.
                lastStepButton.isEnabled = false
                lastStepButton.setTextColor(themeDarkColor)
                nextStepButton.text = getString(R.string.kOSCVGNextStep)
            }
            Step.CONFIG_EVENT -> {
                lastStepButton.isEnabled = true
                lastStepButton.setTextColor(themeColor)
                nextStepButton.text = getString(R.string.kOSCVGNextStep)
            }
            Step.CONFIG_RECEIVE_MODE -> {
                lastStepButton.isEnabled = true
                lastStepButton.setTextColor(themeColor)
                nextStepButton.text = getString(R.string.kOSCVGComplete)
            }
        }
        // Earlier steps show the complete drawable with no number, the current step is
        // highlighted, and later steps are pending. For index 1, step 1 is complete, step 2 is
        // current with "2", and step 3 is pending with "3".
        for (i in stepTextViews.indices) {
            if (index > i) {
                stepIconViews[i]!!.text = ""
                stepIconViews[i]!!.setBackground(completeStepDrawable)
                stepTextViews[i]!!.setTextColor(otherHintColor)
            } else if (index < i) {
                stepIconViews[i]!!.text = "${i + 1}"
                stepIconViews[i]!!.setTextColor(afterTextColor)
                stepIconViews[i]!!.setBackground(pendingStepBackground)
                stepTextViews[i]!!.setTextColor(otherHintColor)
            } else {
                stepIconViews[i]!!.text = "${i + 1}"
                stepIconViews[i]!!.setTextColor(currentTextColor)
                stepIconViews[i]!!.setBackground(currentStepBackground)
                stepTextViews[i]!!.setTextColor(currentHintColor)
            }
        }
    }

    override fun onClick(v: View) {
        if (v === titleLeftImage) {
            this.finish()
        } else if (v === lastStepButton) {
            // Going back skips validation, and picks already saved stay in the fields.
            showStep(currentStep - 1)
        } else if (v == nextStepButton) {
            // From the last step this passes 3, which takes the submit branch of switchStep.
            switchStep(currentStep + 1, false)
        } else {
            for (i in stepLayouts.indices) {
                if (v == stepLayouts[i]) {
                    // Earlier headers go back freely, while later ones go through switchStep.
                    // isNext is true only when skipping, for example from 0 to 2, since 2 - 0 > 1.
                    if (i < currentStep) {
                        showStep(i)
                        return
                    }
                    //我就判断允许不允许
                    switchStep(i, i - currentStep > 1)
                    return
                }
            }
        }
    }

    /**
     * Shows the error. Then, if a manage activity is registered and pendingRequest matches its
     * edit or batch request code, it reloads that activity's rules.
     */
    final override fun onError(errorInfo: ErrorInfo) {
        showError(errorInfo)
        val callback = manageCallback
        if (callback != null) {
            val request = pendingRequest
            val activity = callback as EventRuleManageActivity
            if (request == activity.requestCodeEdit || request == activity.requestCodeBatch) {
                activity.loadRules(true, true, true) //回调更新
            }
        }
    }

    override fun onDestroy() {
        // The static callback is cleared only when finishing, so it survives a recreation where
        // isFinishing is false.
        if (isFinishing) {
            manageCallback = null
        }
        super.onDestroy()
    }
}
