/*
 * Builds the portrait PTZ control panel for the current play resource and forwards the user's
 * input to `ptzControl`. `initView` shows or hides each control group from `getPTZAbility` flags,
 * then asks for lock and one-click-correction support. The direction circle and the press-and-hold
 * buttons send a start command on press and a stop command on release. Clicks drive cruise, wiper,
 * preset add, lock and correction. Results from `ptzControl` come back through callbacks and the
 * `onPtzSet*` overrides, which are moved to the UI thread before they touch the views or show
 * toasts.
 */
package hik.common.os.videoplayer.view.ptz

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatEditText
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.LogUtils
import app.core.AppUtils2
import app.core.ThreadUtils
import app.core.ToastHelper
import hik.common.hi.framework.manager.HiFrameworkApplication
import hik.common.os.commonwidget.fragment.InputDialog
import hik.common.os.commonwidget.toast.ToastEx
import hik.common.os.commonwidget.type.EditType
import hik.common.os.errorcode.management.ErrorEntity
import hik.common.os.errorcode.management.ErrorManager
import hik.common.os.videoplayer.R
import hik.common.os.videoplayer.databinding.OsvpPtzPortraitControlLayoutBinding
import hik.common.os.videoplayer.model.OSVPPresetInfo
import hik.common.os.videoplayer.widget.PtzControlCircle
import kotlinx.coroutines.launch

/**
 * @Description: 竖屏控制台
 */
class OSVPPtzPortControlFragment : PtzControlFragment(), View.OnClickListener, View.OnTouchListener,
    PtzControlCircle.onDirectionListener {
    /**
     * Set in `onCreateNewView`. Every UI method reaches it through `binding?.`, so those calls do
     * nothing while it is null.
     */
    private var binding: OsvpPtzPortraitControlLayoutBinding? = null

    override fun onCreateNewView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = OsvpPtzPortraitControlLayoutBinding.inflate(inflater)
        return binding!!.root
    }

    override fun onNewViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onNewViewCreated(view, savedInstanceState)
        initView()
        initListener()
    }

    private fun initView() {
        binding?.run {
            // Ability 11 gates the zoom row, 10 the focus row and 9 the iris row.
            ptzZoomLayout.visibility = if (curPlayResource?.getPTZAbility(11) == true) View.VISIBLE else View.GONE
            ptzFocusLayout.visibility = if (curPlayResource?.getPTZAbility(10) == true) View.VISIBLE else View.GONE
            ptzIrisLayout.visibility = if (curPlayResource?.getPTZAbility(9) == true) View.VISIBLE else View.GONE
            // The second control strip is visible when at least one of zoom, focus or iris is
            // visible, and is gone when all three are hidden.
            ptzCtrl2Ll?.visibility = when{
                ptzZoomLayout.visibility == View.VISIBLE -> View.VISIBLE
                ptzFocusLayout.visibility == View.VISIBLE -> View.VISIBLE
                ptzIrisLayout.visibility == View.VISIBLE -> View.VISIBLE
                else -> View.GONE
            }

            videoPtzAutoCruiseLl.visibility = if (curPlayResource?.getPTZAbility(1) == true) View.VISIBLE else View.GONE
            videoPtzWiperLl.visibility = if (curPlayResource?.getPTZAbility(2) == true) View.VISIBLE else View.GONE

            val isSupportPresetAdd = curPlayResource?.getPTZAbility(6) == true
            videoMiveTroAddLl.visibility = if (isSupportPresetAdd) View.VISIBLE else View.GONE

            ptzRotateControlLayout.visibility = if (curPlayResource?.getPTZAbility(13) == true) View.VISIBLE else View.GONE

            val isSupportLock = curPlayResource?.getPTZAbility(14) == true
            videoPtzLockLl.visibility = if (isSupportLock) View.VISIBLE else View.GONE
            // The button row stays visible if either lock or preset add is supported. It hides
            // only when both are missing.
            videoPtzBtnLl.visibility = if (isSupportLock || isSupportPresetAdd) View.VISIBLE else View.GONE
            if (isSupportLock) {
                // The lock label is set from the device's answer. If the query fails, the panel
                // shows the locked state.
                ptzControl?.run {
                    //请求一次锁机状态
                    requestPtzLockStatus(true,
                        { isLocked -> updatePtzLockStatus(isLocked) },
                        { updatePtzLockStatus(true) }
                    )
                }
            }
            // The eight-direction mode of the circle is on only when `isLocal` is true. Otherwise
            // it keeps its default.
            videoPtzDirectCircle?.setSupportEightDirection(curPlayResource?.isLocal == true)
            // Must come before refreshOnceClickCorrection. refreshCruiseBtn also sets the
            // correction button from support and isLocal, and the later call has the final say
            // once support is known.
            refreshCruiseBtn()//刷新一次自动巡航状态
            ptzControl?.run {
                // Support is fetched at most once per control. A null value means it has not been
                // asked yet, and the result is cached on the control.
                if (this.isSupportOneclickCorrection == null) {
                    val control = this
                    this.requestSupportOneclickCorrection(
                        this.playControl.playResource.channelNo
                    ) { hasFunction ->
                        control.isSupportOneclickCorrection = hasFunction
                        refreshOnceClickCorrection()
                    }
                    // This leaves `initView` early. The correction button is refreshed later by
                    // the callback, once support is known, rather than by the call below.
                    return
                }
            }
            refreshOnceClickCorrection()
        }
    }


    private fun initListener() {
        binding?.run {
            videoPtzDirectCircle.setDirectionListener(this@OSVPPtzPortControlFragment)
            videoPtzZoomInImage.setOnTouchListener(this@OSVPPtzPortControlFragment)
            videoPtzZoomOutImage.setOnTouchListener(this@OSVPPtzPortControlFragment)

            videoPtzFocusInImage.setOnTouchListener(this@OSVPPtzPortControlFragment)
            videoPtzFocusOutImage.setOnTouchListener(this@OSVPPtzPortControlFragment)

            videoPtzApertureShrinkIv.setOnTouchListener(this@OSVPPtzPortControlFragment)
            videoPtzApertureAmplifyIv.setOnTouchListener(this@OSVPPtzPortControlFragment)

            videoPtzAutoCruiseLl.setOnClickListener(this@OSVPPtzPortControlFragment)
            videoPtzWiperLl.setOnClickListener(this@OSVPPtzPortControlFragment)
            videoMiveTroAddLl.setOnClickListener(this@OSVPPtzPortControlFragment)

            binding?.run {
                videoPtzRotateLeftImage.setOnTouchListener(this@OSVPPtzPortControlFragment)
                videoPtzRotateRightImage.setOnTouchListener(this@OSVPPtzPortControlFragment)
                videoPtzLockLl.setOnClickListener(this@OSVPPtzPortControlFragment)
            }
            binding?.tvOncclickCorrection?.setOnClickListener(this@OSVPPtzPortControlFragment)

        }
    }

    /*
     * 根据事件返回对应方向
     */
    private fun getCmdByDir(dir: Int): Int {
        // Maps the circle's `PTZDirection` ordinal to a PTZ command code. For example, RIGHT gives
        // 3 and LEFT_UP gives 4. Any other value gives 101.
        return if (dir == PtzControlCircle.PTZDirection.RIGHT.ordinal) {
            3
        } else if (dir == PtzControlCircle.PTZDirection.RIGHT_DOWN.ordinal) {
            7
        } else if (dir == PtzControlCircle.PTZDirection.DOWN.ordinal) {
            1
        } else if (dir == PtzControlCircle.PTZDirection.LEFT_DOWN.ordinal) {
            6
        } else if (dir == PtzControlCircle.PTZDirection.LEFT.ordinal) {
            2
        } else if (dir == PtzControlCircle.PTZDirection.LEFT_UP.ordinal) {
            4
        } else if (dir == PtzControlCircle.PTZDirection.UP.ordinal) {
            0
        } else if (dir == PtzControlCircle.PTZDirection.RIGHT_UP.ordinal) {
            5
        } else {
            101
        }
    }

    /**
     * Called while the finger is on the circle. It starts movement in the current direction.
     * `distance` and `rate` are ignored, so speed does not change with them.
     */
    override fun judgeDirection(dir: Int, distance: Float, rate: Float) {
        ptzControl?.ptzControl(getCmdByDir(dir), isStop = false, silent = true)
    }

    /**
     * Sends the same direction code with `isStop` set, which ends the movement started in
     * `judgeDirection`.
     */
    override fun onEndJudge(dir: Int) {
        ptzControl?.ptzControl(getCmdByDir(dir), isStop = true, silent = true)
    }

    //重复触发的处理变量，默认为false
    private var repeatTouch: Boolean = false
    /**
     * Turns press-and-hold into one start and one stop command. Here is a worked trace. On DOWN,
     * `isPressed` is true and `repeatTouch` is false, so command 9 is sent with `isStop` false and
     * `repeatTouch` becomes true. Each MOVE then returns early. On UP, both are cleared and
     * command 9 is sent again with `isStop` true. CANCEL also sends the stop. The method always
     * returns true, so the view gets the whole gesture.
     */
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> v.isPressed = true
            MotionEvent.ACTION_CANCEL -> {
                v.isPressed = false
                repeatTouch = false
            }

            MotionEvent.ACTION_UP -> {
                v.isPressed = false
                repeatTouch = false
            }
        }

        // This blocks repeated start commands for MOVE events during one press.
        if (v.isPressed && repeatTouch) {
            return true
        }
        when (v.id) {
            R.id.video_ptz_zoom_out_image -> {
                ptzControl?.ptzControl(10, !v.isPressed, silent = true)
            }
            R.id.video_ptz_zoom_in_image -> {
                ptzControl?.ptzControl(9, !v.isPressed, silent = true)
            }
            //光圈小，大
            R.id.video_ptz_aperture_shrink_iv -> {
                ptzControl?.ptzControl(17, !v.isPressed, silent = true)
            }
            R.id.video_ptz_aperture_amplify_iv -> {
                ptzControl?.ptzControl(16, !v.isPressed, silent = true)
            }
            //聚焦远，近
            R.id.video_ptz_focus_out_image -> {
                ptzControl?.ptzControl(15, !v.isPressed, silent = true)
            }
            R.id.video_ptz_focus_in_image -> {
                ptzControl?.ptzControl(14, !v.isPressed, silent = true)
            }
            R.id.video_ptz_rotate_left_image -> {
                ptzControl?.ptzControl(21, !v.isPressed, silent = true)
            }
            R.id.video_ptz_rotate_right_image -> {
                ptzControl?.ptzControl(22, !v.isPressed, silent = true)
            }
            else -> {
            }
        }
        // This is set only after the start command has gone out, so the first pressed event still
        // sends it.
        if (v.isPressed) {
            repeatTouch = true
        }
        return true
    }

    private fun showAddDialog() {
        // One input field (`setInputNumbers(1)`), so `strings` holds one value. The dialog cannot
        // be cancelled by back or outside touch. It closes only through its buttons, and the OK
        // button dismisses it only when the name is legal.
        val dialog = InputDialog.Builder()
            .setEditType(EditType.GRAY_BG)
            .setTitle(getString(R.string.hcb_add_perset_button))
            .setSubTitle(getString(R.string.hc_preset_hint_msg))
            .setNegativeBtnText(getString(R.string.kOSCVGCancel))
            .setPositiveBtnText(getString(R.string.kOSCVGOK))
            .setInputNumbers(1)
            .setCancelable(false, false)
            .setNegativeBtnClickListener { }
            .setPositiveBtnClickListener(object : InputDialog.ClickExListener {
                override fun onClick(dialog: Dialog, vararg strings: String) {
                    val presetName = strings[0].trim()
                    // `checkNameIsLegal` returns a nullable result. A false or null result, or a
                    // missing `ptzControl`, leaves the dialog open with no preset added.
                    ptzControl?.checkNameIsLegal(presetName, null)?.let {
                        if (it) {
                            val preset = OSVPPresetInfo().apply {
                                name = presetName
                            }
                            addPreset(preset)
                            dialog.dismiss()
                        }
                    }
                }
            })
            .setLayoutCallback(object : InputDialog.LayoutCallback {
                override fun onEditCreated(index: Int, edit: AppCompatEditText) {
                    edit.hint = getString(R.string.kOSCVGPreset)
                    // The same name filter is applied to the edit field while the user types.
                    ptzControl?.setPtzNameFilter(edit, null)
                }
            })
            .build()
        dialog.show(parentFragmentManager)
    }

    private fun addPreset(presetInfo: OSVPPresetInfo) {
        // Both callbacks show toasts. Those toasts switch to the UI thread themselves, so the
        // callbacks may run on any thread.
        ptzControl?.addPreset(
            presetInfo,
            { showSuccessToast(getString(R.string.kOSCVGAddSuccess)) },
            { error -> showErrorToast(error) }
        )
    }

    private fun refreshCruiseBtn() {
        // With no control, cruise is treated as off.
        val isChecked = ptzControl?.isAutoOpen ?: false
        binding?.run {
            videoPtzAutoCruiseLl?.isSelected = isChecked
            autoCruiseImg?.isSelected = isChecked
            autoCruiseText?.isSelected = isChecked
            // This sets the correction button from cached support. A null support value counts as
            // unsupported, and `isLocal` must be exactly false (not null) for the button to show.
            tvOncclickCorrection?.visibility =
                if (curPlayResource?.isLocal == false && ptzControl?.isSupportOneclickCorrection == true) View.VISIBLE else View.GONE

        }
    }

    //刷新一键校正的显隐
    private fun refreshOnceClickCorrection() {
        binding?.run {
            tvOncclickCorrection?.run {
                // Uses the same rule as in `refreshCruiseBtn`. This method is the final word once
                // the support request has finished.
                val isSupportOneclickCorrection = ptzControl?.isSupportOneclickCorrection == true
                val isHcnp = curPlayResource?.isLocal == false
                visibility = if (isHcnp && isSupportOneclickCorrection) View.VISIBLE else View.GONE
            }
        }
    }

    override fun onPtzSetSuccess(command: Int, action: Int) {
        LogUtils.d("PTZ", "onPtzSetSuccess command = $command action = $action")
        ThreadUtils.runOnUiThread {
            // Only command 20 (the auto-cruise toggle sent from `onClick`) changes the view here.
            // Its button is redrawn from `isAutoOpen`.
            if (command == 20) {
                refreshCruiseBtn()
            }
        }
    }

    override fun onPtzSetFailed(command: Int, action: Int, errorCode: Any?) {
        LogUtils.d("PTZ", "onPtzSetFailed command = $command action = $action")
        ThreadUtils.runOnUiThread {
            when (command) {
                // Failures are shown only for the command codes that this panel sends from
                // buttons, cruise and rotation. The direction codes 0–7 are not in the list, so
                // they fail without a toast.
                9, 10, 11, 14, 15, 16, 17, 20, 21, 22 -> showErrorToast(errorCode)
            }
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.video_ptz_auto_cruise_ll -> {
                ptzControl?.run {
                    // This toggles cruise. The current `isAutoOpen` is passed as the stop flag, so
                    // an open cruise is stopped and a closed one is started. The button refreshes
                    // in `onPtzSetSuccess`.
                    ptzControl(20, isAutoOpen, true)
                }
            }
            R.id.video_ptz_wiper_ll -> {
                ptzControl?.requestWiper(
                    { showSuccessToast(getString(R.string.osvp_operation_success_msg)) },
                    { showErrorToast(it) }
                )

            }
            R.id.video_ptz_preset_add_ll -> {
                showAddDialog()
            }
            R.id.video_ptz_lock_ll -> {
                // The next action is read from the label. If it currently says "lock", a lock is
                // requested. On success, `updatePtzLockStatus` flips the label to "unlock".
                val isLock = binding?.videoPtzLockTv?.text == getString(R.string.osvp_ptz_lock_button)
                ptzControl?.run {
                    ptzLockControl(
                        isLock,
                        true,
                        { updatePtzLockStatus(isLock) },
                        { showErrorToast(it) }
                    )
                }

            }

            R.id.tv_oncclick_correction -> {
                // A second tap while calibrating only shows a toast and sends nothing.
                if (ptzControl?.isCalibrating == true) {
                    ToastHelper.showToast(0, AppUtils2.getString(R.string.osvp_calibrating))
                    return
                }
                ptzControl?.let { control ->
                    control.oneClickCorrection { needUpdate ->
                        lifecycleScope.launch {
                            if (needUpdate) {
                                control.calibrationCountdown()
                            }
                        }
                    }
                }
            }
            else -> {

            }
        }
    }

    /**
     * Picks the message from the runtime type of `errorCode`. Any `Int` gives the generic failure
     * text. A `String` is resolved through `ErrorManager`, except "-1", which gets the generic
     * text. An empty string shows nothing. For an `ErrorEntity`, see the branch below. Any other
     * type, including null, shows nothing.
     */
    private fun showErrorToast(errorCode: Any?) {
        ThreadUtils.runOnUiThread {
            when (errorCode) {
                is Int -> {
                    context?.run {
                        // For `Int` codes, the value itself is not used; the text comes from the
                        // application instance's resources.
                        val msg = HiFrameworkApplication.getInstance().getString(R.string.osvp_operation_fail_msg)
                        ToastEx.showError(this, msg)
                    }
                }

                is String -> {
                    if (errorCode.isNotEmpty()) {
                        context?.run {
                            if (errorCode == "-1") {
                                val msg = this@OSVPPtzPortControlFragment.getString(R.string.osvp_operation_fail_msg)
                                ToastEx.showError(this, msg)
                            } else {
                                ToastEx.showError(this, ErrorManager.getInstance().getErrorString(errorCode))
                            }
                        }
                    }
                }

                is ErrorEntity -> {
                    context?.run {
                        val code = errorCode.code
                        val attachments = errorCode.attachment
                        // A non-empty string in the first attachment value wins over the code. If
                        // it is missing or not a string, the code path below is used.
                        if (!attachments.isNullOrEmpty()) {
                            val str = errorCode.attachment.values.firstOrNull() as? String
                            if (!str.isNullOrEmpty()) {
                                ToastEx.showError(this, errorCode.attachment.values.firstOrNull() as String)
                                return@runOnUiThread
                            }
                        }

                        // As with strings, code "-1" maps to the generic failure text instead of
                        // an `ErrorManager` lookup.
                        if (code == "-1") {
                            val msg = this@OSVPPtzPortControlFragment.getString(R.string.osvp_operation_fail_msg)
                            ToastEx.showError(this, msg)
                        } else {
                            ToastEx.showError(
                                this,
                                ErrorManager.getInstance().getErrorMessage(errorCode)
                            )
                        }
                    }
                }

            }
        }
    }

    private fun showSuccessToast(string: String) {
        ThreadUtils.runOnUiThread {
            // With no context, for example after detach, the toast is skipped.
            context?.run {
                ToastEx.show(this, string)
            }
        }
    }

    /**
     * `isLock` true means the device is locked. The button then offers "unlock" and shows the
     * closed-door icon. False means the reverse.
     */
    private fun updatePtzLockStatus(isLock: Boolean) {
        binding?.run {
            if (isLock) {
                videoPtzLockTv.text = getString(R.string.osvp_ptz_unlock_button)
                videoPtzLockIv.setImageResource(R.drawable.osvp_common_close_door)
            } else {
                videoPtzLockTv.text = getString(R.string.osvp_ptz_lock_button)
                videoPtzLockIv.setImageResource(R.drawable.osvp_common_open_door)
            }
        }
    }
}
