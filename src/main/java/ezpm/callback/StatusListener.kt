package ezpm.callback

import ezpm.eventhistory.MessageListPresenter
import hik.business.os.convergence.feature.pridatia.MessageListActivity
import hik.business.os.convergence.feature.pridatia.model.EventModel
import hik.business.os.convergence.feature.pridatia.ui.filter.ExceptionHandlePop
import hik.business.os.convergence.model.bean.param.ProcessExceptionBean
import hik.pm.business.hppfoundation.error.ErrorInfo
import io.reactivex.CompletableObserver
import io.reactivex.disposables.Disposable

/**
 * The message list's two listeners of one event row:
 * - (activity, model): the handling pop's result, handed on to MessageListActivity.onProcessResult;
 * - (presenter, model, readBefore): the read request of the row; on completion the row counts as
 *   read, on error it keeps the read state it had before the request.
 */
class StatusListener private constructor(
    private val activity: MessageListActivity?,
    private val presenter: MessageListPresenter?,
    private val model: EventModel,
    private val readBefore: Boolean
) : ExceptionHandlePop.HandleListener, CompletableObserver {

    constructor(activity: MessageListActivity, model: EventModel) : this(activity, null, model, model.isRead)

    constructor(presenter: MessageListPresenter, model: EventModel, readBefore: Boolean) :
        this(null, presenter, model, readBefore)

    override fun onHandle(errorInfo: ErrorInfo?, bean: ProcessExceptionBean?, remark: String?) {
        MessageListActivity.onProcessResult(activity!!, errorInfo!!, bean, model, remark)
    }

    override fun onSubscribe(d: Disposable) {
        MessageListPresenter.getCompositeDisposable(presenter!!).add(d)
    }

    override fun onComplete() {
        model.setRead(true)
    }

    override fun onError(e: Throwable) {
        model.setRead(readBefore)
    }
}
