/*
 * Hands a PTZResponse, together with the stored DevicePTZPresenter and action callback, to one of
 * two static presenter methods. Type 0 calls dispatchLockControlResult, and any other value calls
 * dispatchSelfCheckResult. A non-PTZResponse argument throws ClassCastException at the cast.
 */
package ezpm.ptz.callbacks;

import app.functional.Consumer1;

import hik.business.os.convergence.feature.device.play.ptz.contract.IPreviewContract;
import hik.business.os.convergence.feature.device.play.ptz.prsenter.DevicePTZPresenter;
import hik.business.os.convergence.model.bean.isapi.response.PTZResponse;

public final class PtzResponseConsumer implements Consumer1 {
    public final int type;
    public final DevicePTZPresenter presenter;
    public final IPreviewContract.ICommonActionCallback callback;
    @Override
    public final void accept(Object o) {
        switch (type) {
            case 0:
                DevicePTZPresenter.dispatchLockControlResult(presenter, callback, (PTZResponse) o);
                break;
            default:
                DevicePTZPresenter.dispatchSelfCheckResult(presenter, callback, (PTZResponse) o);
                break;
        }
    }
    /**
     * Type comes last and is kept as given, so only 0 selects the lock-control path.
     */
    public PtzResponseConsumer(DevicePTZPresenter devicePTZPresenter, IPreviewContract.ICommonActionCallback iCommonActionCallback, int i) {
        this.type = i;
        this.presenter = devicePTZPresenter;
        this.callback = iCommonActionCallback;
    }
}
