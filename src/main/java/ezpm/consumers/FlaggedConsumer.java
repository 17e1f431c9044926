package ezpm.consumers;

import android.text.TextUtils;
import android.view.View;

import ezpm.arc.ArcRelevancePresenter;

import hik.business.os.convergence.feature.device.arc.ArcDetailActivity;
import hik.business.os.convergence.feature.device.arc.model.ArcModel;
import hik.business.os.convergence.model.bean.SiteArcRelevanceDevicesBean;

import io.reactivex.functions.Consumer;

/**
 * Written from its caller, ArcRelevancePresenter.queryArcRelevanceBySerial (kind 6: the site's
 * ARC relevance, queried when ArcDetailActivity opens for one ARC), and from what the detail page
 * does with a loaded ARC in its other version (onArcInfoLoaded): when the site is related to this
 * ARC, revoke shows and the page is redrawn from the loaded ARC; otherwise authorize shows.
 */
public final class FlaggedConsumer implements Consumer<Object> {
    public final int kind;
    public final ArcRelevancePresenter presenter;
    /** Passed by the caller (false); no body shown reads it. */
    public final boolean flag;
    public final String arcId;

    public FlaggedConsumer(int kind, ArcRelevancePresenter presenter, boolean flag, String arcId) {
        this.kind = kind;
        this.presenter = presenter;
        this.flag = flag;
        this.arcId = arcId;
    }

    @Override
    public final void accept(Object obj) {
        SiteArcRelevanceDevicesBean bean = (SiteArcRelevanceDevicesBean) obj;
        // A result that arrives after the view detached is dropped.
        if (!presenter.isViewAttached()) {
            return;
        }
        ArcDetailActivity activity = (ArcDetailActivity) presenter.getViewInstance();
        activity.hideLoading();
        if (bean != null && TextUtils.equals(bean.getARCID(), arcId)) {
            activity.revokeView.setVisibility(View.VISIBLE);
            activity.authorizeView.setVisibility(View.GONE);
            activity.arcModel = new ArcModel(bean);
            activity.refreshArcInfo();
        } else {
            activity.revokeView.setVisibility(View.GONE);
            activity.authorizeView.setVisibility(View.VISIBLE);
        }
    }
}
