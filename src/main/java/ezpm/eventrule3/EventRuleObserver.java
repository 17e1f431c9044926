/*
 * View interface that adds no members to BaseView2.
 */
package ezpm.eventrule3;

import app.ui.BaseView2;

public interface EventRuleObserver extends BaseView2 {
}
