package ezpm.armprocess;

import ezpm.subscriber.PresenterView;
import ezpm.usermanage.CloudUserSearch;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class EventCallbackInvoker implements Function1 {
    // Selects which per-view registry the received subscription is added to
    public final int mode;

    public final PresenterView target;

    public EventCallbackInvoker(PresenterView presenterView, int i) {
        this.mode = i;
        this.target = presenterView;
    }

    @Override
    public final Object invoke(Object obj) {
        ezpm.ux0.a compositeDisposable;
        switch (this.mode) {
            case 0:
                ezpm.ux0.b disposable = (ezpm.ux0.b) obj;
                ezpm.ux0.a compositeDisposable2 = (ezpm.ux0.a) AlarmHostStatusManager.viewDisposables.get(this.target);
                // A missing entry is not an error. The add is skipped and the subscription stays
                // untracked by any container.
                if (compositeDisposable2 != null) {
                    compositeDisposable2.a(disposable);
                }
                return Unit.INSTANCE;
            default:
                ezpm.ux0.b disposable2 = (ezpm.ux0.b) obj;
                compositeDisposable = (ezpm.ux0.a) CloudUserSearch.disposables.get(this.target);
                if (compositeDisposable != null) {
                    compositeDisposable.a(disposable2);
                }
                return Unit.INSTANCE;
        }
    }
}
