/*
 * Binds a company row. bind requires five children under a LinearLayout root but keeps only the
 * admin name and company name texts, and stores the root as both rootView and layout. The first
 * missing child stops the checks and is named in a NullPointerException.
 */
package hik.business.os.convergence.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.business.os.convergence.R;

public final class CompanySelectItemLayout3Binding implements ViewBinding {

    public final LinearLayout rootView;

    public final TextView adminNameTv;

    public final LinearLayout layout;

    public final TextView companyNameTv;

    public CompanySelectItemLayout3Binding(LinearLayout rootView, LinearLayout layout, TextView adminNameTv,
            TextView companyNameTv) {

        this.rootView = rootView;
        this.adminNameTv = adminNameTv;
        this.layout = layout;
        this.companyNameTv = companyNameTv;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }

    public static CompanySelectItemLayout3Binding bind(View rootView) {
        // admin_key_tv, admin_ll and check_iv are only checked for presence; their views are not
        // kept.
        int id = R.id.admin_key_tv;
        if ((TextView) ViewBindings.findChildViewById(rootView, id) != null) {
            id = R.id.admin_ll;
            if ((LinearLayout) ViewBindings.findChildViewById(rootView, id) != null) {
                id = R.id.admin_name_tv;
                TextView adminNameTv = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (adminNameTv != null) {
                    id = R.id.check_iv;
                    if ((ImageView) ViewBindings.findChildViewById(rootView, id) != null) {
                        // The root is cast only after the first four lookups succeed, so a missing
                        // child is reported before a wrong root type.
                        LinearLayout linearLayout = (LinearLayout) rootView;
                        id = R.id.company_name_tv;
                        TextView companyNameTv = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (companyNameTv != null)
                            return new CompanySelectItemLayout3Binding(linearLayout, linearLayout, adminNameTv,
                                    companyNameTv);
                    }
                }
            }
        }
        // id is the lookup that failed: with admin_ll absent it still holds R.id.admin_ll, because
        // the later ids were never assigned.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
