package ezpm.deviceconfig;

import app.device.add.AddDeviceCallback;
import app.functional.Consumer1;
import app.log.Logger2;
import hik.business.os.convergence.feature.device.config.presenter.DeviceConfigPresenter;
import hik.pm.business.hppfoundation.error.ErrorMapper;
import io.reactivex.disposables.Disposable;

/**
 * Written from its callers in DeviceConfigPresenter: kind 0 is the error end of
 * bindDevice, handed to the presenter's add-flow error mapping (handleError); kind 1 is the error end of setAccessControlApWifi (the access-control AP push), which ends the step on the view (loading
 * gone, error shown); kind 2 is the doOnSubscribe step of startApConfig's AP scan, which keeps the
 * scan's Disposable in apConfigDisposable as soon as the scan starts, so stopApConfig can end it.
 */
public final class ConfigActionConsumer implements Consumer1 {
    public final DeviceConfigPresenter presenter;
    public final int kind;

    public ConfigActionConsumer(DeviceConfigPresenter presenter, int kind) {
        this.presenter = presenter;
        this.kind = kind;
    }

    @Override
    public final void accept(Object obj) {
        if (kind == 2) {
            presenter.setApConfigDisposable((Disposable) obj);
            return;
        }
        if (kind == 0) {
            presenter.handleError((Throwable) obj);
            return;
        }
        Throwable throwable = (Throwable) obj;
        Logger2.error("DeviceConfigPresenter", throwable);
        if (presenter.isViewAttached()) {
            AddDeviceCallback view = (AddDeviceCallback) DeviceConfigPresenter.viewOf(presenter);
            view.hideLoading();
            view.onError(ErrorMapper.toErrorInfo(throwable));
        }
    }
}
