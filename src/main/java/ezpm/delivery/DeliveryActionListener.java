/*
 * Handles clicks for two delivery-screen controls, with the action code given at construction
 * choosing the behaviour. Action 0 asks the fragment's invite-site view model to generate a QR
 * code and passes whether the fragment is in more-user mode. Any other code first marks the share
 * as a customer add when a template exists. It then stacks a new DeliveryFragment, with animation,
 * over the invite_site_root container.
 */
package ezpm.delivery;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import hik.business.os.convergence.R;
import hik.business.os.convergence.feature.site.delivery.DeliveryFragment;
import hik.business.os.convergence.feature.site.model.ShareFromType;

import ezpm.util6.CommonUtils2;

public final class DeliveryActionListener implements View.OnClickListener {
    public final int action;

    public final DeliveryFragment fragment;

    public DeliveryActionListener(DeliveryFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View it) {
        switch (action) {
            case 0: {
                DeliveryFragment local = fragment;
                local.getInviteSiteViewModel().generateQrCode(local.isMoreUserMode());
                break;
            }

            default: {
                DeliveryFragment local = fragment;
                // The share source changes only when a template is loaded; without one it keeps
                // its previous value.
                if (local.getInviteSiteViewModel().getTemplateModel() != null) {
                    local.getInviteSiteViewModel().setShareFromType(ShareFromType.CustomerAdd);
                }

                int invite_site_root = R.id.invite_site_root;
                Fragment childFragment = new DeliveryFragment();
                Bundle bundle = new Bundle();
                // These two flags become the new fragment's arguments, so it opens in the
                // more-user handover flow reached by a click.
                bundle.putBoolean("handover_to_more_user", true);
                bundle.putBoolean("from_click_more_user", true);
                childFragment.setArguments(bundle);
                CommonUtils2.addFragmentWithAnimation(
                        invite_site_root, childFragment, DeliveryFragment.class.getName(), local.requireActivity());

                break;
            }
        }
    }
}
