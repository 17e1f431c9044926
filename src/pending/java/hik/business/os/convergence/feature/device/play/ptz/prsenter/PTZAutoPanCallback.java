/*
 * Serves as one RxJava Consumer in two roles chosen by index. Index 0 casts the value to
 * PTZResponse and forwards it to DevicePTZPresenter$PTZAutoPanCMD$1.dispatchResponse. Any other
 * index casts it to Throwable and forwards it to dispatchError.
 */
package hik.business.os.convergence.feature.device.play.ptz.prsenter;

import hik.business.os.convergence.model.bean.isapi.response.PTZResponse;

public final class PTZAutoPanCallback implements io.reactivex.functions.Consumer {
    public final int index;

    public final DevicePTZPresenter$PTZAutoPanCMD$1 owner;

    public PTZAutoPanCallback(final DevicePTZPresenter$PTZAutoPanCMD$1 owner, final int index) {
        this.index = index;
        this.owner = owner;
    }

    @Override
    public final void accept(final Object o) {
        // The raw Consumer passes an Object, so the index must match the role it was subscribed
        // for, or the cast throws ClassCastException.
        switch (this.index) {
            case 0: {
                DevicePTZPresenter$PTZAutoPanCMD$1.dispatchResponse(this.owner, (PTZResponse) o);
                return;
            }
            default: {
                DevicePTZPresenter$PTZAutoPanCMD$1.dispatchError(this.owner, (Throwable) o);
                return;
            }
        }
    }
}
