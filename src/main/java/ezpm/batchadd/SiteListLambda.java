/*
 * Adapts two BatchAddPresenter callbacks to one Kotlin Function1: kind 0 hands the argument to
 * onSiteLoaded, every other kind hands it to onUnhandledError, and both return Unit.
 */
package ezpm.batchadd;

import hik.business.os.convergence.feature.site.list.model.SiteModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Обработчик результата загрузки объекта: при {@code kind == 0} передаёт
 * {@link SiteModel}, иначе — ошибку.
 */
public final class SiteListLambda implements Function1 {
    public final int kind;
    public final BatchAddPresenter presenter;

    public SiteListLambda(BatchAddPresenter presenter, int kind) {
        this.kind = kind;
        this.presenter = presenter;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object arg) {
        // Any kind but 0 casts the argument to Throwable, so the caller must match kind to
        // argument type or get a ClassCastException.
        switch (this.kind) {
            case 0:
                this.presenter.onSiteLoaded((SiteModel) arg);
                return Unit.INSTANCE;
            default:
                this.presenter.onUnhandledError((Throwable) arg);
                return Unit.INSTANCE;
        }
    }
}
