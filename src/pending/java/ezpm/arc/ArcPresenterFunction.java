package ezpm.arc;

import hik.business.os.convergence.model.bean.SiteArcRelevanceDevicesBean;

import kotlin.jvm.functions.Function1;

/**
 * The kind picks the step: 0 is a relevance result, 1 an unbind error, 2 an unbind success, and
 * any other value an isUp error.
 */
public final class ArcPresenterFunction implements Function1 {

    public final int kind;
    public final ArcDeviceDetailPresenter presenter;

    public ArcPresenterFunction(ArcDeviceDetailPresenter presenter, int kind) {

        this.kind = kind;
        this.presenter = presenter;
    }

    @Override
    public final Object invoke(Object aux) {
        // Each kind's cast must match the stream item type, or invoke throws ClassCastException.
        switch(kind){
            case 0:
                return ArcDeviceDetailPresenter.applyDeviceRelevance(presenter, (SiteArcRelevanceDevicesBean)aux);
            case 1:
                return ArcDeviceDetailPresenter.handleUnbindError(presenter, (Throwable)aux);
            case 2:
                {
                    Boolean value = (Boolean)aux;
                    return ArcDeviceDetailPresenter.handleUnbindSuccess(presenter);
                }
            default:
                return ArcDeviceDetailPresenter.handleIsUpError(presenter, (Throwable)aux);
        }
    }
}
