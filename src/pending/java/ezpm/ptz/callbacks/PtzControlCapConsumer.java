/*
 * Lets one Consumer1 class deliver either a PTZControlCapBean or a Throwable to the stored
 * control-capability callback through a static presenter method. The route is fixed at
 * construction by type, so each instance handles exactly one payload kind and one presenter.
 */
package ezpm.ptz.callbacks;

import app.functional.Consumer1;

import hik.business.os.convergence.feature.device.play.ptz.contract.IPreviewContract;
import hik.business.os.convergence.feature.device.play.ptz.prsenter.DevicePTZPresenter;
import hik.business.os.convergence.feature.device.play.ptz.prsenter.OblatixPTZPresenter;
import hik.business.os.convergence.model.bean.isapi.response.PTZControlCapBean;

/**
 * Types 0 and 2 carry a PTZControlCapBean, while 1 and every other value carry a Throwable. Types
 * 0 and 1 go to DevicePTZPresenter, the rest to OblatixPTZPresenter.
 */
public final class PtzControlCapConsumer implements Consumer1 {
    public final int type;
    public final IPreviewContract.IPTZControlCapCallback callback;
    @Override
    public final void accept(Object o) {
        switch (type) {
            case 0:
                // The cast throws ClassCastException if a type 0 consumer receives anything but a
                // PTZControlCapBean.
                DevicePTZPresenter.dispatchControlCapSuccess(callback, (PTZControlCapBean) o);
                break;
            case 1:
                DevicePTZPresenter.dispatchControlCapError(callback, (Throwable) o);
                break;
            case 2:
                OblatixPTZPresenter.notifyControlCap(callback, (PTZControlCapBean) o);
                break;
            // Negative values also fall through to this branch and must be given a Throwable.
            default:
                OblatixPTZPresenter.notifyControlCapError(callback, (Throwable) o);
                break;
        }
    }
    public PtzControlCapConsumer(IPreviewContract.IPTZControlCapCallback iPTZControlCapCallback, int i) {
        this.type = i;
        this.callback = iPTZControlCapCallback;
    }
}
