/*
 * BiConsumer that routes a (Boolean, associated-channel result) pair to one of two static
 * presenter handlers, chosen by the kind fixed at construction.
 */
package ezpm.devicedetail;

import hik.business.os.convergence.feature.site.detail.model.AssociatedChannelRequestResult;

import java.util.function.BiConsumer;

public final class ChannelResultCallback implements BiConsumer {

    public final int switchingField;
    public final DeviceDetailPresenter presenter;

    public ChannelResultCallback(DeviceDetailPresenter arg, int n) {
        this.switchingField = n;
        this.presenter = arg;
    }

    @Override
    public final void accept(Object o, Object o2) {
        // Both casts run before the switch, so a wrong argument type throws ClassCastException for
        // either kind.
        Boolean flag = (Boolean) o;
        AssociatedChannelRequestResult result = (AssociatedChannelRequestResult) o2;
        // Kind 0 passes the flag and the result to applyChannelResult; every other kind drops the
        // flag and passes only the result to onChannelResult.
        switch (this.switchingField) {
            case 0: {
                DeviceDetailPresenter.applyChannelResult(this.presenter, flag, result);
                return;
            }
            default: {
                DeviceDetailPresenter.onChannelResult(this.presenter, result);
                return;
            }
        }
    }
}
