package ezpm.rule;

import android.text.TextUtils;

import hik.business.os.convergence.feature.site.linkage.manager.model.LinkRuleModel;
import hik.business.os.convergence.model.bean.RuleActionBean;
import hik.business.os.convergence.model.bean.RuleTriggerBean;

import java.util.List;

/**
 * The three checks behind a linkage rule's invalid tips (kOSCVGLinkageRuleInvalidTip1..3), made on
 * the device flags the server returns with the rule: the trigger source (tip 1), the devices of the
 * actions (tip 2) and the maintenance service of the devices involved (tip 3). Actions without a
 * device have nothing to lose and always pass.
 */
public final class RuleValidator {

    private RuleValidator() {
    }

    /**
     * The trigger's device still has the capability the rule was made with.
     */
    public static boolean isTriggerValid(LinkRuleModel rule) {
        RuleTriggerBean trigger = rule.getRuleTriggerBean();
        return trigger != null && trigger.isDeviceCapbility();
    }

    /**
     * Every action device still has the capability its action needs (tip 2).
     */
    public static boolean isScheduleValid(LinkRuleModel rule) {
        List<RuleActionBean> actions = rule.getRuleActionBeans();
        if (actions == null) {
            return true;
        }
        for (RuleActionBean action : actions) {
            if (!TextUtils.isEmpty(action.getDeviceId()) && !action.isDeviceCapbility()) {
                return false;
            }
        }
        return true;
    }

    /**
     * The trigger's device and every action device are under maintenance service (tip 3).
     */
    public static boolean isActionValid(LinkRuleModel rule) {
        RuleTriggerBean trigger = rule.getRuleTriggerBean();
        if (trigger != null && !TextUtils.isEmpty(trigger.getDeviceId()) && !trigger.isDeviceMaintenance()) {
            return false;
        }
        List<RuleActionBean> actions = rule.getRuleActionBeans();
        if (actions == null) {
            return true;
        }
        for (RuleActionBean action : actions) {
            if (!TextUtils.isEmpty(action.getDeviceId()) && !action.isDeviceMaintenance()) {
                return false;
            }
        }
        return true;
    }
}
