/*
 * Handles the result of the support-device queries for the linkage template detail screen. As an
 * error Consumer and as SingleObserver.onError, it logs the throwable as JSON, hides loading and
 * shows the mapped ErrorInfo. onSuccess expects a list of Object[] triples and uses them to flag
 * every trigger row and action row with whether a supporting device exists. It refreshes each
 * adapter after updating its rows. All view work is skipped while the presenter's view is
 * detached.
 */
package ezpm.linkagetemplate;

import android.util.SparseBooleanArray;

import io.reactivex.disposables.Disposable;
import app.functional.Consumer1;
import app.log.Logger2;
import io.reactivex.SingleObserver;
import ezpm.templateview.LinkageTemplateView;
import ezpm.util6.GsonUtils;

import hik.business.os.convergence.feature.site.linkage.manager.model.DeviceActionType;
import hik.business.os.convergence.feature.site.linkage.template.LinkageTemplateDetailActivity;
import hik.business.os.convergence.feature.site.linkage.template.model.LinkageTemplateActionModel;
import hik.business.os.convergence.model.bean.RuleTriggerBean;
import hik.pm.business.hppfoundation.error.ErrorInfo;
import hik.pm.business.hppfoundation.error.ErrorMapper;

import java.util.List;

public final class LinkageTemplateDetailObserver implements Consumer1, SingleObserver {
    public final LinkageTemplatePresenter presenter;

    public LinkageTemplateDetailObserver(LinkageTemplatePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Object e) {
        // The error is logged even when the view is detached.
        Logger2.error("LinkageTemplateDetailPresenter", GsonUtils.GSON.toJson((Throwable)e));
        if (this.presenter.isViewAttached()) {
            ((LinkageTemplateView)this.presenter.getViewInstance()).hideLoading();
            ErrorInfo error = ErrorMapper.toErrorInfo((Throwable)e);
            ((LinkageTemplateDetailActivity)this.presenter.getViewInstance()).showError(error);
        }

    }

    @Override
    public void onError(Throwable e) {
        Logger2.error("LinkageTemplateDetailPresenter", GsonUtils.GSON.toJson(e));
        // Unlike accept, this maps the error before the attachment check.
        ErrorInfo error = ErrorMapper.toErrorInfo(e);
        if (this.presenter.isViewAttached()) {
            ((LinkageTemplateView)this.presenter.getViewInstance()).hideLoading();
            ((LinkageTemplateDetailActivity)this.presenter.getViewInstance()).showError(error);
        }

    }

    /**
     * The Disposable is not kept, so this observer cannot cancel its own subscription.
     */
    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onSuccess(Object result) {
        List triggerActionSupportList = (List)result;
        if (this.presenter.isViewAttached()) {
            SparseBooleanArray actionMap = new SparseBooleanArray();
            SparseBooleanArray triggerMap = new SparseBooleanArray();

            // 每项为 {类型, 编号, 是否有支持设备}，类型 1 为触发，类型 2 为动作
            for (Object item : triggerActionSupportList) {
                Object[] actionArray = (Object[]) item;
                // Entries whose first element is neither 1 nor 2 are ignored. Element 1 must be an
                // Integer key and element 2 a Boolean.
                if (((Integer) actionArray[0]).intValue() == 1) {
                    actionMap.put((Integer) actionArray[1], (Boolean) actionArray[2]);
                } else if (((Integer) actionArray[0]).intValue() == 2) {
                    triggerMap.put((Integer) actionArray[1], (Boolean) actionArray[2]);
                }
            }

            LinkageTemplateDetailActivity view = (LinkageTemplateDetailActivity)this.presenter.getViewInstance();
            List triggerList = view.getTriggerAdapter().getData();

            for (Object triggerItem : triggerList) {
                RuleTriggerBean trigger = (RuleTriggerBean) triggerItem;
                // SparseBooleanArray.get returns false for an absent key, so a trigger whose event
                // type had no type-1 entry is marked as having no supporting device.
                trigger.setHasSupportDevice(actionMap.get(trigger.getEventType().intValue()));
            }

            view.getTriggerAdapter().notifyDataSetChanged();
            List actionList = view.actionAdapter.getData();

            LinkageTemplateActionModel action;
            boolean supported;
            for (Object actionItem : actionList) {
                action = (LinkageTemplateActionModel) actionItem;
                // An action with no type-2 entry for its device action gets false in the same way.
                supported = triggerMap.get(action.getDeviceAction());
                action.setHasSupportDevice(supported);
                // Only the camera-capture row drives setFirstLoad. If several such rows exist, the
                // last one processed decides.
                if (action.getDeviceAction() == DeviceActionType.CameraCapture.getDeviceAction()) {
                    view.setFirstLoad(supported);
                }
            }

            view.actionAdapter.notifyDataSetChanged();
            ((LinkageTemplateView)this.presenter.getViewInstance()).hideLoading();
        }

    }
}
