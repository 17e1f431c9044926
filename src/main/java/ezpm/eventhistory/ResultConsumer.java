/*
 * Success callback for setDeviceDefence that does nothing while the view is detached. Otherwise it
 * hides loading and then calls clearAll for TRUE or refresh for FALSE. A null result would throw
 * NullPointerException when unboxed.
 */
package ezpm.eventhistory;

import io.reactivex.functions.Consumer;

import ezpm.defence.DefenceListener;

public final class ResultConsumer implements Consumer {
    public final DeviceDefencePresenter presenter;

    public ResultConsumer(DeviceDefencePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object obj) {
        Boolean result = (Boolean) obj;
        DeviceDefencePresenter p = presenter;
        if (!p.isViewAttached()) {
            return;
        }
        ((DefenceListener) DeviceDefencePresenter.getViewForResultLoading(p)).hideLoading();
        if (result) {
            ((DefenceListener) DeviceDefencePresenter.getViewForSuccess(p)).clearAll();
        } else {
            ((DefenceListener) DeviceDefencePresenter.getViewForFailure(p)).refresh();
        }
    }

}
