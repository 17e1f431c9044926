/*
 * Delivers a Throwable to the stored action callback through one of the lock-control or self-check
 * error handlers, picked by type. Every branch casts the received object to Throwable, so passing
 * anything else throws ClassCastException.
 */
package ezpm.ptz.callbacks;

import app.functional.Consumer1;

import hik.business.os.convergence.feature.device.play.ptz.contract.IPreviewContract;
import hik.business.os.convergence.feature.device.play.ptz.prsenter.DevicePTZPresenter;
import hik.business.os.convergence.feature.device.play.ptz.prsenter.OblatixPTZPresenter;

/**
 * Forwards an error to one of four handlers. Types 0 and 1 go to DevicePTZPresenter; 2 and any
 * other value go to OblatixPTZPresenter.
 */
public final class PtzErrorConsumer implements Consumer1 {
    public final int type;
    public final IPreviewContract.ICommonActionCallback callback;
    @Override
    public final void accept(Object o) {
        switch (type) {
            case 0:
                DevicePTZPresenter.dispatchLockControlError(callback, (Throwable) o);
                break;
            case 1:
                DevicePTZPresenter.dispatchSelfCheckError(callback, (Throwable) o);
                break;
            // Only type 2 reaches notifyLockControlError; 3 and above take the self-check handler
            // instead.
            case 2:
                OblatixPTZPresenter.notifyLockControlError(callback, (Throwable) o);
                break;
            default:
                OblatixPTZPresenter.notifySelfCheckError(callback, (Throwable) o);
                break;
        }
    }
    /**
     * Unlike the sibling consumers, this constructor takes the type first and the callback second.
     */
    public PtzErrorConsumer(int i, IPreviewContract.ICommonActionCallback iCommonActionCallback) {
        this.type = i;
        this.callback = iCommonActionCallback;
    }
}
