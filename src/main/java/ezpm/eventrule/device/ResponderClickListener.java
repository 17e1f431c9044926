/*
 * Opens the action list for the current rule trigger when a row it is attached to is clicked. It
 * reaches the presenter through the holder's host target, cast to the responder fragment, and
 * through that fragment's activity, cast to LinkageRuleStepSetActivity. A fragment with no
 * activity fails the requireNonNull check.
 */
package ezpm.eventrule.device;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import hik.business.os.convergence.feature.site.linkage.stepset.LinkageRuleStepSetActivity;
import hik.business.os.convergence.feature.site.linkage.stepset.fragment.LinkageRuleSetResponderFragment;

import java.util.Objects;

public final class ResponderClickListener implements View.OnClickListener {

    public final LinkageDeviceActionViewHolder holder;

    public ResponderClickListener(LinkageDeviceActionViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        FragmentActivity activity = ((LinkageRuleSetResponderFragment) holder.host.target).getActivity();
        Objects.requireNonNull(activity);
        ((LinkageRuleStepSetActivity) activity).getPresenter()
                .loadActions(LinkageRuleSetResponderFragment.ruleTriggerBean);
    }
}
