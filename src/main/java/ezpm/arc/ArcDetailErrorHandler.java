/*
 * Consumes an error from an RxJava stream for the arc detail screen, with kind choosing the
 * branch. Both branches log the throwable under the same tag. Only while the presenter's view is
 * attached do they map it to an ErrorInfo, hide the loading indicator and show the error on the
 * detail activity. Kind 0 logs the throwable object itself. Any other kind logs its Gson JSON and
 * also reports the error code string to Flurry as a disable-service-centre result.
 */
package ezpm.arc;

import ezpm.arcview.ArcDetailView;
import io.reactivex.functions.Consumer;
import app.log.Logger2;
import ezpm.util6.GsonUtils;

import hik.business.os.convergence.component.flurry.FlurryAnalysisEnum;
import hik.business.os.convergence.component.flurry.FlurryReporter;
import hik.business.os.convergence.feature.device.arc.ArcDetailActivity;
import hik.pm.business.hppfoundation.error.ErrorInfo;
import hik.pm.business.hppfoundation.error.ErrorMapper;

import java.util.HashMap;

public final class ArcDetailErrorHandler implements Consumer {

    public final int kind;
    public final ArcRelevancePresenter presenter;

    public ArcDetailErrorHandler(ArcRelevancePresenter presenter, int kind) {

        this.kind = kind;
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object thr) {
        // Each instance is fixed to one branch by the kind given at construction, so one class
        // serves as several distinct error callbacks.
        switch(kind){
            case 0:
                {
                    Throwable error = (Throwable)thr;
                    Logger2.error("ArcDetailPresenter", error);
                    ArcRelevancePresenter target = presenter;
                    // The log line above runs in every case, but the view is touched only while it
                    // is still attached.
                    if (target.isViewAttached()) {
                        ErrorInfo info = ErrorMapper.toErrorInfo(error);
                        target.getViewInstance().hideLoading();
                        ((ArcDetailActivity)target.getViewInstance()).showError(info);
                    }
                    return;
                }
            default:
                {
                    Throwable error = (Throwable)thr;
                    Logger2.error("ArcDetailPresenter", GsonUtils.GSON.toJson(error));
                    ArcRelevancePresenter target = presenter;
                    if (target.isViewAttached()) {
                        ErrorInfo info = ErrorMapper.toErrorInfo(error);
                        target.getViewInstance().hideLoading();
                        ((ArcDetailActivity)target.getViewInstance()).showError(info);
                        HashMap map = new HashMap<>();
                        // The map carries a single entry, the mapped error code string, under the
                        // INFO key.
                        map.put(FlurryAnalysisEnum.INFO, info.getErrorCodeString());
                        FlurryReporter.logStringMap(FlurryAnalysisEnum.DISABLE_ARC_SERVICE_CENTER_RESULT, map);
                    }
                    return;
                }
        }
    }
}
