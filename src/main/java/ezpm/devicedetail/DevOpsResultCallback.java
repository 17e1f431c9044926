/*
 * Consumer that forwards a dev-ops and health result, or an error, to a presenter handler. Every
 * handler also receives the two booleans fixed at construction. The kind chosen at construction
 * decides both the handler and how the argument is cast.
 */
package ezpm.devicedetail;

import app.functional.Consumer1;

import hik.business.os.convergence.model.bean.device.DevOpsAndHealthResult;

public final class DevOpsResultCallback implements Consumer1 {
    public final int switchingField;
    public final DeviceDetailPresenter presenter;
    public final boolean firstFlag;
    public final boolean secondFlag;

    public DevOpsResultCallback(DeviceDetailPresenter presenter, boolean firstFlag, boolean secondFlag, int x) {
        this.switchingField = x;
        this.presenter = presenter;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
    }

    @Override
    public final void accept(Object object) {
        // Kinds 0 and 2 expect a DevOpsAndHealthResult, and kinds 1 and 3 expect a Throwable; an
        // argument of the wrong type for the kind throws ClassCastException.
        switch (this.switchingField) {
            case 0: {
                DeviceDetailPresenter.applyDevOpsAppData(this.presenter, this.firstFlag, this.secondFlag, (DevOpsAndHealthResult) object);
                return;
            }
            case 1: {
                DeviceDetailPresenter.onRemoteMaintenanceError(this.presenter, this.firstFlag, this.secondFlag, (Throwable) object);
                return;
            }
            case 2: {
                DeviceDetailPresenter.applyDevOps(this.presenter, this.firstFlag, this.secondFlag, (DevOpsAndHealthResult) object);
                return;
            }
            case 3: {
                DeviceDetailPresenter.applyDevOps2(this.presenter, this.firstFlag, this.secondFlag, (Throwable) object);
                return;
            }
        }
        // Every kind outside 0-3, for example 4 or -1, reaches this call and treats the argument
        // as a Throwable.
        DeviceDetailPresenter.onHealthPoolError(this.presenter, this.firstFlag, this.secondFlag, (Throwable) object);
    }
}
