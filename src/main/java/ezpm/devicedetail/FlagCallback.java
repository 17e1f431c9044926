/*
 * Consumer that forwards a remote-maintenance result, or its error, to the presenter, together
 * with a boolean fixed at construction.
 */
package ezpm.devicedetail;

import app.functional.Consumer1;

import java.util.Optional;

public final class FlagCallback implements Consumer1 {

    public final int switchingField;
    public final DeviceDetailPresenter presenter;
    public final boolean flag;

    public FlagCallback(DeviceDetailPresenter arg, boolean flag, int x) {
        this.switchingField = x;
        this.presenter = arg;
        this.flag = flag;
    }

    @Override
    public final void accept(Object object) {
        // Kind 0 expects an Optional for applyRemoteMaintenanceState; every other kind expects a
        // Throwable for showErrorState, so a mismatched argument throws ClassCastException.
        switch (this.switchingField){
            case 0: {
                DeviceDetailPresenter.applyRemoteMaintenanceState(this.presenter, this.flag, (Optional) object);
                return;
            }
            default: {
                DeviceDetailPresenter.showErrorState(this.presenter, this.flag, (Throwable) object);
                return;
            }
        }
    }
}
