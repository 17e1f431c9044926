/*
 * Runs a rule reload when the TaskCallback is executed, and the type decides which class the
 * target must be. Type 0 expects a LinkRuleManagerActivity, type 1 a LinkRuleManagerFragment, and
 * any other value an EventRuleManageActivity. A target of the wrong class fails the cast with
 * ClassCastException.
 */
package ezpm.linkage.listeners;

import app.widgets.TaskCallback;

import hik.business.os.convergence.feature.site.eventrule.activity.EventRuleManageActivity;
import hik.business.os.convergence.feature.site.linkage.manager.LinkRuleManagerActivity;
import hik.business.os.convergence.feature.site.linkage.manager.LinkRuleManagerFragment;

public final class LinkRuleActionCallback implements TaskCallback {
    public final int type;
    public final Object target;
    @Override
    public final void execute() {
        int defaultCode;
        int i = type;
        Object obj = target;
        switch (i) {
            case 0:
                LinkRuleManagerActivity activity = (LinkRuleManagerActivity) obj;
                // The reload is skipped while the activity is in select mode.
                if(!activity.isSelectMode) activity.loadRules(false, false);
                break;
            case 1:
                ((LinkRuleManagerFragment) obj).getClass();
                break;
            default:
                // Any value other than 0 or 1, negatives included, lands here.
                EventRuleManageActivity activity2 = (EventRuleManageActivity) obj;
                activity2.loadRules(false, true, true);
                break;
        }
    }
    public LinkRuleActionCallback(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }
}
