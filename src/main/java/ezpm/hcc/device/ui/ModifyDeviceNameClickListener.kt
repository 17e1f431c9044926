/*
 * Handles the buttons of the rename-device fragment. Action 0 hides the keyboard and drops focus
 * from the name field; action 1 does the same and then closes the fragment. Any other action sends
 * the trimmed name to the cloud API and reports the outcome through the fragment's presenter.
 */
package ezpm.hcc.device.ui

import android.view.View
import ezpm.device.adapter.DeviceResponseHandler
import ezpm.rxutil.applySchedulers
import ezpm.util6.SystemUtils
import hik.business.os.convergence.app.retrofit.cloud.CloudRetrofitClient
import hik.business.os.convergence.feature.device.hcc.ui.ModifyHccDeviceNameFragment
import hik.business.os.convergence.model.bean.ModifyDeviceFromHccRequest
import hik.pm.business.hppfoundation.error.ErrorMapper

class ModifyDeviceNameClickListener(fragment: ModifyHccDeviceNameFragment, action: Int) : View.OnClickListener {

    private val action = action

    private val fragment = fragment

    override fun onClick(view: View?) {
        when (action) {
            0 -> {

                val editText = fragment.contentEditText?.clearEditText

                // The field is assumed to exist here: a null field throws before the keyboard is
                // hidden.
                SystemUtils.hideKeyboard(editText!!)
                editText.clearFocus()
            }
            1 -> {

                //need close keyboard

                val editText = fragment.contentEditText?.clearEditText

                // The keyboard is hidden before dismiss so that it does not stay open after the
                // fragment is gone. As in action 0, a missing field throws here.
                SystemUtils.hideKeyboard(editText!!)
                editText.clearFocus()

                fragment.dismiss()
            }
            else -> {
                // Spaces at either end of the entered text are removed before the name is sent and
                // reported.
                val deviceName: String = fragment.contentEditText?.content?.trim().toString()

                // Without addParam nothing is sent and no loading indicator is shown.
                val addParam = fragment.addParam ?: return
                val deviceInfo = fragment.deviceInfo
                val deviceId = deviceInfo.deviceId
                // A null presenter throws here, before loading starts.
                val presenter = fragment.presenter!!

                presenter.view?.showLoading()

                val request = ModifyDeviceFromHccRequest()

                // The work, system and message ids come from addParam; only the device id comes
                // from deviceInfo.
                request.deviceId = deviceId
                request.deviceName = deviceName
                request.workId = addParam.workId
                request.systemId = addParam.hccSystemId
                request.msgId = addParam.msgId

                val api = CloudRetrofitClient.getInstance().api

                // Each response passes through DeviceResponseHandler(12) before it reaches the
                // subscriber; applySchedulers sets the threads that the work and the callbacks run
                // on.
                val hiConvergenceHCCBaseDataObservable =
                    api.modifyDeviceInfoFromHcc(request).map(DeviceResponseHandler(12)).applySchedulers()

                val disposable  = hiConvergenceHCCBaseDataObservable.subscribe(
                        {
                            // The success callback passes the same id and trimmed name that were
                            // sent, so the presenter can update its local copy.
                            presenter.onModifyDeviceNameSuccess(deviceId, deviceName)
                        },
                        {
                            // On failure the loading indicator is hidden first, then the error is
                            // mapped to an ErrorInfo and shown.
                            presenter.view?.hideLoading()

                            presenter.view?.showError(ErrorMapper.toErrorInfo(it))

                        }
                )
                // The subscription is handed to the presenter through its addDisposable member
                // extension, which needs the presenter as receiver.
                with(presenter) { disposable.addDisposable() }
            }
        }
    }
}
