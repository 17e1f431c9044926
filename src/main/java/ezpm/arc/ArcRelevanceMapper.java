/*
 * Builds a DeviceArcRelevanceCollectionModel for ArcServiceManagePresenter from a
 * SiteArcRelevanceDevicesBean. It pairs an ArcModel made from the bean with models derived from
 * the bean and the presenter's current devices. Kind 0 wraps the result in an Observable so it can
 * serve as a flatMap step, and any other kind returns it directly for a map step. As a Consumer,
 * every kind hands a built collection to updateArcInfo.
 */
package ezpm.arc;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.Observable;

import hik.business.os.convergence.feature.device.arc.model.ArcModel;
import hik.business.os.convergence.feature.device.arc.model.DeviceArcRelevanceCollectionModel;
import hik.business.os.convergence.model.bean.SiteArcRelevanceDevicesBean;

public final class ArcRelevanceMapper implements Function, Consumer {

    public final int kind;
    public final ArcServiceManagePresenter presenter;

    public ArcRelevanceMapper(ArcServiceManagePresenter presenter, int kind) {

        this.kind = kind;
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object obj) {
        // Kind plays no part here. The value must already be a collection model, so this role
        // follows one of the mapping steps.
        presenter.updateArcInfo((DeviceArcRelevanceCollectionModel)obj);
    }

    @Override
    public final Object apply(Object obj) {
        switch(kind){
            case 0:
                return applyArcDetail((SiteArcRelevanceDevicesBean) obj);
            default:
                return applyArcModel((SiteArcRelevanceDevicesBean) obj);
        }
    }

    private Observable applyArcDetail(SiteArcRelevanceDevicesBean bean) {
        ArcServiceManagePresenter target = presenter;
        // getDevices is read when apply runs, so the collection reflects the presenter's device
        // list when the bean arrives, not when the mapper was created.
        DeviceArcRelevanceCollectionModel collection = new DeviceArcRelevanceCollectionModel(new ArcModel(bean), ArcServiceManagePresenter.toArcModels(bean, target.getDevices()));
        return Observable.just(collection);
    }

    private DeviceArcRelevanceCollectionModel applyArcModel(SiteArcRelevanceDevicesBean bean) {

        ArcServiceManagePresenter target = presenter;
        return new DeviceArcRelevanceCollectionModel(new ArcModel(bean), ArcServiceManagePresenter.toArcModels(bean, target.getDevices()));
    }
}
