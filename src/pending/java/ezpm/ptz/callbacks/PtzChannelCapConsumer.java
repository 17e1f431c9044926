/*
 * Routes a channel-capability result, along with the stored callback, to a static presenter
 * handler chosen by type. Type 0 expects a PTZChanelCapBean and calls DevicePTZPresenter's success
 * handler. Type 1 expects a Throwable for DevicePTZPresenter's error handler. Any other value
 * expects a Throwable and goes to OblatixPTZPresenter.notifyChannelCapError.
 */
package ezpm.ptz.callbacks;

import app.functional.Consumer1;

import hik.business.os.convergence.feature.device.play.ptz.contract.IPreviewContract;
import hik.business.os.convergence.feature.device.play.ptz.prsenter.DevicePTZPresenter;
import hik.business.os.convergence.feature.device.play.ptz.prsenter.OblatixPTZPresenter;
import hik.business.os.convergence.model.bean.isapi.response.PTZChanelCapBean;

public final class PtzChannelCapConsumer implements Consumer1 {
    public final int type;
    public final IPreviewContract.IPTZChannelCapCallback callback;
    @Override
    public final void accept(Object o) {
        switch (type) {
            case 0:
                DevicePTZPresenter.dispatchChannelCapSuccess(callback, (PTZChanelCapBean) o);
                break;
            case 1:
                DevicePTZPresenter.dispatchChannelCapError(callback, (Throwable) o);
                break;
            // Any type other than 0 or 1, negatives included, lands here and needs a Throwable.
            default:
                OblatixPTZPresenter.notifyChannelCapError(callback, (Throwable) o);
                break;
        }
    }
    public PtzChannelCapConsumer(IPreviewContract.IPTZChannelCapCallback iPTZChannelCapCallback, int i) {
        this.type = i;
        this.callback = iPTZChannelCapCallback;
    }
}
