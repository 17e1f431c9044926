/*
 * Adapts ArcDeviceDetailPresenter's static handlers to Kotlin Function1 callbacks, one per kind.
 * Kind 0 applies a device relevance result, kind 1 handles an unbind error, kind 2 reports unbind
 * success and any other kind handles an is-up error. Each branch returns Unit.INSTANCE, as a
 * Kotlin Unit function requires.
 */
package ezpm.arc;

import hik.business.os.convergence.model.bean.SiteArcRelevanceDevicesBean;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ArcPresenterFunction implements Function1 {

    public final int kind;
    public final ArcDeviceDetailPresenter presenter;

    /**
     * Kind picks the branch once, and the presenter is passed as the first argument to whichever
     * static handler it selects.
     */
    public ArcPresenterFunction(ArcDeviceDetailPresenter presenter, int kind) {

        this.kind = kind;
        this.presenter = presenter;
    }

    @Override
    public final Object invoke(Object aux) {
        switch(kind){
            case 0:
                ArcDeviceDetailPresenter.applyDeviceRelevance(presenter, (SiteArcRelevanceDevicesBean)aux);
                return Unit.INSTANCE;
            case 1:
                ArcDeviceDetailPresenter.handleUnbindError(presenter, (Throwable)aux);
                return Unit.INSTANCE;
            case 2:
                {
                    Boolean value = (Boolean)aux;
                    ArcDeviceDetailPresenter.handleUnbindSuccess(presenter);
                    return Unit.INSTANCE;
                }
            default:
                ArcDeviceDetailPresenter.handleIsUpError(presenter, (Throwable)aux);
                return Unit.INSTANCE;
        }
    }
}
