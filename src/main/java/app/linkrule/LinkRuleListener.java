package app.linkrule;

import app.ui.BaseView2;

import hik.business.os.convergence.feature.site.linkage.manager.model.LinkRuleModel;
import hik.pm.business.hppfoundation.error.ErrorInfo;

import java.util.List;

/**
 * View callbacks for loading, saving and deleting link rules. Errors arrive together with the
 * related LinkRuleModel.
 */
public interface LinkRuleListener extends BaseView2 {
    void onCancel();
    void onComplete();
    void onRuleDeleted();
    void onRuleError(ErrorInfo error, LinkRuleModel model);
    void onRuleListUpdated(int i, int total, List<LinkRuleModel> models);
    void onRuleLoadStarted();
    void onRuleSaveStarted();
    void onRulesLoaded(List<LinkRuleModel> models);
    void onRulesRefreshed(List<LinkRuleModel> models);
    /** The templates' load failed (LinkRulePresenter.loadTemplates' error, after onError); no current view does more than onError, so it is empty by default. */
    default void onLoadFailed() {
    }
}
