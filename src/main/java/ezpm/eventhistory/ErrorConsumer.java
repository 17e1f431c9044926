/*
 * Error callback for setDeviceDefence. It always logs the throwable serialized as JSON. Then, only
 * while the view is attached, it hides loading, shows the error converted by ErrorMapper, and asks
 * the view to refresh, in that order.
 */
package ezpm.eventhistory;

import io.reactivex.functions.Consumer;
import app.log.Logger2;

import ezpm.defence.DefenceListener;
import ezpm.util6.GsonUtils;

import hik.pm.business.hppfoundation.error.ErrorMapper;

public final class ErrorConsumer implements Consumer {
    public final DeviceDefencePresenter presenter;

    public ErrorConsumer(DeviceDefencePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object obj) {
        Throwable th = (Throwable) obj;
        Logger2.e("MessageReminderSetPresenter", GsonUtils.GSON.toJson(th));
        DeviceDefencePresenter p = presenter;

        if (!p.isViewAttached()) {
            return;
        }
        ((DefenceListener) DeviceDefencePresenter.getViewForErrorHide(p)).hideLoading();

        ((DefenceListener) DeviceDefencePresenter.getViewForErrorShow(p)).onError(ErrorMapper.toErrorInfo(th));

        ((DefenceListener) DeviceDefencePresenter.getViewForErrorDone(p)).refresh();
    }
}
