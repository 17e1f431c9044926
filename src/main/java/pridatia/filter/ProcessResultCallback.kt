/*
 * Finishes a process-result request from the selection pop-up. One invoke handles both outcomes,
 * chosen by caseIndex: it stops the button's loading state and, when the pop-up has a change
 * callback, reports through MessageListActivity.onProcessResult.
 */
package pridatia.filter

import hik.business.os.convergence.databinding.PopSelectProcessResultBinding
import hik.business.os.convergence.feature.pridatia.MessageListActivity
import hik.business.os.convergence.feature.pridatia.ui.filter.SelectProcessResultPop
import hik.business.os.convergence.model.bean.param.ProcessExceptionBean
import hik.pm.business.hppfoundation.error.ErrorInfo
import hik.pm.business.hppfoundation.error.ErrorMapper

/**
 * 处理结果回调：0 为成功，其余为失败
 */
class ProcessResultCallback(
    val binding: PopSelectProcessResultBinding,
    val pop: SelectProcessResultPop,
    val caseIndex: Int
) : (Any?) -> Unit {
    /**
     * For case 0, p1 must be a ProcessExceptionBean or null; for any other case, a Throwable or
     * null; otherwise the cast throws.
     */
    override fun invoke(p1: Any?) {
        when (caseIndex) {
            0 -> {
                val processBean = p1 as ProcessExceptionBean?
                binding.batchProcessBtn.stopLoading()
                // Success is reported as an ErrorInfo built locally, passed together with the bean
                // and the pop-up's remark text.
                val errorInfo = ErrorInfo().apply {
                    errorCodeString = "0"
                }
                pop.changeCallback?.let {
                    val remark = pop.remarkText
                    val messageListActivity = it.target as MessageListActivity
                    MessageListActivity.onProcessResult(messageListActivity, errorInfo, processBean,
                                                        null, remark)
                }
                // The pop-up is dismissed on success even when no callback is set.
                pop.dismiss()
            }
            else -> {
                // On failure the error is mapped to an ErrorInfo and sent with no bean or remark,
                // and the pop-up stays open.
                val error = p1 as Throwable?
                binding.batchProcessBtn.stopLoading()
                pop.changeCallback?.let {
                    val errorInfo = ErrorMapper.toErrorInfo(error)
                    val messageListActivity = it.target as MessageListActivity
                    MessageListActivity.onProcessResult(
                            messageListActivity,
                            errorInfo,
                            null,
                            null,
                            null
                    )
                }
            }
        }
    }
}
