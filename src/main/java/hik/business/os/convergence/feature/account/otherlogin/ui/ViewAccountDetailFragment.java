/*
 * A bottom dialog for account details. bindView shows the app name and logo, makes this fragment
 * the click listener of the close icon, and looks up the text views for the personal and company
 * fields. onClick dismisses the dialog only when the clicked view is the close icon.
 */
package hik.business.os.convergence.feature.account.otherlogin.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import hik.business.os.convergence.R;
import hik.business.os.convergence.component.widget.bottomdialog.BottomDialog;

public class ViewAccountDetailFragment extends BottomDialog implements View.OnClickListener {
    public TextView appNameTv;
    public ImageView appLogoIv;
    public ImageView closeIv;
    public View rootView;

    @Override
    public final void bindView(View v) {
        rootView = v;
        closeIv = rootView.findViewById(R.id.close_image_view);
        // The fragment is a single shared click listener, so onClick has to compare the clicked
        // view with closeIv to know which view was tapped.
        closeIv.setOnClickListener(this);

        appNameTv = rootView.findViewById(R.id.app_name);
        appLogoIv = rootView.findViewById(R.id.app_logo);
        appNameTv.setText(getString(R.string.kOSCVAppName));
        // The logo is applied as the view's background drawable rather than its image source.
        appLogoIv.setBackgroundResource(R.drawable.icon_logo_120);

        //账号信息 姓、名、电话、邮件、公司、职务、公司状态
        TextView firstNameTv = rootView.findViewById(R.id.first_name);
        TextView lastNameTv = rootView.findViewById(R.id.last_name);
        TextView jobTitleTv = rootView.findViewById(R.id.job_title);
        TextView emailTv = rootView.findViewById(R.id.email);
        TextView phoneTv = rootView.findViewById(R.id.phone);
        TextView companyTv = rootView.findViewById(R.id.company_name);
        TextView companyStateTv = rootView.findViewById(R.id.company_state);
        TextView companyAddressTv = rootView.findViewById(R.id.company_address);
        TextView companyPhoneTv = rootView.findViewById(R.id.company_phone);
        TextView companyCityTv = rootView.findViewById(R.id.company_city);
        // always throws NullPointerException
        throw null;
    }

    @Override
    public final int getLayoutRes() {
        return R.layout.view_account_detail_fragment;
    }

    @Override
    public void onClick(View v) {
        // This is a reference comparison. Any other view that has this fragment as its listener is
        // ignored.
        if (v == closeIv) {
            dismiss();
        }
    }
}
