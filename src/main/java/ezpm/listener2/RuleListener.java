/*
 * Three callbacks, each taking a SizedDrawable, named for a rule being saved, deleted or changed.
 */
package ezpm.listener2;

import app.coil.SizedDrawable;

public interface RuleListener {
    void onRuleSaved(SizedDrawable rule);

    void onRuleDeleted(SizedDrawable rule);

    void onRuleChanged(SizedDrawable rule);

}
