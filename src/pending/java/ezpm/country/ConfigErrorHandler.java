/*
 * A Kotlin error callback that reports a failure to the config presenter's view. invoke casts its
 * argument to a Throwable, converts it with ErrorMapper.toErrorInfo and passes the result to the
 * view's onError. Both mode branches do exactly this.
 */
package ezpm.country;

import hik.business.os.convergence.feature.account.login.contract.IConfigContract;
import hik.business.os.convergence.feature.account.login.presenter.ConfigPresenter;
import hik.pm.business.hppfoundation.error.ErrorMapper;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ConfigErrorHandler implements Function1 {
    public final int mode;
    public final ConfigPresenter presenter;

    public ConfigErrorHandler(ConfigPresenter presenter,int mode) {
        this.mode = mode;
        this.presenter = presenter;
    }

    @Override
    public final Object invoke(Object value) {
        int i = this.mode;
        Throwable throwable = (Throwable) value;
        switch (i) {
            case 0: {
                IConfigContract.View view = (IConfigContract.View) this.presenter.view;
                // When the presenter's view is null, the error is dropped without being reported
                // or rethrown.
                if (view != null) {
                    view.onError(ErrorMapper.toErrorInfo(throwable));
                }
                // Unit.INSTANCE is returned because Function1 must yield a value.
                return Unit.INSTANCE;
            }
            default: {
                IConfigContract.View view = (IConfigContract.View) this.presenter.view;
                if (view != null) {
                    view.onError(ErrorMapper.toErrorInfo(throwable));
                }
                return Unit.INSTANCE;
            }
        }
    }
}
