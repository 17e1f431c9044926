/*
 * Delivers a lock-status answer or its failure to the stored lock-status callback through a static
 * DevicePTZPresenter or OblatixPTZPresenter method. The method is chosen by the type fixed in the
 * constructor. Each instance accepts a single payload kind, so the success and error paths need
 * separate instances.
 */
package ezpm.ptz.callbacks;

import app.functional.Consumer1;

import hik.business.os.convergence.feature.device.play.ptz.contract.IPreviewContract;
import hik.business.os.convergence.feature.device.play.ptz.prsenter.DevicePTZPresenter;
import hik.business.os.convergence.feature.device.play.ptz.prsenter.OblatixPTZPresenter;
import hik.business.os.convergence.model.bean.isapi.response.PTZLockStatusResponse;

/**
 * Types 0 and 2 carry a PTZLockStatusResponse, while 1 and every other value carry a Throwable.
 * Types 0 and 1 go to DevicePTZPresenter, the rest to OblatixPTZPresenter.
 */
public final class PtzLockStatusConsumer implements Consumer1 {
    public final int type;
    public final IPreviewContract.IPTZLockStatusCallback callback;
    @Override
    public final void accept(Object o) {
        switch (type) {
            case 0:
                // A type 0 instance given a Throwable fails this cast instead of reporting the
                // error.
                DevicePTZPresenter.dispatchLockStatusSuccess(callback, (PTZLockStatusResponse) o);
                break;
            case 1:
                DevicePTZPresenter.dispatchLockStatusError(callback, (Throwable) o);
                break;
            case 2:
                OblatixPTZPresenter.notifyLockStatus(callback, (PTZLockStatusResponse) o);
                break;
            default:
                // Negative and large type values also land here and expect a Throwable.
                OblatixPTZPresenter.notifyLockStatusError(callback, (Throwable) o);
                break;
        }
    }
    public PtzLockStatusConsumer(IPreviewContract.IPTZLockStatusCallback iPTZLockStatusCallback, int i) {
        this.type = i;
        this.callback = iPTZLockStatusCallback;
    }
}
