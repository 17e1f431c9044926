/*
 * Holds a single final reference to an event rule management activity, set once in the
 * constructor.
 */
package ezpm.eventrule;

import hik.business.os.convergence.feature.site.eventrule.activity.EventRuleManageActivity;

public final class EventRuleActivityHolder {
    public final EventRuleManageActivity activity;

    public EventRuleActivityHolder(EventRuleManageActivity activity) {
        this.activity = activity;
    }
}
