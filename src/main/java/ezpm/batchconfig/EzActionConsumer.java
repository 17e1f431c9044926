/*
 * RxJava consumer that passes one emitted value to one of four static BatchConfigJsPresenter
 * handlers, chosen by the kind set at construction, along with the stored manager, callbackId and
 * label.
 */
package ezpm.batchconfig;

import io.reactivex.functions.Consumer;

public final class EzActionConsumer implements Consumer<Object> {
    public final BatchConfigJsPresenter manager;
    public final String callbackId;
    public final String label;
    public final int kind;

    public EzActionConsumer(BatchConfigJsPresenter manager, String callbackId, String label, int kind) {
        this.kind = kind;
        this.manager = manager;
        this.callbackId = callbackId;
        this.label = label;
    }

    @Override
    public void accept(Object value) {
        // Kinds 0 and 2 ignore the value, while kind 1 and all other kinds cast it to Throwable,
        // so any kind above 2 reaches onActiveDeviceError.
        switch (kind) {
            case 0:
                BatchConfigJsPresenter.onModifyNetConfigSuccess(manager, callbackId, label);
                return;
            case 1:
                BatchConfigJsPresenter.onModifyNetConfigError(manager, callbackId, label, (Throwable) value);
                return;
            case 2:
                BatchConfigJsPresenter.onActiveDeviceSuccess(manager, callbackId, label);
                return;
            default:
                BatchConfigJsPresenter.onActiveDeviceError(manager, callbackId, label, (Throwable) value);
        }
    }
}
