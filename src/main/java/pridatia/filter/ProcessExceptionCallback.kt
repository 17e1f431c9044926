/*
 * Callback for the exception pop's processing request, with its mode set by which constructor is
 * used. Success mode receives the processed-exception bean, stops the button's loading state,
 * passes a success ErrorInfo with code "0", the bean and the typed note to the pop's handle
 * listener, then dismisses the pop. For events of type 136 with eventResult 0 it first syncs the
 * device time zone through the cloud API under a loading dialog, and reports only after that call
 * ends. Failure mode maps the Throwable to an ErrorInfo and reports it with no bean or note,
 * leaving the pop open.
 */
package pridatia.filter

import android.app.Activity

import app.ui.DialogHelper
import hik.business.os.convergence.app.retrofit.cloud.CloudRetrofitClient
import hik.business.os.convergence.databinding.PopHandleExceptionBinding
import hik.business.os.convergence.feature.pridatia.ui.filter.ExceptionHandlePop
import hik.business.os.convergence.model.bean.param.ProcessExceptionBean
import hik.business.os.convergence.model.bean.param.SetDeviceTimeZoneParam
import hik.pm.business.hppfoundation.error.ErrorInfo
import hik.pm.business.hppfoundation.error.ErrorMapper

class ProcessExceptionCallback private constructor(
    private val mode: Int,
    private val binding: PopHandleExceptionBinding,
    private val pop: ExceptionHandlePop
) : (Any?) -> Unit {

    // Receives the Throwable of a failed request
    constructor(binding: PopHandleExceptionBinding, pop: ExceptionHandlePop) : this(1, binding, pop)

    // Receives the ProcessExceptionBean of a processed exception
    constructor(pop: ExceptionHandlePop, binding: PopHandleExceptionBinding) : this(0, binding, pop)

    override fun invoke(it: Any?) {
        when (mode) {
            0 -> {
                // The cast throws if success mode is handed anything other than a
                // ProcessExceptionBean.
                val bean = it as ProcessExceptionBean
                val errorInfo = ErrorInfo().apply {
                    errorCodeString = "0"
                }
                // Only this event type and result trigger the time-zone sync; every other case
                // reports straight away in the else branch.
                if (pop.eventModel != null
                    && pop.eventModel?.type == 136
                    && pop.eventModel?.eventResult == 0) {
                    val dialogHelper = DialogHelper(pop.activity as Activity)
                    dialogHelper.showLoading()
                    val param = SetDeviceTimeZoneParam(
                        pop.eventModel?.filterModel?.deviceSerial ?: "",
                        pop.eventModel?.siteId ?: ""
                    )
                    // The request runs on the IO scheduler and its result is handled on the main
                    // thread, where the views and the pop are touched.
                    CloudRetrofitClient.getInstance().api.syncDeviceTimeZone(param)
                        .map { response -> response }
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(
                            {
                                dialogHelper.dismissLoading()
                                binding.eventProcessBtn.stopLoading()
                                pop.handleListener?.onHandle(
                                    errorInfo,
                                    bean,
                                    binding.note.text.toString()
                                )
                                pop.dismiss()
                            }, { throwable ->
                                dialogHelper.dismissLoading()
                                binding.eventProcessBtn.stopLoading()
                                // If the sync fails, the pop stays open and the listener gets the
                                // mapped error with a null bean and note.
                                pop.handleListener?.onHandle(ErrorMapper.toErrorInfo(throwable), null, null)
                            })
                } else {
                    binding.eventProcessBtn.stopLoading()
                    pop.handleListener?.onHandle(errorInfo, bean, binding.note.text.toString())
                    pop.dismiss()
                }
            }
            else -> {
                val e = it as Throwable
                binding.eventProcessBtn.stopLoading()
                pop.handleListener?.onHandle(ErrorMapper.toErrorInfo(e), null, null)
            }
        }
    }
}
