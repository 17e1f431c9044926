/*
 * Click listener that finishes the captured LinkageRuleStepSetActivity when the view it is
 * attached to is clicked; the clicked view itself is not read.
 */
package ezpm.linkagerule;

import android.view.View;

import hik.business.os.convergence.feature.site.linkage.stepset.LinkageRuleStepSetActivity;

public final class FinishClickListener implements View.OnClickListener {
    public final LinkageRuleStepSetActivity $activity;

    public FinishClickListener(LinkageRuleStepSetActivity linkageRuleStepSetActivity) {
        this.$activity = linkageRuleStepSetActivity;
    }

    @Override
    public final void onClick(View view) {
        // The activity reference is fixed at construction, so every click finishes that same
        // instance.
        this.$activity.finish();
    }
}
