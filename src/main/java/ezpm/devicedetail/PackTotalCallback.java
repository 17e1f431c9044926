/*
 * Consumer that delivers a pack-total response, or the error from requesting it, to the presenter
 * together with a listener fixed at construction.
 */
package ezpm.devicedetail;

import hik.business.os.convergence.model.bean.PackTotalResponse;

import ezpm.devicedetail2.DeviceDetailListener;
import app.functional.Consumer1;

public final class PackTotalCallback implements Consumer1 {

    public final int switchingField;
    public final DeviceDetailPresenter presenter;
    public final DeviceDetailListener packModel;

    public PackTotalCallback(DeviceDetailPresenter arg, DeviceDetailListener packModel, int n) {
        switchingField = n;
        this.presenter = arg;
        this.packModel = packModel;
    }

    @Override
    public final void accept(Object object) {

        // Kind 0 expects a PackTotalResponse for applyPackTotals, and every other kind casts to
        // Throwable for onPackTotalError, so handling both outcomes for one listener takes two
        // instances that differ only in kind.
        switch (switchingField) {
            case 0:
                final PackTotalResponse packTotalResponse = (PackTotalResponse) object;
                DeviceDetailPresenter.applyPackTotals(presenter, packModel, packTotalResponse);
                return;
            default:
                final Throwable throwable = (Throwable) object;
                DeviceDetailPresenter.onPackTotalError(presenter, packModel, throwable);
                return;
        }
    }
}
