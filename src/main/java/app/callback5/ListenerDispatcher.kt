package app.callback5

import android.view.View

import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.constant.AccessModuleTypeEnum
import com.hikvision.hikconnect.axiom2.constant.ExtDevType
import com.hikvision.hikconnect.axiom2.setting.subsystem.LinkExtDeviceInfo
import com.hikvision.hikconnect.axiom2.setting.subsystem.LinkedExtDeviceActivity

import ezpm.callbacks.IntArgFunction1
import ezpm.tasks.Continuation2 as TaskContinuation
import ezpm.tasks.Task
import ezpm.tasks.Task2 as TaskHandle
import app.dispatch9.DispatchFunction
import ezpm.subsystem.BackgroundUpdateCallback
import io.reactivex.Observable
import app.util5.AppHelper
import app.functional.Consumer1
import app.functional.Mapper
import ezpm.callback5.CallbackDispatcher
import ezpm.utils.AppUtils2

import hik.business.os.convergence.feature.account.login.RegisterLoginGuideActivity

/**
 * The object's target must match the method being called; for accept and onItemChildClick it
 * must also match kind. A mismatch fails with ClassCastException at the cast.
 */
class ListenerDispatcher(val target: Any, val kind: Int) : Consumer1<Any?>, Mapper<Any?, Any?>,
    TaskContinuation, BaseQuickAdapter.OnItemChildClickListener, OnApplyWindowInsetsListener {
    // The emitter, tab-title and record-timer roles stand inline in AlarmMainPresenter.judgeDevShowAndRefreshFragment,
    // AlarmMainActivity's TabLayoutMediator and OSVPRecordView's setTimeUpdateCallback; the canvas operation (Material's
    // MaskableFrameLayout) and the seek-time converter (media3's FLAC seeker) are those libraries' own lambdas, merged here
    // by R8. Nothing in the program builds them.

    override fun accept(o1: Any?) {
        when (kind) {
            16 -> (target as DispatchFunction).invoke(o1)
            // Kinds 11-15 (SmartAddCameraUseCase's forwarding accessors) were written against another version of SmartAddCameraUseCase; nothing builds them.
            17 -> (target as DispatchFunction).invoke(o1)
            21 -> (target as BackgroundUpdateCallback).invoke(o1)
            20 -> (target as BackgroundUpdateCallback).invoke(o1)
            23, 24, 25, 26 -> (target as Function1<Any?, *>).invoke(o1)
            // Kind 9 stands inline in SystemDevicePresenter.getDetectorCap's doOnSubscribe / subscriber.
            // Any kind not listed above falls through to IntArgFunction1, so a new kind must get
            // its own branch if its target is a different type.
            0, 1, 2, 3 -> (target as CallbackDispatcher).invoke(o1)
            else -> (target as IntArgFunction1).invoke(o1)
        }
    }

    override fun apply(o1: Any?): Any {
        // The dispatcher's result must be an Observable; anything else throws ClassCastException
        // here.
        return (target as FunctionDispatcher).invoke(o1) as Observable<*>
    }

    // bind (the ViewBinder role: DemoActivity's fifth-page binding with the isFromMe label and LoginClickListener) was written against another version of DemoActivity; the current one binds that page with ActivityDemo5Binding.bind in onBindingCreated and its register tap runs loadConfig; nothing builds it.

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, i: Int) {
        when (kind) {
            // Kind 18: the area-link dialog's check-box click written against another version of AreaLinkSelectDialog (isDismissed single choice over isChecked items; the current dialog sets its own toggle listener); nothing builds it.

            else -> {
                var target = target as LinkedExtDeviceActivity
                var displayList = target.displayList
                // A row that is not a LinkExtDeviceInfo gives null, so the click toggles nothing
                // and only the save button state is recomputed.
                var linkExtDeviceInfo: LinkExtDeviceInfo? = adapter.getItem(i) as? LinkExtDeviceInfo
                if (view.id == R.id.select_cb) {
                    if (linkExtDeviceInfo != null) {
                        linkExtDeviceInfo.enabledFlag = !linkExtDeviceInfo.enabledFlag
                    }
                    // Unchecking a row whose relatedAccessModuleId is null also unchecks the rows
                    // directly after it that have a relatedAccessModuleId. For example, if rows 4
                    // and 5 follow row 3 and row 6 has a null id, unchecking row 3 clears rows 4
                    // and 5.
                    if (linkExtDeviceInfo != null && linkExtDeviceInfo.relatedAccessModuleId == null && !linkExtDeviceInfo.enabledFlag) {
                        var list = ArrayList<LinkExtDeviceInfo>()
                        var info: LinkExtDeviceInfo? = null
                        var row = i
                        // On the first pass info is still null, so row i itself is never added;
                        // the scan stops at the first following row with a null
                        // relatedAccessModuleId or a non-LinkExtDeviceInfo item.
                        do {
                            if (info != null) {
                                list.add(info)
                            }
                            row++
                            info = adapter.getItem(row) as? LinkExtDeviceInfo
                        } while (info?.relatedAccessModuleId != null)
                        if (list.isNotEmpty()) {
                            var iterator = list.iterator()
                            while (iterator.hasNext()) {
                                iterator.next().enabledFlag = false
                            }
                            adapter.notifyDataSetChanged()
                        }
                    } else if (linkExtDeviceInfo != null && linkExtDeviceInfo.relatedAccessModuleId != null && linkExtDeviceInfo.enabledFlag) {
                        var extDevType: ExtDevType? = null
                        if (linkExtDeviceInfo.accessModuleType == AccessModuleTypeEnum.MULTI_TRANSMITTER.type) {
                            extDevType = ExtDevType.Transmitter
                        } else if (linkExtDeviceInfo.accessModuleType == AccessModuleTypeEnum.INPUT_MAIN_ZONE.type) {
                            extDevType = ExtDevType.Detector
                        }
                        var it = displayList.iterator()
                        var next: Any? = null
                        while (true) {
                            if (!it.hasNext()) {
                                next = null
                                break
                            }
                            // Every displayList entry must be a LinkExtDeviceInfo, or this cast
                            // throws.
                            next = it.next() as LinkExtDeviceInfo
                            if (next.deviceId == linkExtDeviceInfo.relatedAccessModuleId && extDevType == next.devType) {
                                break
                            }
                        }
                        var linkExtDeviceInfo2 = (next as? LinkExtDeviceInfo)
                        if (linkExtDeviceInfo2 != null && !linkExtDeviceInfo2.enabledFlag) {
                            linkExtDeviceInfo2.enabledFlag = true
                            adapter.notifyDataSetChanged()
                        }
                    }
                }
                // Save is enabled only while at least one row's enabledFlag differs from its
                // enabled value. Toggling a row back therefore disables the button again.
                var materialButton = target.saveButton
                if (materialButton != null) {
                    var iterator = displayList.iterator()
                    var linkExtDeviceInfo3: Any? = null
                    while (true) {
                        if (!iterator.hasNext()) {
                            break
                        }
                        var next2 = iterator.next() as LinkExtDeviceInfo
                        if (next2.enabled != next2.enabledFlag) {
                            linkExtDeviceInfo3 = next2
                            break
                        }
                    }
                    materialButton.isEnabled = linkExtDeviceInfo3 != null
                }
            }
        }
    }

    override fun onApplyWindowInsets(view: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
        var target = target as RegisterLoginGuideActivity
        // The IME is included, so the bottom padding grows to the keyboard height while it is
        // shown.
        var insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.ime())
        // The top inset is left off the root and applied to topContainer and topBanner instead.
        view.setPadding(insets.left, 0, insets.right, insets.bottom)
        val tvShowSettingView = target.binding.topContainer
        val tvShowLoginView = 0
        val tvShowViewXmlDesCodeView = insets.top
        tvShowSettingView.setPadding(0, tvShowViewXmlDesCodeView, 0, tvShowLoginView)
        AppHelper.getInstance()
        target.binding.topBanner.setPadding(0, insets.top, 0, 0)
        // The insets are returned unconsumed, so child views still receive them.
        return windowInsets
    }

    /**
     * The task argument is ignored; the returned handle depends only on target.
     */
    override fun then(task: Task): TaskHandle {
        // completedTask takes any result; the cast to ezpm.result.ResultHolder (in no file) is not kept.
        return AppUtils2.completedTask(target)
    }
}
