/*
 * Click listener that calls finish on the LinkRuleExplainActivity it was built with, whichever
 * view it is attached to.
 */
package ezpm.linkageui;

import android.view.View;

import hik.business.os.convergence.feature.site.linkage.manager.ui.LinkRuleExplainActivity;

public final class FinishClickListener implements View.OnClickListener {
    public final LinkRuleExplainActivity activity;

    public FinishClickListener(LinkRuleExplainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
