/*
 * An RxJava success Consumer that forwards the emitted value to a SiteCreatePresenter handler,
 * together with the string stored at construction.
 */
package app.sitelist;

import io.reactivex.functions.Consumer;
import hik.business.os.convergence.model.bean.CreateSiteBean;
import hik.business.os.convergence.model.bean.SiteListBean;

public final class SiteSuccessConsumer implements Consumer {
    public final /* synthetic */ int $r8$classId;
    public final SiteCreatePresenter f$0;
    /**
     * Holds timeZone for onCreateSuccess or siteName for onSiteNameChecked, depending on the id.
     */
    public final /* synthetic */ String f$1;

    public /* synthetic */ SiteSuccessConsumer(SiteCreatePresenter siteCreatePresenter, String value, int classId) {
        this.$r8$classId = classId;
        this.f$0 = siteCreatePresenter;
        this.f$1 = value;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        // Id 0 casts the value to CreateSiteBean and any other id casts it to SiteListBean, so
        // pairing an id with the wrong request fails with ClassCastException.
        switch (this.$r8$classId) {
            case 0:
                SiteCreatePresenter.onCreateSuccess(this.f$0, this.f$1, (CreateSiteBean) obj);
                return;
            default:
                SiteCreatePresenter.onSiteNameChecked(this.f$0, this.f$1, (SiteListBean) obj);
                return;
        }
    }
}
