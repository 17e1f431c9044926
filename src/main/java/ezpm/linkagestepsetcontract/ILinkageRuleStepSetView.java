package ezpm.linkagestepsetcontract;

import app.ui.BaseView2;

/**
 * View of the linkage rule step screen (LinkageRuleStepSetActivity), as its presenter and the
 * presenter's handlers use it: loading, errors and the auto-dispose binding of BaseView2.
 */
public interface ILinkageRuleStepSetView extends BaseView2 {
}
