/*
 * Routes one argument to one of four static BatchAddPresenter handlers chosen by kind, passes
 * along the stored name and detail, and returns whatever the handler returns.
 */
package ezpm.batchadd;

import kotlin.jvm.functions.Function1;

/**
 * Обработчик результатов активации устройства и изменения сетевых настроек.
 */
public final class ReportLambda implements Function1 {
    public final int kind;
    public final BatchAddPresenter presenter;
    public final String name;
    public final String detail;

    public ReportLambda(BatchAddPresenter presenter, String name, String detail, int kind) {
        this.kind = kind;
        this.presenter = presenter;
        this.name = name;
        this.detail = detail;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object arg) {
        // Kinds 0 and 2 are error paths and cast the argument to Throwable. Kind 1, and any value
        // outside 0 to 2, ignore the argument; the values outside that range land on
        // onActiveDeviceSuccess.
        switch (this.kind) {
            case 0:
                return BatchAddPresenter.onActiveDeviceError(this.presenter, this.name, this.detail, (Throwable) arg);
            case 1:
                return BatchAddPresenter.onModifyNetConfigSuccess(this.presenter, this.name, this.detail);
            case 2:
                return BatchAddPresenter.onModifyNetConfigError(this.presenter, this.name, this.detail, (Throwable) arg);
            default:
                return BatchAddPresenter.onActiveDeviceSuccess(this.presenter, this.name, this.detail);
        }
    }
}
