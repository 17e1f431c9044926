package ezpm.callback

import hik.business.os.convergence.feature.pridatia.MessageListActivity
import hik.business.os.convergence.feature.pridatia.model.EventModel
import hik.business.os.convergence.feature.pridatia.ui.filter.ExceptionHandlePop
import hik.business.os.convergence.model.bean.param.ProcessExceptionBean
import hik.pm.business.hppfoundation.error.ErrorInfo

/**
 * The message list's listener of one event row's handling pop: the pop's result is handed on to
 * MessageListActivity.onProcessResult.
 */
class StatusListener(
    private val activity: MessageListActivity,
    private val model: EventModel
) : ExceptionHandlePop.HandleListener {

    override fun onHandle(errorInfo: ErrorInfo?, bean: ProcessExceptionBean?, remark: String?) {
        MessageListActivity.onProcessResult(activity, errorInfo!!, bean, model, remark)
    }
}
