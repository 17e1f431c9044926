/*
 * Handles three outcomes on RemoteConfigPresenter, chosen by the int given at construction. Mode 0
 * takes a subscribe error, mode 1 a String result, and any other value a result error. Each one
 * hides loading and then either shows the string or passes the mapped ErrorInfo to onError. None
 * of them does anything when no view is attached.
 */
package ezpm.ddns;

import ezpm.devicecontract.DeviceCallbacks;
import app.functional.Consumer1;

import hik.pm.business.hppfoundation.error.ErrorMapper;

public final class PresenterErrorConsumer implements Consumer1 {
    public final RemoteConfigPresenter presenter;
    public final int i;

    @Override
    public final void accept(Object object) {
        switch (i){
            case 0: {
                Throwable throwable = (Throwable) object;
                RemoteConfigPresenter presenter = this.presenter;
                if (presenter.isViewAttached()) {
                    ((DeviceCallbacks) RemoteConfigPresenter.loadingViewOnSubscribeError(presenter)).hideLoading();
                    ((DeviceCallbacks) RemoteConfigPresenter.viewOnSubscribeError(presenter)).onError(ErrorMapper.toErrorInfo(throwable));
                }
                return;
            }
            case 1: {
                // If mode 1 is given anything other than a String, this cast throws
                // ClassCastException, so the mode has to match the stream it is subscribed to.
                String result = (String) object;
                RemoteConfigPresenter presenter = this.presenter;
                if (presenter.isViewAttached()) {
                    ((DeviceCallbacks) RemoteConfigPresenter.loadingViewOnResult(presenter)).hideLoading();
                    ((DeviceCallbacks) RemoteConfigPresenter.viewOnResult(presenter)).showResult(result);
                }
                return;
            }
            default: {
                // Mode 0 and this default mode handle the error the same way and differ only in
                // the presenter accessors they use to reach the view.
                Throwable throwable = (Throwable) object;
                RemoteConfigPresenter presenter = this.presenter;
                if (presenter.isViewAttached()) {
                    ((DeviceCallbacks) RemoteConfigPresenter.loadingViewOnResultError(presenter)).hideLoading();
                    ((DeviceCallbacks) RemoteConfigPresenter.viewOnResultError(presenter)).onError(ErrorMapper.toErrorInfo(throwable));
                }
                return;
            }
        }
    }

    public PresenterErrorConsumer(RemoteConfigPresenter presenter, int i) {
        this.i = i;
        this.presenter = presenter;
    }
}
