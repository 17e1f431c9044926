/*
 * Forwards a PTZResponse to one of two static OblatixPTZPresenter handlers, together with the
 * stored presenter and action callback. Type 0 routes to handleLockControlResponse, and any other
 * value routes to handleSelfCheckResponse. The received object must be a PTZResponse, or the cast
 * throws ClassCastException.
 */
package ezpm.ptz.callbacks;

import app.functional.Consumer1;

import hik.business.os.convergence.feature.device.play.ptz.contract.IPreviewContract;
import hik.business.os.convergence.feature.device.play.ptz.prsenter.OblatixPTZPresenter;
import hik.business.os.convergence.model.bean.isapi.response.PTZResponse;

public final class OblatixPtzResponseConsumer implements Consumer1 {
    public final int type;
    public final OblatixPTZPresenter presenter;
    public final IPreviewContract.ICommonActionCallback callback;
    @Override
    public final void accept(Object o) {
        switch (type) {
            case 0:
                OblatixPTZPresenter.handleLockControlResponse(presenter, callback, (PTZResponse) o);
                break;
            default:
                OblatixPTZPresenter.handleSelfCheckResponse(presenter, callback, (PTZResponse) o);
                break;
        }
    }
    /**
     * The type argument comes last here and is stored without any range check.
     */
    public OblatixPtzResponseConsumer(OblatixPTZPresenter oblatixPTZPresenter, IPreviewContract.ICommonActionCallback iCommonActionCallback, int i) {
        this.type = i;
        this.presenter = oblatixPTZPresenter;
        this.callback = iCommonActionCallback;
    }
}
