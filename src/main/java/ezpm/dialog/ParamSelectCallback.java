package ezpm.dialog;

import ezpm.eventrule.device.PtzParamCallback;

import hik.business.os.convergence.feature.site.linkage.select.fragment.PtzParamSelectFragment;
import hik.business.os.convergence.feature.site.linkage.stepset.fragment.LinkageRuleSetResponderFragment;
import hik.business.os.convergence.model.bean.PtzParam;
import hik.business.os.convergence.model.bean.RuleActionBean;

/**
 * The PTZ parameter picker's callback on the rule responder page. Written from its one caller,
 * LinkageRuleStepSetPresenter (which opens the picker for the row the responder fragment marked
 * in actionIndex), and from the template page's own callback, app.action.ActionHandler
 * (onPtzParamSelected), which takes the same steps for LinkageTemplateDetailActivity: the chosen
 * parameter is stored on the action, that row is redrawn and the picker is closed.
 */
public final class ParamSelectCallback implements PtzParamCallback {

    public final LinkageRuleSetResponderFragment fragment;

    public final RuleActionBean actionBean;

    /**
     * kind is the index the caller passes (26); this class has only the one role, so it is not
     * kept.
     */
    public ParamSelectCallback(int kind, LinkageRuleSetResponderFragment fragment, RuleActionBean actionBean) {
        this.fragment = fragment;
        this.actionBean = actionBean;
    }

    @Override
    public void onPtzParamSelected(PtzParam param) {
        // A null param leaves the action unchanged, but the row is still redrawn and the picker
        // closed.
        if (param != null) {
            actionBean.setParamName(param.getName());
            actionBean.setParam(param.getId());
        }
        fragment.adapter.notifyItemChanged(fragment.actionIndex);
        PtzParamSelectFragment picker = fragment.ptzParamSelectFragment;
        if (picker != null) {
            picker.dismiss();
        }
    }
}
