/*
 * Routes an Rx callback back to DeviceConfigPresenter. Kind 0 treats the item as a success and
 * calls onEnableHcSuccess; any other kind casts it to Throwable and calls onEnableHcError.
 */
package ezpm.devicesadp;

import io.reactivex.functions.Consumer;

public final class PresenterCallback implements Consumer {
    public final int kind;
    public final DeviceConfigPresenter presenter;

    public PresenterCallback(DeviceConfigPresenter presenter, int kind) {
        this.kind = kind;
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object result) {
        switch (this.kind) {
            case 0:
                // The cast Boolean is never read, so success follows whatever value arrives.
                Boolean success = (Boolean) result;
                DeviceConfigPresenter.onEnableHcSuccess(presenter);
                break;
            default:
                Throwable error = (Throwable) result;
                DeviceConfigPresenter.onEnableHcError(presenter, error);
                break;
        }
    }
}
