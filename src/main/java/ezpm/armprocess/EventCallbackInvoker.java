/*
 * Receives an RxJava Disposable and files it under the stored view in one of two static maps:
 * AlarmHostStatusManager.disposableMap for mode 0, and CloudUserSearch.disposables for any other
 * mode. The view must already have a CompositeDisposable in that map. If it has none, the
 * Disposable is not added anywhere. Unit is returned either way.
 */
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
        io.reactivex.disposables.CompositeDisposable compositeDisposable;
        switch (this.mode) {
            case 0:
                // The argument is cast without a check, so anything other than a Disposable throws
                // ClassCastException.
                io.reactivex.disposables.Disposable disposable = (io.reactivex.disposables.Disposable) obj;
                io.reactivex.disposables.CompositeDisposable compositeDisposable2 = AlarmHostStatusManager.disposableMap.get(this.target);
                if (compositeDisposable2 != null) {
                    compositeDisposable2.add(disposable);
                }
                return Unit.INSTANCE;
            default:
                io.reactivex.disposables.Disposable disposable2 = (io.reactivex.disposables.Disposable) obj;
                compositeDisposable = CloudUserSearch.disposables.get(this.target);
                if (compositeDisposable != null) {
                    compositeDisposable.add(disposable2);
                }
                return Unit.INSTANCE;
        }
    }
}
