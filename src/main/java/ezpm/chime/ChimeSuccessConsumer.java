package ezpm.chime;

import app.linkage.presenter.LinkageRuleStepSetPresenter;
import ezpm.linkagestepsetcontract.ILinkageRuleStepSetView;
import hik.business.os.convergence.feature.site.linkage.stepset.LinkageRuleStepSetActivity;
import hik.business.os.convergence.feature.site.linkage.stepset.fragment.LinkageRuleSetResponderFragment;
import ezpm.doorbell.presenter.DoorBellChimePresenter;
import ezpm.linkagetemplate.LinkageTemplatePresenter;
import ezpm.util6.CommonUtils2;

import hik.business.os.convergence.R;
import hik.business.os.convergence.feature.device.config.DoorbellDeviceConfigActivity;
import hik.business.os.convergence.feature.device.config.ui.chime.ChimeTypeOperationActivity;
import hik.business.os.convergence.feature.site.linkage.template.LinkageTemplateDetailActivity;
import hik.pm.business.hppfoundation.error.ErrorMapper;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Success of DoorBellChimePresenter.setDoorBellChime: the chime type is saved on the device, so
 * the operation screen confirms it and closes. The chime screens reload the device's settings on
 * resume, so nothing else is refreshed here.
 *
 * The (owner, list, value, kind) form is the single observer of a presenter's batch PTZ query:
 * kind 7 is LinkageTemplatePresenter.queryPtzParams (list = the picks' positions, value = the
 * action type), written from that call site: the collected PtzParams (one per pick, in order) go
 * to the template page, which applies them to its pending PTZ picks.
 */
public final class ChimeSuccessConsumer implements Consumer<Object>, SingleObserver<Object> {
    public final DoorBellChimePresenter presenter;
    /** The chime type that was sent (1 mechanical, 2 electronic, 3 not installed). */
    public final int chimeType;
    /** Handed in empty by the presenter. */
    public final HashMap parameters;

    /** The batch form: the presenter that queried, the picks' positions, the action type, the kind. */
    public final Object owner;
    public final ArrayList list;
    public final int value;
    public final int kind;

    public ChimeSuccessConsumer(DoorBellChimePresenter presenter, int chimeType, HashMap parameters) {
        this.presenter = presenter;
        this.chimeType = chimeType;
        this.parameters = parameters;
        this.owner = null;
        this.list = null;
        this.value = 0;
        this.kind = -1;
    }

    public ChimeSuccessConsumer(Object owner, ArrayList list, int value, int kind) {
        this.presenter = null;
        this.chimeType = 0;
        this.parameters = null;
        this.owner = owner;
        this.list = list;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public final void accept(Object result) {
        // A result that arrives after the view detached changes nothing.
        if (!presenter.isViewAttached()) {
            return;
        }
        DoorBellChimePresenter.boundViewOf(presenter).hideLoading();
        // The config screen's arrow follows the saved type until its own reload finishes.
        DoorbellDeviceConfigActivity.chimeType = chimeType;
        ChimeTypeOperationActivity activity = (ChimeTypeOperationActivity) DoorBellChimePresenter.currentViewOf(presenter);
        CommonUtils2.showSuccessToast(activity, activity.getString(R.string.kOSCVGSettingSuccess));
        // Back to the chime type list, whose onResume loads the saved settings again.
        activity.finish();
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onSuccess(Object result) {
        switch (kind) {
            case 5: {
                // LinkageRuleStepSetPresenter.loadActionParams: the first PTZ param of each pick
                // goes to the responder step while it shows.
                LinkageRuleStepSetPresenter presenter = (LinkageRuleStepSetPresenter) owner;
                if (!presenter.isViewAttached()) {
                    return;
                }
                ((ILinkageRuleStepSetView) presenter.getViewInstance()).hideLoading();
                LinkageRuleStepSetActivity activity = (LinkageRuleStepSetActivity) presenter.getViewInstance();
                LinkageRuleSetResponderFragment responderFragment = activity.responderFragment;
                if (responderFragment != null && !responderFragment.isHidden()) {
                    responderFragment.onPtzParamsLoaded((List) list, (List) result, value);
                }
                return;
            }
            case 7: {
                LinkageTemplatePresenter ltp = (LinkageTemplatePresenter) owner;
                if (!ltp.isViewAttached()) {
                    return;
                }
                LinkageTemplateDetailActivity activity = (LinkageTemplateDetailActivity) ltp.getViewInstance();
                activity.hideLoading();
                activity.onPtzParamsSelected((List) list, (List) result, value);
                return;
            }
            default:
                throw new IllegalStateException("kind " + kind + " has no batch result");
        }
    }

    @Override
    public void onError(Throwable e) {
        switch (kind) {
            case 5: {
                // The presenter's own action error path: logged, loading hidden, error shown.
                LinkageRuleStepSetPresenter.handleActionError((LinkageRuleStepSetPresenter) owner, e);
                return;
            }
            case 7: {
                LinkageTemplatePresenter ltp = (LinkageTemplatePresenter) owner;
                if (!ltp.isViewAttached()) {
                    return;
                }
                LinkageTemplateDetailActivity activity = (LinkageTemplateDetailActivity) ltp.getViewInstance();
                activity.hideLoading();
                activity.onError(ErrorMapper.toErrorInfo(e));
                return;
            }
            default:
                throw new IllegalStateException("kind " + kind + " has no batch result");
        }
    }
}
