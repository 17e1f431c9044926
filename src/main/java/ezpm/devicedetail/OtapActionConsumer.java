/*
 * Delivers the outcome of a posted OTAP action to an optional ResultCallback and logs it, with the
 * constructor's argument order choosing the role: presenter, callback, identifier builds the
 * success handler (kind 0), while presenter, identifier, callback builds the error handler (kind
 * 1). Both do nothing, not even log, once the presenter's view is detached.
 */
package ezpm.devicedetail;

import ezpm.contract3.ResultCallback;
import app.functional.Consumer1;
import app.log.Logger2;

import hik.pm.business.hppfoundation.error.APIException;

public final class OtapActionConsumer implements Consumer1 {
    public final int kind;
    public final String identifier;
    public final ResultCallback callback;
    public final DeviceDetailPresenter presenter;

    public OtapActionConsumer(DeviceDetailPresenter deviceDetailPresenter, ResultCallback resultCallback, String str) {
        this.kind = 0;
        this.presenter = deviceDetailPresenter;
        this.callback = resultCallback;
        this.identifier = str;
    }

    public OtapActionConsumer(DeviceDetailPresenter deviceDetailPresenter, String str, ResultCallback resultCallback) {
        this.kind = 1;
        this.presenter = deviceDetailPresenter;
        this.identifier = str;
        this.callback = resultCallback;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                // The flag only guards against a null callback; success is still logged when no
                // callback was given.
                boolean z = true;
                if (this.presenter.isViewAttached()) {
                    if (this.callback == null) {
                        z = false;
                    }
                    if (z) {
                        this.callback.onResult(true, obj, null);
                    }
                    Logger2.info("DeviceDetailPresenter", "postOTAPAction success identifier = " + this.identifier);
                    return;
                }
                return;
            default:
                Throwable th = (Throwable) obj;
                if (this.presenter.isViewAttached()) {
                    // Only APIException errors are logged, with their code string and message; the
                    // callback receives every throwable, paired with false and null data.
                    if (th instanceof APIException) {
                        Logger2.warn("DeviceDetailPresenter", "getOTAPDeviceFunctions error identifier = " + this.identifier + ", code = " + ((APIException) th).getErrorCodeString() + ", message = " + th.getMessage());
                    }
                    if (this.callback != null) {
                        this.callback.onResult(false, null, th);
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
