/*
 * A bottom-sheet dialog lets the user switch a one-time deactivation on or off for one sub-device,
 * pick one of three modes and send the choice to the server. The show call stores the device ids,
 * the starting mode and the listener in companion fields, and the instance reads them later.
 * initView builds the request, initMode preselects a mode from the starting one, and the row
 * handlers keep the three icons and the request's mode value in step. Confirming sends the request
 * on an IO thread, hands the chosen mode to the listener on success and dismisses; onDismiss
 * resets the shared fields.
 */
package hik.common.os.axalarmmodule.widget

import io.reactivex.android.schedulers.AndroidSchedulers
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import io.reactivex.Observer
import io.reactivex.schedulers.Schedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import hik.common.os.axalarmmodule.R
import hik.common.os.axalarmmodule.common.base.BaseBottomFragmentDialog
import hik.common.os.axalarmmodule.common.utils.LogUtil
import hik.common.os.axalarmmodule.constant.DeactivationModeEnum
import hik.common.os.axalarmmodule.databinding.DialogDeactiveConfigBinding
import hik.common.os.axalarmmodule.http.api.OtapHelper
import hik.common.os.axalarmmodule.http.req.DeactiveConfigReq
import hik.common.os.axalarmmodule.http.req.DeactiveSingleUseReq

class DeactiveConfigDialog : BaseBottomFragmentDialog() {
    private lateinit var mBinding: DialogDeactiveConfigBinding
    /**
     * Holds the network subscription so that dismiss can cancel a request still in flight.
     */
    private var compositeDisposable = CompositeDisposable()
    /**
     * Each dialog instance gets a fresh request, which initView fills in before any mode is
     * chosen.
     */
    private var mReq = DeactiveConfigReq()

    companion object {
        const val TAG = "DeactiveConfigDialog"
        private var onResultListener: OnResultListener? = null
        // Blocks a second dialog while one is still added to its fragment manager.
        private var showingDialog: DeactiveConfigDialog? = null
        private var mDeviceId = ""
        private var mSubDeviceId = ""
        private var mOriginMode = ""

        fun showDeactiveConfigDialog(
            fragment: FragmentActivity,
            deviceId: String,
            subDeviceId: String,
            originMode: String,
            listener: OnResultListener?
        ) {
            // These fields are written before the duplicate check. A call made while a dialog is
            // showing still replaces the device id and the listener that the visible dialog uses
            // when it confirms.
            mDeviceId = deviceId
            mSubDeviceId = subDeviceId
            mOriginMode = originMode
            onResultListener = listener
            if (showingDialog != null && showingDialog?.isAdded == true) {
                return
            }
            val dialog = DeactiveConfigDialog()
            dialog.show(fragment.supportFragmentManager, TAG)
            // The reference is kept until onDismiss clears it.
            showingDialog = dialog
        }
    }

    override fun getChildView(inflater: LayoutInflater): View? {
        mBinding = DialogDeactiveConfigBinding.inflate(inflater)
        return mBinding.root
    }

    override val title: String? get() {
        return null
    }

    override fun initView() {
        super.initView()
        // The request is sent with the single mode "singleUse" and a child list holding only the
        // sub-device id.
        mReq.mode = mutableListOf("singleUse")
        mReq.singleUse = DeactiveSingleUseReq()
        mReq.singleUse?.childDevIDList = listOf(mSubDeviceId)
        baseBinding?.llTitle?.setBackgroundResource(R.drawable.shape_dialog_title_gray_bg_axalarm)

        // The listeners below are set after initMode, so its setOn calls reach no switch listener
        // registered here.
        initMode()

        mBinding.run {
            // Turning the switch off hides the rows, clears all three icons and sets the mode to
            // OFF. Turning it on only shows the rows and leaves the mode as it was until a row is
            // picked.
            deactiveSwitch.setOnSwitchStateChangeListener { isOn ->
                deactiveConfigRoot.isVisible = isOn
                if (!isOn) {
                    mReq.singleUse?.oneTimeDeactivationMode = DeactiveMode.OFF.value
                    lidOnlyIcon.isSelected = false
                    entirelyIcon.isSelected = false
                    alarmOnlyIcon.isSelected = false
                }
            }
            deactiveLidOnlyMode.setOnClickListener {
                lidOnlySeleted()
            }
            deactiveEntirelyMode.setOnClickListener {
                entirelySeleted()
            }
            deactiveAlarmOnlyMode.setOnClickListener {
                alarmOnlySeleted()
            }
            deactiveConfirm.setOnClickListener {
                configDeactive()
            }
        }

    }

    private fun configDeactive() {
        // The check fails only when the rows are visible and no icon is selected. With the switch
        // off, the request goes out with mode OFF.
        if (!mBinding.lidOnlyIcon.isSelected && !mBinding.entirelyIcon.isSelected && !mBinding.alarmOnlyIcon.isSelected && mBinding.deactiveConfigRoot.isVisible) {
            showToast(R.string.ax_alarm_please_choose)
            return
        }
        showWaitingDialog()
        OtapHelper.configDeactive(mDeviceId, mReq)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<Unit> {

                override fun onComplete() {
                    LogUtil.d(TAG, "下发失活任务完成")
                    dismissWaitingDialog()
                }

                override fun onError(e: Throwable) {
                    dismissWaitingDialog()
                    showToast(e.message.toString())
                    LogUtil.d(TAG, "下发失活失败 ${e.message} $e")
                }

                override fun onSubscribe(d: Disposable) {
                    compositeDisposable.add(d)
                }

                // The listener gets the mode that was sent, or an empty string if singleUse is
                // null.
                override fun onNext(result: Unit) {
                    onResultListener?.onResult(
                        mReq.singleUse?.oneTimeDeactivationMode ?: ""
                    )
                    dismissWaitingDialog()
                    LogUtil.d(TAG, "下发失活成功")
                    showToast(R.string.kOSCVGOperationSuccess)
                    dismiss()
                }

            })
    }

    /**
     * Disposing cancels any pending request. After this, the container disposes anything added to
     * it at once.
     */
    override fun dismiss() {
        super.dismiss()
        compositeDisposable.dispose()
    }

    /**
     * Resetting the companion fields here lets the next show call open a new dialog.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Clear the shared state once the dialog goes away
        showingDialog = null
        onResultListener = null
        mDeviceId = ""
        mSubDeviceId = ""
        mOriginMode = ""
    }

    /**
     * Each selector marks exactly one icon and writes the matching mode value, so the icons and
     * the request cannot disagree.
     */
    private fun entirelySeleted() {
        mBinding.lidOnlyIcon.isSelected = false
        mBinding.entirelyIcon.isSelected = true
        mBinding.alarmOnlyIcon.isSelected = false
        mReq.singleUse?.oneTimeDeactivationMode = DeactiveMode.ENTIRELY.value
    }

    private fun lidOnlySeleted() {
        mBinding.lidOnlyIcon.isSelected = true
        mBinding.entirelyIcon.isSelected = false
        mBinding.alarmOnlyIcon.isSelected = false
        mReq.singleUse?.oneTimeDeactivationMode = DeactiveMode.LID_ONLY.value
    }

    private fun alarmOnlySeleted() {
        mBinding.lidOnlyIcon.isSelected = false
        mBinding.entirelyIcon.isSelected = false
        mBinding.alarmOnlyIcon.isSelected = true
        mReq.singleUse?.oneTimeDeactivationMode = DeactiveMode.ALARM_ONLY.value
    }

    /**
     * A starting mode is applied only if it matches an enum status and that mode's row is visible.
     * For example, "entirely" with its row hidden falls through to switch off, rows hidden and
     * mode OFF.
     */
    private fun initMode() {
        if (mOriginMode == DeactivationModeEnum.lidOnly.status && mBinding.deactiveLidOnlyMode.isVisible) {
            mBinding.deactiveSwitch.setOn(true)
            mBinding.deactiveConfigRoot.isVisible = true
            lidOnlySeleted()
            return
        }
        if (mOriginMode == DeactivationModeEnum.entirely.status && mBinding.deactiveEntirelyMode.isVisible) {
            mBinding.deactiveConfigRoot.isVisible = true
            mBinding.deactiveSwitch.setOn(true)
            entirelySeleted()
            return
        }
        if (mOriginMode == DeactivationModeEnum.alarmOnly.status && mBinding.deactiveAlarmOnlyMode.isVisible) {
            mBinding.deactiveSwitch.setOn(true)
            mBinding.deactiveConfigRoot.isVisible = true
            alarmOnlySeleted()
            return
        }
        mBinding.deactiveSwitch.setOn(false)
        mBinding.deactiveConfigRoot.isVisible = false
        mReq.singleUse?.oneTimeDeactivationMode = DeactiveMode.OFF.value
    }
}
