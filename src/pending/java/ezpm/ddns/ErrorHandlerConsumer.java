/*
 * Error consumer for RemoteConfigPresenter with two modes chosen at construction. Both hide
 * loading and show the error, but only while a view is attached. Mode 0 handles a failed user
 * check: it sets ddnsConfigPending, so that a later successful check in DeviceUserCheckConsumer
 * saves the stored DDNS model, and it shows the presenter's converted error. Any other mode shows
 * only the message text of the mapped ErrorInfo.
 */
package ezpm.ddns;

import ezpm.devicecontract.DeviceCallbacks;
import app.functional.Consumer1;

import hik.pm.business.hppfoundation.error.ErrorInfo;
import hik.pm.business.hppfoundation.error.ErrorMapper;

public final class ErrorHandlerConsumer implements Consumer1 {
    public final int i;
    public final RemoteConfigPresenter presenter;

    @Override
    public final void accept(Object object) {
        switch (i){
            case 0: {
                Throwable throwable = (Throwable) object;
                RemoteConfigPresenter presenter = this.presenter;
                if (presenter.isViewAttached()) {
                    ((DeviceCallbacks) RemoteConfigPresenter.loadingViewOnUserCheckError(presenter)).hideLoading();
                    // The flag is set only while a view is attached, so a failure after detach
                    // leaves it as it was.
                    presenter.ddnsConfigPending = true;
                    ((DeviceCallbacks) RemoteConfigPresenter.viewOnUserCheckError(presenter)).showError3(RemoteConfigPresenter.convertError(presenter, throwable));
                }
                return;
            }
            default: {
                Throwable throwable = (Throwable) object;
                RemoteConfigPresenter presenter = this.presenter;
                if (presenter.isViewAttached()) {
                    ((DeviceCallbacks) RemoteConfigPresenter.loadingViewOnOperationError(presenter)).hideLoading();
                    ErrorInfo info = ErrorMapper.toErrorInfo(throwable);
                    ((DeviceCallbacks) RemoteConfigPresenter.viewOnOperationError(presenter)).showErrorMessage(info.getErrorMessage());
                }
                return;
            }
        }
    }

    public ErrorHandlerConsumer(RemoteConfigPresenter presenter, int i) {
        this.i = i;
        this.presenter = presenter;
    }
}
