/*
 * Binds the batch configuration choice dialog. bind checks six children of the root in a fixed
 * order and builds the binding from the LinearLayout root and five of them; otherwise it throws a
 * NullPointerException naming the first child not found. The class has no inflate, so bind works
 * on a view inflated elsewhere.
 */
package hik.business.os.convergence.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.business.os.convergence.R;

public final class DialogBatchConfigSelectBinding implements ViewBinding {

    /**
     * The root, cast from the view passed to bind; getRoot returns it.
     */
    public final LinearLayout rootLayout;

    public final TextView batchArmConfigTv;

    public final TextView cancelTv;

    public final TextView lanBatchConfigTv;

    public final TextView lanBatchUpgradeTv;

    public final LinearLayout remoteBatchConfigLayout;

    public DialogBatchConfigSelectBinding(LinearLayout rootLayout, TextView batchArmConfigTv, TextView cancelTv, TextView lanBatchConfigTv,
                           TextView lanBatchUpgradeTv, LinearLayout remoteBatchConfigLayout) {
        this.rootLayout = rootLayout;
        this.batchArmConfigTv = batchArmConfigTv;
        this.cancelTv = cancelTv;
        this.lanBatchConfigTv = lanBatchConfigTv;
        this.lanBatchUpgradeTv = lanBatchUpgradeTv;
        this.remoteBatchConfigLayout = remoteBatchConfigLayout;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }

    public static DialogBatchConfigSelectBinding bind(View rootView) {

        // id is reassigned before each lookup, so when a nested check fails it holds the id of
        // that lookup.
        int id = R.id.batch_arm_config;
        TextView batchArmConfigTv = (TextView) ViewBindings.findChildViewById(rootView, id);
        if(batchArmConfigTv != null){
            id = R.id.cancel;
            TextView cancelTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if(cancelTv != null){
                id = R.id.lan_batch_config;
                TextView lanBatchConfigTv = (TextView) ViewBindings.findChildViewById(rootView, id);
                if(lanBatchConfigTv != null){
                    id = R.id.lan_batch_upgrade;
                    TextView lanBatchUpgradeTv = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if(lanBatchUpgradeTv != null){
                        id = R.id.remote_batch_config;
                        // remote_batch_config is the only child kept as a LinearLayout; the other
                        // five looked up are TextViews.
                        LinearLayout remoteBatchConfighLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                        if(remoteBatchConfighLayout != null){
                            id = R.id.title;
                            // The title view is required but not kept in the binding.
                            if((TextView) ViewBindings.findChildViewById(rootView, id) != null){
                                // The root is cast only after all six lookups pass; a root that is
                                // not a LinearLayout then throws ClassCastException.
                                return new DialogBatchConfigSelectBinding((LinearLayout) rootView, batchArmConfigTv, cancelTv, lanBatchConfigTv,
                                        lanBatchUpgradeTv, remoteBatchConfighLayout);
                            }
                        }
                    }
                }
            }
        }
        // For example, with cancel present and lan_batch_config absent, id is
        // R.id.lan_batch_config and the message ends with its full resource name, of the form
        // package:id/name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
