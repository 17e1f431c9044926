package ezpm.callback7;

import hik.common.os.deviceaccess.base.ap.activity.BaseApConnectUseCase;

import kotlin.jvm.functions.Function1;

/**
 * mode fixes both the handler and the argument type: 0 takes an io.reactivex.disposables.Disposable, 1 a Boolean, others a
 * Throwable. A wrong type throws ClassCastException.
 */
public final class UseCaseCallback implements Function1 {
    public final BaseApConnectUseCase useCase;
    public final int mode;

    public UseCaseCallback(BaseApConnectUseCase useCase, int i) {
        this.mode = i;
        this.useCase = useCase;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0:
                return BaseApConnectUseCase.addDisposable(this.useCase, (io.reactivex.disposables.Disposable) obj);
            case 1:
                return BaseApConnectUseCase.onWirelessConfigResult(this.useCase, (Boolean) obj);
            default:
                return BaseApConnectUseCase.onWirelessConfigError(this.useCase, (Throwable) obj);
        }
    }
}
