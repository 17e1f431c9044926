/*
 * Bottom sheet that renames one device. bindView creates the presenter, wires the clickable views
 * and the text watcher, and fills the field with the current name. After a successful rename the
 * presenter hides loading and calls onDeviceNameModified, which shows a toast and closes the
 * keyboard and the sheet. It then writes the new name into the list activity reached through the
 * callback and refreshes that activity's adapter.
 */
package hik.business.os.convergence.feature.device.hcc.ui

import android.view.View
import android.widget.ImageView

import androidx.fragment.app.FragmentManager

import ezpm.hcc.device.ui.DeviceNameTextWatcher
import ezpm.hcc.device.ui.ModifyDeviceNameClickListener
import ezpm.devicewebview.DispatchTask
import app.device.dispatch.DispatchHandler
import app.ui.DialogHelper
import app.ui.LayoutMarginTask
import ezpm.util6.SystemUtils

import hik.business.os.convergence.R
import hik.business.os.convergence.component.widget.ClearEditTextWithWarning
import hik.business.os.convergence.component.widget.LoadingButton
import hik.business.os.convergence.component.widget.bottomdialog.BottomDialog
import hik.business.os.convergence.feature.device.add.model.AddToHccParamInfo
import hik.business.os.convergence.feature.device.hcc.contract.IModifyHccDeviceNameContract
import hik.business.os.convergence.feature.device.hcc.model.PreDeliverToHccDeviceModel
import hik.business.os.convergence.feature.device.hcc.presenter.ModifyHccDeviceNamePresenter
import hik.pm.business.hppfoundation.error.ErrorInfo

/**
 * uiView shows the toasts, loading and errors, and deviceInfo supplies the starting name; a
 * successful rename casts callback's target to PreDeliverToHccDeviceListActivity, so the target
 * must be one.
 */
class ModifyHccDeviceNameFragment(val uiView:DialogHelper, val deviceInfo:PreDeliverToHccDeviceModel,internal val addParam: AddToHccParamInfo?,private val callback: DispatchHandler): BottomDialog(),IModifyHccDeviceNameContract.View {
    // PreDeliverToHccDeviceListActivity's form, with its Boolean list-refresh callback: the sheet reads only
    // the handler's target (that screen, the dialog helper's activity; -1 selects no dispatch). When the
    // sheet would call the Boolean callback is in no file, so it is not called.
    @Suppress("UNUSED_PARAMETER")
    constructor(uiView: DialogHelper, deviceInfo: PreDeliverToHccDeviceModel, addParam: AddToHccParamInfo?, refreshCallback: (Boolean) -> Unit) :
        this(uiView, deviceInfo, addParam, DispatchHandler(uiView.activity, -1))

    val maxNameLength = 128


    /**
     * Null until bindView runs, which creates it with this sheet as its view.
     */
    internal var presenter: ModifyHccDeviceNamePresenter?=null
    private var blankPlaceView: View? = null
    private var closeView: ImageView? = null
    var contentEditText: ClearEditTextWithWarning? = null
    var okButton: LoadingButton? = null


    override fun onDeviceNameModified(deviceid:String,deviceName: String) {
        uiView.showMessageToast(getString(R.string.kOSCVGModifySuccess))

        // The !! throws unless bindView has set the field, so this callback must only run after
        // the view is bound.
        SystemUtils.hideKeyboard(contentEditText?.clearEditText!!)
        contentEditText?.clearEditText?.clearFocus()
        dismiss()

        // Update the renamed device in the list screen held by the callback
        val activity = callback.target as PreDeliverToHccDeviceListActivity
        // Only the first row whose deviceId equals deviceid is renamed, and the adapter is told to
        // redraw even when nothing matched; for example, with ids A, B, B and deviceid B, only the
        // second row changes.
        for (data:PreDeliverToHccDeviceModel in activity.deviceList){
            if (data.deviceId == deviceid){
                data.deviceName = deviceName
                break
            }
        }
        activity.adapter?.notifyDataSetChanged()
    }

    override fun bindView(v: View) {
        // A new presenter is made each time the view is bound.
        presenter = ModifyHccDeviceNamePresenter(this)


        blankPlaceView = v.findViewById(R.id.blank_place)
        closeView = v.findViewById(R.id.close_tv)
        contentEditText = v.findViewById(R.id.content_text_et)
        okButton= v.findViewById(R.id.ok_btn)

        // One listener class serves all three views, and the action values 0, 1 and 2 tell them
        // apart.
        blankPlaceView?.setOnClickListener(ModifyDeviceNameClickListener(fragment = this,action = 0))

        closeView?.setOnClickListener(ModifyDeviceNameClickListener(fragment = this,action = 1))

        okButton?.setOnClickListener(ModifyDeviceNameClickListener(fragment = this,action = 2))

        contentEditText?.clearEditText?.addTextChangedListener(DeviceNameTextWatcher(this))
        // The field starts out holding the name from deviceInfo.
        contentEditText?.textContent = deviceInfo.deviceName
        // Queued on the field to run about 100 ms later on the UI thread, not during binding.
        contentEditText?.postDelayed(DispatchTask(this, 16), 100)
        // Posted instead of run at once, so it runs only after bindView has returned.
        v.post(LayoutMarginTask(v, 1))

    }



    override fun getLayoutRes(): Int {
        return R.layout.modify_hcc_device_name
    }

    /**
     * Loading and errors go through the dialog helper, so they appear on the host screen rather
     * than inside the sheet.
     */
    override fun hideLoading() {
        uiView.dismissLoading()
    }

    override fun show(fragmentManager: FragmentManager) {
        super.show(fragmentManager)
    }

    override fun showError(errorInfo: ErrorInfo) {
        uiView.showError(errorInfo)
    }

    override fun showLoading() {
        uiView.showLoading()
    }
}
