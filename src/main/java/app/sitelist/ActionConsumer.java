/*
 * A single RxJava Consumer that routes to a SiteCreatePresenter handler chosen by $r8$classId: 0
 * create error, 1 verify passed, 2 query error, any other id loading finished.
 */
package app.sitelist;

import io.reactivex.functions.Consumer;

public final class ActionConsumer implements Consumer {
    public final /* synthetic */ int $r8$classId;
    /**
     * The presenter that every handler is called with.
     */
    public final SiteCreatePresenter f$0;

    public /* synthetic */ ActionConsumer(SiteCreatePresenter siteCreatePresenter, int classId) {
        this.$r8$classId = classId;
        this.f$0 = siteCreatePresenter;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        // Ids 0 and 2 cast the value to Throwable, so they belong only in error slots; ids 1 and 3
        // ignore it.
        switch (this.$r8$classId) {
            case 0:
                SiteCreatePresenter.onCreateError(this.f$0, (Throwable) obj);
                return;
            case 1:
                SiteCreatePresenter.onVerifyPassed(this.f$0);
                return;
            case 2:
                SiteCreatePresenter.onQueryError(this.f$0, (Throwable) obj);
                return;
            default:
                SiteCreatePresenter.onLoadingFinished(this.f$0);
                return;
        }
    }
}
